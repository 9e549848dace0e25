/*
 * Holds a nullable name and path, both defaulting to null.
 */
package com.tutorial.myrobot.govtjobs.model

data class SubCategoryItem(var name: String? = null,
                       var path: String? = null)
