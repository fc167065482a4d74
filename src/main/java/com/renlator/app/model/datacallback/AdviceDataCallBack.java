/*
 * Declares the hook that hands a finished request's untyped BaseResponse back to its caller,
 * alongside the inherited network-error hook.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.BaseResponse;

public interface AdviceDataCallBack extends BaseDataCallBack {
    void AdviceResponse(BaseResponse response);
}
