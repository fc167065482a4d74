/*
 * Callback that delivers a parsed ExpressResponse rather than raw JSON, plus the inherited
 * network-error hook.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.express.ExpressResponse;

public interface ExpressDataCallBack extends BaseDataCallBack {
    void onExpressResponse(ExpressResponse response);
}
