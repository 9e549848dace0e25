/*
 * Smaller callback set that lets a caller report completion or an error, toggle a progress bar and
 * set a title.
 */
package com.tutorial.myrobot.data.interfaces;

public interface TopicCallBackListener {
    void onResponseComplete();
    void onError(String errorMessage);
    void showProgressBar();
    void hideProgressBar();
    void setTitle(String title);
}
