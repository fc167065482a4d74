/*
 * Shows one user's trips as a paged list, and opens a tapped trip's detail only if its pickup day
 * has not passed. reloadForUser sets the user and the action type passed on to the detail screen,
 * then restarts from page 1. onLoadMore fetches the next page, and the TAG_TRIP observer appends
 * results to the shared trips list that onItemClick2 indexes. attachView must run first, as it
 * creates the data support.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.datasupport.PersonalDataSupport;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.TripData;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripDialogCallBack;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.TripOrderAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonTripPresenter extends BasePresenter<TripDialogCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener, TripOrderAdapter.OnTripActionListener {
    private long userId;
    List<TripDto> trips = new ArrayList<>();
    int pageNo = 1;
    PersonalDataSupport personalDataSupport;
    private boolean isRefresh;

    /**
     * Forwarded unchanged to the carrier detail screen; -1 until reloadForUser sets it.
     */
    private int actionType = -1;

    @Override
    public void onLockClick(int pos) {

    }

    @Override
    public void onShareClick(int pos) {

    }

    @Override
    public void onItemClick2(int pos) {


        // Both dates are cut to the start of their day, so only the calendar day counts. A pickup
        // yesterday at 23:00 becomes yesterday 00:00, which is before today 00:00, so the dialog
        // is dismissed. A pickup later today compares equal and opens the detail.
        Date todayMin = DateUtils.truncateDate(new Date(trips.get(pos).pickupDate), Calendar.DATE);

        Date todayMax = DateUtils.truncateDate(new Date(), Calendar.DATE);

        if (todayMin.compareTo(todayMax) < 0) {


            view.onDialogDismiss();
        } else {
            display.openCarrierTravelDetailsWithPersonal(trips.get(pos).id, actionType);
        }

    }

    @Override
    public void onLoadMore() {
        loadTrips(false);
    }

    @Override
    public void attachView(TripDialogCallBack personTripFragmentCallBack) {
        super.attachView(personTripFragmentCallBack);
        personalDataSupport = new PersonalDataSupport()
                .addObserver("TAG_TRIP", new Observer<TripData>() {
                    @Override
                    public void onDataChange(BaseResponse<TripData> response) {
                        if (response.status == 0) {
                            // Follows the same paging rule as the request list: status 0 advances
                            // pageNo even without data, while NoDataStatus and errors only change
                            // the state.
                            pageNo++;
                            if (response.data != null) {
                                trips.addAll(response.data.data);
                            }
                            view.showTrips(trips);
                            view.onStateChanged(BaseCallBack.State.Success);
                        } else if (response.status == response.NoDataStatus) {
                            view.onStateChanged(BaseCallBack.State.NoData);
                        } else {
                            view.onStateChanged(BaseCallBack.State.Error);
                        }
                    }
                });
    }

    public void loadTrips(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // A refresh clears the list and restarts at page 1 before fetching.
        if (isRefresh) {
            pageNo = 1;
            trips.clear();
        }

        personalDataSupport.getMyTrips(pageNo, userId);
    }

    public void reloadForUser(long userId, int personalActivity) {
        this.userId = userId;
        this.actionType = personalActivity;
        loadTrips(true);

    }
}
