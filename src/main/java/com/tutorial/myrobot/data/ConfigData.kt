/*
 * Holds two optional text settings, a course type and an exam name, both null until set.
 */
package com.tutorial.myrobot.data

class ConfigData {

    var ncertCourseType: String? = null
    var examName: String? = null
}
