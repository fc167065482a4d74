/*
 * Sends courier delivery details for a trip request and refreshes the request once the server
 * accepts them. startDelivery stores the tracking number, company code, ids and request, then asks
 * TripDataSupport to record the delivery. PostKuaiDi, part of the KuaiDiDataCallBack interface
 * that the controller passes to KuaiDiDataSupport, resends the same stored values when its reply
 * says ok. On a status-0 delivery response the controller posts events 206 and 9003 and refetches
 * the request by id; the info observer keeps the fresh request and sends chat message 108 to its
 * user. attachView must run first, since it builds all three data supports.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.model.bean.other.kuaidi.KuaiDiNetNum;
import com.renlator.app.model.datacallback.KuaiDiDataCallBack;
import com.renlator.app.model.datasupport.KuaiDiDataSupport;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.KuaiDiCallBack;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.costom.ExpressPickerPopup;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaiDiDeliveryController extends BasePresenter<KuaiDiCallBack>
        implements ExpressPickerPopup.OnExpressSelectedListener, KuaiDiDataCallBack {

    private TripDataSupport tripDataSupport;

    RequestDto request;

    int requestId;

    int tripId;

    private RequestDataSupport requestDataSupport;

    @Override
    public void CreatKuaiDi(JSONObject kuaidiJson) {

    }

    @Override
    public void PostKuaiDi(JSONObject changekuaidiJson) {
        new ArrayList<>();
        try {
            // Only the exact text "ok" sends the delivery. Any other message shows a
            // wrong-tracking-number dialog, and a missing message key throws JSONException, which
            // is only logged.
            if (changekuaidiJson.getString("message")
                    .equals("ok")) {
                // Relies on the values startDelivery stored; before that call the codes are null
                // and the ids 0.
                tripDataSupport.delivery(tripId, requestId, trackingNumber, expressCode, 2);
            } else {
                TipDialog tipDialog = new TipDialog(display.getContext());
                tipDialog.setTitleText("运单号有误");
                tipDialog.setContent("");
                tipDialog.show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logMessage(e.toString());
        }

    }

    @Override
    public void onUpdateResponse(JSONObject jsonObject) {
        try {
            jsonObject.getInt("status_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    KuaiDiDataSupport kuaiDiDataSupport;

    @Override
    public void attachView(KuaiDiCallBack callBack) {
        super.attachView(callBack);

        kuaiDiDataSupport = new KuaiDiDataSupport(this);
        tripDataSupport = new TripDataSupport().addObserver("TAG_TRIP_DELIVERY", new Observer() {

            @Override
            public void onDataChange(BaseResponse response) {
                if (response.status == 0) {
                    Message msg = Message.obtain();
                    msg.what = 206;
                    AppEventBus.getInstance().post(msg);
                    // request must already be set, by startDelivery or an earlier info response,
                    // because its id is read here.
                    requestDataSupport.getInfo(request.id);
                    Message mmg = Message.obtain();
                    mmg.what = 9003;
                    AppEventBus.getInstance().post(mmg);
                    view.onRetry();
                }
            }

        });
        //获取request信息
        requestDataSupport = new RequestDataSupport().addObserver("TAG_INFO", new Observer<RequestDto>() {

            @Override
            public void onDataChange(BaseResponse<RequestDto> response) {
                // A missing body is ignored. A non-zero status also leaves request unchanged and
                // sends no chat message.
                if (response == null || response.data == null) {
                    return;
                }
                if (response.status == 0) {
                    request = response.data;
                    //发送消息
                    ChatMessageSender.sendTripMessageToUser(response.data, response.data.trip, response.data.userId, 108, 0L);
                }
            }
        });
    }

    String expressCode;
    String trackingNumber;

    public void startDelivery(String companyCode, String kuaiDiNum, String sendername, String address, int request_id, int tripid, RequestDto requestDto) {
        trackingNumber = kuaiDiNum;
        expressCode = companyCode;
        requestId = request_id;
        tripId = tripid;
        request = requestDto;
        tripDataSupport.delivery(tripid, request_id, kuaiDiNum, companyCode, 2);

    }

    public void queryKuaiDi(String companyCode) {
        // Before attachView the data support is null and the query is silently skipped.
        if (kuaiDiDataSupport != null) {
            kuaiDiDataSupport.getKuaiDiNet(companyCode);
        }
    }

    @Override
    public void kuaidiTypeCallback(List<KuaiDiNetNum> objects) {
        // A null list is dropped, and results are shown only while a view is attached.
        if (objects == null) {
            return;
        }
        if (view != null) {
            view.showNetNums(objects);
        }
    }

    @Override
    public void onSelected(String expressCompany, String ekCode) {
        view.showKuaiDiInfo(expressCompany, ekCode);
    }

    @Override
    public void netError(int... type) {

    }
}
