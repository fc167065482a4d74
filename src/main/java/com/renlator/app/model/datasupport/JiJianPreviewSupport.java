/*
 * Fetches suggestions for a request and deletes a request, forwarding each non-null JSON success
 * body to the JiJianPreviewDataCallBack held from construction. suggestRequest is a GET with user
 * and common parameters, and delete posts a DeleteRequest wrapped in BaseUserTokenAndTimeRequest.
 * Both calls are tagged with TAG, and neither reports errors to the callback.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.JiJianPreviewDataCallBack;
import com.renlator.app.model.request.BaseUserTokenAndTimeRequest;
import com.renlator.app.model.request.DeleteRequest;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class JiJianPreviewSupport extends BaseDataSupport {
    static final String TAG = "JiJianPreviewSupport";
    /**
     * Must be non-null: both success handlers call it without a check.
     */
    JiJianPreviewDataCallBack mJiJianPreviewDataCallBack;

    public JiJianPreviewSupport(JiJianPreviewDataCallBack jiJianPreviewDataCallBack) {
        this.mJiJianPreviewDataCallBack = jiJianPreviewDataCallBack;
    }

    /**
     * values is sent as the request_id parameter without any check; this id is a string, while
     * delete takes an int.
     */
    public void suggestRequest(String values) {
        // Paging is fixed at offset 0 and page_count 50, so only that first window is asked for
        // and a caller cannot page further through this method.
        HttpClient.get(new Constants().POST_REQUEST_TRIP_SUGGESTION)
                .tag(TAG)
                .addUserParams()
                .addCommonParams()
                .params("request_id", values)
                .params("offset", "0")
                .params("page_count", "50")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        mJiJianPreviewDataCallBack.onSuggestResponse(response.body());
                    }
                });
    }

    /**
     * A null response or a failed post leaves onDeleteResponse uncalled.
     */
    public void delete(int request_id) {
        BaseUserTokenAndTimeRequest<DeleteRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new DeleteRequest();
        request.data.request_id = request_id;
        HttpClient.post(new Constants().POST_JiJian_DELETE)
                .tag(TAG)
                .upJson(request)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        mJiJianPreviewDataCallBack.onDeleteResponse(response.body());

                    }
                });
    }
}
