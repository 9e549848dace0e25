/*
 * Serializable exam entry holding names, free and regular URLs, and a nullable free flag.
 */
package com.tutorial.myrobot.home.model

import java.io.Serializable

data class ExamName(
    var examName: String? = null,
    var examTitle: String? = null,
    var urlFree: String? = null,
    var isFreeQA: Boolean? = null,
    var url: String? = null): Serializable
