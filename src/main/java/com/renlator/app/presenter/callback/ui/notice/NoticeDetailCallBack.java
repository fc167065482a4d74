/*
 * Unlike the other callback interfaces here, it extends BaseDataCallBack and hands over raw
 * BaseResponse objects, including typed NoticeData and NotifyData responses, for the list, delete,
 * clear, read and detail results.
 */
package com.renlator.app.presenter.callback.ui.notice;

import com.renlator.app.model.datacallback.BaseDataCallBack;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NoticeData;
import com.renlator.app.model.response.data.NotifyData;

public interface NoticeDetailCallBack extends BaseDataCallBack {
    /**
     * Receives only a page number, not any notice data.
     */
    void noticeListData(int currentPage);
    void onDeleteResponse(BaseResponse baseResponse);
    void noticeTripDto(TripDto tripDto);
    void onClearResponse(BaseResponse baseResponse);
    void onReadResponse(BaseResponse baseResponse);
    void onNoticeLoaded(BaseResponse<NoticeData> notices);
    void onDetailResponse(BaseResponse<NotifyData> notifyDataBaseResponse);
}
