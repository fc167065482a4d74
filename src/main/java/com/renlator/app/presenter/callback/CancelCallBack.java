/*
 * One-method cancel hook that does not extend BaseCallBack.
 */
package com.renlator.app.presenter.callback;

public interface CancelCallBack {
    void onCancel();
}
