/*
 * Callback with four hooks: three take raw JSONObject results, while kuaidiTypeCallback takes an
 * already parsed list of KuaiDiNetNum; netError is inherited.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.bean.other.kuaidi.KuaiDiNetNum;

import java.util.List;

import org.json.JSONObject;

public interface KuaiDiDataCallBack extends BaseDataCallBack {

    void CreatKuaiDi(JSONObject jsonObject);

    void PostKuaiDi(JSONObject jsonObject);

    void kuaidiTypeCallback(List<KuaiDiNetNum> netNum);

    void onUpdateResponse(JSONObject jsonObject);


}
