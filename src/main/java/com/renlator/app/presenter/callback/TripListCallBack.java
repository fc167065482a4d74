/*
 * Drives a trip list view: title, price text, trips, empty, error and message states, a refresh
 * flag, and hiding. It also shows a confirmation dialog whose ButtonCallBack returns the user's
 * choice.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.TripBean;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;

import java.util.List;

public interface TripListCallBack extends BaseCallBack {
    void showTripTitle(String destinationType);

    void showTripPrice(String str);

    void showTripEmpty();

    void showTrips(List<TripBean> tripBeenList);

    void hideTripList();

    void setTripRefreshing(boolean clear);

    void showTripError(String error);

    void showTripMessage(String str);

    void showTripConfirm(String str, TwoButtonDialog.ButtonCallBack buttonCallBack);
}
