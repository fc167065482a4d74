/*
 * Callback that receives a BaseResponse typed with UserOtherInfoData, plus the inherited
 * network-error hook.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.UserOtherInfoData;

public interface UserDataCallBack extends BaseDataCallBack {
    void onResponse(BaseResponse<UserOtherInfoData> response);
}
