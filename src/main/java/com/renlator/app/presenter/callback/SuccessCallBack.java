/*
 * One-method success hook; like CancelCallBack, it does not extend BaseCallBack.
 */
package com.renlator.app.presenter.callback;

public interface SuccessCallBack {
    void onSuccess();
}
