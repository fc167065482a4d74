/*
 * Handles courier entry for a request: click stores the courier code, tracking number and both
 * ids, then starts a chain of server calls whose responses come back through the
 * KuaiDiDataCallBack methods. Those fields are shared state that PostKuaiDi and CreatKuaiDi read
 * later, so click must run before any response arrives. A 200 in onUpdateResponse posts bus
 * message 206 and closes the screen, while onSelect and kuaidiTypeCallback just pass a selection
 * or a courier list to the view.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.model.datacallback.KuaiDiDataCallBack;
import com.renlator.app.model.bean.other.kuaidi.KuaiDiNetNum;
import com.renlator.app.model.datasupport.KuaiDiDataSupport;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.presenter.callback.KuaiDiCallBack;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.view.costom.SelectKuaiDiPopuWindow;
import com.synofen.xlib.eventbus.TBusManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaiDiController extends BaseController<KuaiDiCallBack> implements SelectKuaiDiPopuWindow.OnAreaSelectFinishListener, KuaiDiDataCallBack {
    KuaiDiDataSupport mKuaiDiDataSupport;
    /**
     * Stored by click and later sent with the delivery call.
     */
    String code;
    String num;
    /**
     * Request id and trip request id from the last click; delivery and update take them in the
     * order tid, rid.
     */
    int rid, tid;

    @Override
    public void attachView(KuaiDiCallBack kuaiDiCallBack) {
        super.attachView(kuaiDiCallBack);
        // The controller itself is the callback, so every response of this data support lands in
        // the methods below.
        mKuaiDiDataSupport = new KuaiDiDataSupport(this);
    }

    /**
     * Starts a chain: check the tracking of the request, then create the record on "ok", then update the status on
     * success; each step waits on the previous response.
     */
    public void click(String code, String num, String trackingPhoneNumber, String trackingNote, int requestId, int tripRequestId) {
        // Stored before the request is sent so that the response handlers can read them.
        this.code = code;
        this.num = num;
        this.rid = requestId;
        this.tid = tripRequestId;
        mKuaiDiDataSupport.PostKuaiDi(requestId + "");
    }

    @Override
    public void onSelect(String mSelectCode, String select) {
        mCallBack.showKuaiDiInfo(mSelectCode, select);
    }


    @Override
    public void netError(int... errorCodes) {

    }

    @Override
    public void PostKuaiDi(JSONObject jsonObject) {
        new ArrayList<>();
        try {
            // Any message other than ok ends the chain; a missing message key lands in the catch
            // and is logged.
            if (jsonObject.getString("message").equals("ok")) {
                // The record is created by posting the delivery; on success the status update follows.
                new TripDataSupport().addObserver("TAG_TRIP_DELIVERY", response -> {
                    // Here status 0 counts as success, unlike the status_code 200 checks in the
                    // other handlers.
                    if (response.status == 0) {
                        mKuaiDiDataSupport.update(8, tid, rid, "carrier");
                    }
                }).delivery(tid, rid, num, code, 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.SetLog(e.toString());
        }
    }

    @Override
    public void kuaidiTypeCallback(List<KuaiDiNetNum> netNum) {
        mCallBack.showNetNums(netNum);
    }

    @Override
    public void CreatKuaiDi(JSONObject jsonObject) {
        try {
            // Runs the same update as after a delivery, with 8, the stored ids and the carrier
            // label.
            if (jsonObject.getInt("status_code") == 200) {//成功
                mKuaiDiDataSupport.update(8, tid, rid, "carrier");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateResponse(JSONObject jsonObject) {
        try {
            // Only 200 closes the screen; any other code keeps it open.
            if (jsonObject.getInt("status_code") == 200) {//成功
                Message message = Message.obtain();
                message.what = 206;
                TBusManager.getBus().post(message);
                finishActivity();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
