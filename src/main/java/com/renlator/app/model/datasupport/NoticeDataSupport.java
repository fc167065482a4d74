/*
 * Performs notice actions for a NoticeDataCallBack: marking one notice read, clearing notices,
 * deleting one, loading a trip, loading a page of notices in a category, and reading the unread
 * count. The read, clear, delete and trip calls post true to the progressObservable RxBus tag
 * before sending and false from whichever callback runs; the two list calls post no progress. No
 * method here checks the body's status, so the callback gets the raw body or trip data and must
 * judge success itself. getNoticeList reports a number on success and on error, using 0 when the
 * data is missing.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.fans_foll.NoticeOfConcernGroupInfo;
import com.renlator.app.model.datacallback.NoticeDataCallBack;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NoticeData;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class NoticeDataSupport extends BaseDataSupport {
    static final String TAG = NoticeDataSupport.class.getSimpleName();

    /**
     * Receives every result from this class, set by the constructor.
     */
    private NoticeDataCallBack mNoticeDataCallBack;

    public NoticeDataSupport(NoticeDataCallBack dataCallback) {
        mNoticeDataCallBack = dataCallback;
    }


    /***
     * 标记通知为已读
     * @param id 通知id
     */
    public void read(Long id) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // The notice id is formatted into the POST_NOTIFY_READ pattern; the POST carries no body.
        HttpClient.post(String.format(new NewConstants().POST_NOTIFY_READ , id))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse>() {

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false); //隐藏请求内容
                        // Only a null response is filtered out; a response with a null body still
                        // reaches onReadResponse.
                        if (response == null) {
                            return;
                        }
                        mNoticeDataCallBack.onReadResponse(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /***
     * 清空通知
     */
    public void clear() {
        RxBus.getInstance().postToTag("progressObservable", true);
        // The path is fixed: the literal 4 is formatted into the clear pattern, and the method
        // takes no arguments.
        HttpClient.post(String.format(new NewConstants().POST_NEW_NOTIFY_CLEAR, 4))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse>() {

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false); //隐藏请求内容
                        // As in read, only a null response skips the callback.
                        if (response == null) {
                            return;
                        }
                        mNoticeDataCallBack.onClearResponse(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /***
     * 删除通知
     * @param id 通知id
     */
    public void delete(Long id) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // The notice id is formatted into the POST_NOTIFY_DEL pattern; no body is sent.
        HttpClient.post(String.format(new NewConstants().POST_NOTIFY_DEL, id))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse>() {

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false); //隐藏请求内容
                        // As in read, only a null response skips the callback.
                        if (response == null) {
                            return;
                        }
                        mNoticeDataCallBack.onDeleteResponse(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /***
     * 获取单个tripNoLogin
     * @param id
     */
    public void getTripInfo(long id) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // id is a primitive long, so it is always sent as a decimal number.
        HttpClient.get(new NewConstants().GET_TRIPNOLOGIN)
                .tag(TAG)
                .params("tripId", id + "")
                .execute(new JsonCallBack<BaseResponse<TripDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false); //隐藏请求内容
                        // A body is required, but its data is passed on without a check, so
                        // noticeTripDto can receive null.
                        if (response == null || response.body() == null) {
                            return;
                        }
                        mNoticeDataCallBack.noticeTripDto(response.body().data);
                    }
                });

    }

    /***
     *
     * @param pageNo
     * @param pageSize
     * @param cate 通知类别
     */
    public void getNotices(int pageNo, int pageSize , final int cate) {
        // cate is final so the anonymous callback can capture it and hand it back with the page.
        HttpClient.get(NewConstants.GET_NOTICES_LIST)
                .tag(TAG)
                .params("page", pageNo + "")
                .params("rows", pageSize + "")
                .params("cate", cate + "")
                .execute(new JsonCallBack<BaseResponse<NoticeData>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<NoticeData>> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            mNoticeDataCallBack.netError();
                            return;
                        }
                        // cate is passed back so the receiver can match this page to the category
                        // it asked for when several categories are loading.
                        mNoticeDataCallBack.onNoticeResponse(response.body() , cate);
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<NoticeData>> response) {
                        super.onError(response);
                        // The error path reports netError the same way as a null response.
                        mNoticeDataCallBack.netError();
                    }
                });
    }

    public void getNoticeList(int pageNo){
        // Asks for a one-row page only to read the unread total carried with it; the rows
        // themselves are not used.
        HttpClient.get(NewConstants.NOTICE_LIST)
                .tag(TAG)
                .params("page", pageNo + "")
                .params("rows", "1")
                .execute(new JsonCallBack<BaseResponse<NoticeOfConcernGroupInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<NoticeOfConcernGroupInfo>> response) {
                        super.onSuccess(response);
                        // A null at any level reports 0, the same as onError, so a zero count can
                        // mean either no unread notices or a failed call.
                        if (response == null || response.body() == null || response.body().data == null) {
                            mNoticeDataCallBack.onUnreadCountResponse(0);
                            return;
                        }
                        mNoticeDataCallBack.onUnreadCountResponse(response.body().data.getUnread());
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        mNoticeDataCallBack.onUnreadCountResponse(0);
                    }
                });
    }
}
