/*
 * Loads pages of hot-area trips and handles taps on each trip: chat, profile and details.
 * loadTrips has two modes. When notListData is set, it queries by device location and excludeIds
 * with empty address filters; otherwise it uses the address, order and time filters stored by
 * setFilter. Chat and profile taps need a userId above 0 and otherwise open fast login. attachView
 * must run first, because it creates the data support.
 */
package com.renlator.app.presenter.controller.home;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.other.home.popular.HomeHotAreaInfo;
import com.renlator.app.model.bean.other.home.share.LocationInfo;
import com.renlator.app.model.datasupport.other.home.popular.HomeHotAreaDataSupport;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.home.HomeHotAreaCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

public class HomeHotAreaPresenter extends BasePresenter<HomeHotAreaCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {

    private HomeHotAreaDataSupport dataSupport;
    private int page = 1;
    private boolean refreshing;
    private String startAddressId;
    private String endAddressId;
    private String sortOrder;
    private long startTime;
    private long endTime;
    /**
     * False by default, which selects filter mode in loadTrips. setNotListData switches to
     * location mode.
     */
    private boolean notListData = false;
    /**
     * Empty by default and sent only in location mode.
     */
    private String excludeIds = "";

    @Override
    public void onLoadMore() {
        loadTrips(false);
    }

    public HomeHotAreaPresenter() {
    }

    @Override
    public void attachView(HomeHotAreaCallBack homeHotAreaCallBack) {
        super.attachView(homeHotAreaCallBack);
        dataSupport = new HomeHotAreaDataSupport(homeHotAreaCallBack);
    }

    /**
     * bean is not null-checked. A logged-out user goes to fast login and no chat event is logged.
     */
    public void contactUser(HomeHotAreaInfo bean) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.startPrivateConversation(bean.getUserId() + "", bean.getRealName(), bean.getImageUrl());
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.requst_chat.name());
        } else {
            display.openFastLogin();
        }
    }

    public void onPortraitClick(HomeHotAreaInfo bean) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            // Compares both ids as strings, so tapping your own portrait does nothing and logs no
            // event.
            if ((UserInfoManager.getInstance().getUserInfo().userId + "").equals(bean.getUserId() + "")) {
                return;
            }
            display.openPersonal(bean.getUserId() + "", bean.getImageUrl(), bean.getRealName());
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.requst_trip_portrait.name());
        } else {
            display.openFastLogin();
        }
    }

    /**
     * Unlike chat and portrait taps, viewing details has no login check.
     */
    public void viewDetails(HomeHotAreaInfo bean) {
        display.openRequestOrderDetail(bean.getId());
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.request_details.name());
    }


    /**
     * The page moves before the mode is chosen, so switching modes without a refresh continues
     * from the current page number.
     */
    public void loadTrips(boolean isRefresh) {
        refreshing = isRefresh;
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }
        // In location mode the address filters are sent as empty strings. When no location is
        // known, 0 is passed for both longitude and latitude, so neither is sent.
        if (notListData) {
            LocationInfo locationInfo = RenlaTorApplication.getInstance().getLocation();

            if (locationInfo != null) {
                dataSupport.tripsList("",
                        "",
                        locationInfo.getmLongitude(),
                        locationInfo.getmLatitude(),
                        page, sortOrder, startTime, endTime, false, excludeIds);
            } else {
                dataSupport.tripsList("",
                        "",
                        0,
                        0,
                        page, sortOrder, startTime, endTime, false, excludeIds);
            }
        } else {
            // Filter mode uses the overload without coordinates or excludeIds. Before setFilter
            // runs, the ids and order are null and both times are 0.
            dataSupport.tripsList(startAddressId, endAddressId, page, sortOrder, startTime, endTime, false);
        }
    }

    public void refreshTrips() {
        loadTrips(true);
    }


    public void setExcludeIds(String excludeIds) {
        this.excludeIds = excludeIds;
    }

    public void setNotListData(boolean notListData) {
        this.notListData = notListData;
    }

    /**
     * Stores all five filters together without resetting the page. They take effect on the next
     * loadTrips call.
     */
    public void setFilter(String startId, String endId, String order, long starttime, long endtime) {
        startAddressId = startId;
        endAddressId = endId;
        sortOrder = order;
        startTime = starttime;
        endTime = endtime;

    }
}
