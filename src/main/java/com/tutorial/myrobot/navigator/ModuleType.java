/*
 * Holds lower-case String identifiers, one per module or screen, as constants of an interface with
 * no methods, so the interface acts only as a namespace.
 */
package com.tutorial.myrobot.navigator;

public interface ModuleType {

  String REGISTER = "register";
  /**
   * REGISTERDONE and FORGOTPASSWORD join their words with no underscore, unlike other multi-word
   * values such as "intro_slider", so comparisons must use these exact spellings.
   */
  String REGISTERDONE = "registerdone";
  String LOGIN = "login";
  String OTP = "otp";
  String FORGOTPASSWORD = "forgotpassword";
  String SPLASH = "splash";
  String INTRO_SLIDER = "intro_slider";
  String LANDING = "landing";
  String HOME = "home";
  String UPDATE_PROFILE = "update_profile";
  String VIEW_PROFILE = "view_profile";
  String PAYMENT_DETAIL = "payment_detail";
  String WEB_VIEW = "web_view";
  String PRIVACY_POLICY = "privacy_policy";
  String TERM_N_CONDITION = "term_n_condition";
  String SEARCH_RESULT = "search_result";
  String QA_VIEW = "qa_view";
  String SUBJECT = "subject";
  String CHAPTER = "chapter";
  String TOPIC = "topic";
  String NCERT = "ncert";
  String EXAM_PAPER = "exam_paper";
  String HOME_REMOTE = "home_remote";
  String SEARCH = "search";
  String EXAM = "exam";
  String GOVT_JOBS = "govt_jobs";
  String INDO_ISLAMIC_NOTES = "indo_islamic_notes";
}
