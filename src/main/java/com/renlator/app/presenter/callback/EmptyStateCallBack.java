package com.renlator.app.presenter.callback;

/**
 * Hooks of the shop browser: the start dialog, and the pulse of the get-order button.
 */
public interface EmptyStateCallBack extends BaseCallBack {
    void showEcoDialog();

    void startOrderButtonAnimation();
}
