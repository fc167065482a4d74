/*
 * Drives a home screen with two paged lists: requests on tab 0 and trips on tab 1. attachView
 * creates the HomeDataSupport and registers one observer per list tag. requestData and loadList
 * send page requests through it, and the matching observer appends the results, advances
 * pageIndex, toggles the filter and no-match banners and reports a state to the view. Search
 * filters arrive as event-bus Messages handled in onEvent, and location updates trigger the first
 * load and the GPS upload. Request and response share mutable fields (pageIndex, isRefresh,
 * isSearching, noData, flagSearch), so attachView must run before any load or updateGps call,
 * since dataSupport is created there.
 */
package com.renlator.app.presenter.controller;

import android.location.Location;
import android.os.Bundle;
import android.os.Message;

import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.datacallback.HomeDataCallBack;
import com.renlator.app.model.datasupport.HomeDataSupport;
import com.renlator.app.model.dto.RequestDto2;
import com.renlator.app.model.dto.TripDto2;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.HomeData2;
import com.renlator.app.model.response.data.RequestData2;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.BookingCallBack;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.adapter.HomeDetailsMailAdapter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.TripAdapter;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Item callbacks from the adapters take a position and index straight into requests, so positions
 * must match the list last passed to showRequestList.
 */
public class HomePresenter extends BasePresenter<BookingCallBack> implements TripAdapter.TripListener, LoadMoreRecyclerAdapter.OnLoadMoreListener, HomeDetailsMailAdapter.ItemActionListener, HomeDataCallBack {
    /**
     * Both stay 0 until the first non-null location arrives, and every list request sends them as
     * they are.
     */
    double longitude = 0;
    double latitude = 0;

    /**
     * Pages accumulate here and are cleared only when a refresh response arrives, so the view
     * keeps the old items until then.
     */
    List<TripDto2> trips = new ArrayList<>();
    List<RequestDto2> requests = new ArrayList<>();
    HomeDataSupport dataSupport;

    private long endDate;

    private AddressData startAddress;
    private AddressData endAddress;

    //0为请求列表，1为行程列表
    private int tabIndex;
    /**
     * One-based page number. A refresh sets it to 1 and each successful response adds one: refresh
     * asks page 1, the reply moves it to 2, and the next onLoadMore asks page 2.
     */
    private int pageIndex;
    //    是否刷新
    boolean isRefresh;

    /**
     * Set by a matching search message in onEvent and cleared by resetState; the observers use it
     * to decide whether the filter banner shows.
     */
    boolean isSearching;
    String date = "";
    //    是否是一个空的Bean，标记无数据
    boolean noData;

    /**
     * Sent to the request list as 1 when true and 0 when false, and passed to showSearchFilter.
     */
    boolean requestOrderType = false;
    boolean flagSearch = false;

