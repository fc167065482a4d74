package com.renlator.app.presenter.callback;

/**
 * View hooks for phone verification showing a number, a hint and a visibility state.
 */
public interface PhoneVerifyCallBack extends BaseCallBack {
    void showAvatar(String imageUrl);

    void showVerifyHint(String hint);

    void showVerifyState(String phoneNumber, boolean isVisible);
}
