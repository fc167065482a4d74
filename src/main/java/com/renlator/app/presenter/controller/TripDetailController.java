/*
 * Backs the trip detail screen: setParams shows a trip and starts a chain of requests on one
 * TripCenterDataSupport, whose replies reach observers chosen by interface type. The suggest reply
 * stores suggested requests and asks for pending ones. The pending reply filters and shows the
 * applied list. The info reply updates one request in the trip and asks for pending again, and the
 * active reply updates the lock. Bus messages start info and pending fetches or toggle invite
 * flags. attachView must come before setParams, and the observers read mTrip, so they need
 * setParams to have run.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;

import com.renlator.app.model.bean.CAAddress;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.datasupport.TripCenterDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.contract.TripDetailView;
import com.renlator.app.presenter.obs.observable.CarryObservable;
import com.renlator.app.presenter.obs.observer.ActiveObserver;
import com.renlator.app.presenter.obs.observer.InfoObserver;
import com.renlator.app.presenter.obs.observer.PendingOberver;
import com.renlator.app.presenter.obs.observer.SuggestObserver;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.presenter.utils.ShareUtils;
import com.renlator.app.view.adapter.TripDetailRequestAdapter;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.TBusManager;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripDetailController extends BaseController<TripDetailView> implements TripDetailRequestAdapter.RequestClickListener {
    /**
     * Created in attachView; every click and bus handler uses it, so each of them needs attachView
     * to have run.
     */
    TripCenterDataSupport mTripCenterDataSupport;
    private Trip mTrip;
    /**
     * Suggested requests from the latest suggest reply; null until then, which blocks clickMarry
     * and the invite marking.
     */
    private List<CARequest> mRequests;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void attachView(TripDetailView callBack) {
        super.attachView(callBack);
        mTripCenterDataSupport = new TripCenterDataSupport(new CarryObservable()
                //推荐订单
                .addObserver((SuggestObserver) data -> {
                    JSONArray arrays;
                    int totle;
                    try {

                        JSONObject jobject = data.getJSONObject("data");
                        arrays = jobject.getJSONArray("requests");
                        totle = jobject.getInt("total");
                        mRequests = CARequest.fromJsonArray(arrays);
                        mCallBack.showMarryButton(totle);

                        //继续获取接口
                        mTripCenterDataSupport.getRequestPending(mTrip.getId() + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                })
                //待定订单
                .addObserver((PendingOberver) data -> {
                    //刷新   待定数据
                    //移除掉订单所有  不属于申请状态的订单
                    if (data.getRequestApplied() != null && data.getRequestApplied().size() != 0) {
                        Iterator<CARequest> iterator = data.getRequestApplied().iterator();
                        while (iterator.hasNext()) {
                            CARequest request = iterator.next();
                            boolean remove = request.getStatusId() != 20;
                            for (CARequest request1 : mTrip.getRequests()) {
                                if (request.getId() == request1.getId()) {
                                    remove = true;
                                }
                            }
                            if (remove) {
                                iterator.remove();
                            }
                        }
                        mCallBack.showTrips(data.getRequestApplied());

                        if (mRequests != null && data.getRequestsInvited() != null && data.getRequestsInvited().size() != 0) {
                            // Suggested requests found in the invited list are flagged. This runs
                            // only when the applied list was non-empty, and it is skipped until
                            // mRequests is set by the suggest response.
                            for (CARequest request : mRequests) {
                                if (data.getRequestsInvited().contains(request)) {
                                    request.isInvite = true;
                                }
                            }
                        }
                    } else {
                        // An empty or null applied list is passed on as is, and no invite flags
                        // change.
                        mCallBack.showTrips(data.getRequestApplied());
                    }
                })
                //开关通知
                .addObserver((ActiveObserver) active -> {
                    // Keeps the trip's flag in step with the lock shown, then posts a what 998
                    // message on the bus, as onEvent does for 667 and 333.
                    mTrip.setIsActive(active);
                    mCallBack.showLock(active);
                    //发送广播刷新 trip
                    Message message = Message.obtain();
                    message.what = 998;
                    TBusManager.getBus().post(message);
                })
                //单个trip 详情获取   请求一个个更新并刷新
                .addObserver((InfoObserver) data -> {
                    try {

                        LogUtils.SetLog("刷新详情页面---》" + data.toString());
                        JSONObject jobject = data.getJSONObject("data");
                        JSONObject jobject2 = jobject.getJSONObject("request");
                        CARequest request = new CARequest(jobject2);
                        /**
                         * 已加订单
                         * 需要更新
                         * */
                        //更新
                        if (mTrip.getRequests().contains(request)) {
                            for (int i = 0; i < mTrip.getRequests().size(); i++) {
                                if (mTrip.getRequests().get(i).getId() == request.getId()) {
                                    if (CARRIER_DELECT_REQUEST) {
                                        mTrip.getRequests().remove(request);
                                    } else {
                                        mTrip.getRequests().set(i, request);
                                    }
                                }
                            }
                        } else {
                            LogUtils.SetLog("进来了7---》");

                            if (request.getStatusId() != 20) {
                                mTrip.getRequests().add(0, request);
                            }
                        }

                        // The shown state follows the size of the trip's request list, not
                        // getRequestCount as in setParams.
                        if (mTrip.getRequests().size() > 0) {
                            mCallBack.onStateChanged(BaseCallBack.State.Success);
                            mCallBack.showAlreadyTrips(mTrip.getRequests());
                        } else {
                            mCallBack.onStateChanged(BaseCallBack.State.NoData);
                        }
                        //继续获取待定数据

                        mTripCenterDataSupport.getRequestPending(mTrip.getId() + "");
                    } catch (Exception e) {
                        // Any failure, including a trip that is not set, skips both the display
                        // and the pending fetch.
                        e.printStackTrace();
                    }
                })
        );
    }

    /**
     * Must run after attachView, because it ends with the suggest request that starts the reply
     * chain; the trip kept here is read by every observer.
     */
    public void setParams(Trip trip) {
        mTrip = trip;
        mCallBack.showCarryId(mTrip.getTripCode() + "");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(trip.getPickupDate()));
        // Calendar.MONTH is 0-based, so AppUtils.getYear gets 0 to 11; the day is padded to two
        // digits, e.g. 7 gives "07" and 15 gives "15".
        mCallBack.showDate(AppUtils.getYear(calendar.get(Calendar.MONTH)), calendar.get(Calendar.DATE) < 10 ? ("0" + calendar.get(Calendar.DATE)) : calendar.get(Calendar.DATE) + "");
        CAAddress carryoex = mTrip.getStartAddress();
        // Shown when the trip has no start address.
        String mcontentString = "购物寄件";
        if (carryoex != null) {
            mcontentString = carryoex.getCity();
        }
        mCallBack.showStartAddress(mcontentString);
        mCallBack.showEndAddress(mTrip.getEndAddress().getCity());
        mCallBack.showStartDate(AppUtils.getWeek(calendar.get(Calendar.DAY_OF_WEEK)) + "出发");
        mCallBack.showLock(mTrip.isActive());

        // The first state comes from the trip's request count; later updates use the size of its
        // request list.
        if (mTrip.getRequestCount() > 0) {
            mCallBack.onStateChanged(BaseCallBack.State.Success);
            mCallBack.showAlreadyTrips(this.mTrip.getRequests());
        } else {
            mCallBack.onStateChanged(BaseCallBack.State.NoData);
        }


        //获取推荐数据
        mTripCenterDataSupport.getRequestSuggest(mTrip.getId() + "", 0);
    }


    @Override
    public void detachView(TripDetailView callBack) {
        super.detachView(callBack);
    }

    /** A trip whose pickup date has passed is overdue. */
    public boolean isOverdue() {
        return mTrip != null && mTrip.getPickupDate() < System.currentTimeMillis();
    }

    public void checkTripState() {
        // Only shows the overdue state; nothing happens for a current trip or when no trip is set.
        if (isOverdue()) {
            mCallBack.showOverdue();
        }
    }

    public void clickDelete() {
        // Ignored until setParams has set a trip; only the trip id is sent.
        if (mTrip == null) {
            return;
        }
        mTripCenterDataSupport.delete(mTrip.getId());
    }

    public void clickMarry() {
        // Needs the suggest reply to have arrived, so the match screen opens only once suggestions
        // are known for this trip.
        if (mRequests != null && mTrip != null) {
            display.gotoMarryTripActivity(mTrip.getId());
        }
    }

    public void clickLock(final int active) {
        if (mTrip == null) {
            return;
        }

        // The lock shown is not changed here; only the trip id and the requested value are sent.
        mTripCenterDataSupport.operaActive(mTrip.getId(), active);

    }

    public void clickShare() {
        try {
            // The title carries the trip code, and the url argument is the trip code itself. The
            // date is AppUtils.dateToStamp of the pickup millis as text, and a ParseException from
            // it cancels the share.
            String rute = "购物寄件";
            CAAddress carryoex = mTrip.getStartAddress();
            if (carryoex != null) {
                rute = carryoex.getCity();
            }
            String title = "我的游箱号:" + mTrip.getTripCode();
            String url = mTrip.getTripCode();
            // The start city is on the left of the arrow and the end city on the right.
            String text = AppUtils.dateToStamp(mTrip.getPickupDate() + "") + "," + rute + " -> " + mTrip.getEndAddress().getCity() + "";
            ShareUtils.showShare(title, text, url, display.getContext());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            case (667):
            case (333):
                //获取单个数据的详情  订单 推荐 已加 申请
                Message message1 = Message.obtain();
                message1.what = 998;
                TBusManager.getBus().post(message1);
                LogUtils.SetLog("这是数据信息---》" + message.arg2);
                // A non-null obj marks the next info reply as a removal. The flag stays set until
                // the next such message, so a reply that arrives after a second message uses the
                // later setting.
                if (message.obj == null) {
                    CARRIER_DELECT_REQUEST = false;
                } else {
                    CARRIER_DELECT_REQUEST = true;
                }
                // arg2 carries the id of the request to fetch.
                mTripCenterDataSupport.getRequestInfo(message.arg2 + "");
                break;
            case (230):
                // Re-shows the trip's current request list, then fetches pending with arg2 as the
                // trip id.
                if (mTrip.getRequests().size() > 0) {
                    mCallBack.onStateChanged(BaseCallBack.State.Success);
                    mCallBack.showAlreadyTrips(this.mTrip.getRequests());
                } else {
                    mCallBack.onStateChanged(BaseCallBack.State.NoData);
                }
                mTripCenterDataSupport.getRequestPending(message.arg2 + "");
                break;
            case (332):
                // Flips isInvite on each suggested request whose id equals the bundle's "data"
                // int, so two messages for one id cancel out; ignored before suggestions load.
                Bundle bundle = message.getData();
                if (bundle != null && mRequests != null) {
                    int id = bundle.getInt("data");
                    for (CARequest mrequest : mRequests) {
                        if (mrequest.getId() == id) {
                            mrequest.isInvite = !mrequest.isInvite;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Set only by the 667 and 333 branch of onEvent, and read by the info observer when its reply
     * arrives.
     */
    boolean CARRIER_DELECT_REQUEST = false;

    @Override
    public void onRequestClick(CARequest request) {
        // Opens the order preview for the clicked request with this trip's id and true.
        display.gotoOrderPreviewActivity(request, mTrip.getId(), true);
    }
}
