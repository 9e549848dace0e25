/*
 * The setters store one screen's choices, and each get...Data method reads those fields when
 * called and hands them to Provider as text, so the setters must run first. Each request's
 * callback is bound to the LiveData current when the request starts. The clear methods and
 * updatePageNo(1) swap in new instances, so afterwards a screen must fetch the LiveData again
 * through its on...Response getter. Every request's failure goes to the one error LiveData, tagged
 * by screen type. The get...FeedList methods turn answers into FeedItemList rows keyed by
 * ItemViewType names, and test pages collect in testListData in page order.
 */
package com.myairtelapp.ola.viewmodels;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import com.tutorial.myrobot.chapter.viewmodel.ChapterViewModel;
import com.tutorial.myrobot.data.ConfigData;
import com.tutorial.myrobot.data.model.ChapterResponse;
import com.tutorial.myrobot.data.model.ErrorModel;
import com.tutorial.myrobot.data.model.ExamDetailsModel;
import com.tutorial.myrobot.data.model.ExamListResponse;
import com.tutorial.myrobot.data.model.NCERTDetailResponse;
import com.tutorial.myrobot.data.model.SearchKeyDTO;
import com.tutorial.myrobot.data.model.StudyResponse;
import com.tutorial.myrobot.data.model.SubjectResponse;
import com.tutorial.myrobot.data.model.TestResponseModel;
import com.tutorial.myrobot.data.model.TestResultResponseModel;
import com.tutorial.myrobot.data.model.login.LogoutResponseDTO;
import com.tutorial.myrobot.holder.ItemTypeHandler;
import com.tutorial.myrobot.home.model.HomeCategory;
import com.tutorial.myrobot.home.model.HomeSubCategory;
import com.tutorial.myrobot.login.activity.LandingActivity;
import com.tutorial.myrobot.network.provider.Provider;

import java.util.ArrayList;
import java.util.List;

import libs.interfaces.IViewCallback;
import libs.recyclerview.FeedItem;
import libs.recyclerview.FeedItemList;
import libs.utils.StringUtils;

/**
 * Shared by HomeRemoteConfigActivity and the fragments it hosts (study, subjects or exams of a
 * class, chapter, test, result and review, sample Q&A). It holds the selection made on one screen
 * for the next one, runs each request through Provider and posts the answers to its LiveData.
 * Task callbacks may run off the main thread, so every answer is posted.
 */
public class RobotViewModel extends ViewModel {

    private final Provider provider = new Provider();

    /**
     * Read and written through its value by the fragments, so it always holds a ConfigData.
     */
    public final MutableLiveData<ConfigData> mConfigData = new MutableLiveData<>();

    /**
     * Final and shared by all requests, so one observer sees every screen's failure and tells them
     * apart by the screenType object.
     */
    private final MutableLiveData<ErrorModel> mErrorModel = new MutableLiveData<>();
    private MutableLiveData<StudyResponse> mStudyResponse = new MutableLiveData<>();
    /**
     * Not final because a clear method replaces it. An observer still attached to a replaced
     * instance hears nothing more, and a new observer gets the current instance's last value.
     */
    private MutableLiveData<SubjectResponse> mSubjectResponse = new MutableLiveData<>();
    private MutableLiveData<List<ExamListResponse>> mExamListResponse = new MutableLiveData<>();
    private MutableLiveData<ChapterResponse> mChapterResponse = new MutableLiveData<>();
    private MutableLiveData<NCERTDetailResponse> mNCERTDetailResponse = new MutableLiveData<>();
    /**
     * Replaced by updatePageNo(1), so it holds only the latest page of the current test run.
     */
    private MutableLiveData<ExamDetailsModel> mTestResponse = new MutableLiveData<>();
    /**
     * Final and never reset, so an observer that attaches later still receives the last result
     * posted, even one from an earlier test.
     */
    private final MutableLiveData<TestResultResponseModel> mTestResultResponse = new MutableLiveData<>();
    private final MutableLiveData<SearchKeyDTO> mSearchKeyResponse = new MutableLiveData<>();
    private final MutableLiveData<LogoutResponseDTO> mLogOutResponse = new MutableLiveData<>();