    /**
     * onEvent below receives its Messages only while this presenter is on the event bus.
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void attachView(BookingCallBack tripCallBack) {
        super.attachView(tripCallBack);
        // The observers are keyed by the same tags that HomeDataSupport answers with, and each tag
        // maps to one list.
        dataSupport = new HomeDataSupport(this)
                .addObserver("TAG_GET_LIST", new Observer<HomeData2>() {
                    @Override
                    public void onDataChange(BaseResponse<HomeData2> response) {
                        // Code 8627 is posted before the response is checked, so it goes out on
                        // success and failure alike.
                        Message msg = Message.obtain();
                        msg.what = 8627;
                        AppEventBus.getInstance().post(msg);
                        // A null response, data or list gives the Error state and leaves pageIndex
                        // alone, so a retry asks for the same page.
                        if (response != null && response.data != null && response.data.data != null) {
                            if (isSearching) {
                                if (pageIndex == 1) {
                                    // The filter summary is shown only with the first page, not on
                                    // every load-more.
                                    view.showSearchFilter(startCityCode, endCityCode, date, false, requestOrderType);
                                }

                                // Status 701 on the first page sets noData and reloads without
                                // filters through loadList(true). Later load-mores then go through
                                // loadList because onLoadMore checks noData. The return skips
                                // appending, so pageIndex does not advance for this response.
                                if (response.status == 701) {
                                    view.setFilterVisible(true);
                                    if (pageIndex == 1) {
                                        //没有符合搜索返回的数据，加载默认的空数据列表
                                        noData = true;
                                        view.setNoMatchVisible(true);
                                        loadList(true);
                                    } else {
                                        view.setNoMatchVisible(false);
                                    }
                                    return;
                                }
                                view.setFilterVisible(true);
                                // After a fallback, noData keeps the no-match banner shown above
                                // the default list.
                                if (noData) {
                                    view.setNoMatchVisible(true);
                                } else {
                                    view.setNoMatchVisible(false);
                                }
                            } else {
                                view.setFilterVisible(false);
                                view.setNoMatchVisible(false);
                            }
                            pageIndex = pageIndex + 1;
                            if (isRefresh) {
                                trips.clear();
                            }
                            trips.addAll(response.data.data);
                            // Fewer than 20 items marks the last page. The tip appears only on a
                            // load-more: a refresh that returns 7 items gives NoData without the
                            // tip.
                            if (response.data.size < 20) {
                                if (!isRefresh) {
                                    AppUtils.showShortTip(getString2(R.string.tip_no_more));
                                }
                                view.onStateChanged(BaseCallBack.State.NoData);
                            } else {
                                view.onStateChanged(BaseCallBack.State.Success);
                            }
                            view.showTripList(trips);
                        } else {
                            view.onStateChanged(BaseCallBack.State.Error);
                        }
                    }
                })
                .addObserver("TAG_GET_REQUESTLIST", new Observer<RequestData2>() {
                    @Override
                    public void onDataChange(BaseResponse<RequestData2> response) {
                        Message msg = Message.obtain();
                        msg.what = 8627;
                        AppEventBus.getInstance().post(msg);
                        // Same flow as the trip observer, but for requests. It passes true to
                        // showSearchFilter and ends with showRequestList.
                        if (response != null && response.data != null && response.data.data != null) {
                            if (isSearching) {
                                if (pageIndex == 1) {
                                    view.showSearchFilter(startCityCode, endCityCode, date, true, requestOrderType);
                                }
                                if (response.status == 701) {
                                    view.setFilterVisible(true);
                                    if (pageIndex == 1) {
                                        //没有符合搜索返回的数据，加载默认的空数据列表
                                        noData = true;
                                        view.setNoMatchVisible(true);
                                        loadList(true);
                                    } else {
                                        view.setNoMatchVisible(false);
                                    }
                                    return;
                                }
                                view.setFilterVisible(true);
                                if (noData) {
                                    view.setNoMatchVisible(true);
                                } else {
                                    view.setNoMatchVisible(false);
                                }
                            } else {
                                view.setFilterVisible(false);
                                view.setNoMatchVisible(false);
                            }
                            if (isRefresh) {
                                requests.clear();
                            }
                            pageIndex = pageIndex + 1;
                            if (isRefresh) {
                                requests.clear();
                            }
                            requests.addAll(response.data.data);
                            if (response.data.size < 20) {
                                if (!isRefresh) {
                                    AppUtils.showShortTip(getString2(R.string.tip_no_more));
                                }
                                view.onStateChanged(BaseCallBack.State.NoData);
                            } else {
                                view.onStateChanged(BaseCallBack.State.Success);
                            }
                            view.showRequestList(requests);
                        } else {
                            view.onStateChanged(BaseCallBack.State.Error);
                        }
                    }
                });
    }


    @Override
    public void netError(int... error) {

    }


    @Override
    public void onItemSelected(TripDto2 bean) {
        // Unlike the other handlers, opening trip details does not check login.
        display.openCarrierTravelDetails(bean.id);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_trip_card.name());
    }

    @Override
    public void onEcoClick(int pos) {
        // Opens the clicked request's goodUrl in the in-app browser.
        display.openBrowserFrom(requests.get(pos).goodUrl, true);
    }

    @Override
    public void onHeaderSelected(TripDto2 bean) {
        // A userId above 0 counts as logged in; otherwise fast login opens. Tapping one's own
        // avatar does nothing.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            if (!bean.userId.equals(UserInfoManager.getInstance().getUserInfo().userId)) {
                display.openPersonal(bean.userId + "", bean.imageUrl, bean.realName);
                AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_travaler_avatar.name());
            }
        } else {
            display.openFastLogin();
        }
    }

    @Override
    public void onChatClick(int pos) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.startPrivateConversation(requests.get(pos).userId + "", requests.get(pos).realName, requests.get(pos).imageUrl);
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_request_card_chat.name());
        } else {
            display.openFastLogin();
        }
    }

    @Override
    public void onChatSelected(TripDto2 bean) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.startPrivateConversation(bean.userId + "", bean.realName, bean.imageUrl);
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_travaler_chat.name());
        } else {
            display.openFastLogin();
        }
    }

    @Override
    public void onItemClick(int pos) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openRequestOrderDetail(requests.get(pos).id);
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_request_preview.name());
        } else {
            display.openFastLogin();
        }
    }

    @Override
    public void onLoadMore() {
        // After a fallback, paging continues on the unfiltered list; otherwise it keeps the
        // current filters.
        if (noData) {
            loadList(false);
        } else {
            requestData(false);
        }
    }

    /**
     * Clears filters and search flags before requestData(true), so the refresh goes out with empty
     * address ids. It then hides both banners and posts code 9527, with backpos true when on the
     * request tab.
     */
    public void resetState() {
        clear();
        isSearching = false;
        startCityCode = "";
        endCityCode = "";
        noData = false;
        requestData(true);
        view.setNoMatchVisible(false);
        view.setFilterVisible(false);
        Message msg = Message.obtain();
        msg.what = 9527;
        Bundle bundle = new Bundle();
        bundle.putBoolean("backpos", (tabIndex == 0) ? true : false);
        msg.setData(bundle);
        AppEventBus.getInstance().post(msg);
    }

