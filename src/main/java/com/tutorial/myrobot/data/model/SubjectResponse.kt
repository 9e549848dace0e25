/*
 * Holds a status, message and list of subjects; each subject carries its material type, names,
 * image, chapters and exams, plus isExpanded and adapterPosition, which start false and null.
 */
package com.tutorial.myrobot.data.model

class SubjectResponse {

    var status: Boolean? = null
    var message: String? = null
    var result: List<Subject>? = null

    class Subject {

        var typeOfMaterial: String? = null
        var subjectName: String? = null
        var subjectId: String? = null
        var subjectImage:String?=null
        var topic:List<Chapter>?=null
        var examList: List<ExamListResponse>? = null


        var isExpanded = false
        var adapterPosition: Int? = null

    }
}