    // The study category sent to StudyTask; null selects the general catalogue.
    private String category;
    private String className;
    /**
     * Sent as decimal text by the subject request and both exam-list requests; if it was never set
     * it goes as "0".
     */
    private int classID;
    // 1 subjects, 2 exam papers, 3 test exams.
    private int classType;
    private String chapterName;
    private int chapterID;
    /**
     * Boxed so it can be null until updateTypeOfMaterialID runs; String.valueOf then sends it as
     * the text "null".
     */
    private Integer typeOfMaterialID;
    private String searchKey;

    // The test pages fetched so far, page n at index n - 1.
    private ArrayList<ExamDetailsModel> testListData = new ArrayList<>();
    private int pageNo = 1;

    // Sent with the test result.
    private String totalQuestion;
    /**
     * Like the other result fields, this is held as text and passed on unchanged; any field that
     * was never updated goes to the request as null.
     */
    private String timeTaken;
    private String totalCorrect;
    private String totalIncorrect;
    private String notAttempted;
    /**
     * Text form kept apart from chapterID; only the result request reads it.
     */
    private String chapterId;
    private String typeOfMaterialId;
    /**
     * Separate from the static ChapterViewModel.chapterLevelId that the chapter and NCERT requests
     * send.
     */
    private String chapterLevelId;
    private String userid;

    public RobotViewModel() {
        // setValue rather than postValue, so the value is present as soon as the constructor
        // returns and the fragments never read null first.
        mConfigData.setValue(new ConfigData());
    }

    /**
     * One stream for every screen; an observer tells its own errors apart by the type of the
     * error's screenType.
     */
    public MutableLiveData<ErrorModel> onError() {
        return mErrorModel;
    }

    /**
     * The tasks hand on no data object, so each error of a screen's request carries an empty
     * instance of the response type that the screen's error observer looks for.
     */
    private void postError(String errorMessage, int errorCode, Object screenType) {
        mErrorModel.postValue(new ErrorModel(errorMessage, errorCode, screenType));
    }

    /**
     * Posts a request's answer to target, the LiveData that was current when the request started,
     * and its error marked with screenType.
     */
    private <T> IViewCallback<T> postTo(final MutableLiveData<T> target, final Object screenType) {
        // Capturing target, rather than reading the field later, means that once a clear method
        // has swapped the field, a late answer goes to the discarded instance that nobody
        // observes.
        return new IViewCallback<T>() {
            @Override
            public void onSuccess(T dataObject) {
                target.postValue(dataObject);
            }

            @Override
            public void onError(String errorMessage, int errorCode, T dataObject) {
                // The task's dataObject is dropped; only the message, code and screen type reach
                // the observer.
                postError(errorMessage, errorCode, screenType);
            }
        };
    }

    // ---- class state ----

    public void setCategory(Bundle bundle) {
        // A null bundle and a missing key both leave category null.
        category = bundle != null ? bundle.getString(LandingActivity.CATEGORY) : null;
    }

    public String getClassName() {
        return className;
    }

    public void updateClassName(String className) {
        this.className = className;
    }

    public void updateClassID(int classID) {
        this.classID = classID;
    }

    public int getClassType() {
        return classType;
    }

    public void updateClassType(int classType) {
        this.classType = classType;
    }

    public Integer getTypeOfMaterialID() {
        return typeOfMaterialID;
    }

    public void updateTypeOfMaterialID(int typeOfMaterialID) {
        this.typeOfMaterialID = typeOfMaterialID;
    }

    // ---- study ----

    public MutableLiveData<StudyResponse> onStudyResponse() {
        return mStudyResponse;
    }

    public boolean isStudyDataAvailable() {
        // An answer with a missing or empty study list counts as no data, the same as no answer at
        // all.
        StudyResponse response = mStudyResponse.getValue();
        return response != null && response.getResult() != null
                && response.getResult().getStudyList() != null
                && !response.getResult().getStudyList().isEmpty();
    }

    public void getStudyData() {
        // category is read now, so setCategory must run before this.
        provider.executeStudyTask(postTo(mStudyResponse, new StudyResponse()), category);
    }

