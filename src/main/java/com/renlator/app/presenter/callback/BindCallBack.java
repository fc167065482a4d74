package com.renlator.app.presenter.callback;

/**
 * Shows a result dialog with a title and content.
 */
public interface BindCallBack extends BaseCallBack {
    void showResultDialog(String title, String content);
}
