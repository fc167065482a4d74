/*
 * Receives request or trip lists, one trip's detail, a button text with a message, and a trip-mode
 * flag.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;

import java.util.List;

public interface TripListCallBack2 extends BaseCallBack {
    void showRequestList(List<RequestDto> requests);

    void showStatusMessage(String buttonText, String message);

    void showTripList(List<TripDto> trips);

    void showTripDetail(TripDto tripDto);

    /**
     * tripMode is a boxed Boolean, so a caller can pass null.
     */
    void setTripMode(Boolean tripMode);
}
