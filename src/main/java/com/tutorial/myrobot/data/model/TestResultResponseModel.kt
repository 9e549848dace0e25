/*
 * Gson fills the five nested objects from the JSON keys named in @SerializedName. A key missing
 * from the reply leaves its property null, so every read needs a null check. percentage and
 * percentile share the Measure shape, and each block pairs a value with a title.
 */
package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of POST TestResult: the score of a finished test and where it places the user.
 */
class TestResultResponseModel {
    @Expose
    @SerializedName("score")
    var score: Score? = null

    @Expose
    @SerializedName("rank")
    var rank: Rank? = null

    @Expose
    @SerializedName("percentage")
    var percentage: Measure? = null

    @Expose
    @SerializedName("percentile")
    var percentile: Measure? = null

    /**
     * An object with its own value, title and description, unlike the plain text time that
     * RobotViewModel sends.
     */
    @Expose
    @SerializedName("timeTaken")
    var timeTaken: TimeTaken? = null

    class Score {
        @Expose
        @SerializedName("scoreValue")
        var scoreValue: Int? = null

        /**
         * The counts arrive as text, while scoreValue is a number.
         */
        @Expose
        @SerializedName("totalCorrect")
        var totalCorrect: String? = null

        @Expose
        @SerializedName("totalIncorrect")
        var totalIncorrect: String? = null

        @Expose
        @SerializedName("notAttempted")
        var notAttempted: String? = null
    }

    class Rank {
        @Expose
        @SerializedName("value")
        var value: Int? = null

        @Expose
        @SerializedName("title")
        var title: String? = null
    }

    /**
     * Shape of both percentage and percentile.
     */
    class Measure {
        @Expose
        @SerializedName("value")
        var value: Double? = null

        @Expose
        @SerializedName("title")
        var title: String? = null

        @Expose
        @SerializedName("description")
        var description: String? = null
    }

    class TimeTaken {
        /**
         * Already text, e.g. "00:12:30".
         */
        @Expose
        @SerializedName("value")
        var value: String? = null

        @Expose
        @SerializedName("title")
        var title: String? = null

        @Expose
        @SerializedName("description")
        var description: String? = null
    }
}
