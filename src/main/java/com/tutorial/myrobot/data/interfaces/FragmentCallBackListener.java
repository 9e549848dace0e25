/*
 * Callbacks an implementer provides so a caller can report completion or an error message, toggle
 * the progress bar, footer and search view, set the action-bar title and hand over an
 * NCERTDTO.NCERT item.
 */
package com.tutorial.myrobot.data.interfaces;

import com.tutorial.myrobot.data.model.NCERTDTO;

public interface FragmentCallBackListener {
    void onResponseComplete();
    void onError(String errorMessage);
    void showProgressBar();
    void hideProgressBar();
    void setActionBarTitle(String title);
    void showFooter();
    void hideFooter();
    void hideSearchView();
    void closeSearchView();
    void download(NCERTDTO.NCERT data);

}
