/*
 * Serializable paper group; non-null ExamName and FeedItemList values must also be Serializable.
 */
package com.tutorial.myrobot.home.model

import java.io.Serializable
import libs.recyclerview.FeedItemList

data class Papers(
    var title: String? = null,
    var viewType: Int? = null,
    var papers: List<ExamName>? = null,
    var feedItemList: FeedItemList? = null
):Serializable
