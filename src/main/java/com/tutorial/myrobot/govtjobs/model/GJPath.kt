/*
 * Holds one exam's name and five nullable text entries: study material, practice paper,
 * previous-year paper, videos and exam info.
 */
package com.tutorial.myrobot.govtjobs.model

data class GJPath (
        var examName: String? = null,
        var studyMaterial: String? = null,
        var practicePaper: String? = null,
        var previousYrPaper: String? = null,
        var videos: String? = null,
        var examInfo: String? = null
)
