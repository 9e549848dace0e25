/*
 * Chapter summary marked Serializable so it can be put in a Bundle, where ChapterViewModel reads
 * it under the key "chapter_dto".
 */
package com.tutorial.myrobot.data.model

import java.io.Serializable

data class Chapter(
    var chapterId: Int? = null,
    var chapterName: String? = null,
    var chapterImage: String? = null,
    var topicCount : Int? = null
): Serializable
