/*
 * Sends a feedback message and passes the server reply to the observer registered under
 * TAG_ACVICE. CommitAdvice wraps the text in an AdviceRequest, posts it as JSON, logs the raw
 * result and forwards the parsed body through the inherited onReponse, and observers are
 * registered through the chainable addObserver. No progress flag is posted and onError is not
 * overridden, so failures only run JsonCallBack's default handling and no observer is told.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.AdviceRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.Logger;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class AdviceDataSupport extends BaseDataSupport {
    static final String TAG = AdviceDataSupport.class.getSimpleName();

    /** 提交反馈 */
    public static final String TAG_ACVICE = "TAG_ACVICE";


    public void CommitAdvice(String msg) {
        AdviceRequest request = new AdviceRequest();
        request.message = msg;
        // Called with no arguments, String.format returns the PUT_FEEDBACK pattern unchanged
        // unless it contains % sequences, so the URL is normally the constant itself.
        String url = String.format(new NewConstants().PUT_FEEDBACK);
        HttpClient.post(url).tag(TAG).jsonBody(request).execute(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                // The null check runs after super.onSuccess, so the base handler still sees the
                // response; only the logging and the observer notification are skipped.
                if (response == null)
                    return;
                // Logs response.result, the raw reply, before the parsed body is forwarded.
                Logger.logMessage("反馈------------->" + response.result);

                onReponse(AdviceDataSupport.TAG_ACVICE, response.body());
            }
        });
    }


    /**
     * Stores one observer per tag, replacing any earlier one, and returns this for chaining.
     */
    public AdviceDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }
}
