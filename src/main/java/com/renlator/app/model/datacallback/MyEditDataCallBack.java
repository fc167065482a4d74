/*
 * Callback that reports a save result as an untyped BaseResponse, plus the inherited network-error
 * hook.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.BaseResponse;

public interface MyEditDataCallBack extends BaseDataCallBack {
    void onSaveUserInfoResponse(BaseResponse response);
}
