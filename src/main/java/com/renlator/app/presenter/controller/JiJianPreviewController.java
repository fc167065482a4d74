/*
 * Drives a preview screen for one CARequest: it fills the view callback from the request, either
 * passed in or fetched by id, and then asks for matching trips. attachView must run before
 * setParams because it builds the TripCenterDataSupport whose three observers receive the
 * responses. The info observer stores and renders the fetched request, and the suggest observer
 * keeps the matched trips and shows their total. A 200 move result and an incoming 997 bus message
 * each post a 998 message and close the screen, while the info observer posts 998 without closing.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;
import android.text.TextUtils;

import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.datasupport.TripCenterDataSupport;
import com.renlator.app.presenter.callback.JiJianPreviewACallBack;
import com.renlator.app.presenter.obs.observable.SendObservable;
import com.renlator.app.presenter.obs.observer.InfoObserver;
import com.renlator.app.presenter.obs.observer.MoveRequestObserver;
import com.renlator.app.presenter.obs.observer.SuggestObserver;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.view.costom.SelectEditSharePopupWindow;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.TBusManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览界面
 */
public class JiJianPreviewController extends BaseController<JiJianPreviewACallBack> implements SelectEditSharePopupWindow.SelectPhotoFinishListener {
    /**
     * Set by setParams or by the info observer; showView, clickImage, clickMarry, way2 and
     * Delect_Item all read it directly.
     */
    private CARequest mCARequest;
    /**
     * Stays null until the suggest response arrives, and while null clickMarry returns without
     * navigating.
     */
    private List<Trip> trips;//匹配的出行

    private TripCenterDataSupport mTripCenterDataSupport;

    @Override
    public void attachView(JiJianPreviewACallBack feedBackACallBack) {
        super.attachView(feedBackACallBack);
        // Created here, so setParams, showView and Delect_Item need attachView to have run first.
        mTripCenterDataSupport = new TripCenterDataSupport(
                new SendObservable().addObserver(new SuggestObserver() {
                    @Override
                    public void getSuggest(JSONObject jsonObject) {
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int total = data.getInt("total");
                            // trips is replaced before the count is shown, so the count shown
                            // belongs to the list clickMarry will pass on.
                            trips = Trip.fromJsonArray(data.getJSONArray("trips"));
                            mCallBack.showCount(total);
                        } catch (JSONException e) {
                        }
                    }
                }).addObserver(new MoveRequestObserver() {
                    @Override
                    public void getMoveResult(int statusCode) {
                        // Any other status leaves the screen open and posts nothing.
                        if (statusCode == 200) {
                            Message message = Message.obtain();
                            message.what = 998;
                            TBusManager.getBus().post(message);
                            finishActivity();
                        }
                    }
                }).addObserver(new InfoObserver() {
                    @Override
                    public void onInfo(JSONObject info) {
                        try {
                            JSONObject data = info.getJSONObject("data");
                            // On a JSON error the request is left unchanged and the screen closes
                            // instead of rendering.
                            mCARequest = new CARequest(data.getJSONObject("request"));
                            showView();
                            Message message = Message.obtain();
                            message.what = 998;
                            TBusManager.getBus().post(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finishActivity();
                        }
                    }
                })
        );
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers the controller on the event bus, which onEvent needs in order
        // to receive messages.
        return true;
    }

    public void setParams(CARequest request, String requestId) {
        mCARequest = request;
        // A fetch happens only when no request object is given and the id is non-empty; the view
        // is then rendered later by the info observer.
        if (mCARequest == null && !TextUtils.isEmpty(requestId)) {
            mTripCenterDataSupport.getRequestInfo(requestId);
        } else {
            showView();
        }
    }

    private void showView() {
        mCallBack.showImage(mCARequest.getItemThumbnailUrl(), "" + mCARequest.getItemCount());
        String startAdd = mCARequest.getStartAddress() != null ? mCARequest.getStartAddress().getCity() : null;
        String endAdd = mCARequest.getEndAddress() != null ? mCARequest.getEndAddress().getCity() : null;
        mCallBack.showAddress(startAdd, endAdd);
        Calendar calendar = Calendar.getInstance();
        // The created timestamp goes straight into Date, so it is read as milliseconds since the
        // epoch.
        calendar.setTime(new Date(mCARequest.getCreatedTimestamp()));
        // Calendar.MONTH is zero-based, so January reaches getYearAsNum as 0; the day of month is
        // passed to the converter as a string, and 日 is appended.
        mCallBack.showDate(AppUtils.getYearAsNum(calendar.get(Calendar.MONTH))
                + AppUtils.convertCnNumberCharAsNum("" + calendar.get(Calendar.DATE)) + "日");
        // With an empty getPriceStd the second part reads (标准价); with a value such as 20 it reads
        // (低于标准价20).
        mCallBack.showPrice("出价" + mCARequest.getPriceDisplayText(), "(" + (TextUtils.isEmpty(mCARequest.getPriceStd()) ? "标准价" : ("低于标准价" + mCARequest.getPriceStd())) + ")");
        mCallBack.showUser(mCARequest.getProfileImageUrl(), mCARequest.getOwnerRealName(), mCARequest.getRatingDrawable());
        mCallBack.showTrip(mCARequest.getItemThumbnailUrl(), mCARequest.getItemValueDisplayText());
        mCallBack.showNote("物品描述：" + mCARequest.getNote());
        mCallBack.showButton(mCARequest.isInvite);
        // Asks for trips matching this request's id with the arguments 0 and 15; the answer
        // arrives in the suggest observer, which fills trips and the count.
        mTripCenterDataSupport.getTripSuggest(mCARequest.getId() + "", 0, 15);
    }

    public void clickImage(int index) {
        ArrayList<String> imgStrings = new ArrayList<>();
        // Collects every image URL in list order, logging each one; the viewer opens only when at
        // least one URL was found.
        for (int i = 0; i < mCARequest.getImages().size(); i++) {
            LogUtils.SetLog("图片地址--》" + mCARequest.getImages().get(i).getImageUrl());

            imgStrings.add(mCARequest.getImages().get(i).getImageUrl());
        }
        if (imgStrings.size() > 0) {
            mCallBack.showImages(imgStrings);
        }
    }


    @Override
    public void way1() {

    }

    @Override
    public void way2() {
        display.gotoMailActivity(mCARequest);
    }

    //立即撮合
    public void clickMarry() {
        if (trips == null || mCARequest == null) return;
        // Both the matched trips and the request must be present; the request id is passed along
        // with the whole trip list.
        display.gotoMarryRequestActivity(trips, mCARequest.getId());

    }

    /** The preview shows the sender's own request, so the user icon opens the own profile editor. */
    public void onUserIconClick() {
        display.gotoMyEditActivity();
    }

    //删除item
    public void Delect_Item() {
        mTripCenterDataSupport.deleterequest(mCARequest.getId());
    }

    @Subscribe
    public void onEvent(Message message) {
        // Only 997 is handled: it is answered with a 998 post and the screen closes, while any
        // other value is ignored.
        switch (message.what) {
            case 997:
                Message message1 = Message.obtain();
                message1.what = 998;
                TBusManager.getBus().post(message1);
                finishActivity();
                break;
        }
    }

}