    /**
     * One STUDY row per section, holding its entries as the home-category model the study
     * holders bind.
     */
    public FeedItemList getStudyFeedList(StudyResponse.Result result) {
        FeedItemList list = new FeedItemList();
        // A null result or list gives an empty list rather than failing.
        if (result == null || result.getStudyList() == null)
            return list;
        for (StudyResponse.Result.StudyDTO study : result.getStudyList()) {
            List<HomeSubCategory> subCategories = new ArrayList<>();
            // A section with no data still gets a row, holding an empty subcategory list.
            if (study.getData() != null) {
                for (StudyResponse.Result.StudyDTO.Data data : study.getData()) {
                    HomeSubCategory subCategory = new HomeSubCategory();
                    subCategory.setId(data.getId());
                    subCategory.setType(data.getType());
                    subCategory.setTitle(data.getTitle());
                    subCategory.setSubTitle(data.getSubTitle());
                    subCategory.setImageUrl(data.getImageUrl());
                    subCategory.setNew(data.isNew());
                    subCategory.setNewMessage(data.getNewMessage());
                    subCategories.add(subCategory);
                }
            }
            // This local shadows the category field, which is left untouched.
            HomeCategory category = new HomeCategory();
            category.setTitle(study.getTitle());
            category.setSubCategory(subCategories);
            list.add(new FeedItem<>(ItemTypeHandler.ItemViewType.STUDY.name(), category));
        }
        return list;
    }

    // ---- subjects and exams of a class ----

    public MutableLiveData<SubjectResponse> onSubjectResponse() {
        return mSubjectResponse;
    }

    public boolean isSubjectDataAvailable() {
        SubjectResponse response = mSubjectResponse.getValue();
        return response != null && response.getResult() != null && !response.getResult().isEmpty();
    }

    public void getSubjectData() {
        // Both ints go as decimal text; for example, classID 7 and classType 1 become "7" and "1".
        provider.executeSubjectTask(postTo(mSubjectResponse, new SubjectResponse()),
                String.valueOf(classID), String.valueOf(classType));
    }

    public FeedItemList getSubjectFeedList() {
        // Unlike the study builder, this reads the stored answer, so right after clearSubjectData
        // it returns an empty list.
        FeedItemList list = new FeedItemList();
        SubjectResponse response = mSubjectResponse.getValue();
        if (response != null && response.getResult() != null) {
            for (SubjectResponse.Subject subject : response.getResult()) {
                list.add(new FeedItem<>(ItemTypeHandler.ItemViewType.SUBJECT.name(), subject));
            }
        }
        return list;
    }

    public MutableLiveData<List<ExamListResponse>> onExamListResponse() {
        return mExamListResponse;
    }

    public boolean isExamListDataAvailable() {
        List<ExamListResponse> exams = mExamListResponse.getValue();
        return exams != null && !exams.isEmpty();
    }

    /**
     * Exam lists are shown on the subjects screen, so their errors are marked as subject errors.
     */
    private IViewCallback<List<ExamListResponse>> examListCallback() {
        // Each call makes a new callback, bound to whichever exam-list LiveData is current at that
        // moment.
        return postTo(mExamListResponse, new SubjectResponse());
    }

    public void getExamListData() {
        // Posts to the same LiveData as getTestExamListData, so whichever answer arrives last is
        // the value left.
        provider.executeExamListTask(examListCallback(), String.valueOf(classID));
    }

    public void getTestExamListData() {
        provider.executeTestExamListTask(examListCallback(), String.valueOf(classID));
    }

    public FeedItemList getExamFeedList() {
        FeedItemList list = new FeedItemList();
        List<ExamListResponse> exams = mExamListResponse.getValue();
        if (exams != null) {
            for (ExamListResponse exam : exams) {
                list.add(new FeedItem<>(ItemTypeHandler.ItemViewType.EXAM_LIST.name(), exam));
            }
        }
        return list;
    }

    /**
     * A new LiveData replaces the old one, so the next screen neither sees the earlier class's
     * answer nor receives a late answer to its request.
     */
    public void clearSubjectData() {
        // After this, a screen must call onSubjectResponse again and observe the new instance.
        mSubjectResponse = new MutableLiveData<>();
    }

    public void clearExamListData() {
        mExamListResponse = new MutableLiveData<>();
    }

