/*
 * Callback with seven hooks: one receives a TripDto, one a plain int unread count, and the other
 * five receive BaseResponse results for notice, read, clear, delete and detail requests.
 * onNoticeResponse also carries an int type value alongside its response, and failures come
 * through the inherited netError.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NoticeData;
import com.renlator.app.model.response.data.NotifyData;

public interface NoticeDataCallBack extends BaseDataCallBack {
    void noticeTripDto(TripDto tripDto);

    void onUnreadCountResponse(int count);

    void onNoticeResponse(BaseResponse<NoticeData> response, int NType);

    void onReadResponse(BaseResponse response);

    void onClearResponse(BaseResponse response);

    void onDeleteResponse(BaseResponse response);

    void onDetailResponse(BaseResponse<NotifyData> notifyDataBaseResponse);
}
