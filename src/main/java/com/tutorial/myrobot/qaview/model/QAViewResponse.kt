/*
 * Holds one multiple-choice question as returned by the server: the question text, four options,
 * the answer and an explanation, plus a local expansion flag.
 */
package com.tutorial.myrobot.qaview.model

data class QAViewResponse(var questions: String? = null,
                          var optionA: String? = null,
                          var optionB: String? = null,
                          var optionC: String? = null,
                          var optionD: String? = null,
                          var answer: String? = null,
                          var explanation: String? = null,
                          var isExplanationExpand: Boolean = false)
