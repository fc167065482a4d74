/*
 * Fetches suggested trips for one request id with a single GET and passes the JSON body to the
 * PostMailDataCallBack from the constructor.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.PostMailDataCallBack;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class PostMailDataSupport extends BaseDataSupport {
    final static String TAG = PostMailDataSupport.class.getSimpleName();

    private PostMailDataCallBack mPostMailDataCallBack;

    public PostMailDataSupport(PostMailDataCallBack postMailDataCallBack) {
        this.mPostMailDataCallBack = postMailDataCallBack;
    }

    /**
     * 根据请求id获取建议行程
     */
    public void suggestRequest(String requestId) {
        // Issued as a GET even though the constant's name begins with POST. The offset is fixed at
        // 0 and page_count at 50, so only the first 50 suggestions are requested and this method
        // cannot page further.
        HttpClient.get(new Constants().POST_REQUEST_TRIP_SUGGESTION)
                .tag(TAG)
                .addCommonParams()
                .addUserParams()
                .params("request_id", requestId)
                .params("offset", "0")
                .params("page_count", "50")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // A null response is dropped without calling the callback.
                        if (response == null) {
                            return;
                        }
                        mPostMailDataCallBack.onSuggestResponse(response.body());
                    }
                });
    }
}
