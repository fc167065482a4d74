/*
 * Pushes payment status text and a countdown value to the receiver.
 */
package com.renlator.app.presenter.callback.balance;

import com.renlator.app.presenter.callback.BaseCallBack;

public interface PaymentCallBack extends BaseCallBack {
    void onStatusMessage(String message);
    void onCountdown(long timeout);
}
