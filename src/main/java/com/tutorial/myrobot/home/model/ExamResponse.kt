/*
 * Pairs the banner response with the list of home categories, both nullable.
 */
package com.tutorial.myrobot.home.model

data class ExamResponse(
        var banner: BannerResponse? = null,
        var category: List<HomeCategory>? = null)
