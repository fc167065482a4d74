/*
 * Callback that receives a single String result through onRateResponse, plus the inherited
 * network-error hook.
 */
package com.renlator.app.model.datacallback;

public interface HuilvDataCallBack extends BaseDataCallBack {
    void onRateResponse(String huilv);
}