    // ---- chapter ----

    public String getChapterName() {
        return chapterName;
    }

    public void updateChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void updateChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public void clearChapterData() {
        // The chapter and NCERT answers are dropped together; clearNCERT drops only the NCERT one.
        mChapterResponse = new MutableLiveData<>();
        mNCERTDetailResponse = new MutableLiveData<>();
    }

    public MutableLiveData<ChapterResponse> onChapterResponse() {
        return mChapterResponse;
    }

    public boolean isChapterDataAvailable() {
        ChapterResponse response = mChapterResponse.getValue();
        // Only the topics decide availability; a response with chapters but no topics counts as
        // empty.
        return response != null && response.getTopic() != null && !response.getTopic().isEmpty();
    }

    public void getChapterData() {
        // Sends chapterID, typeOfMaterialID ("null" if never set) and the static chapter level id
        // as read at this moment.
        provider.executeChapterTask(postTo(mChapterResponse, new ChapterResponse()),
                String.valueOf(chapterID), String.valueOf(typeOfMaterialID),
                String.valueOf(ChapterViewModel.chapterLevelId));
    }

    /**
     * In order: the banner of the first chapter (when there is one), the outline, then the topics,
     * each topic given the chapter's name.
     */
    public FeedItemList getChapterFeedList(ChapterResponse chapterResponse) {
        FeedItemList list = new FeedItemList();
        // Stays null when there is no chapter, and that null then reaches the outline row and
        // every topic.
        String name = null;
        if (chapterResponse != null && chapterResponse.getChapter() != null
                && !chapterResponse.getChapter().isEmpty()) {
            ChapterResponse.Chapter chapter = chapterResponse.getChapter().get(0);
            list.addItem(new FeedItem<>(ItemTypeHandler.ItemViewType.CHAPTER_BANNER.name(), chapter));
            // A null first chapter still gets a banner row but leaves name null.
            name = chapter != null ? chapter.getChapterName() : null;
        }
        // The outline row is always added, so even a null response yields one item.
        list.addItem(new FeedItem<>(ItemTypeHandler.ItemViewType.CHAPTER_OUTLINE.name(), name));
        if (chapterResponse != null && chapterResponse.getTopic() != null) {
            for (ChapterResponse.Topic topic : chapterResponse.getTopic()) {
                // This writes into the response's own topic objects. For example, no chapters and
                // three topics give four rows: the outline, then three topics, each with a null
                // chapter name.
                topic.setChapterName(name);
                list.add(new FeedItem<>(ItemTypeHandler.ItemViewType.CHAPTER.name(), topic));
            }
        }
        return list;
    }

    // ---- NCERT detail of a chapter ----

    public MutableLiveData<NCERTDetailResponse> onNCERTDetailResponse() {
        return mNCERTDetailResponse;
    }

    public boolean isNCERTDetailDataAvailable() {
        NCERTDetailResponse response = mNCERTDetailResponse.getValue();
        return response != null && response.getResult() != null && !response.getResult().isEmpty();
    }

    public void getNCERTDetailData() {
        // Sends the same three values as getChapterData, so the same setters must run first.
        provider.executeNCERTDetailTask(postTo(mNCERTDetailResponse, new NCERTDetailResponse()),
                String.valueOf(chapterID), String.valueOf(typeOfMaterialID),
                String.valueOf(ChapterViewModel.chapterLevelId));
    }

    public FeedItemList getNCERTDetailFeedList(NCERTDetailResponse response) {
        FeedItemList list = new FeedItemList();
        if (response != null && response.getResult() != null) {
            for (NCERTDetailResponse.Result result : response.getResult()) {
                list.add(new FeedItem<>(ItemTypeHandler.ItemViewType.NCERT_DETAIL.name(), result));
            }
        }
        return list;
    }

    public void clearNCERT() {
        mNCERTDetailResponse = new MutableLiveData<>();
    }

    // ---- test ----

    /**
     * Page 1 starts the test over: the pages fetched before and the last page shown are dropped.
     */
    public void updatePageNo(int pageNo) {
        this.pageNo = pageNo;
        // Any other page number keeps the stored pages, so later pages add to the same run.
        if (pageNo == 1) {
            testListData = new ArrayList<>();
            // The new instance must be observed again through onTestResponse after this call.
            mTestResponse = new MutableLiveData<>();
        }
    }

