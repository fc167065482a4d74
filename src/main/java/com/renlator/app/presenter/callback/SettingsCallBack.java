/*
 * Receives success and failure messages, a switch state, an enabled state, a reset signal and a
 * four-part submit result.
 */
package com.renlator.app.presenter.callback;

public interface SettingsCallBack extends BaseCallBack {
    void showSuccessMessage(String message);

    void setSwitchState(boolean checked);

    void showFailure(String message);

    void reset();

    void showSubmitResult(String verifyKey, String name, String status, boolean isVisible);

    void setEnabledState(boolean enabled);
}
