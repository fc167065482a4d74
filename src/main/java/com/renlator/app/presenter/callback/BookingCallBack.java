package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto2;
import com.renlator.app.model.dto.TripDto2;

import java.util.List;

/**
 * View hooks for booking, working on RequestDto2 and TripDto2 rather than RequestDto and TripDto.
 */
public interface BookingCallBack extends BaseCallBack {
    void showRequestList(List<RequestDto2> requests);

    void useDefaultLocation();

    /**
     * The two booleans are separate flags and must be passed in this order: isVisible, then value.
     */
    void showBookingResult(String tripNo, String userName, String label, boolean isVisible, boolean value);

    void onEmpty();

    void showTripList(List<TripDto2> trips);

    void setFlag(boolean value);

    void onClose();

    void setReady(boolean ready);
}
