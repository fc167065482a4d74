/*
 * Fetches delivery tracking for a request id and hands the decoded ExpressResponse straight to the
 * ExpressDataCallBack given at construction. Unlike the other data supports, it uses no observers
 * and does not touch the progress flag.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.ExpressDataCallBack;
import com.renlator.app.model.response.express.ExpressResponse;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class ExpressDataSupport extends BaseDataSupport {
    static final String TAG = ExpressDataSupport.class.getSimpleName();
    private ExpressDataCallBack mExpressDataCallBack;

    public ExpressDataSupport(ExpressDataCallBack expressDataCallBack) {
        mExpressDataCallBack = expressDataCallBack;
    }

    public void getExpress(String requestId) {
        try {
            // Only onSuccess is overridden, so failures get the JsonCallBack default handling and
            // the callback is never told about them.
            HttpClient.get(NewConstants.GET_EXPRESS)
                    .tag(TAG)
                    .param("requestId", requestId)
                    .execute(new JsonCallBack<ExpressResponse>() {
                        @Override
                        public void onSuccess(HttpResponse<ExpressResponse> response) {
                            super.onSuccess(response);
                            if (response == null) {
                                return;
                            }
                            mExpressDataCallBack.onExpressResponse(response.body());
                        }
                    });
        } catch (Exception E) {
            // Exceptions thrown by the call are printed and swallowed rather than passed on to the
            // caller.
            E.printStackTrace();
        }
    }
}
