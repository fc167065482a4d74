/*
 * Drives the sender's detail screen for one shipping request. setPararms builds a
 * TripCenterDataSupport whose SendObservable observers handle status, reset, tracking, move and
 * info replies. It then either fills the view from a passed TripOrder or fetches the request by
 * id, and updateView later redraws it. mStatusId and mCARequest hold the current request; button,
 * cancel and disOrder turn them into update, Reset or delete calls. Payment goes through
 * PayDataSupport and PayManager, and payFlag ensures payResult is reported once. setPararms must
 * run first, since it creates both data supports.
 */
package com.renlator.app.presenter.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.CAAddress;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.KuaiDiRespones;
import com.renlator.app.model.bean.RequestImage;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.bean.TripOrder;
import com.renlator.app.model.datasupport.PayDataSupport;
import com.renlator.app.model.datasupport.TripCenterDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.PayDataCallBack;
import com.renlator.app.presenter.callback.SenderInfoCallBack;
import com.renlator.app.presenter.callback.WeChatCallBack;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.manager.PayManager;
import com.renlator.app.presenter.obs.observable.SendObservable;
import com.renlator.app.presenter.obs.observer.InfoObserver;
import com.renlator.app.presenter.obs.observer.KuaiDiObserver;
import com.renlator.app.presenter.obs.observer.MoveRequestObserver;
import com.renlator.app.presenter.obs.observer.ResetJiJianObserver;
import com.renlator.app.presenter.obs.observer.UpdateObserver;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.view.costom.PayPopupWindow;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.TBusManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SenderInfoController extends BaseController<SenderInfoCallBack> implements PayDataCallBack, WeChatCallBack, PayPopupWindow.OnSelectFinishListener {
    /**
     * Created in setPararms with this controller as its callback, so the pay replies arrive in the
     * overridden callback methods below.
     */
    private PayDataSupport mPayDataSupport;
    /**
     * Shared by every observer registered in setPararms; updateView makes a separate one-off
     * instance just for trip info.
     */
    private TripCenterDataSupport mTripCenterDataSupport;
    /**
     * Null when the screen is opened by request id only; button and clickPhotos check for that
     * case.
     */
    private TripOrder mData;//记录数据
    private Trip mTrip;
    /**
     * The request the buttons act on: set from the first entry of mData.tripRequests, from onInfo,
     * or by updateView.
     */
    private CARequest mCARequest;
    /**
     * Set only when the passed order has a trip, so it stays null on the request-id path.
     */
    private String mTripCode;
    /**
     * Last known status; button, cancel and disOrder branch on it, so every refresh writes it
     * before redrawing.
     */
    private int mStatusId;
    private String orderId;
    /**
     * Tracking entries filled by the KuaiDiObserver and handed to the tracking screen by
     * clickwulittv.
     */
    List<KuaiDiRespones> list = new ArrayList<>();
    /**
     * True from the moment a WeChat payment is launched until onUpdateView or an 888 event reports
     * the result, so payResult is sent only once per launch.
     */
    private boolean payFlag;

    private String mTripId;

    /**
     * Wires the reply observers, then shows either the passed order or, with no order and a
     * non-empty requestId, fetches the request so onInfo can draw it.
     */
    public void setPararms(TripOrder data, String requestId, String tripid) {


        mPayDataSupport = new PayDataSupport(this);
        // Each addObserver call returns the observable, so all five observers hang on the one
        // SendObservable handed to the data support.
        mTripCenterDataSupport = new TripCenterDataSupport(new SendObservable().addObserver(new UpdateObserver() {
            @Override
            public void updateSuccess(JSONObject object) {
                try {
                    CARequest carRequ = new CARequest(object.getJSONObject("data").getJSONObject("request"));
                    String a = "测试需求数据---》";
                    LogUtils.SetLog(a + object.toString());
                    // The status is stored before the branch, so a later button press uses the
                    // refreshed value.
                    mStatusId = carRequ.getStatusId();
                    // Only statuses 24, 25, 27, 28 and 29 keep the screen open and redraw it. Any
                    // other status posts a what=998 Message on the bus and closes the screen.
                    if (carRequ.getStatusId() == 25 || carRequ.getStatusId() == 29|| carRequ.getStatusId() == 24|| carRequ.getStatusId() == 27|| carRequ.getStatusId() == 28) {

                        updateView(carRequ);
                    } else {
                        LogUtils.SetLog("取消ldkd---》status");
                        Message message = Message.obtain();
                        message.what = 998;
                        TBusManager.getBus().post(message);
                        finishActivity();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).addObserver(new ResetJiJianObserver() {
            @Override
            public void completedRequestResult(int code) {
                // Only code 200 closes the screen; any other code leaves it open with no message.
                if (code == 200) {
                    Message message = Message.obtain();
                    message.what = 998;
                    TBusManager.getBus().post(message);
                    finishActivity();
                }
            }
        }).addObserver(new KuaiDiObserver() {
            @Override
            public void kuaidiSuccess(JSONObject object) {
                try {
                    String message = object.getString("message");
                    // Only a "message" of exactly "ok" rebuilds the list. An "ok" reply with an
                    // empty data array leaves the list empty and shows no tracking line.
                    if (message.equals("ok")) {
                        list.clear();
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            list.add(new KuaiDiRespones(array.getJSONObject(i)));
                        }
                        if (!list.isEmpty()) {
                            // Only the first entry's context is shown as the single tracking line.
                            mCallBack.showwuliu(list.get(0).getContext());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).addObserver(new MoveRequestObserver() {
            @Override
            public void getMoveResult(int code) {
                if (code == 200) {
                    Message message = Message.obtain();
                    message.what = 998;
                    TBusManager.getBus().post(message);
                    finishActivity();
                }
            }
        }).addObserver(new InfoObserver() {
            @Override
            public void onInfo(JSONObject object) {
                try {
                    JSONObject json = object.getJSONObject("data");
                    // This local shadows the field; the field is set explicitly two lines below.
                    CARequest mCARequest = new CARequest(json.getJSONObject("request"));
                    String a = "查看id---》";
                    LogUtils.SetLog(a + mCARequest.getStatusId());
                    mStatusId = mCARequest.getStatusId();
                    SenderInfoController.this.mCARequest = mCARequest;
                    updateView(mCARequest);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }));

        mData = data;

        mTripId = tripid;

        // On the request-id path, the screen is filled later by onInfo through updateView.
        if (mData == null && !TextUtils.isEmpty(requestId)) {
            RenlaTorApplication.getApplication().colsesendActivity();
            mTripCenterDataSupport.getRequestInfo(requestId);
            return;
        }
        mTrip = data.trip;
        // Any exception in the view filling below is logged, and the remaining show calls are
        // skipped; an empty tripRequests list or a null end address, for example.
        try {
            // Only the first request of the order is displayed and acted on.
            CAAddress address = mData.tripRequests.get(0).getStartAddress();
            String startCity;
            if (address != null) {
                startCity = address.getCity();
            } else {
                startCity = "购物寄件";
            }

            mCallBack.showAddress(
                    startCity,
                    mData.tripRequests.get(0).getEndAddress().getCity(),
                    android.text.format.DateFormat.format("MM月dd日", mData.tripRequests.get(0).getCreatedTimestamp() * 1000L).toString()
            );//出发地、目的地、出发时间

            mCallBack.showImage(
                    mData.tripRequests.get(0).getItemThumbnailUrl(),
                    mData.tripRequests.get(0).getItemCount() + "");//物品图片、数量


            mCallBack.showStatus(mData.tripRequests.get(0).GetColorText_Sender(display.getContext()));//状态
            if (data.trip != null) {
                mCallBack.showUser(mData.trip.getCarrierImageUrl(),
                        mData.trip.getCarrierRealName(),
                        mData.trip.getRatingDrawable());//用户

                mTripCode = mData.trip.getTripCode();
            }
            String Consignee = "";
            // Uses the end address resident as receiver unless it is empty or the literal text
            // "null"; in that case the owner's real name is shown instead.
            if (TextUtils.equals(mData.tripRequests.get(0).getEndAddress().getResident(), "null") || TextUtils.isEmpty(mData.tripRequests.get(0).getEndAddress().getResident())) {
                Consignee = mData.tripRequests.get(0).getOwnerRealName();
            } else {
                Consignee = mData.tripRequests.get(0).getEndAddress().getResident();
            }
            mCallBack.showConsignee(
                    Consignee,
                    mData.tripRequests.get(0).getEndAddress().getAddressPhone(),
                    mData.tripRequests.get(0).getEndAddress().getDescription());//收货人、电话、地址

            mCallBack.showOrderInfo(
                    android.text.format.DateFormat.format("yyMMdd", mData.tripRequests.get(0).getCreatedTimestamp()).toString()
                            + mData.tripRequests.get(0).getId(),
                    mTripCode,
                    mData.tripRequests.get(0).getPriceDisplayText(),
                    mData.tripRequests.get(0).getItemValueDisplayText(),
                    mData.tripRequests.get(0).getNote()
            );//订单号、行程代码、运费、物品价值、备注

            // Status and request come from the same first entry as the display, so the buttons
            // match what is shown.
            mStatusId = mData.tripRequests.get(0).getStatusId();
            mCARequest = mData.tripRequests.get(0);


            LogUtils.SetLog("正式环境id------》进来了" + mStatusId + "dFfd");
            // Statuses without a case, 22 and 26 for example, add no buttons here, unlike in
            // updateView.
            switch (mStatusId) {
                case 21:
                    mCallBack.showaccept("取消订单", "再次提醒");
                    break;
                case 23:
                    mCallBack.showPay();
                    break;
                case 24:
                    LogUtils.SetLog("正式环境------》进来了");
                    mCallBack.showNormal();
                    mCallBack.showRejectButton("重启寄件");
                    break;
                case 25:
                    mCallBack.showNormal();
                    mCallBack.showButton("确认收货");
                    break;
                case 27:
                    // Cases 27 and 28 behave the same way. With express data they show tracking
                    // with a confirm-receipt button and request the tracking history. Without it
                    // they show only the confirm button.
                    if (mCARequest.getExpress() != null) {
                        mCallBack.showNormal();
                        mCallBack.showkuaidi("确认收货", mCARequest.getExpress());
                        mTripCenterDataSupport.PostKuaiDi(mCARequest.getExpress().getCompanyCode(), mCARequest.getExpress().getExpressNumber(), "", "");
                    } else {
                        mCallBack.showNormal();
                        mCallBack.showButton("确认收货");
                    }
                    break;
                case 28:
                    if (mCARequest.getExpress() != null) {
                        mCallBack.showNormal();
                        mCallBack.showkuaidi("确认收货", mCARequest.getExpress());
                        mTripCenterDataSupport.PostKuaiDi(mCARequest.getExpress().getCompanyCode(), mCARequest.getExpress().getExpressNumber(), "", "");
                    } else {
                        mCallBack.showNormal();
                        mCallBack.showButton("确认收货");
                    }
                    break;
                case 29:
                    if (mCARequest.getExpress() != null) {
                        // Comment status 0 or 10 shows a rating button with tracking. 1 or 11
                        // shows tracking without a button. Any other value shows nothing here,
                        // though tracking is still requested below.
                        if (mCARequest.getCommentStatus().getValue() == 0) {
                            mCallBack.showNormal();
                            mCallBack.showkuaidi("给与评价", mCARequest.getExpress());
                        } else if (mCARequest.getCommentStatus().getValue() == 10) {
                            mCallBack.showNormal();
                            mCallBack.showkuaidi("给与评价", mCARequest.getExpress());
                        } else if (mCARequest.getCommentStatus().getValue() == 1) {
                            mCallBack.showkuaidi(mCARequest.getExpress());
                        } else if (mCARequest.getCommentStatus().getValue() == 11) {
                            mCallBack.showkuaidi(mCARequest.getExpress());
                        }
                        mTripCenterDataSupport.PostKuaiDi(mCARequest.getExpress().getCompanyCode(), mCARequest.getExpress().getExpressNumber(), "", "");
                    } else {
                        // Without express data, comment status 1 or 11 shows the closed layout. 0
                        // or 10 shows the normal layout with no button added.
                        if (mCARequest.getCommentStatus().getValue() == 0) {
                            mCallBack.showNormal();
                        } else if (mCARequest.getCommentStatus().getValue() == 10) {
                            mCallBack.showNormal();
                        } else if (mCARequest.getCommentStatus().getValue() == 1) {
                            mCallBack.showclose();
                        } else if (mCARequest.getCommentStatus().getValue() == 11) {
                            mCallBack.showclose();
                        }
                    }

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.SetLog("正式环境id------》" + e.toString());
        }
    }

    public void clickwulittv() {
        // Does nothing until a tracking reply has filled the list.
        if (list.size() > 0) {
            display.gotoKuaiDiShowActivity(list);
        }
    }

    public void clickPhotos() {
        // Guards every link of the chain, so the request-id path, which has no mData, simply
        // returns.
        if (mData == null || mData.tripRequests == null || mData.tripRequests.size() == 0 || mData.tripRequests.get(0).getImages() == null) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        for (RequestImage im : mData.tripRequests.get(0).getImages()) {
            LogUtils.SetLog("图片地址--》" + im.getImageUrl());
            images.add(im.getImageUrl());
        }
        mCallBack.showImages(images);
    }


    /**
     * Redraws the screen from a fetched request. It maps status 22 to the restart button and
     * treats 27 as a plain confirm. Any status not listed gets a rating button. Then it posts a
     * what=998 Message and fetches trip info for the carrier panel.
     */
    private void updateView(CARequest data) {
        mCARequest = data;
        if (data.getStatusId() == 21) {
            mCallBack.showaccept("取消订单", "再次提醒");
        } else if (data.getStatusId() == 22) {
            mCallBack.showNormal();
            mCallBack.showRejectButton("重启寄件");
        } else if (data.getStatusId() == 23) {
            mCallBack.showPay();
        } else if (data.getStatusId() == 24) {
            mCallBack.showNormal();
            mCallBack.showRejectButton("重启寄件");
        } else if (data.getStatusId() == 25) {
            mCallBack.showNormal();
            mCallBack.showButton("确认收货");
        } else if (data.getStatusId() == 27) {

            mCallBack.showNormal();
            mCallBack.showButton("确认收货");
        } else if (data.getStatusId() == 28) {
            // Only status 28 looks at express data here; 27 always gets the plain confirm button.
            if (mCARequest.getExpress() != null) {
                mCallBack.showNormal();
                mCallBack.showkuaidi("确认收货", this.mCARequest.getExpress());
                mTripCenterDataSupport.PostKuaiDi(this.mCARequest.getExpress().getCompanyCode(), this.mCARequest.getExpress().getExpressNumber(), "", "");
            } else {
                mCallBack.showNormal();
                mCallBack.showButton("确认收货");
            }
        } else {
            mCallBack.showNormal();
            mCallBack.showButton("给予评价");
        }
        Message message = Message.obtain();
        message.what = 998;
        TBusManager.getBus().post(message);
        CAAddress address = data.getStartAddress();
        String startCity;
        if (address != null) {
            startCity = address.getCity();
        } else {
            startCity = "购物寄件";
        }
        mCallBack.showAddress(
                startCity,
                data.getEndAddress().getCity(),
                android.text.format.DateFormat.format("MM月dd日", data.getCreatedTimestamp() * 1000L).toString()
        );//出发地、目的地、出发时间

        mCallBack.showImage(
                data.getItemThumbnailUrl(),
                data.getItemCount() + "");//物品图片、数量

        mCallBack.showStatus(data.GetColorText_Sender(display.getContext()));//状态

        // The resident is shown as-is here, without the owner-name fallback used in setPararms.
        mCallBack.showConsignee(
                data.getEndAddress().getResident(),
                data.getEndAddress().getAddressPhone(),
                data.getEndAddress().getDescription());//收货人、电话、地址

        mCallBack.showOrderInfo(
                android.text.format.DateFormat.format("yyMMdd", data.getCreatedTimestamp()).toString()
                        + data.getId(),
                mTripCode,
                data.getPriceDisplayText(),
                data.getItemValueDisplayText(),
                data.getNote()
        );//订单号、行程代码、运费、物品价值、备注
        // This one-off instance routes its info reply to TripResponse, which refreshes mTrip and
        // the carrier panel.
        new TripCenterDataSupport(new SendObservable().addObserver(new InfoObserver() {
            @Override
            public void onInfo(JSONObject object) {
                TripResponse(object);
            }
        })).getTripInfo(data.getTripId() + "");
    }

    @Override
    public void attachView(SenderInfoCallBack objectCallBack) {
        super.attachView(objectCallBack);
    }

    public void pay() {
        try {

            // Charges the first order request's sender price through WeChat; it depends on mData,
            // whereas onFinish uses mCARequest.
            mPayDataSupport.wxPay(BigDecimal.valueOf(mData.tripRequests.get(0).getPriceBySender()), (long) mData.tripRequests.get(0).getId(), null);

        } catch (Exception e) {

        }
    }

    //取消订单
    public void disOrder() {
        // Only status 21 sends update(3); other statuses do nothing.
        if (mStatusId == 21) {
            update(3);
        }
    }

    public void button() {
        LogUtils.SetLog("查看id--->" + mStatusId);
        // 22 and 24 reset the request, and the reset observer closes the screen on code 200. 25,
        // 27 and 28 send update(9). 29 opens the rating screen and closes this one.
        if (mStatusId == 22) {
            mTripCenterDataSupport.Reset(mCARequest.getId());
        } else if (mStatusId == 24) {
            mTripCenterDataSupport.Reset(mCARequest.getId());
        } else if (mStatusId == 25) {
            update(9);
        } else if (mStatusId == 27) {
            update(9);
        } else if (mStatusId == 28) {
            update(9);
        } else if (mStatusId == 29) {
            // Without an order there is no Trip object, so the trip id string is passed instead.
            if (mData == null) {
                display.gotoPingjiaSomeBodyActivity(mCARequest, false, null, mTripId);
            } else {
                display.gotoPingjiaSomeBodyActivity(mCARequest, false, mData.trip, null);
            }
            finishActivity();
        }
    }


    public void DelectRequest() {
        mTripCenterDataSupport.deleterequest(mCARequest.getId());
    }

    public void cancel() {
        // Status 22 deletes the request, 23 sends update(3) and 21 sends update(0); disOrder sends
        // update(3) for status 21 instead.
        if (mStatusId == 22) {
            mTripCenterDataSupport.deleterequest(mCARequest.getId());
        } else if (mStatusId == 23) {
            update(3);
        } else if (mStatusId == 21) {
            update(0);
        }
    }

    public void onUpdateView() {
        // Reports the launched WeChat payment as successful and clears the flag, so a repeat call
        // reports nothing.
        if (payFlag) {
            payFlag = false;
            mPayDataSupport.payResult(true, (long) mCARequest.getId());
        }
    }

    //------------------------------------------------wx pay response
    @Override
    public void wxPayResponse(JSONObject object) {
        try {
            LogUtils.SetLog("微信支付返回-----》" + object.toString());
            JSONObject json = object.getJSONObject("data");

            // The flag is raised before launching WeChat, so onUpdateView can report the payment
            // afterwards.
            orderId = json.getString("out_trade_no");
            payFlag = true;
            PayManager.wxPay(json.getString("appid"),
                    json.getString("partnerid"),
                    json.getString("prepayid"),
                    json.getString("package"),
                    json.getString("noncestr"),
                    json.getString("timestamp"),
                    json.getString("sign")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(int status2) {
        // Sends the new status with the current request's trip id and request id, tagged with the
        // role "sender".
        mTripCenterDataSupport.update(status2,
                mCARequest.getTripId(),
                mCARequest.getId()
                , "sender");
    }

    @Override
    public void wxPayResResponse(int code) {
        LogUtils.SetLog("付款数据---》" + code);
        // Ends the loading state first, then shows success only for code 200.
        mCallBack.onStateChanged(BaseCallBack.State.Success);
        mCallBack.showPayRes(code == 200);
    }

    //-----------------------------------------------ali pay response


    @Override
    public void aliPayResponse(JSONObject object) {
        try {
            JSONObject json = object.getJSONObject("data");

            // The display context is cast to Activity, so this works only when the display wraps
            // an Activity.
            PayManager.aliPay(json.getString("order_string"), ((Activity) display.getContext()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEvent(Message msg) {
        // A null message only switches the view to the error state.
        if (msg == null) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            return;
        }
        switch (msg.what) {
            case 888:
                // The flag is cleared first, so onUpdateView cannot report the same payment again.
                // Code 0 in the bundle means success.
                payFlag = false;
                if (msg.getData() != null) {
                    int code = msg.getData().getInt("code");
                    mPayDataSupport.payResult(code == 0, (long) mCARequest.getId());
                }
                break;
            case 890:
                try {
                    // The map cast is unchecked; a missing bundle or a wrong type is caught and
                    // ignored. Only a resultStatus equal to the string "9000" counts as success.
                    Map<String, Object> map = (Map<String, Object>) msg.getData().getSerializable("data");
                    mPayDataSupport.payResult("9000".equals(map.get("resultStatus")), (long) mCARequest.getId());
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers this controller on the bus, so onEvent receives the posted
        // Messages.
        return true;
    }


    public void clickPhone(String phone) {
        display.gotoPhone(phone);
    }

    @Override
    public void onFinish(int type) {
        mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        // Type 0 pays by WeChat and posts a what=998 Message; any other type pays by Alipay. Both
        // use mCARequest, so they work on either opening path.
        if (type == 0) {
            mPayDataSupport.wxPay(BigDecimal.valueOf(mCARequest.getPriceBySender()), (long) mCARequest.getId(), null);
            Message message = new Message();
            message.what = 998;
            TBusManager.getBus().post(message);
        } else {
            mPayDataSupport.aliPay(BigDecimal.valueOf(mCARequest.getPriceBySender()), (long) mCARequest.getId(), null);
        }
    }

    @Override
    public void netError(int... code) {

    }

    public void clickChar() {
        // mTrip comes from the passed order or from TripResponse, so the chat is unavailable until
        // one of them has set it.
        if (mTrip != null) {
            Bundle bundle = new Bundle();
            bundle.putString("portraitUri", mTrip.getCarrierImageUrl());
            RongIM.getInstance().startConversation(display.getContext(),
                    Conversation.ConversationType.PRIVATE,
                    mTrip.getCarrierId() + "",
                    mTrip.getCarrierRealName(),
                    bundle);
        }
    }

    @Override
    public void TripResponse(JSONObject object) {
        LogUtils.SetLog("tripinfo----->" + object.toString());
        try {
            JSONObject data = object.getJSONObject("data");
            // A newly constructed Trip is not null, so the check below passes whenever parsing
            // succeeds; a missing key is logged instead.
            mTrip = new Trip(data.getJSONObject("trip"));
            if (mTrip != null) {
                mCallBack.showUser(mTrip.getCarrierImageUrl(),
                        mTrip.getCarrierRealName(),
                        mTrip.getRatingDrawable());//用户
                mCallBack.showcode(mTrip.getTripCode());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //------------------------------------------------ PayDataSupport replies (WeChatCallBack)
    @Override
    public void onWeChatLogin(BaseResponse<WeChatResponseDto> dto) {
        // Login replies are handled exactly like bind replies.
        onWeChatBind(dto);
    }

    @Override
    public void onWeChatBind(BaseResponse<WeChatResponseDto> dto) {
        // Status 0 launches WeChat Pay the same way wxPayResponse does, including setting payFlag;
        // any other status shows an error.
        if (dto.status == 0) {
            orderId = dto.data.out_trade_no;
            payFlag = true;
            PayManager.wxPay(dto.data.appid, dto.data.partnerid, dto.data.prepayid, dto.data.packages, dto.data.noncestr, dto.data.timestamp, dto.data.sign);
        } else {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
        }
    }

    @Override
    public void onWeChatCode(String orderString) {
        // The string is passed to PayManager.aliPay as the order string.
        PayManager.aliPay(orderString, (Activity) display.getContext());
    }

    @Override
    public void onWeChatCancel() {
        mCallBack.onStateChanged(BaseCallBack.State.Error);
    }

    @Override
    public void onWeChatState(int state) {
        // The state is treated as a response code, and only 200 shows a successful payment.
        wxPayResResponse(state);
    }

    @Override
    public void onWeChatError(String str) {
        mCallBack.onStateChanged(BaseCallBack.State.Error);
    }
}
