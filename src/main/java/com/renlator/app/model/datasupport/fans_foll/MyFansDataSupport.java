/*
 * Loads pages of the user's fans list and sends follow or unfollow requests, handing each parsed
 * reply body to the inherited onReponse under a tag defined here. Observers are registered with
 * addObserver under those tags before requests go out, while list failures go to the
 * FansListCallBack with the page that failed. Both GET branches ask for 20 rows per page and
 * differ only in whether userId is added. Follow requests wrap the network call in
 * "progressObservable" RxBus posts.
 */
package com.renlator.app.model.datasupport.fans_foll;

import android.text.TextUtils;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.fans_foll.MyFansGroupInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.fans_foll.FollowRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.concern.FansListCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class MyFansDataSupport extends BaseDataSupport{
    /**
     * Equals "MyFansDataSupport" and is attached to every outgoing request.
     */
    static final String TAG = MyFansDataSupport.class.getSimpleName();
    /**
     * Follow results from this class arrive under TAG_POST_FANS, not the TAG_POST_FOLLOW used by
     * the followed-users support class, so observers must register with this exact string.
     */
    public static final String TAG_POST_FANS = "TAG_POST_FANS";
    public static final String TAG_GET_FANS_LIST = "TAG_GET_FANS_LIST";

    /**
     * Receives only list errors; follow results go only to observers.
     */
    FansListCallBack mCallBack;

    public MyFansDataSupport(FansListCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Stores the observer in the inherited observerMap keyed by tag and returns this so calls can
     * be chained.
     */
    public MyFansDataSupport addObserver(String tag,Observer observer){
        observerMap.put(tag,observer);
        return this;
    }

    /**
     * 粉丝列表
     * @param page
     * @param userId
     */
    public void getFansList(int page, String userId) {
        String url = NewConstants.FANS_LIST;
        // A null or empty userId leaves the parameter out entirely rather than sending an empty
        // value.
        if (TextUtils.isEmpty(userId)) {
            HttpClient.get(url)
                    .tag(TAG)
                    .params("page", page+"")
                    .params("rows", "20")
                    .execute(new JsonCallBack<BaseResponse<MyFansGroupInfo>>() {
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<MyFansGroupInfo>> file) {
                            super.onSuccess(file);
                            // The reply is named file here; a null reply reports an error for this
                            // page, and otherwise the body goes to onReponse unchecked.
                            if (file == null) {
                                mCallBack.onError(page);
                                return;
                            }
                            onReponse(MyFansDataSupport.TAG_GET_FANS_LIST,file.body());
                        }

                        @Override
                        public void onError(HttpResponse response) {
                            super.onError(response);
                            mCallBack.onError(page);
                        }
                    });
        } else {
            // Same request as above plus userId, e.g. page 2 with userId "7" sends page=2,
            // rows=20, userId=7.
            HttpClient.get(url)
                    .tag(TAG)
                    .params("page", page +"")
                    .params("rows", "20")
                    .params("userId", userId)
                    .execute(new JsonCallBack<BaseResponse<MyFansGroupInfo>>() {
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<MyFansGroupInfo>> file) {
                            super.onSuccess(file);
                            if (file == null) {
                                mCallBack.onError(page);
                                return;
                            }
                            onReponse(MyFansDataSupport.TAG_GET_FANS_LIST,file.body());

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
        // Paired with the false post in both callbacks below.
        RxBus.getInstance().postToTag("progressObservable", true);
        FollowRequest request = new FollowRequest();
        // friendId travels as its decimal string.
        request.friendId = friendId +"";
        request.follow = follow;
        HttpClient.post(NewConstants.FOLLOW)
                .tag(TAG)
                .requestBody(request)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        }
                        // Success is routed under TAG_POST_FANS even though the same follow
                        // endpoint is called.
                        onReponse(MyFansDataSupport.TAG_POST_FANS,response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        // Failure only resets the progress flag and notifies nobody else.
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);

                    }
                });
    }

    public MyFansDataSupport() {}
}
