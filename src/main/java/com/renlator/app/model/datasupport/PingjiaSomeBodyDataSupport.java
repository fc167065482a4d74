/*
 * Posts an evaluation built from the caller's arguments and hands the server's JSON reply to the
 * PingjiaSomeBodyDataCallBack given at construction. The fields travel in a body wrapped in a
 * BaseUserTokenAndTimeRequest, not as query parameters.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.bean.PingJiaSomebodyRequest;
import com.renlator.app.model.datacallback.PingjiaSomeBodyDataCallBack;
import com.renlator.app.model.request.BaseUserTokenAndTimeRequest;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class PingjiaSomeBodyDataSupport extends BaseDataSupport {
    private final static String TAG = PingjiaSomeBodyDataSupport.class.getSimpleName();
    PingjiaSomeBodyDataCallBack mPingjiaSomeBodyDataCallBack;

    public PingjiaSomeBodyDataSupport(PingjiaSomeBodyDataCallBack pingjiaSomeBodyDataCallBack) {
        this.mPingjiaSomeBodyDataCallBack = pingjiaSomeBodyDataCallBack;
    }

    /**
     * 评价
     */
    public void postEvaluate(String comment, int request_id, int commenteeId, int commenterId, int rank) {

        // Each argument is copied one-for-one into a fresh PingJiaSomebodyRequest, with
        // commenteeId and commenterId landing in commentee_id and commenter_id.
        BaseUserTokenAndTimeRequest<PingJiaSomebodyRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new PingJiaSomebodyRequest();
        request.data.comment = comment;
        request.data.request_id = request_id;
        request.data.commentee_id = commenteeId;
        request.data.commenter_id = commenterId;
        request.data.rank = rank;
        // Uses POST with the body below, even though the constant's name begins with GET.
        HttpClient.post(new Constants().GET_EVALUATE)
                .tag(TAG)
                .body(request)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // A null response ends quietly. There is no netError path here, so the
                        // callback is only ever called with a response body.
                        if (response == null) {
                            return;
                        }
                        mPingjiaSomeBodyDataCallBack.PingjiaSomeBodyResponse(response.body());
                    }
                });


    }
}
