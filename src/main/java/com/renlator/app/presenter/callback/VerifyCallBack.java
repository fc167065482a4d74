/*
 * Callback contract for a stepped verification flow: an implementer receives an agreement flag,
 * progress, step and countdown seconds, SMS and phone errors, and result and tip dialogs, plus
 * verified, next and cancel signals.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.view.costom.dialog.TipDialog;

public interface VerifyCallBack extends BaseCallBack {
    void setAgreed(boolean agreed);

    void showProgress(int progress);

    void onVerified();

    void onNext();

    void showCountdown(int seconds);

    void dismissSuccessPopup();

    void showSmsError(String message);

    void showPhoneError(String message);

    void onCancelled();

    void showStep(int step);

    /**
     * Shows a result dialog; with action set, confirming it closes the screen.
     */
    void showSubmitResult(String msg, String content, String okString, boolean action);

    /**
     * The TipDialog.Callback2 handler is supplied by the caller.
     */
    void showDialog(String name, String status, TipDialog.Callback2 callBack);
}
