/*
 * One-method hook passing an int result code; it does not extend BaseCallBack.
 */
package com.renlator.app.presenter.callback;

public interface ResultCodeCallBack {

    void onResultCode(int resultCode);
}
