/*
 * Wraps a mutable list of HomeCategory items, which defaults to null.
 */
package com.tutorial.myrobot.govtjobs.model

import com.tutorial.myrobot.home.model.HomeCategory

data class GovtJobCategoryResponse (
        var category: MutableList<HomeCategory>? = null
)
