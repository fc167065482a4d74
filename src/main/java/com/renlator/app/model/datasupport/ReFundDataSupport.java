/*
 * Sends refund calls for a request id: starting a refund, accepting or refusing one, and reading
 * its progress. Each method posts true on "progressObservable", labels the call with TAG, and
 * clears the indicator in both onError and onSuccess. On a non-null response it logs the raw
 * response text and passes the body to onReponse under TAG_REFUND, TAG_REFUND_ACCEPT or
 * TAG_REFUND_PROGRESS. The same keys are used with addObserver to register the receivers.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.fans_foll.RefundProgressGroupDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.RefundAcceptRequest;
import com.renlator.app.model.request.RefundRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.Logger;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class ReFundDataSupport extends BaseDataSupport {
    private static final String TAG = "ReFundDataSupport";
    public static final String TAG_REFUND = "TAG_REFUND";
    public static final String TAG_REFUND_ACCEPT = "TAG_REFUND_ACCEPT";
    public static final String TAG_REFUND_PROGRESS = "TAG_REFUND_PROGRESS";

    /**
     * Fills a RefundRequest with the image URL, reason, readme text, request id and toCancel flag,
     * and posts it as JSON to POST_REFUND. Only a null response is filtered, so a null body still
     * reaches onReponse.
     */
    public void Refund(String refundimageUrl, Long requestId,
                       String reason, String refundreadme, boolean toCancel) {
        // Switched on before the request is built, so the indicator stays on for the whole
        // exchange until one of the two callbacks clears it.
        RxBus.getInstance().postToTag("progressObservable", true);
        RefundRequest request = new RefundRequest();
        request.imageUrl = refundimageUrl;
        request.readme = refundreadme;
        request.reason = reason;
        request.requestId = requestId;
        request.toCancel = toCancel;
        HttpClient.post(new NewConstants().POST_REFUND).tag(TAG).upJson(request).execute(new JsonCallBack<BaseResponse>() {
            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                // The raw response text is logged before dispatch so the server's reply can be
                // seen alongside whatever observers do with the parsed body.
                Logger.logMessage("发起退款-------->" + response.rawResponse);
                onReponse(TAG_REFUND, response.body());
            }
        });
    }

    /**
     * Posts requestId and toAccept to POST_REFUND_ACCEPT. The boolean chooses between accepting
     * and refusing, so both outcomes use this one call.
     */
    public void RefundAccept(Long requestId, boolean toAccept) {
        RxBus.getInstance().postToTag("progressObservable", true);
        RefundAcceptRequest request = new RefundAcceptRequest();
        request.toAccept = toAccept;
        request.requestId = requestId;
        HttpClient.post(new NewConstants().POST_REFUND_ACCEPT).tag(TAG).upJson(request).execute(new JsonCallBack<BaseResponse>() {
            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                Logger.logMessage("同意退款-------->" + response.rawResponse);
                onReponse(TAG_REFUND_ACCEPT, response.body());
            }
        });
    }

    /**
     * Sends a GET, not a POST, with requestId as a query parameter. Through the "" + concatenation
     * a null id is sent as the text "null". The RefundProgressGroupDto body is dispatched under
     * TAG_REFUND_PROGRESS.
     */
    public void RefundProgress(Long requestId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(new NewConstants().POST_REFUND_PROGRESS).tag(TAG)
                .params("requestId", "" + requestId)
                .execute(new JsonCallBack<BaseResponse<RefundProgressGroupDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<RefundProgressGroupDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RefundProgressGroupDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        }
                        Logger.logMessage("退款进度-------->" + response.rawResponse);
                        onReponse(TAG_REFUND_PROGRESS, response.body());
                    }
                });
    }

    /**
     * Registers observer in the inherited observerMap under tag and returns this for chaining,
     * e.g. addObserver(TAG_REFUND, a).addObserver(TAG_REFUND_PROGRESS, b).
     */
    public ReFundDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }
}
