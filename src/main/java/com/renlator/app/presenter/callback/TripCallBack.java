/*
 * View contract for a trip list: header image and user name, location name, filter count as a
 * string, and the TripDto2 list for its adapter.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.TripDto2;

import java.util.List;

public interface TripCallBack extends BaseCallBack {


    void setHeaderImage(String headerImagUrl);

    void setLocationName(String locationName);

    void setAdapter(List<TripDto2> TripBeans);

    void showFilterCount(String count);

    void setUserName(String userName);

}
