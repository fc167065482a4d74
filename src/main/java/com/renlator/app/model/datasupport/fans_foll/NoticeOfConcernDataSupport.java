/*
 * Reads pages of follow and fan notices and acts on them: marks one read, clears them all, deletes
 * one, or follows and unfollows the user behind a notice. Every reply body goes to the inherited
 * onReponse under one of five tags, which observers pick up after registering through addObserver.
 * Only the list request reports failure through NoticeOfConcernCallBack, with the failing page.
 * Every write request posts true to the "progressObservable" RxBus tag before sending and false
 * once either callback runs.
 */
package com.renlator.app.model.datasupport.fans_foll;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.fans_foll.NoticeOfConcernGroupInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.fans_foll.FollowRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.concern.NoticeOfConcernCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class NoticeOfConcernDataSupport extends BaseDataSupport{
    /**
     * "NoticeOfConcernDataSupport", set as the request tag on every call here.
     */
    static final String TAG = NoticeOfConcernDataSupport.class.getSimpleName();

    /**
     * One tag per request type; an observer registered with addObserver under one of these
     * receives that request's reply body.
     */
    public static final String TAG_GET_NOTICE_LIST = "TAG_GET_NOTICE_LIST";
    public static final String TAG_POST_NOTICE_READ = "TAG_POST_NOTICE_READ";
    public static final String TAG_NOTICE_POST_FANS = "TAG_NOTICE_POST_FANS";
    public static final String TAG_NOTICE_CLEAR = "TAG_NOTICE_CLEAR";
    public static final String TAG_DELETE_NOTICE = "TAG_DELETE_NOTICE";
    /**
     * Unlike the other fields it is private and has no no-argument constructor path, so it is
     * always set through the constructor.
     */
    private NoticeOfConcernCallBack mCallBack;

    public NoticeOfConcernDataSupport(NoticeOfConcernCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Adds the observer to the inherited observerMap under tag and returns this for chaining.
     */
    public NoticeOfConcernDataSupport addObserver(String tag,Observer observer){
        observerMap.put(tag,observer);
        return this;
    }

    /**
     * 关注粉丝提醒
     * @param page
     */
    public void getNoticeList(final int page) {
        String url = NewConstants.NOTICE_LIST;
        // Each page holds 20 rows; page is sent as text, e.g. 1 becomes "1".
        HttpClient.get(url).tag(TAG).params("page", page+"").params("rows", "20").execute(new JsonCallBack<BaseResponse<NoticeOfConcernGroupInfo>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<NoticeOfConcernGroupInfo>> file) {
                super.onSuccess(file);
                // A null body also counts as a failure here, so observers of TAG_GET_NOTICE_LIST
                // only ever get a non-null body.
                if(file == null || file.body() == null){
                    mCallBack.onError(page);
                    return;
                }
                onReponse(NoticeOfConcernDataSupport.TAG_GET_NOTICE_LIST,file.body());
            }

            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                mCallBack.onError(page);
            }
        });
    }

    /**
     * 关注与取消关注
     * @param friendId
     */
    public void postFollow(long friendId, boolean follow){
        // Progress is shown before the request is built and cleared in whichever callback runs.
        RxBus.getInstance().postToTag("progressObservable", true);
        FollowRequest request = new FollowRequest();
        // The id is sent as its decimal text.
        request.friendId = friendId+"";
        request.follow = follow;
        HttpClient.post(NewConstants.FOLLOW).tag(TAG).requestBody(request)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        }
                        // Follow results from the notice screen arrive under TAG_NOTICE_POST_FANS.
                        onReponse(NoticeOfConcernDataSupport.TAG_NOTICE_POST_FANS,response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        // Failure clears progress only; mCallBack and observers are not told.
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);

                    }
                });
    }

    /**
     * 设置通知状态为已读
     * @param noticeId
     */
    public void postNoticeRead(long noticeId){
        RxBus.getInstance().postToTag("progressObservable", true);
        // noticeId fills the format specifier in the NOTICE_READ template, so the id travels in
        // the path and no request body is sent.
        String url = String.format(NewConstants.NOTICE_READ, noticeId);
        HttpClient.post(url).tag(TAG).execute(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                // A null response ends silently after progress is cleared; otherwise the body goes
                // to TAG_POST_NOTICE_READ observers.
                onReponse(NoticeOfConcernDataSupport.TAG_POST_NOTICE_READ,response.body());
            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);

            }
        });
    }

    /**
     * 清空通知
     */
    public void postNoticeClean(){
        // Takes no id, so the request acts on the whole notice list rather than a single entry.
        String url = NewConstants.NOTICE_CLEAR;
        RxBus.getInstance().postToTag("progressObservable", true);
        // A POST with no body; the endpoint alone selects the action.
        HttpClient.post(url).tag(TAG).execute(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                // Observers of TAG_NOTICE_CLEAR are told only on a non-null response.
                onReponse(NoticeOfConcernDataSupport.TAG_NOTICE_CLEAR,response.body());
            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);

            }
        });
    }

    /**
     * 删除通知
     * @param noticeId
     */
    public void deleteNotice(long noticeId){
        RxBus.getInstance().postToTag("progressObservable", true);
        // The id is put into the NOTICE_DELETE template the same way as for marking a notice read.
        String url = String.format(NewConstants.NOTICE_DELETE, noticeId);
        // Sent with the HTTP DELETE method, unlike the other write requests here, which use POST.
        HttpClient.delete(url).tag(TAG).execute(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                onReponse(NoticeOfConcernDataSupport.TAG_DELETE_NOTICE,response.body());
            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);

            }
        });
    }

}
