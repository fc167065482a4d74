/*
 * Shows the confirmation after a request has been posted. setParams needs attachView to have run
 * first, since it calls the view callback and the data support. It renders the request's date,
 * cities, thumbnail and item count, then asks the server for matching trips. onSuggestResponse
 * stores those trips and shows the total. clickMarry stays inert until the stored trips and the
 * request are both present. goShare builds a share text from the price and route.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.bean.CAAddress;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.datacallback.PostMailDataCallBack;
import com.renlator.app.model.datasupport.PostMailDataSupport;
import com.renlator.app.presenter.callback.PostMailSuccessCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ShareUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostMailSuccessController extends BaseController<PostMailSuccessCallBack> implements PostMailDataCallBack {
    private PostMailDataSupport mPostMailDataSupport;
    private CARequest mRequests;
    private List<Trip> trips;

    @Override
    public void attachView(PostMailSuccessCallBack callBack) {
        super.attachView(callBack);
        mPostMailDataSupport = new PostMailDataSupport(this);
    }

    public void setParams(CARequest requests) {
        this.mRequests = requests;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(requests.getCreatedTimestamp()));
        // Calendar.MONTH is zero-based and is passed unchanged to getYearAsNum. The day is padded
        // to two digits, so 7 shows as "07" and 15 stays "15".
        mCallBack.showDate(AppUtils.getYearAsNum(calendar.get(Calendar.MONTH)), (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + calendar.get(Calendar.DAY_OF_MONTH));
        mCallBack.showEndAddress(requests.getEndAddress().getCity());
        mCallBack.showImage(requests.getItemThumbnailUrl());
        mCallBack.showImageCount(requests.getItemCount()+"");
        CAAddress caAddress = requests.getStartAddress();
        String startadress = "购物寄件";
        // A request without a start address shows a fixed label in place of the start city.
        // goShare repeats the same fallback.
        if (caAddress != null) {
            startadress = caAddress.getCity();
        }
        mCallBack.showStartAddress(startadress);
        mPostMailDataSupport.suggestRequest(requests.getId()+"");
    }

    public void gotoMain() {
        display.gotoMainActivity();
    }

    public void goShare() {
        DecimalFormat df = new DecimalFormat("0.00");
        CAAddress caAddress = mRequests.getStartAddress();
        String startadress = "购物寄件";
        if (caAddress != null) {
            startadress = caAddress.getCity();
        }
        // The sender price is divided by 100 and formatted with two decimals, so a stored 1250 is
        // shared as "12.50".
        ShareUtils.showShare("帮带费:" + df.format(mRequests.getPriceBySender() / 100f),
                "从" + startadress + "带到" +
                                mRequests.getEndAddress().getCity()
                , mRequests.getId() + "", display.getContext());
    }

    public void clickMarry() {
        // The trips come from onSuggestResponse. Clicks made before that reply, or after it failed
        // to parse, are ignored.
        if (trips == null || mRequests == null) {
            return;
        }
        display.gotoMarryRequestActivity(trips, mRequests.getId());
    }

    public void clickDetail() {
        display.gotoJiJianPreviewActivity(mRequests,null);
    }

    @Override
    public void onSuggestResponse(JSONObject object) {
        try {
            JSONObject data = object.getJSONObject("data");
            int total = data.getInt("total");
            trips = Trip.fromJsonArray(data.getJSONArray("trips"));
            mCallBack.showMatchCount(total);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void netError(int... codes) {

    }
}
