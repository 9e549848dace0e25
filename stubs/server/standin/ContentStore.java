/*
 * Part of the stand-in backend (see StandInServer): the study content read from store/data/ and
 * the answers built from it for the content endpoints.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ContentStore {

    private final Map<String, JsonObject> classes = new LinkedHashMap<>();
    private final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    private final Map<String, JsonObject> chapters = new LinkedHashMap<>();
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    /** Owner of each subject, chapter and topic (keyed by the child object itself). */
    private final Map<JsonObject, JsonObject> parent = new IdentityHashMap<>();
    private final JsonArray keywords;
    private final JsonArray govtJobClasses;
    private final JsonObject examLists;
    private final JsonObject tests;

    ContentStore(File dataDir) throws IOException {
        for (JsonElement c : read(dataDir, "classes.json").getAsJsonArray("classes")) {
            JsonObject cls = c.getAsJsonObject();
            classes.put(str(cls, "id"), cls);
            for (JsonElement s : cls.getAsJsonArray("subjects")) {
                JsonObject subject = s.getAsJsonObject();
                subjects.put(str(subject, "subjectId"), subject);
                parent.put(subject, cls);
                for (JsonElement ch : subject.getAsJsonArray("chapters")) {
                    chapters.put(str(ch.getAsJsonObject(), "chapterId"), ch.getAsJsonObject());
                    parent.put(ch.getAsJsonObject(), subject);
                }
            }
        }
        for (JsonElement t : read(dataDir, "topics.json").getAsJsonArray("topics")) {
            JsonObject topic = t.getAsJsonObject();
            topics.put(str(topic, "topicID"), topic);
            parent.put(topic, chapters.get(str(topic, "chapterId")));
        }
        keywords = read(dataDir, "search.json").getAsJsonArray("keywords");
        govtJobClasses = read(dataDir, "govt_jobs.json").getAsJsonArray("classes");
        examLists = read(dataDir, "exam_lists.json").getAsJsonObject("lists");
        tests = read(dataDir, "tests.json").getAsJsonObject("tests");
    }

    private static JsonObject read(File dir, String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /** The value under key as text, or null when it is absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key));
            }
        }
        return o;
    }

    // ------------------------------------------------------------------ academic

    private List<JsonObject> topicsOf(JsonObject chapter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject topic : topics.values()) {
            if (parent.get(topic) == chapter) {
                list.add(topic);
            }
        }
        return list;
    }

    private JsonObject chapterSummary(JsonObject chapter) {
        JsonObject o = copy(chapter, "chapterId", "chapterName", "chapterImage");
        o.addProperty("topicCount", topicsOf(chapter).size());
        return o;
    }

    /** subject/classwise: SubjectResponse, the subjects of a class with their chapters. */
    JsonObject subjectsOfClass(String classId) {
        JsonObject cls = classId == null ? null : classes.get(classId);
        if (cls == null) {
            return status(false, "No class with id " + classId);
        }
        JsonArray result = new JsonArray();
        for (JsonElement s : cls.getAsJsonArray("subjects")) {
            JsonObject subject = s.getAsJsonObject();
            JsonObject o = copy(subject, "typeOfMaterial", "subjectName", "subjectId", "subjectImage");
            JsonArray chapterList = new JsonArray();
            for (JsonElement ch : subject.getAsJsonArray("chapters")) {
                chapterList.add(chapterSummary(ch.getAsJsonObject()));
            }
            o.add("topic", chapterList);
            result.add(o);
        }
        JsonObject reply = status(true, result.size() + " subjects of " + str(cls, "name"));
        reply.add("result", result);
        return reply;
    }

    /** subject/chapter: AllChapterResponse; material 3 (NCERT) keeps the chapters that have NCERT files. */
    JsonObject chaptersOfSubject(String classId, String subjectId, String typeOfMaterialId) {
        JsonObject subject = subjectId == null ? null : subjects.get(subjectId);
        if (subject == null || classId == null || parent.get(subject) != classes.get(classId)) {
            return status(false, "No subject " + subjectId + " in class " + classId);
        }
        JsonArray result = new JsonArray();
        for (JsonElement ch : subject.getAsJsonArray("chapters")) {
            if (!"3".equals(typeOfMaterialId) || ch.getAsJsonObject().has("ncert")) {
                result.add(chapterSummary(ch.getAsJsonObject()));
            }
        }
        if (result.size() == 0) {
            return status(false, "No chapters of material " + typeOfMaterialId + " in " + str(subject, "subjectName"));
        }
        JsonObject reply = status(true, result.size() + " chapters of " + str(subject, "subjectName"));
        reply.add("result", result);
        return reply;
    }

    /**
     * chapter/details: ChapterResponse (chapterResult with the chapter, topicResult with its topics
     * that have material of the requested type) plus "result" for NCERTDetailResponse.
     */
    JsonObject chapterDetails(String chapterId, String typeOfMaterialId) {
        JsonObject chapter = chapterId == null ? null : chapters.get(chapterId);
        if (chapter == null) {
            return status(false, "No chapter with id " + chapterId);
        }
        JsonArray chapterResult = new JsonArray();
        chapterResult.add(copy(chapter, "chapterName", "chapterImage", "chapterDescription"));
        JsonArray topicResult = new JsonArray();
        for (JsonObject topic : topicsOf(chapter)) {
            if (typeOfMaterialId != null && topic.getAsJsonObject("pages").has(typeOfMaterialId)) {
                topicResult.add(copy(topic, "topicID", "topicNumber", "topicName", "topicDescription"));
            }
        }
        JsonObject reply = status(true, str(chapter, "chapterName") + ": " + topicResult.size() + " topics");
        reply.add("chapterResult", chapterResult);
        reply.add("topicResult", topicResult);
        reply.add("result", detailResult(chapterId, chapterResult));
        return reply;
    }

    /** chapter/details on the NCERT host: NCERTDTO (chapterResult with the chapter's NCERT files) plus "result". */
    JsonObject ncertDetails(String chapterId) {
        JsonObject chapter = chapterId == null ? null : chapters.get(chapterId);
        if (chapter == null) {
            return status(false, "No chapter with id " + chapterId);
        }
        if (!chapter.has("ncert")) {
            return status(false, "No NCERT material for " + str(chapter, "chapterName"));
        }
        JsonArray items = chapter.getAsJsonArray("ncert");
        JsonObject reply = status(true, str(chapter, "chapterName") + ": " + items.size() + " NCERT files");
        reply.add("chapterResult", items);
        reply.add("result", detailResult(chapterId, items));
        return reply;
    }

    private static JsonArray detailResult(String chapterId, JsonArray items) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonObject o = copy(item.getAsJsonObject(), "chapterName", "chapterImage");
            o.addProperty("chapterId", chapterId);
            result.add(o);
        }
        return result;
    }

    /** details: TopicDTO, one page of a topic in the requested material, with the paging fields. */
    JsonObject topicDetails(String topicId, String pageNo, String typeOfMaterialId) {
        JsonObject topic = topicId == null ? null : topics.get(topicId);
        if (topic == null) {
            return status(false, "No topic with id " + topicId);
        }
        JsonElement pages = typeOfMaterialId == null ? null : topic.getAsJsonObject("pages").get(typeOfMaterialId);
        if (pages == null) {
            return status(false, str(topic, "topicName") + " has no material of type " + typeOfMaterialId);
        }
        int page;
        try {
            page = Integer.parseInt(pageNo);
        } catch (NumberFormatException e) {
            page = 0;
        }
        int count = pages.getAsJsonArray().size();
        if (page < 1 || page > count) {
            return status(false, str(topic, "topicName") + " has no page " + pageNo);
        }
        JsonObject chapter = parent.get(topic);
        JsonObject o = copy(topic, "topicName", "topicImage1", "review", "topicDuration", "previousTopic", "nextTopic",
                "link1", "link2", "link3", "path1", "path2", "path3", "citation1", "citation2", "citation3");
        o.add("chapterName", chapter.get("chapterName"));
        o.add("chapterImage", chapter.get("chapterImage"));
        o.addProperty("pageCount", page);
        o.addProperty("topicPageCount", count);
        o.add("description", pages.getAsJsonArray().get(page - 1));
        JsonArray result = new JsonArray();
        result.add(o);
        JsonObject reply = status(true, str(topic, "topicName") + ", page " + page + " of " + count);
        reply.add("result", result);
        return reply;
    }

    // ------------------------------------------------------------------ search

    /** search: SearchKeyDTO, the keywords containing the typed text (case ignored). */
    JsonObject searchKeys(String inputText) {
        if (inputText == null) {
            return status(false, "inputText is required");
        }
        String text = inputText.trim().toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        for (JsonElement k : keywords) {
            if (str(k.getAsJsonObject(), "keyword").toLowerCase(Locale.ROOT).contains(text)) {
                result.add(copy(k.getAsJsonObject(), "id", "keyword"));
            }
        }
        JsonObject reply = result.size() == 0
                ? status(false, "No keyword matches \"" + inputText + "\"")
                : status(true, result.size() + " keywords match \"" + inputText + "\"");
        reply.add("result", result);
        return reply;
    }

    /** search/result: SearchResultDTO, the topics filed under a keyword. */
    JsonObject searchResult(String keywordId) {
        JsonObject keyword = null;
        for (JsonElement k : keywords) {
            if (str(k.getAsJsonObject(), "id").equals(keywordId)) {
                keyword = k.getAsJsonObject();
            }
        }
        if (keyword == null) {
            return status(false, "No search keyword with id " + keywordId);
        }
        JsonArray result = new JsonArray();
        for (JsonElement id : keyword.getAsJsonArray("topics")) {
            JsonObject topic = topics.get(id.getAsString());
            JsonObject chapter = parent.get(topic);
            JsonObject subject = parent.get(chapter);
            JsonObject o = new JsonObject();
            o.add("id", topic.get("topicID"));
            o.add("topicName", topic.get("topicName"));
            o.add("className", parent.get(subject).get("name"));
            o.add("subjectName", subject.get("subjectName"));
            o.add("chapterName", chapter.get("chapterName"));
            o.add("description", topic.get("topicDescription"));
            o.addProperty("isExpanded", false);
            result.add(o);
        }
        JsonObject reply = status(true, result.size() + " topics for \"" + str(keyword, "keyword") + "\"");
        reply.add("keyword", keyword.get("keyword"));
        reply.add("searchResult", result);
        return reply;
    }

    // ------------------------------------------------------------------ exams and govt jobs

    /** myrobot/classdropdown: the govt-job classes of one exam type (a bare list, GovtJobsExam). */
    JsonArray govtJobClasses(String examType) {
        JsonArray result = new JsonArray();
        for (JsonElement c : govtJobClasses) {
            if (str(c.getAsJsonObject(), "examType").equalsIgnoreCase(examType == null ? "" : examType)) {
                result.add(copy(c.getAsJsonObject(), "examName", "examType", "pageTitle", "class"));
            }
        }
        if (result.size() == 0) {
            throw new StandInServer.Failure(404, "No govt-job classes of type " + examType);
        }
        return result;
    }

    /** GovtJobMain/GovtJobHomePageMobile: [{"mobile_Path": ...}] of one class and tab. */
    JsonArray govtJobPath(String jobClass, String courseType) {
        for (JsonElement c : govtJobClasses) {
            if (str(c.getAsJsonObject(), "class").equals(jobClass)) {
                JsonObject paths = c.getAsJsonObject().getAsJsonObject("paths");
                if (courseType == null || !paths.has(courseType)) {
                    throw new StandInServer.Failure(404, "No course type " + courseType + " for " + jobClass);
                }
                JsonObject o = new JsonObject();
                o.add("mobile_Path", paths.get(courseType));
                JsonArray result = new JsonArray();
                result.add(o);
                return result;
            }
        }
        throw new StandInServer.Failure(404, "No govt-job class " + jobClass);
    }

    /** examupload/examlist: [{"examName": ...}] of a class. */
    JsonArray examList(String classId) {
        if (classId == null || !examLists.has(classId)) {
            throw new StandInServer.Failure(404, "No exam list for class " + classId);
        }
        return examLists.getAsJsonArray(classId);
    }

    /** ExamUpload/ExamDetails: [ExamDetailsModel], one page (one question) of a timed test. */
    JsonArray examDetails(String examName, String pageNo) {
        JsonObject test = examName == null ? null : tests.getAsJsonObject(examName);
        if (test == null) {
            throw new StandInServer.Failure(404, "No test named " + examName);
        }
        JsonArray questions = test.getAsJsonArray("questions");
        int page;
        try {
            page = Integer.parseInt(pageNo);
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1 || page > questions.size()) {
            throw new StandInServer.Failure(404, examName + " has no page " + pageNo);
        }
        JsonObject o = questions.get(page - 1).getAsJsonObject().deepCopy();
        o.addProperty("currentPage", page);
        o.addProperty("totalPage", questions.size());
        o.add("className", test.get("className"));
        o.add("duration", test.get("duration"));
        JsonArray result = new JsonArray();
        result.add(o);
        return result;
    }
}
