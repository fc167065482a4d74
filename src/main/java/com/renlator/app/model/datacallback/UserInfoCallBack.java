/*
 * Callback whose success hook carries no data, only the signal, alongside the inherited netError.
 */
package com.renlator.app.model.datacallback;

public interface UserInfoCallBack extends BaseDataCallBack {
    void onSuccess();
}
