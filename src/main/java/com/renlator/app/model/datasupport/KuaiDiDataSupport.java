/*
 * Handles three parcel-related calls: fetching express details for a request, finding which
 * courier companies match a tracking number, and posting an action update for a trip/request pair.
 * Each sends its result straight to a method on KuaiDiDataCallBack. PostKuaiDi and update use
 * JsonCallback, which gives a raw JSONObject; getKuaiDiNet uses the typed JsonCallBack and parses
 * a bare list with no BaseResponse wrapper.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.kuaidi.KuaiDiNetNum;
import com.renlator.app.model.datacallback.KuaiDiDataCallBack;
import com.renlator.app.model.request.BaseUserTokenAndTimeRequest;
import com.renlator.app.model.request.UpdateRequest;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

import org.json.JSONObject;

public class KuaiDiDataSupport extends BaseDataSupport{

    KuaiDiDataCallBack mKuaiDiDataCallBack;
    private static final String TAG = KuaiDiDataSupport.class.getSimpleName();
    public KuaiDiDataSupport(KuaiDiDataCallBack kuaiDiDataCallBack) {
        this.mKuaiDiDataCallBack = kuaiDiDataCallBack;
    }

    public void PostKuaiDi(String requestId) {
        // This try only guards building and sending the request; exceptions thrown later inside
        // the callback are not caught here.
        try {
            HttpClient.get(NewConstants.GET_EXPRESS)
                    .tag(TAG)
                    .params("requestId", requestId)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(HttpResponse<JSONObject> response) {
                            super.onSuccess(response);
                            if (response == null){
                                return;
                            }
                            // A null response is dropped silently; otherwise the raw JSON goes to
                            // the callback, which must check its contents itself.
                            mKuaiDiDataCallBack.PostKuaiDi(response.body());
                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getKuaiDiNet(String num) {
        try {
            RxBus.getInstance().postToTag("progressObservable", Boolean.TRUE);
            // The backend answers which courier company the number belongs to. The key value is
            // sent as a query parameter with each call.
            HttpClient.post(NewConstants.EXPRESS_COMPANY)
                    .tag(TAG)
                    .params("key","YOUR_KUAIDI100_KEY")
                    .params("num", num)
                    .execute(new JsonCallBack<List<KuaiDiNetNum>>() {
                        @Override
                        public void onError(HttpResponse response) {
                            super.onError(response);
                            RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                        }

                        @Override
                        public void onSuccess(HttpResponse<List<KuaiDiNetNum>> response) {
                            // The indicator is hidden before super.onSuccess runs, so it clears
                            // even if the base handling throws.
                            RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                            super.onSuccess(response);
                            if (response == null){
                                return;
                            }
                            mKuaiDiDataCallBack.kuaidiTypeCallback(response.body());
                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
        }
    }

    public void update(int action, int tid, int rid,String type) {
        // updateRequest is assigned to data before its fields are filled in; this works because
        // data holds a reference to the same object.
        BaseUserTokenAndTimeRequest baseRequest = new BaseUserTokenAndTimeRequest<UpdateRequest>();
        UpdateRequest updateRequest = new UpdateRequest();
        baseRequest.data = updateRequest;
        updateRequest.action = action;
        updateRequest.request_id = rid;
        updateRequest.trip_id = tid;
        updateRequest.user_type = type;
        // This endpoint comes from Constants, not NewConstants, and the body is the wrapper object
        // whose data field holds the UpdateRequest.
        HttpClient.post(new Constants().POST_UPDATE)
                .tag(TAG)
                .jsonBody(baseRequest)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // Unlike the other calls in this file, onSuccess passes the body on
                        // without checking response for null first.
                        mKuaiDiDataCallBack.onUpdateResponse(response.body());
                    }
                });
    }
}
