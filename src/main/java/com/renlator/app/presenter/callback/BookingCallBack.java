/*
 * Callback contract for a booking list: an implementer receives request or trip lists, the active
 * search filter, and signals for empty results and closing.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto2;
import com.renlator.app.model.dto.TripDto2;

import java.util.List;

public interface BookingCallBack extends BaseCallBack {
    void showRequestList(List<RequestDto2> requests);

    void useDefaultLocation();

    /**
     * isRequest picks the request or trip labels; isUnaccepted applies to requests only.
     */
    void showSearchFilter(String startCityCode, String endCityCode, String date, boolean isRequest, boolean isUnaccepted);

    void onEmpty();

    void showTripList(List<TripDto2> trips);

    /**
     * The no-match notice and the filter bar are toggled separately.
     */
    void setNoMatchVisible(boolean visible);

    void onClose();

    void setFilterVisible(boolean visible);
}
