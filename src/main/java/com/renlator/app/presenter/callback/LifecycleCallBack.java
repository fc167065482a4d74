package com.renlator.app.presenter.callback;

/**
 * View hooks of the register screen: agreement tip, register start, and the success popup.
 */
public interface LifecycleCallBack extends BaseCallBack {
    void onRegisterStart();

    void showRegisterSuccess();

    void showAgreementTip();

    void hideRegisterSuccess();
}