    /**
     * 加载默认的空数据列表
     */
    public void loadList(boolean isRefresh) {
        // A refresh here resets paging and time filters but keeps isSearching and noData, so the
        // observers still treat the results as search results and show the no-match banner.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            flagSearch = false;
            endDate = 0;
            requestOrderType = false;
            pageIndex = 1;
            startTime = 0;
            endTime = 0;
        }
        if (tabIndex == 0) {
            // Both lists are asked with empty address ids, and the request list always uses type 0
            // here.
            dataSupport.getRequestList("", "", longitude, latitude, pageIndex, 0, isFirstLoad);
        } else {
            dataSupport.getList("", "", longitude, latitude, endDate, pageIndex, flagSearch, startTime, endTime, isFirstLoad);
        }
    }

    public void onLocationChanged(Location location) {
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            AddressManager.getInstance().setCurrentLocation(location);
            // Only the first non-null location triggers a refresh; later ones just update the
            // coordinates.
            if (locationCount == 0) {
                requestData(true);
            }
            locationCount++;
        }
        // The GPS upload runs for any logged-in user, even when location is null, and then sends
        // the previous coordinates.
        if (UserInfoManager.getInstance().getUserInfo() != null && UserInfoManager.getInstance().getUserInfo().userId!= 0) {
            updateGps();
        }
    }

    String startCityCode = null;
    String endCityCode = null;
    int locationCount = 0;

    public void requestData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // flagSearch is only ever set here, never cleared. clear(), loadList(true) and the 9526
        // message reset it.
        if (isSearching) {
            //搜索中且未退回默认列表时，带上搜索标记
            if (!noData) {
                flagSearch = true;
            }
        }

        if (isRefresh) {
            pageIndex = 1;
        }
        // Exceptions are only logged, so a failed call leaves isFirstLoad unchanged and no state
        // reaches the view.
        try {
            if (tabIndex == 1) {
                dataSupport.getList(getStartAddressId(), getEndAddressId(), longitude, latitude, endDate, pageIndex, flagSearch, startTime, endTime, isFirstLoad);
                // isFirstLoad is true only for the first request after a tab switch or a new
                // search.
                isFirstLoad = false;
            } else {
                dataSupport.getRequestList(getStartAddressId(), getEndAddressId(), longitude, latitude, pageIndex, (requestOrderType) ? 1 : 0, isFirstLoad);
                isFirstLoad = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("E----------->" + e.toString());
        }
    }

    private boolean isFirstLoad = false;

    /**
     * Resets filter fields only. isSearching, noData, the city codes and pageIndex are left for
     * callers to set.
     */
    private void clear() {
        date = "";

        flagSearch = false;
        startAddress = null;
        endAddress = null;

        endDate = 0;
        startTime = 0;
        endTime = 0;
        requestOrderType = false;
    }

    private long startTime = 0;
    private long endTime = 0;

    /**
     * Marks a first load and refreshes the newly selected tab. The other tab's list keeps its
     * contents.
     */
    public void setTabIndex(int tabIndex) {
        try {
            isFirstLoad = true;
            this.tabIndex = tabIndex;
            requestData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postTabSwitchMessage() {
        Message msg = Message.obtain();
        msg.what = 9390;
        Bundle bundle = new Bundle();
        // isrequest is true when the request tab is active.
        bundle.putBoolean("isrequest", (tabIndex == 0) ? true : false);
        msg.setData(bundle);
        AppEventBus.getInstance().post(msg);
    }

    @Subscribe
    public void onEvent(Message msg) {
        if (msg == null) {
            return;
        }
        Bundle bundle;
        switch (msg.what) {
            // Code 8626 refreshes only the trip tab, and 8825 refreshes only the request tab.
            case 8626:
                if (tabIndex == 1) {
                    requestData(true);
                }
                break;
            case 8825:
                if (tabIndex == 0) {
                    requestData(true);
                }
                break;
            case 9388:
                bundle = msg.getData();
                // Applies only when the message's currIndex, 0 if absent, matches this presenter's
                // tab. The fields are then filled from the bundle before the refresh.
                if (bundle.getInt("currIndex", 0) == tabIndex) {
                    clear();
                    isSearching = true;
                    noData = false;
                    startAddress = (AddressData) bundle.getSerializable("mStart");
                    endAddress = (AddressData) bundle.getSerializable("mEnd");
                    endDate = bundle.getLong("mEndDate", 0);
                    date = bundle.getString("riqi","");
                    requestOrderType = bundle.getBoolean("RequestOrderType", false);
                    startTime = bundle.getLong("starttime", 0);
                    // A missing or zero time stays 0; any other value gets the fixed offset added.
                    if (startTime != 0) {
                        startTime = bundle.getLong("starttime", 0) + (5 * 10);
                    }
                    endTime = bundle.getLong("endtime", 0);
                    if (endTime != 0) {
                        endTime = bundle.getLong("endtime", 0) + (5 * 10);
                    }
                    // The city codes are kept apart from the address ids because showSearchFilter
                    // reads them on the first page of results.
                    if (startAddress != null){
                        startCityCode = startAddress.cityCode;
                    }else{
                        startCityCode = null;
                    }

                    if (endAddress != null){
                        endCityCode = endAddress.cityCode;
                    }else{
                        endCityCode = null;
                    }
                    // The new search refreshes from page 1 as a first load, then announces the
                    // active tab.
                    isFirstLoad = true;
                    requestData(true);
                    postTabSwitchMessage();
                }
                break;
            case 9526:
                bundle = msg.getData();
                // Code 9526 on the matching tab drops the search and returns to the default list.
                if (bundle.getInt("currIndex", 0) == tabIndex) {
                    flagSearch = false;
                    resetState();
                }
                break;
        }
    }

    public void updateGps() {
        // Sends the last known coordinates, which are 0 before any location has been received.
        dataSupport.updateGps(longitude, latitude);
    }

    /**
     * An empty string means no start filter, and it is the same value loadList sends.
     */
    public String getStartAddressId() {
        if (startAddress == null) {
            return "";
        } else {
            return startAddress.addressId + "";
        }

    }

    public String getEndAddressId() {
        if (endAddress == null) {
            return "";
        } else {
            return endAddress.addressId + "";
        }
    }
}
