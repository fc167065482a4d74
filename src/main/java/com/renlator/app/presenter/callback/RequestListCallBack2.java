/*
 * Receives one list of RequestDto items to show in a single call.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto;

import java.util.List;

public interface RequestListCallBack2 extends BaseCallBack {
    void showRequestItems(List<RequestDto> requests);
}
