package com.renlator.app.presenter.callback;

/**
 * Callback for the language switch.
 */
public interface LoadingCallBack extends BaseCallBack {
    void showLanguageChanged();

    void showLanguage(boolean isEnglish);
}
