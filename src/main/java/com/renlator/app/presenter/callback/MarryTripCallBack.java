/*
 * View contract that receives a list of RequestDto objects for its adapter.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto;

import java.util.List;

public interface MarryTripCallBack extends BaseCallBack {
    void setAdapter(List<RequestDto> requests);
}
