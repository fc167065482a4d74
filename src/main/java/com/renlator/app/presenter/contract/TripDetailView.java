/*
 * Things the controller pushes onto the trip screen: two request lists, images with a start index,
 * start and end addresses, date parts, an overdue state, a button count, a lock flag and a start
 * date.
 */
package com.renlator.app.presenter.contract;

import com.renlator.app.model.bean.CARequest;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of the older trip detail screen, driven by TripDetailController.
 */
public interface TripDetailView extends BaseCallBack {
    void showTrips(List<CARequest> requestList);

    void showAlreadyTrips(List<CARequest> list);

    void showOverdue();

    void showImages(ArrayList<String> urlList, int position);

    void showStartAddress(String address);

    void showEndAddress(String address);

    void showCarryId(String carryId);

    void showDate(String year, String month);

    void showMarryButton(int count);

    /**
     * An int flag, not a boolean.
     */
    void showLock(int isActive);

    void showStartDate(String date);
}
