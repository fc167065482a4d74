/*
 * View contract that receives a list of Trip beans for its adapter.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.Trip;

import java.util.List;

public interface MarryRequestCallBack extends BaseCallBack {
    void setAdapter(List<Trip> trips);
}
