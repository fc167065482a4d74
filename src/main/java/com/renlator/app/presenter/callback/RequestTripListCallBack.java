/*
 * Receives a request list or a trip list through separate calls, each taking the whole list.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;

import java.util.List;

public interface RequestTripListCallBack extends BaseCallBack {
    void showRequestList(List<RequestDto> requestDtos);

    void showTripList(List<TripDto> tripDtos);
}
