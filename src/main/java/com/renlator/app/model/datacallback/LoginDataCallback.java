/*
 * Callback with two result hooks: onResponse gets a response typed with WeChatLoginDto, and
 * onResponsephone gets a String-typed response plus an int type value.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.dto.WeChatLoginDto;
import com.renlator.app.model.response.BaseResponse;

public interface LoginDataCallback extends BaseDataCallBack {
    void onResponse(BaseResponse<WeChatLoginDto> weChatLoginDtoBaseResponse);
    void onResponsephone(BaseResponse<String> response, int mType);
}
