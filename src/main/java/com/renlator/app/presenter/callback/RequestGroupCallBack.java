/*
 * Shows a request group object and, separately, a list of grouped requests.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.RequestGroupDto;

import java.util.List;

public interface RequestGroupCallBack extends BaseCallBack {
    void showRequestGroup(RequestGroupDto requestGroupDto);
    void showGroupedRequests(List<RequestDto> requestsGrouped);
}
