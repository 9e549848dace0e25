/*
 * Java-serializable subcategory entry; serializing it with a non-null exams value also requires
 * Exams to be Serializable, or writing fails.
 */
package com.tutorial.myrobot.home.model

import java.io.Serializable

data class HomeSubCategory(
    var isNew:Boolean?=null,
    var newMessage:String?=null,
    var name: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var id: Int? = null,
    var imageUrl: String? = null,
    var type: Int? = null,
    var exams: Exams? = null
):Serializable
