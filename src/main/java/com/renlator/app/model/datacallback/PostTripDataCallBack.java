/*
 * Callback that receives a BaseResponse carrying a Long value, plus the inherited network-error
 * hook.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.BaseResponse;

public interface PostTripDataCallBack extends BaseDataCallBack {
    void onResponse(BaseResponse<Long> longId);
}
