/*
 * Fetches pages of the followed-users list and sends follow or unfollow requests over HTTP,
 * passing each parsed reply body to the inherited onReponse under one of this class's tag
 * constants. Callers register observers for those tags through addObserver before starting
 * requests. List failures go to the ConcernListCallBack with the failing page number. Follow
 * requests post true and then false to the "progressObservable" RxBus tag around the call.
 */
package com.renlator.app.model.datasupport.fans_foll;

import android.text.TextUtils;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.fans_foll.MyConcernGroupInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.fans_foll.FollowRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.concern.ConcernListCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class MyConcernDataSupport extends BaseDataSupport{
    /**
     * Simple class name, "MyConcernDataSupport", set as the tag on every request this class sends.
     */
    static final String TAG = MyConcernDataSupport.class.getSimpleName();
    /**
     * Keys under which reply bodies reach onReponse; registering an observer with addObserver
     * under the same string links it to that request type.
     */
    public static final String TAG_POST_FOLLOW = "TAG_POST_FOLLOW";
    public static final String TAG_GET_LIST = "TAG_GET_FOLLOW_LIST";

    /**
     * Hears only list failures, never follow results; the no-argument constructor leaves it unset.
     */
    ConcernListCallBack mCallBack;

    public MyConcernDataSupport(ConcernListCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Puts the observer into the inherited observerMap under tag and returns this, so
     * registrations can be chained right after construction.
     */
    public MyConcernDataSupport addObserver(String tag,Observer observer){
        observerMap.put(tag,observer);
        return this;
    }

    /**
     * 关注列表
     * @param page
     */
    public void getFollowList(final int page, String userId) {
        String url = NewConstants.FOLLOW_LIST;
        // TextUtils.isEmpty is true for both null and "", and then no userId parameter is sent;
        // otherwise the same query gains userId, e.g. page 3 sends page=3, rows=20 and userId.
        if (TextUtils.isEmpty(userId)) {
            HttpClient.get(url).tag(TAG).params("page", page+"").params("rows", "20").execute(new JsonCallBack<BaseResponse<MyConcernGroupInfo>>() {
                @Override
                public void onSuccess(HttpResponse<BaseResponse<MyConcernGroupInfo>> response) {
                    super.onSuccess(response);
                    // A null response counts as a failure for this page; a non-null one has its
                    // body forwarded even when that body is null.
                    if (response == null) {
                        mCallBack.onError(page);
                        return;
                    }

                    onReponse(MyConcernDataSupport.TAG_GET_LIST,response.body());
                }

                @Override
                public void onError(HttpResponse response) {
                    super.onError(response);
                    mCallBack.onError(page);
                }
            });
        } else {
            HttpClient.get(url).tag(TAG).params("page", page+"").params("rows", "20").params("userId", userId).execute(new JsonCallBack<BaseResponse<MyConcernGroupInfo>>() {
                @Override
                public void onSuccess(HttpResponse<BaseResponse<MyConcernGroupInfo>> response) {
                    super.onSuccess(response);
                    if (response == null) {
                        mCallBack.onError(page);
                        return;
                    }

                    onReponse(MyConcernDataSupport.TAG_GET_LIST,response.body());
                }

                @Override
                public void onError(HttpResponse response) {
                    super.onError(response);
                    mCallBack.onError(page);
                }
            });
        }
    }

    /**
     * 关注与取消关注
     * @param friendId
     */
    public void postFollow(long friendId, boolean follow) {
        // Set true before the request and back to false in whichever of onSuccess or onError runs.
        RxBus.getInstance().postToTag("progressObservable", true);
        FollowRequest request = new FollowRequest();
        // The numeric id is sent as decimal text, e.g. 1024 becomes "1024".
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
                        onReponse(MyConcernDataSupport.TAG_POST_FOLLOW,response.body());

                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        // A failed follow only clears the progress flag; neither mCallBack nor any
                        // observer is told.
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);

                    }
                });
    }

    public MyConcernDataSupport() {}
}
