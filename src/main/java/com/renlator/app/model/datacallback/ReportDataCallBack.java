/*
 * Callback that receives a report result as a raw JSONObject, plus the inherited network-error
 * hook.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface ReportDataCallBack extends BaseDataCallBack {

    void ReportRespones(JSONObject jsonObject);

}
