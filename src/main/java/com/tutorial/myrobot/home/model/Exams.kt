/*
 * Serializable exam with a title, a banner URL, and sample and previous-year Papers.
 */
package com.tutorial.myrobot.home.model

import java.io.Serializable

data class Exams(
    var title: String? = null,
    var bannerURL: String? = null,
    var sample: Papers? = null,
    var previousYr: Papers? = null): Serializable
