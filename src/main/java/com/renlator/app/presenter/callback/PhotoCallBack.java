/*
 * Receives photo URLs, a real name with a note, and an avatar, plus finished-loading and
 * empty-list signals.
 */
package com.renlator.app.presenter.callback;

import java.util.ArrayList;

public interface PhotoCallBack extends BaseCallBack {
    void showPhotos(ArrayList<String> urls);

    void onFinishLoad();

    void onEmptyList();

    void showNameAndNote(String realName, String note);

    void showAvatar(String imageUrl);
}
