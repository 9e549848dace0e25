/*
 * Holds a named path with an expand flag, a position and optional SubCategoryItem children.
 */
package com.tutorial.myrobot.govtjobs.model

data class SubCategory(var name: String? = null,
                       var path: String? = null,
                       var isExpand: Boolean = false,
                       var expandPosition: Int = 0,
                       var categoryList: MutableList<SubCategoryItem>? = null
)
