/*
 * Java-serializable category record with a mutable expand flag and nested subcategories; every
 * field has a default, so it can be built without arguments.
 */
package com.tutorial.myrobot.home.model

import java.io.Serializable

data class HomeCategory(
    var isExpanded: Boolean = false,
    var adapterPosition: Int? = null,
    var noOfItems: Int? = null,
    var title: String? = null,
    var priority: Int? = null,
    var viewType: Int? = null,
    var subCategory: List<HomeSubCategory>? = null
):Serializable
