/*
 * Serializable holder pairing an exam name with a path, both nullable and defaulting to null.
 */
package com.tutorial.myrobot.exams.model

import java.io.Serializable

data class ExamCategory(var examName: String? = null,
                        var examPath: String? = null) :Serializable {
}
