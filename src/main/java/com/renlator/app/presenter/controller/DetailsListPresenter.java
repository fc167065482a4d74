/*
 * Loads a paged list of trips or of requests near a given place and hands the growing list to the
 * view, and routes taps on list items to the profile, chat or login screens. attachView must run
 * first, since it builds the data support and registers one observer for trips and one for
 * requests. setQuery then stores the filter and starts a refresh, and onLoadMore asks for the next
 * page. Both observers share the page counter and the refreshing flag that loadData sets, so
 * whether a response replaces or extends the list depends on the last loadData call.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.datasupport.HomeDataSupport2;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.dto.TripDto2;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.HomeData;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestTripListCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.adapter.HomeDetailsMailAdapter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.TripAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailsListPresenter extends BasePresenter<RequestTripListCallBack>
        implements TripAdapter.TripListener, LoadMoreRecyclerAdapter.OnLoadMoreListener, HomeDetailsMailAdapter.ItemActionListener {
    HomeDataSupport2 dataSupport;
    /**
     * Rows gathered across pages; the same list is passed to the view on each success and is
     * cleared only when a refresh succeeds.
     */
    List<TripDto> trips = new ArrayList<>();
    List<RequestDto> requests = new ArrayList<>();
    String countryCode;
    double longitude;
    double latitude;
    private int tabType;
    /**
     * Next page to ask for: reset to 1 on refresh and incremented after every status-0 response,
     * even one with null data, so a refresh followed by one load-more asks for page 1 and then
     * page 2.
     */
    private int page;
    /**
     * Set by each loadData call and read when the response arrives; true makes the next successful
     * response replace the list instead of appending to it.
     */
    private boolean refreshing;

    @Override
    public void onItemSelected(TripDto2 trip) {

    }

    @Override
    public void onHeaderSelected(TripDto2 trip) {
        // Only signed-in users (id above zero) can open a profile; tapping the header of one's own
        // trip does nothing.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            if (!trip.userId.equals(UserInfoManager.getInstance().getUserInfo().userId)) {
                display.openPersonal(trip.userId + "", trip.imageUrl, trip.realName);
            }
        } else {

            display.openFastLogin();
        }

    }

    @Override
    public void onEcoClick(int position) {

    }

    @Override
    public void onChatClick(int position) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            // position indexes the requests list, so it must come from the request list; an index
            // outside that list throws.
            display.startPrivateConversation("" + requests.get(position).userId, requests.get(position).realName,requests.get(position).imageUrl);
        } else {
            display.openFastLogin();
        }
    }

    @Override
    public void onChatSelected(TripDto2 trip) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.startPrivateConversation(trip.userId + "", trip.realName,trip.imageUrl);
        } else {
            display.openFastLogin();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }


    @Override
    public void attachView(RequestTripListCallBack requestTripListCallBack) {
        super.attachView(requestTripListCallBack);
        dataSupport = new HomeDataSupport2()
                .addObserver("TAG_DETAILS_TRIP", new Observer<HomeData>() {
                    @Override
                    public void onDataChange(BaseResponse<HomeData> response) {
                        try {
                            // A no-data or error status leaves the list and the page number
                            // unchanged and only updates the view state.
                            if (response.status == 0) {
                                if (refreshing) {
                                    trips.clear();
                                }
                                page++;
                                if (response.data != null) {
                                    trips.addAll(response.data.data);
                                }
                                view.showTripList(trips);
                                view.onStateChanged(BaseCallBack.State.Success);
                            } else if (response.status == response.NoDataStatus) {
                                view.onStateChanged(BaseCallBack.State.NoData);
                            } else {
                                view.onStateChanged(BaseCallBack.State.Error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .addObserver("TAG_DETAILS_REQUEST", new Observer<RequestData>() {
                    @Override
                    public void onDataChange(BaseResponse<RequestData> response) {
                        try {
                            if (response.status == 0) {
                                if (refreshing) {
                                    requests.clear();
                                }
                                page++;
                                if (response.data != null) {
                                    requests.addAll(response.data.data);
                                }
                                view.showRequestList(requests);
                                view.onStateChanged(BaseCallBack.State.Success);
                            } else if (response.status == response.NoDataStatus) {
                                view.onStateChanged(BaseCallBack.State.NoData);
                            } else {
                                view.onStateChanged(BaseCallBack.State.Error);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void loadData(boolean isRefresh) {
        // The flag must be stored before the request goes out, because the observer reads it only
        // when the response comes back.
        refreshing = isRefresh;
        view.onStateChanged(BaseCallBack.State.Lodding);
        if (isRefresh) {
            page = 1;
        }
        // tab 0 lists trips, any other tab lists requests
        if (tabType == 0) {
            dataSupport.GetDetailsTrip(countryCode, longitude, latitude, page);
        } else {
            dataSupport.GetDetailsRequest(countryCode, longitude, latitude, page);
        }
    }

    /**
     * Changing the query always restarts from page 1, and the old rows are dropped once the first
     * response succeeds.
     */
    public void setQuery(int tabType, String countryCode, double longitude, double latitude) {
        this.tabType = tabType;
        this.countryCode = countryCode;
        this.latitude = latitude;
        this.longitude = longitude;
        loadData(true);
    }


}
