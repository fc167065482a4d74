/*
 * Callback that receives a community-list result as a raw JSONObject, plus the inherited
 * network-error hook.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface BbsDataCallBack extends BaseDataCallBack {

    void OnResponse(JSONObject jsonObject);

}
