/*
 * Wraps the notice endpoints behind one NoticeDetailCallBack given to the constructor. The
 * endpoints list notices, load a trip, mark a notice read, delete one and clear all. Each method
 * fires one asynchronous HTTP request tagged with TAG and routes the parsed reply to a matching
 * callback method. Most methods show a shared progress indicator by posting true to the
 * "progressObservable" RxBus tag before the request. They post false on both success and error, so
 * every started indicator is paired with a stop. getNotices and getNOTICE_READ post no progress
 * events.
 */
package com.renlator.app.model.datasupport.other.message;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NoticeData;
import com.renlator.app.presenter.callback.ui.notice.NoticeDetailCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class NoticeTransactionMessageDataSupport extends BaseDataSupport {
    static final String TAG = NoticeTransactionMessageDataSupport.class.getSimpleName();
    /**
     * Receiver of every forwarded result; the methods below call it without a null check, so it
     * must be non-null by the time any reply arrives.
     */
    private NoticeDetailCallBack mNoticeDataCallBack;

    public NoticeTransactionMessageDataSupport(NoticeDetailCallBack callBack) {
        this.mNoticeDataCallBack = callBack;
    }

    /**
     * 获取消息列表
     */
    public void getNotices(final int page, int rows, int cate) {
        String urlPath = NewConstants.GET_NOTICES_LIST;
        // Sends page and rows as string query parameters, e.g. page 2 and rows 20 become "2" and
        // "20".
        HttpClient.get(NewConstants.NOTICE_MATCH_LIST)
                .tag(TAG)
                .params("page", page + "")
                .params("rows", rows + "")
                .execute(new JsonCallBack<BaseResponse<NoticeData>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<NoticeData>> response) {
                        super.onSuccess(response);

                        // A null response is reported as a network error just like onError. A
                        // non-null response whose body is null is still forwarded to
                        // onNoticeLoaded, so that method must accept null.
                        if (response == null) {
                            mNoticeDataCallBack.netError();
                            return;
                        }
                        mNoticeDataCallBack.onNoticeLoaded(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<NoticeData>> response) {
                        super.onError(response);
                        // Every transport failure collapses into netError, with no detail from the
                        // response passed along.
                        mNoticeDataCallBack.netError();
                    }
                });
    }
    /**
     * 获取行程信息
     */
    public void getTripInfo(long id) {
        // Turns the progress indicator on; both callbacks below turn it off again.
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(new NewConstants().GET_TRIPNOLOGIN)
                .tag(TAG)
                .params("tripId", id + "")
                .execute(new JsonCallBack<BaseResponse<TripDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onSuccess(response);
                        // Progress stops before the null check so that an empty reply cannot leave
                        // the indicator running. An empty reply then ends silently without
                        // notifying the callback.
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null || response.body() == null) {
                            return;
                        }
                        // Only the data payload is forwarded, so the envelope's status is not seen
                        // by the callback; data itself may still be null.
                        mNoticeDataCallBack.noticeTripDto(response.body().data);
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onError(response);
                        // A failure only stops progress; the callback receives nothing for this
                        // trip id.
                        RxBus.getInstance().postToTag("progressObservable", false);

                    }
                });
    }

    /**
     * 未读->已读
     */
    public void getNOTICE_READ(long id) {
        // Formats id into the read endpoint and posts with no body; neither outcome is forwarded
        // to mNoticeDataCallBack, and no progress events are posted.
        HttpClient.post(String.format(NewConstants.NEW_NOTICE_READ, id))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                        super.onSuccess(response);
                        if (response != null && response.body() == null) {

                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<Object>> response) {
                        super.onError(response);

                    }
                });
    }


    //标记为已读
    public void read(Long ids) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Formats ids into the read-notify path; the whole BaseResponse, including any non-success
        // status, goes to onReadResponse for the caller to judge.
        HttpClient.post(String.format(new NewConstants().POST_NOTIFY_READ, ids))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);

                        if (response == null) {
                            return;
                        }
                        // The body is forwarded even when null, so onReadResponse must check for
                        // both a null body and a failed status.
                        mNoticeDataCallBack.onReadResponse(response.body());

                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        // A failed request stops progress but never reaches onReadResponse.
                        RxBus.getInstance().postToTag("progressObservable", false);

                    }
                });
    }

    //删除
    public void delete(Long ids) {

        RxBus.getInstance().postToTag("progressObservable", true);

        HttpClient.post(String.format(new NewConstants().POST_NOTIFY_DEL, ids))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);

                        if (response == null) {
                            return;
                        }
                        // Same pass-through as read: onDeleteResponse gets the raw body, possibly
                        // null or carrying a failed status.
                        mNoticeDataCallBack.onDeleteResponse(response.body());

                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });

    }

    //全部清除
    public void clear() {
        RxBus.getInstance().postToTag("progressObservable", true);

        // Takes no id; the fixed argument 2 is formatted into the clear path.
        HttpClient.post(String.format(new NewConstants().POST_NEW_NOTIFY_CLEAR, 2))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);

                        if (response == null) {
                            return;
                        }
                        // onClearResponse is reached only through a non-null response; errors just
                        // stop progress.
                        mNoticeDataCallBack.onClearResponse(response.body());

                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);

                    }
                });

    }


}
