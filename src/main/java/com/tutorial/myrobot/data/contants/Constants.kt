/*
 * Keys holds the string names used in request bodies and extras, and Values holds the fixed
 * strings and numbers. Both sit in companion objects of nested interfaces, so Kotlin reads them as
 * Constants.Keys.X without an instance. Because they are plain vals rather than const, Java code
 * reaches them through Companion getters.
 */
package com.tutorial.myrobot.data.contants

/**
 * Keys of the JSON request bodies and of the intent extras, and the app's fixed values.
 */
class Constants {

    /**
     * Several names share a value: CHAPTER_ID and chapterId, CHAPTER_LEVEL_ID and chapterLevelId,
     * TYPE_OF_MATERIAL_ID and typeOfMaterialId, MOBILE_NO and mobileNo, KEY_EXAM_NAME and
     * examName. Changing only one spelling splits code that expects them to match.
     */
    interface Keys {
        companion object {
            val ID = "id"
            val CLASS_ID = "classId"
            val SUBJECT_ID = "subjectId"
            val CHAPTER_ID = "chapterId"
            val CHAPTER_LEVEL_ID = "chapterLevelId"
            val CHAPTER_NAME = "chapterName"
            val TOPIC_ID = "topicId"
            val PAGE_NO = "pageNo"
            val TYPE_OF_MATERIAL_ID = "typeOfMaterialId"
            val TITLE = "title"
            val ACTION_URL = "actionUrl"
            val IS_INTERNAL_PAGE = "isInternalPage"
            val KEY_EXAM_NAME = "examName"
            val PDF_FILE_PATH = "pdfFilePath"
            val PROFILE_DATA = "profileData"
            val TRANSACTION_ID = "transactionId"
            val MOBILE_NO = "mobileNo"
            val PAYMENT_FOR = "paymentFor"

            val mobileNo = "mobileNo"
            val password = "password"
            val registerForm = "registerForm"
            val otp = "otp"
            val userType = "userType"
            val userName = "userName"
            val emailId = "emailId"
            val referalCode = "referalCode"
            val city = "city"
            val schoolName = "schoolName"
            val paymentStatus = "paymentStatus"
            val examName = "examName"
            /**
             * These nine keys match, in order, the nine values RobotViewModel sends with a test
             * result.
             */
            val totalQuestion = "totalQuestion"
            val timeTaken = "timeTaken"
            val totalCorrect = "totalCorrect"
            val totalIncorrect = "totalIncorrect"
            val notAttempted = "notAttempted"
            val chapterId = "chapterId"
            val typeOfMaterialId = "typeOfMaterialId"
            val chapterLevelId = "chapterLevelId"
            val userid = "userid"
        }
    }

    interface Values {
        companion object {
            val BASE_URL = "https://backend.example/api/"
            /**
             * The standard prefix for files packed in the app's assets folder.
             */
            val ASSET_PATH = "file:///android_asset/"
            val MIME_TYPE_TEXT_HTML = "text/html"
            val UTF_8 = "UTF-8"

            val TYPE_OF_MATERIAL_ID_NOTES = 1
            val TYPE_OF_MATERIAL_ID_TEST = 2
            val TYPE_OF_MATERIAL_ID_NCERT = 3

            /**
             * Each start tag opens a font element and a bold element; option_end closes both, so
             * every start must be followed by option_end.
             */
            val option_correct_start = "<font color='#2e7d32'><b>"
            val option_incorrect_start = "<font color='#c62828'><b>"
            val option_end = "</b></font>"

            val ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000"
            val ADMOB_BANNER = "ca-app-pub-0000000000000000/0000000000"
            val DEVELOPER_KEY = "youtube-developer-key"

            val CONTACT_LINK = "https://study-portal.example/contact-us"
            val MY_BLOG = "https://study-portal.example/blog"
            val PAYMENT_LINK = "https://study-portal.example/pay-now"
            val URL_AQAID_IBADAT = "https://study-portal.example/notes/aqaid-and-ibadat"
            val URL_HISTORY_MUSLIM_IN_INDIA = "https://study-portal.example/notes/history-of-muslims-in-india"
            val URL_MUSLIM_CULTURE_IN_INDIA = "https://study-portal.example/notes/muslim-culture-in-india"
            val URL_QURAN_HADITH = "https://study-portal.example/notes/quran-hadith"
            val URL_SEERATE_RASOOL = "https://study-portal.example/notes/seerate-rasool"
        }
    }
}
