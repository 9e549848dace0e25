/*
 * Holds String constants used as fragment tags, grouped in an interface with no methods so the
 * interface serves only as a namespace. The values mix three styles: CamelCase names, upper-case
 * snake case and lower-case snake case. Any code that compares tags has to use these exact
 * strings.
 */
package com.tutorial.myrobot.navigator;

public interface FragmentTag {

  String SUBJECT_FRAGMENT = "SubjectFragment";
  String CHAPTER_FRAGMENT = "ChapterFragment";
  String TOPIC_IMAGE_FRAGMENT = "TopicImageFragment";
  String NCERT_FRAGMENT = "NCERTFragment";
  String YOUTUBE_FRAGMENT = "YoutubeFragment";
  String STUDY_FRAGMENT = "StudyFragment";
  String TEST_FRAGMENT = "TestFragment";
  String SAMPLE_QA_FRAGMENT = "SampleQAFragment";
  String ACADEMIC_FRAGMENT = "ACADEMIC_FRAGMENT";
  String ACADEMIC_CATEGORY_FRAGMENT = "ACADEMIC_CATEGORY_FRAGMENT";
  String EXAM_FRAGMENT = "EXAM_FRAGMENT";
  String EXAM_CATEGORY_FRAGMENT = "EXAM_CATEGORY_FRAGMENT";
  String GOVT_JOBS_FRAGMENT = "GOVT_JOBS_FRAGMENT";
  String COMING_SOON_FRAGMENT = "COMING_SOON_FRAGMENT";
  String OTHERS_FRAGMENT = "OTHERS_FRAGMENT";
  String REVIEW_RESULT_FRAGMENT = "REVIEW_RESULT_FRAGMENT";
  /**
   * The value is "SearchResultActivity", not the Fragment-suffixed pattern used by the tags above,
   * so a match has to use this exact string.
   */
  String SEARCH_RESULT_FRAGMENT = "SearchResultActivity";
  String WEBVIEW_FRAGMENT = "WebViewFragment";
  /**
   * The GJ_ tags below use lower-case snake-case values, unlike the rest of the interface.
   */
  String GJ_VIDEOS = "gj_videos";
  String GJ_STUDY_MATERIAL = "gj_study_material";
  String GJ_EXAM_INFO = "gj_exam_info";
  String GJ_PRE_YR_PPR = "gj_pre_yr_ppr";
  String GJ_PRACTICE_PPR = "gj_practice_ppr";
}
