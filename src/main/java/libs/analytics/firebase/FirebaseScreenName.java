package libs.analytics.firebase;

/**
 * Screens logged with FirebaseUtil.logScreenEvent; the constant's name is the screen name.
 */
public enum FirebaseScreenName {
    CHAPTER_SCREEN,
    COMING_SOON_SCREEN,
    NCERT_PDF_SCREEN,
    NCERT_SCREEN,
    PREVIOUS_YR_EXAM_SCREEN,
    SEARCH_RESULT_SCREEN,
    SEARCH_SCREEN,
    SPLASH_SCREEN,
    STUDY_SCREEN,
    SUBJECT_SCREEN,
    TOPIC_IMAGE_SCREEN,
    TOPIC_SCREEN,
    TOPIC_VIDEO_SCREEN
}
