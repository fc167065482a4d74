/*
 * Shows request details: a first list and appended lists, refresh and hide states, and one
 * request's status with a count.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto;

import java.util.List;

public interface RequestDetailCallBack extends BaseCallBack {
    void showRequestDetails(List<RequestDto> list);

    void setRequestsRefreshing(boolean isRefresh);

    void appendRequests(List<RequestDto> requestDtos);

    void hideRequests();

    void showRequestStatus(RequestDto requestDto, int requestsNumHadNoTripLeft);
}
