/*
 * Callback that hands an untyped BaseResponse back to its caller, plus the inherited network-error
 * hook.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.BaseResponse;

public interface ForgetPasswdDataCallBack extends BaseDataCallBack {
    void onResponse(BaseResponse response);
}
