/*
 * Drives a request list: the requests and their count, a locked flag, loading, empty and error
 * states, and the selected filter tag.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto;

import java.util.List;

public interface RequestListCallBack extends BaseCallBack {
    void showRequests(List<RequestDto> requests);

    void showRequestCount(int size);

    void setLocked(boolean locked);

    void showLoading();

    void showEmpty();

    void showError();

    void hideLoading();

    /**
     * Receives the position of the selected filter tag.
     */
    void showSelectedTag(int tagPosition);
}
