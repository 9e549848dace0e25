/*
 * Holds the text fields for one study-material entry and a nested SubCategory list, plus an expand
 * flag that starts false and two Int positions that start at 0.
 */
package com.tutorial.myrobot.govtjobs.model

data class StudyMaterialData (

        var noOfQuestion: String? = null,
        var marks: String? = null,
        var title: String? = null,
        var description: String? = null,
        var isExpand: Boolean = false,
        var expandPosition: Int = 0,
        var adapterPosition: Int = 0,
        var dataList: MutableList<SubCategory>? = null )
