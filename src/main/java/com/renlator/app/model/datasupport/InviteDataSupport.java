/*
 * Posts invite and decision requests and forwards the JSON body of each non-null success to the
 * InviteDataCallBack given at construction. Each call wraps its ids in BaseUserTokenAndTimeRequest
 * and tags the post with TAG. invite also sends to_cancel and logs it first, while decision sends
 * only the trip and request ids. Neither call overrides onError, so a failure never reaches the
 * callback.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.InviteDataCallBack;
import com.renlator.app.model.request.BaseUserTokenAndTimeRequest;
import com.renlator.app.model.request.DecisionRequest;
import com.renlator.app.model.request.InviteRequest;
import com.renlator.app.presenter.utils.Logger;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class InviteDataSupport extends BaseDataSupport {
    private static final String TAG = "InviteDataSupport";
    /**
     * Must be non-null: both success handlers call it without a check.
     */
    private InviteDataCallBack mInviteDataCallBack;

    public InviteDataSupport(InviteDataCallBack inviteDataCallBack) {
        this.mInviteDataCallBack = inviteDataCallBack;
    }

    public void invite(boolean to_cancel, int request_id, int trip_id) {
        // Logs the flag appended to a fixed prefix, so each call shows as that prefix followed by
        // true or false.
        Logger.logMessage("点击了" + to_cancel);
        BaseUserTokenAndTimeRequest<InviteRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new InviteRequest();
        request.data.request_id = request_id;
        request.data.to_cancel = to_cancel;
        request.data.trip_id = trip_id;
        HttpClient.post(new Constants().POST_INVITE)
                .tag(TAG)
                .upJson(request)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // A null response ends the handler; onInviteResponse is not called.
                        if (response == null) {
                            return;
                        }
                        mInviteDataCallBack.onInviteResponse(response.body());
                    }
                });
    }

    /**
     * Takes trip_id before request_id, the reverse of invite; the body fields are set by name, so
     * only callers need to mind the order.
     */
    public void decision(int trip_id,int request_id){
        BaseUserTokenAndTimeRequest<DecisionRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new DecisionRequest();
        request.data.request_id = request_id;
        request.data.trip_id = trip_id;
        HttpClient.post(new Constants().POST_REQUEST_DECISION)
                .tag(TAG)
                .upJson(request)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // A null response ends the handler; onDecisionResponse is not called.
                        if (response == null) {
                            return;
                        }
                        mInviteDataCallBack.onDecisionResponse(response.body());
                    }
                });
    }
}
