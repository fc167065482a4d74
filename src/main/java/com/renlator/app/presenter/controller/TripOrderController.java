/*
 * Presents a paged list of trip orders for one of two tabs, and setArgument must run before
 * anything else because it sets the empty-state text and creates the data source. Tab 0 builds a
 * CarryObservable with a data observer and an active-state observer, and any other tab builds a
 * SendObservable with a data observer and a suggestion observer. refresh asks the data source for
 * 15 rows of type "carrier" or "sender". The data observer hands each page to loadData, which
 * fills the shared tripOrders list and reports the view state. Clicks, share, lock toggles and bus
 * events all read that same list.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.model.bean.CAAddress;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.bean.TripOrder;
import com.renlator.app.model.datasupport.TripCenterDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripOrderCallBack;
import com.renlator.app.presenter.obs.observable.CarryObservable;
import com.renlator.app.presenter.obs.observable.SendObservable;
import com.renlator.app.presenter.obs.observer.ActiveObserver;
import com.renlator.app.presenter.obs.observer.DataObserver;
import com.renlator.app.presenter.obs.observer.SuggestObserver;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.presenter.utils.ShareUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.TripOrderAdapter;
import com.renlator.app.view.costom.TwoButtonDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripOrderController extends BaseController<TripOrderCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener, TripOrderAdapter.OnTripActionListener {
    /**
     * Tab index set by setArgument: 0 selects the carrier list, any other value selects the sender
     * list.
     */
    private int mPos;
    private TripCenterDataSupport mTripCenterDataSupport;
    List<TripOrder> tripOrders = new ArrayList<>();
    /**
     * Set by refresh and read by loadData when the reply arrives, so loadData knows whether to
     * clear the list or append to it.
     */
    private boolean isRefresh;
    private Trip mCurrent;
    /**
     * Row index of the last onItemClick2, read later by the suggestion observer.
     */
    private int position;
    /**
     * True while an operaActive request is pending; onLockClick ignores clicks until the active
     * observer clears it.
     */
    private boolean isLock;
    private TwoButtonDialog mLockDialog;

    public void setArgument(int pos) {
        this.mPos = pos;
        if (mPos == 0) {
            mCallBack.setNodataText("发布行程", "您还没有出行记录，快发布你的行程");
            mTripCenterDataSupport = new TripCenterDataSupport(new CarryObservable()
                    .addObserver((DataObserver) orders -> loadData(orders))
                    .addObserver((ActiveObserver) i -> {
                        // Clears the lock set in onLockClick whatever the result, so another toggle
                        // can be tried; -1 skips the reload.
                        isLock = false;
                        if (i == -1) return;
                        refresh(true);
                    }));
        } else {
            mCallBack.setNodataText("开始寄件", "您还没有寄件记录，快寄送东西吧");
            mTripCenterDataSupport = new TripCenterDataSupport(new SendObservable()
                    .addObserver((DataObserver) orders -> loadData(orders))
                    .addObserver((SuggestObserver) object -> {
                        try {
                            // Any missing key among "data", "total" or "trips" throws
                            // JSONException, which is caught below, so no screen is opened.
                            JSONObject jsonObject = object.getJSONObject("data");
                            int total = jsonObject.getInt("total");
                            JSONArray tripArray = jsonObject.getJSONArray("trips");
                            List<Trip> trips = Trip.fromJsonArray(tripArray);
                            // A non-empty trip list attaches its first trip to the clicked order
                            // and opens the sender info screen; otherwise the order's first
                            // request opens in the preview screen.
                            if (null != trips && trips.size() > 0) {
                                // Uses the position stored by the last onItemClick2, so this result
                                // is applied to whichever row was clicked most recently.
                                tripOrders.get(position).trip = trips.get(0);
                                display.gotoSenderInfoActivity(tripOrders.get(position), null);
                            } else {
                                display.gotoJiJianPreviewActivity(tripOrders.get(position).tripRequests.get(0), null);
                            }
                        } catch (JSONException e) {
                        }
                    }));
        }
    }

    /**
     * On a refresh the old rows are dropped before the null and empty checks, so a failed or empty
     * refresh leaves the list empty. On load-more the page is appended, and an empty page keeps the
     * rows already held on screen.
     */
    private void loadData(List<TripOrder> orders) {
        if (isRefresh) {
            tripOrders.clear();
        }
        if (null == orders) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            return;
        }
        if (orders.size() == 0) {
            // Example: a load-more page comes back empty while 30 rows are held, so the state is
            // Success; a refresh comes back empty, the list was just cleared, so the state is
            // NoData.
            mCallBack.onStateChanged(tripOrders.size() == 0 ? BaseCallBack.State.NoData : BaseCallBack.State.Success);
            return;
        }
        tripOrders.addAll(orders);
        // The second argument is true only on tab 0.
        mCallBack.setAdapter(tripOrders, mPos == 0 ? true : false);
        mCallBack.onStateChanged(BaseCallBack.State.Success);
    }

    /**
     * Reloads from offset 0 on bus messages: 333 only on tab 0, 889 only when mPos is 1, 998 on
     * any tab; other codes are ignored.
     */
    @Subscribe
    public void onEvent(Message message) {
        switch (message.what) {
            case 333:
                if (mPos == 0) refresh(true);
                break;
            case 889:
                if (mPos == 1) refresh(true);
                break;
            case 998:
                refresh(true);
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Offset example: with 30 rows held, refresh(false) requests 15 rows from offset 30, while
     * refresh(true) requests from offset 0.
     */
    public void refresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
        mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        mTripCenterDataSupport.getTripByType(mPos == 0 ? "carrier" : "sender"
                , isRefresh ? 0 : tripOrders.size(), 15);
    }

    public void onButton() {
        if (mPos == 0) {
            display.gotoPostTripActivity();
        } else {
            display.gotoMailActivity("", "", "");
        }
    }

    @Override
    public void onLoadMore() {
        refresh(false);
    }

    @Override
    public void onItemClick2(int position) {
        // Stored so the suggestion observer can apply its result to this row.
        this.position = position;
        if (mPos == 0) {
            display.gotoTripDetailActivity(tripOrders.get(position).trip);
        } else {
            // The status of the order's first request picks the screen: the listed ids open sender
            // info directly, all others open the preview.
            int itemStatus = tripOrders.get(this.position).tripRequests.get(0).getStatusId();
            if (itemStatus == 21 || itemStatus == 23 || itemStatus == 24 || itemStatus == 25 || itemStatus == 27 || itemStatus == 28 || itemStatus == 29) {
                LogUtils.SetLog("1正式环境id------》进来了" + itemStatus + "dFfd");
                display.gotoSenderInfoActivity(tripOrders.get(position), null);
            } else {
                display.gotoJiJianPreviewActivity(tripOrders.get(this.position).tripRequests.get(0), null);
            }
        }
    }

    @Override
    public void onShareClick(int position) {
        try {
            // Any exception while building the share text is printed and no share is shown,
            // including one from an out-of-range position.
            mCurrent = tripOrders.get(position).trip;
            // Fallback label used as the start city when the trip has no start address.
            String city = "购物寄件";
            CAAddress caAddress = mCurrent.getStartAddress();
            if (caAddress != null) {
                city = caAddress.getCity();
            }
            // Builds text of the form "<pickup stamp>, <start city>-><end city>".
            StringBuffer stringBuffer = new StringBuffer()
                    .append(AppUtils.dateToStamp("" + mCurrent.getPickupDate())).append(", ")
                    .append(city).append("->").append(mCurrent.getEndAddress().getCity());

            ShareUtils.showShare("我的游箱号:" + mCurrent.getTripCode(), stringBuffer.toString(), mCurrent.getTripCode(), display.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLockClick(int position) {
        // Out-of-range positions and clicks while a toggle is pending are ignored.
        if (position >= tripOrders.size()) {
            return;
        }
        if (isLock) {
            return;
        }
        mCurrent = tripOrders.get(position).trip;
        // An inactive trip (0) is activated at once with 1. Any other value first shows a confirm
        // dialog, whose left button sends 0.
        if (mCurrent.isActive() == 0) {
            isLock = true;
            mTripCenterDataSupport.operaActive(mCurrent.getId(), 1);
        } else {
            // The dialog is built once and reused. Its listener reads mCurrent when clicked, so it
            // acts on the trip from the latest click, and the right button leaves isLock false.
            if (mLockDialog == null) {
                mLockDialog = new TwoButtonDialog(display.getContext());
                mLockDialog.setListener(new TwoButtonDialog.ButtonClickListener() {
                    @Override
                    public void left() {
                        isLock = true;
                        mTripCenterDataSupport.operaActive(mCurrent.getId(), 0);
                    }

                    @Override
                    public void right() {
                    }
                });
            }
            mLockDialog.show();
        }

    }

}
