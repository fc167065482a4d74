/*
 * Runs the screen for rating the other side of a request. setParams must come after attachView,
 * because it uses the view callback and, for the traveller case, the trip data support that
 * attachView creates. setParams stores the request and trip, sets the "from" flag, and fills in
 * name and image. It fetches the trip by the request's trip id only when no trip was passed. The
 * asynchronous trip reply replaces mtrip, which click needs on that path. A status 200 from the
 * rating post broadcasts a bus message, whose code depends on "from", and finishes the activity.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.datacallback.PingjiaSomeBodyDataCallBack;
import com.renlator.app.model.datasupport.PingjiaSomeBodyDataSupport;
import com.renlator.app.model.datasupport.TripCenterDataSupport;
import com.renlator.app.presenter.callback.PingjiaSomeBodyCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.obs.observable.CarryObservable;
import com.renlator.app.presenter.obs.observer.InfoObserver;
import com.renlator.app.presenter.utils.LogUtils;
import com.synofen.xlib.eventbus.TBusManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PingjiaSomeBodyController extends BaseController<PingjiaSomeBodyCallBack> implements PingjiaSomeBodyDataCallBack {
    PingjiaSomeBodyDataSupport mPingjiaSomeBodyDataSupport;
    boolean from;
    CARequest mCARequest;
    Trip mtrip;
    private TripCenterDataSupport mTripCenterDataSupport;

    boolean flag = false;

    /**
     * The "from" flag decides who rates whom. When true, the request owner id comes before the
     * current user's id. When false, the trip's carrier id comes first and the owner id second. On
     * the false path nothing is posted while mtrip is null, which is the case until the trip fetch
     * started in setParams has answered.
     */
    public void click(String content, int myScore) {
        if (from) {
            mPingjiaSomeBodyDataSupport.postEvaluate(content, mCARequest.getId(), mCARequest.getOwnerId(), (int) UserInfoManager.getInstance().getUserInfo().userId, myScore);
        } else {
            if (mtrip != null) {
                mPingjiaSomeBodyDataSupport.postEvaluate(content, mCARequest.getId(), (int) mtrip.getCarrierId(), mCARequest.getOwnerId(), myScore);
            }
        }
    }

    @Override
    public void attachView(PingjiaSomeBodyCallBack callBack) {
        super.attachView(callBack);
        mPingjiaSomeBodyDataSupport = new PingjiaSomeBodyDataSupport(this);
        // The observer runs when the trip lookup answers, and it may arrive after setParams has
        // returned. On a JSONException it only logs, so mtrip and the shown name stay as they
        // were.
        mTripCenterDataSupport = new TripCenterDataSupport(new CarryObservable().addObserver(new InfoObserver() {
            @Override
            public void onInfo(JSONObject object) {
                try {
                    LogUtils.SetLog("需求数据---》" + object.toString());
                    JSONObject data = object.getJSONObject("data");
                    flag = true;
                    mtrip = new Trip(data.getJSONObject("trip"));
                    mCallBack.showname(mtrip.getCarrierRealName());
                    mCallBack.showIMG(mtrip.getCarrierImageUrl());

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.SetLog("错误---》" + e.toString());
                }
            }
        }));
    }

    /**
     * The two branches pass different fixed labels to showTextView. With isKuaidiyuan true, the
     * name and image come from the request owner. Otherwise they come from the trip, which is
     * loaded over the network when the trip argument is null.
     */
    public void setParams(CARequest request, boolean isKuaidiyuan, Trip mtrip, String id) {
        this.mCARequest = request;
        this.mtrip = mtrip;
        LogUtils.SetLog(mCARequest.toString());
        from = isKuaidiyuan;
        if (isKuaidiyuan) {
            mCallBack.showTextView("寄件人");
            mCallBack.showname(mCARequest.getOwnerRealName());
            mCallBack.showIMG(mCARequest.getProfileImageUrl());
        } else {
            mCallBack.showTextView("出行人");
            if (mtrip != null) {
                mCallBack.showname(this.mtrip.getCarrierRealName());
                mCallBack.showIMG(this.mtrip.getCarrierImageUrl());
            } else {
                mTripCenterDataSupport.getTripInfo(mCARequest.getTripId() + "");
            }
        }
    }

    @Override
    public void PingjiaSomeBodyResponse(JSONObject object) {
        try {
            int statusCode = object.getInt("status_code");
            // Any other status, or a missing status_code, leaves the screen open and sends no bus
            // message.
            if (statusCode == 200) {
                if (from) {
                    Message message = Message.obtain();
                    message.what = 208;
                    TBusManager.getBus().post(message);
                } else {
                    Message message = Message.obtain();
                    message.what = 998;
                    TBusManager.getBus().post(message);
                }

                finishActivity();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void netError(int... codes) {

    }
}
