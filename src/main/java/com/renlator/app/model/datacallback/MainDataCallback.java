/*
 * Callback that delivers a BaseResponse typed with NoticeData through NoticeResponse, plus the
 * inherited network-error hook.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NoticeData;

public interface MainDataCallback extends BaseDataCallBack {
    void NoticeResponse(BaseResponse<NoticeData> response);
}
