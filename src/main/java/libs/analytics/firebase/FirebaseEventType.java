package libs.analytics.firebase;

/**
 * User actions logged with FirebaseUtil.logEvent; the constant's name is the event name, or its
 * prefix when the caller appends a label.
 */
public enum FirebaseEventType {
    CHAPTER_ITEM,
    EXAM_ITEM,
    EXAM_NEXT_ICON_CLICK,
    EXAM_PREVIOUS_ICON_CLICK,
    NCERT_COURSE_CONTENT_CLICK,
    NCERT_ITEM,
    NCERT_QUESTION_CLICK,
    SEARCH_ICON_CLICK,
    SEARCH_KEY_ITEM,
    SEARCH_RESULT_ITEM,
    STUDY_ITEM,
    SUBJECT_ITEM,
    TOPIC_IMAGE_ICON_CLICK,
    TOPIC_NEXT_ITEM_CLICK,
    TOPIC_PREVIOUS_ITEM_CLICK,
    TOPIC_VIDEO_ICON_CLICK
}
