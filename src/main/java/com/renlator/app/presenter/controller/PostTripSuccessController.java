/*
 * Shows the confirmation after a trip has been posted. setPararms must follow attachView, because
 * it uses the view callback and the data support. It renders the trip code, date, cities, note and
 * carrier image, then requests matching requests for the trip. onResquestSuggestResponse stores
 * those requests and shows the total. clickMarry does nothing until they have arrived. goShare
 * builds share text from the trip code, the converted pickup date and the route.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.bean.CAAddress;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.datacallback.TripSuccessDataCallBack;
import com.renlator.app.model.datasupport.TripSuccessDataSupport;
import com.renlator.app.presenter.callback.PostTripSuccessCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ShareUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostTripSuccessController extends BaseController<PostTripSuccessCallBack>
        implements TripSuccessDataCallBack {
    private Trip mTrip;
    private List<CARequest> mRequests;
    TripSuccessDataSupport mTripsSuccessDataSupport;

    @Override
    public void attachView(PostTripSuccessCallBack callBack) {
        super.attachView(callBack);
        mTripsSuccessDataSupport = new TripSuccessDataSupport(this);
    }

    public void setPararms(Trip trip) {
        mTrip = trip;
        mCallBack.showTripCode(mTrip.getTripCode() + "");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(trip.getPickupDate()));
        // The month is shown one-based with a suffix. The day is not padded, so 7 shows as "7",
        // unlike the post-mail screen.
        mCallBack.showDate((calendar.get(Calendar.MONTH) + 1) + "月", calendar.get(Calendar.DAY_OF_MONTH) + "");
        mCallBack.showEndAdress(trip.getEndAddress().getCity());
        mCallBack.showNote(trip.getNote());
        mCallBack.showHeaderImag(trip.getCarrierImageUrl());
        CAAddress mCAAddress = trip.getStartAddress();
        String startadress = "购物寄件";
        if (mCAAddress != null) {
            startadress = mCAAddress.getCity();
        }
        mCallBack.showStartAdress(startadress);

        // The second argument is always 0 here. The reply arrives in onResquestSuggestResponse.
        mTripsSuccessDataSupport.getRequestSuggest(trip.getId() + "", 0);
    }

    public void gotoMain() {
        display.gotoMainActivity();
    }

    public void goShare() {
        try {
            CAAddress mCAAddress = mTrip.getStartAddress();
            String startadress = "购物寄件";
            if (mCAAddress != null) {
                startadress = mCAAddress.getCity();
            }
            // If dateToStamp throws a ParseException, the stack trace is printed and no share is
            // shown. A missing start address falls back to a fixed label.
            ShareUtils.showShare("我的游箱号:" + mTrip.getTripCode(),
                    AppUtils.dateToStamp(mTrip.getPickupDate() + "")
                            + "," + startadress + " -> "
                            + mTrip.getEndAddress().getCity(), mTrip.getTripCode(), display.getContext());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void clickMarry() {
        // Only the trip id is passed on. The mRequests check only makes clicks wait until the
        // suggestion reply has been parsed.
        if (mRequests == null || mTrip == null) {
            return;
        }
        display.gotoMarryTripActivity(mTrip.getId());
    }

    @Override
    public void onResquestSuggestResponse(JSONObject object) {
        try {
            JSONObject data = object.getJSONObject("data");
            JSONArray requests = data.getJSONArray("requests");
            int total = data.getInt("total");
            mRequests = CARequest.fromJsonArray(requests);
            mCallBack.showMatchCount(total);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void netError(int... codes) {

    }
}
