package com.renlator.app.presenter.callback;

import com.renlator.app.view.costom.dialog.TipDialog;

/**
 * View hooks for a multi-step identity and phone verification flow.
 */
public interface VerifyCallBack extends BaseCallBack {
    void setAgreed(boolean agreed);

    void showProgress(int progress);

    void onVerified();

    void onNext();

    /**
     * Takes the number of seconds left in the countdown.
     */
    void showCountdown(int seconds);

    void onRetry2();

    void showSmsError(String message);

    void showPhoneError(String message);

    void onCancelled();

    void showStep(int step);

    /**
     * The valid flag travels with the ID fields so the view can show them and flag them in one
     * call.
     */
    void showIdInfo(String name, String number, String authority, boolean valid);

    /**
     * The dialog's outcome comes back through TipDialog.Callback2.
     */
    void showDialog(String name, String status, TipDialog.Callback2 callBack);
}
