/*
 * Both report calls build a ReportRequest and go through one private post. That method turns on a
 * progress flag on the bus, sends the request as JSON, and turns the flag off on either outcome.
 * On success it hands the body to onReponse under the caller's tag.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.ReportRequest;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

/**
 * Reports on a user (TAG_REPORT) and on a request (REQUESTREPORT); register observers under those
 * keys.
 */
public class ReportDataSupport extends BaseDataSupport {
    private static final String TAG = "ReportDataSupport";
    public static final String TAG_REPORT = "TAG_REPORT";
    public static final String REQUESTREPORT = "REQUESTREPORT";

    /**
     * Reports the user reporteeId with a message and the uploaded images.
     */
    public void Report(int reporteeId, List<ImageBean> images, String message) {
        ReportRequest request = new ReportRequest();
        request.reporteeId = reporteeId;
        request.images = images;
        request.message = message;
        post(NewConstants.POST_REPORT, request, TAG_REPORT);
    }

    /**
     * Reports a request; reason is the comma-joined tag codes.
     */
    public void ReporeRequest(Long requestId, String message, String reason) {
        ReportRequest request = new ReportRequest();
        request.message = message;
        request.reason = reason;
        // Only message and reason are set, so reporteeId stays 0 and images stays null.
        // String.format places the request id in the URL.
        post(String.format(NewConstants.POST_REQUEST_REPORT, requestId), request, REQUESTREPORT);
    }

    private void post(String url, ReportRequest request, final String tag) {
        // Progress is shown before the call and turned off in both onError and onSuccess, so every
        // outcome clears it.
        RxBus.getInstance().postToTag("progressObservable", true);
        // The HTTP tag is always the class TAG, not the observer tag passed in.
        HttpClient.post(url).tag(TAG).upJson(request).execute(new JsonCallBack<BaseResponse>() {
            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                // A null response still clears progress but notifies no observer. On error no
                // observer is notified either.
                if (response == null) {
                    return;
                }
                Logger.logMessage("举报-------->" + response.rawResponse);
                onReponse(tag, response.body());
            }
        });
    }

    /**
     * Returns this, so registrations chain: new ReportDataSupport().addObserver(TAG_REPORT,
     * a).addObserver(REQUESTREPORT, b).
     */
    public ReportDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }
}
