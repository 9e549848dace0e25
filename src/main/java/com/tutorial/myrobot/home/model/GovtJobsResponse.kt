/*
 * Holds an optional banner and a list of exams, both defaulting to null.
 */
package com.tutorial.myrobot.home.model

data class GovtJobsResponse(
    var banner: BannerResponse? = null,
    var govtJobs: List<GovtJobsExam>? = null
)
