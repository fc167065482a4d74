package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.model.bean.DataJsonBean;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.datacallback.PostTripDataCallBack;
import com.renlator.app.model.datasupport.PostTripDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.PostTripCallBack;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.view.costom.TipDialog;
import com.synofen.xlib.eventbus.TBusManager;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Presenter for posting a trip; check() requires both endpoints and a date before posting.
 */
public class PostTripController extends BaseController<PostTripCallBack> implements PostTripDataCallBack {
    private PostTripDataSupport mPostTripDataSupport;
    private DataJsonBean mStartDataJsonBean;
    private DataJsonBean mEndDataJsonBean;

    @Override
    public void attachView(PostTripCallBack callBack) {
        super.attachView(callBack);
        mPostTripDataSupport = new PostTripDataSupport(this);
        // Defaults the pickup date to now, so check() passes even if setDate is never called.
        time = System.currentTimeMillis();
    }

    public void setStartDataJson(DataJsonBean dataJson) {
        this.mStartDataJsonBean = dataJson;
    }

    public void setEndDataJson(DataJsonBean dataJson) {
        this.mEndDataJsonBean = dataJson;
    }

    public boolean check() {
        return !(mEndDataJsonBean == null || mStartDataJsonBean == null || time == 0);
    }

    //格里高利时间戳
    private long time;

    /**
     * month is 1-based, so 3 means March. Only the date fields are set; the hour and minute keep
     * the current time of day.
     */
    public void setDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        time = calendar.getTimeInMillis();
    }

    public void postTrip(String msg) {
        // Called before the request is sent, presumably to block repeat taps until the reply comes
        // back.
        mCallBack.setclick();
        mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        mPostTripDataSupport.postTrip(mStartDataJsonBean, mEndDataJsonBean, time, msg);
    }

    @Override
    public void onPostTripResponse(JSONObject object) {
        if (object == null) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
        } else if (object.isNull("data")) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
        } else {
            try {
                mCallBack.onStateChanged(BaseCallBack.State.Success);


                LogUtils.SetLog(object.toString());
                JSONObject data = object.getJSONObject("data");
                JSONObject tripObj = data.getJSONObject("trip");
                Trip mTrip = new Trip(tripObj);
                display.gotoPostTripSuccessActivity(mTrip);
                // Sends what=998 on the bus after opening the success screen, the same code the
                // rating controller uses.
                Message message = Message.obtain();
                message.what = 998;
                TBusManager.getBus().post(message);
                mCallBack.finishActivity();
            } catch (Exception e) {
                e.printStackTrace();
                mCallBack.onStateChanged(BaseCallBack.State.Error);
            }
        }

    }

    public void showTipDialog(TipDialog.CallBack callBack) {

        TipDialog d = new TipDialog(display.getContext());
        d.setTitle("消息提示");
        d.setContent("您选择的日期小于当前日期，已自动切换到当前日期");
        d.setCallBack(callBack);
        d.show();
    }

    @Override
    public void netError(int... codes) {
        mCallBack.onStateChanged(BaseCallBack.State.Error);
    }
}
