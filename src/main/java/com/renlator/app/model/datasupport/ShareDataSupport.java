/*
 * Fetches sharing data from the server and hands each parsed response to observers registered
 * under a string tag. A caller first registers observers through addObserver, keyed by one of the
 * TAG_ constants, then starts one of the request methods. Each request runs asynchronously through
 * HttpClient, and on success its callback passes the response body to onReponse with the matching
 * tag. Every request carries the same private request tag. No onError override is present, so
 * failures are not passed to onReponse here.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.InviteShareInfo;
import com.renlator.app.model.dto.ShareDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class ShareDataSupport extends BaseDataSupport {
    private static final String TAG = "ShareDataSupport";
    public static final String TAG_REQUEST = "TAG_REQUEST";
    public static final String TAG_TRIP = "TAG_TRIP";
    public static final String TAG_REQUEST_HOMEBANDTAKINGCHILDINFO = "TAG_REQUEST_HOMEBANDTAKINGCHILDINFO";
    public static final String TAG_REQUEST_COMMODITYDETAILSSHAREDINFO = "TAG_REQUEST_COMMODITYDETAILSSHAREDINFO";


    /**
     * Returns this so several registrations can be chained before a request is started. The tag
     * should be one of the TAG_ constants, so that it matches what the callbacks below pass to
     * onReponse.
     */
    public ShareDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag,observer);
        return  this;
    }



    public void getRequestCode(String requestId){
        HttpClient.get(new NewConstants().SHARE_REQUEST).tag(TAG).params("requestId",requestId)
                .execute(new JsonCallBack<BaseResponse<ShareDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<ShareDto>> response) {
                        super.onSuccess(response);
                        if (null == response) {
                            return;
                        }
                        // A null HttpResponse ends the callback silently. A null body, however, is
                        // still forwarded here, unlike in getCommodityDetailsShared.
                        onReponse(TAG_REQUEST, response.body());
                    }
                });
    }

    public void getTripCode(String tripid){
        HttpClient.get(new NewConstants().SHARE_TRIPNOLOGIN).tag(TAG).params("tripId",tripid)
                .execute(new JsonCallBack<BaseResponse<ShareDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<ShareDto>> response) {
                        super.onSuccess(response);
                        if (null == response) {
                            return;
                        }
                        onReponse(TAG_TRIP, response.body());
                    }
                });
    }


    /**
     * Calls the same endpoint with the same requestId parameter as getRequestCode. Only the
     * delivery tag differs, so the result reaches the observer registered under
     * TAG_REQUEST_HOMEBANDTAKINGCHILDINFO instead of TAG_REQUEST.
     */
    public void getHomeBandTakingChildInfo(String requestId){
        HttpClient.get(new NewConstants().SHARE_REQUEST).tag(TAG).params("requestId",requestId)
                .execute(new JsonCallBack<BaseResponse<ShareDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<ShareDto>> response) {
                        super.onSuccess(response);
                        if (null == response) {
                            return;
                        }
                        onReponse(TAG_REQUEST_HOMEBANDTAKINGCHILDINFO, response.body());
                    }
                });
    }


    public void getCommodityDetailsShared(String productId) {
        // Unlike the three GET methods, this sends a POST and reads INVITE_SHARE_INFO statically
        // from NewConstants, not from a new instance.
        HttpClient.post(NewConstants.INVITE_SHARE_INFO).tag(TAG)
                .params("productId", productId)
                .execute(new JsonCallBack<BaseResponse<InviteShareInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<InviteShareInfo>> response) {
                        super.onSuccess(response);
                        // Both a null response and a null body stop delivery, so onReponse is only
                        // called here with a non-null InviteShareInfo response body.
                        if (response == null || response.body() == null) return;
                        onReponse(TAG_REQUEST_COMMODITYDETAILSSHAREDINFO, response.body());
                    }
                });
    }


}
