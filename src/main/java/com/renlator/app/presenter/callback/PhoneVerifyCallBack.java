/*
 * Shows an avatar, a name, and the commentee's role with its sender flag.
 */
package com.renlator.app.presenter.callback;

public interface PhoneVerifyCallBack extends BaseCallBack {
    void showAvatar(String imageUrl);

    void showName(String name);

    void showCommenteeRole(String role, boolean fromSender);
}
