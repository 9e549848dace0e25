/*
 * Describes a search result category by class name and subject name, and overrides equals and
 * hashCode together so that equal objects always share a hash.
 */
package com.tutorial.myrobot.data.model

import libs.utils.StringUtils

class SearchResultCategoryDTO {
    var className: String? = null

    var subjectName: String? = null

    /**
     * Hashes both names joined when StringUtils.isEmptyOrNull rejects both, else the one it
     * rejects, else subjectName + ""; for example "10" and "Maths" hash as "10Maths".
     */
    override fun hashCode(): Int {
        return if (!StringUtils.isEmptyOrNull(className) && !StringUtils.isEmptyOrNull(subjectName)) {
            (className + subjectName).hashCode()
        } else if (className != null && !StringUtils.isEmptyOrNull(className)) {
            (className + "").hashCode()
        } else if (subjectName != null && !StringUtils.isEmptyOrNull(subjectName)) {
            (subjectName + "").hashCode()
        } else (subjectName + "").hashCode()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null) return false
        if (javaClass != obj.javaClass) return false
        val another = obj as SearchResultCategoryDTO
        // Both names must match exactly; a null name matches only a null name.
        return className == another.className && subjectName == another.subjectName
    }
}
