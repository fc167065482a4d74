/*
 * Callback that receives a BaseResponse typed with String, plus the inherited network-error hook.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.BaseResponse;

public interface RegisterDataCallBack extends BaseDataCallBack {
    void onResponse(BaseResponse<String> dto);
}
