/*
 * Receives a trip with an in-progress flag, plus end and refresh signals.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.TripDto;

public interface TripStatusCallBack extends BaseCallBack {
    void onTripEnd();

    void showTripStatus(boolean inProgress, TripDto tripDto);

    void onTripRefresh();
}
