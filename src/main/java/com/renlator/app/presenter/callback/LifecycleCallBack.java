package com.renlator.app.presenter.callback;

/**
 * View hooks for reset, hide, again and restore events.
 */
public interface LifecycleCallBack extends BaseCallBack {
    void onReset();

    void onHide();

    void onAgain();

    void onRestore();
}