    public void incPageNo() {
        // There is no upper bound here; nothing in this class checks the page against totalPage.
        pageNo++;
    }

    public MutableLiveData<ExamDetailsModel> onTestResponse() {
        return mTestResponse;
    }

    public boolean isTestDataAvailable() {
        return mTestResponse.getValue() != null;
    }

    public ArrayList<ExamDetailsModel> getTestListData() {
        // Returns the stored list itself, not a copy. Later pages show up in it, but after
        // updatePageNo(1) it is a list that no request writes to.
        return testListData;
    }

    /**
     * Fetches the current page of the exam named in mConfigData and keeps it at its place in
     * testListData.
     */
    public void getTestData() {
        // Target, list and page are fixed now, so a restart during the request sends the late page
        // into the discarded list and LiveData, not the new ones.
        final MutableLiveData<ExamDetailsModel> target = mTestResponse;
        final ArrayList<ExamDetailsModel> pages = testListData;
        final int page = pageNo;
        ConfigData configData = mConfigData.getValue();
        // A null ConfigData gives a null name, which String.valueOf sends as "null".
        String examName = configData != null ? configData.getExamName() : null;
        provider.executeTestTask(new IViewCallback<ExamDetailsModel>() {
            @Override
            public void onSuccess(ExamDetailsModel dataObject) {
                if (dataObject != null) {
                    // Pages must be fetched in order for page n to sit at index n - 1. For
                    // example, with two pages stored, page 2 replaces index 1 and page 3 is
                    // appended at index 2; page 5 would also be appended at index 2.
                    if (pages.size() >= page)
                        pages.set(page - 1, dataObject);
                    else
                        pages.add(dataObject);
                }
                // A null answer is not stored but is still posted, so observers get null.
                target.postValue(dataObject);
            }

            @Override
            public void onError(String errorMessage, int errorCode, ExamDetailsModel dataObject) {
                // Test errors are tagged with a TestResponseModel rather than the answer's own
                // type.
                postError(errorMessage, errorCode, new TestResponseModel());
            }
        }, String.valueOf(page), String.valueOf(examName));
    }

    public void updateTotalQuestion(String totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public void updateTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void updateTotalCorrect(String totalCorrect) {
        this.totalCorrect = totalCorrect;
    }

    public void updateTotalIncorrect(String totalIncorrect) {
        this.totalIncorrect = totalIncorrect;
    }

    public void updateNotAttempted(String notAttempted) {
        this.notAttempted = notAttempted;
    }

    public void updateChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void updateTypeOfMaterialId(String typeOfMaterialId) {
        this.typeOfMaterialId = typeOfMaterialId;
    }

    public void updateChapterLevelId(String chapterLevelId) {
        this.chapterLevelId = chapterLevelId;
    }

    public void updateUserid(String userid) {
        this.userid = userid;
    }

    public MutableLiveData<TestResultResponseModel> onTestResultResponse() {
        return mTestResultResponse;
    }

    public void getTestResultData() {
        // All nine result fields are read at this moment, so each update call must come first.
        provider.executeTestResultTask(postTo(mTestResultResponse, new TestResultResponseModel()),
                totalQuestion, timeTaken, totalCorrect, totalIncorrect, notAttempted, chapterId,
                typeOfMaterialId, chapterLevelId, userid);
    }

    // ---- search and logout ----

    public void updateSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Searches for the given text, or for the stored key when the text is empty.
     */
    public void getSearchKeyData(String text) {
        // Null or empty text falls back to the stored key. For example, text "" with searchKey
        // "algebra" searches "algebra"; with neither set, the key is sent as "null".
        String key = StringUtils.isEmptyOrNull(text) ? searchKey : text;
        // screenType is null here, so search errors carry no screen marker.
        provider.executeSearchTask(postTo(mSearchKeyResponse, null), String.valueOf(key));
    }

    public MutableLiveData<LogoutResponseDTO> onLogOutResponse() {
        return mLogOutResponse;
    }
}
