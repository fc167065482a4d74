/*
 * Shows profile text or an empty state, and signals a completed save.
 */
package com.renlator.app.presenter.callback;

public interface ProfileCallBack extends BaseCallBack {
    void showProfileText(String profile);

    void showProfileEmpty();

    void onProfileSaved();
}
