/*
 * Feeds a trip posting and management screen: pickup date, certificate status, route, carry
 * weight, note, draft and posted trip, and income. It also shows the active value and delete,
 * error and refresh signals, with switches for posting and locking.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.TripDto;

import java.math.BigDecimal;

public interface TripPostCallBack extends BaseCallBack {
    void showPickupDate(String month, String day);

    void showCertStatus(int certStatus);

    void showRoute(String startAddressId, String endAddressId);

    void toggleTripLock();

    /**
     * acceptTake says whether the carrier buys items on the sender's behalf.
     */
    void showCarryWeight(double carryWeight, boolean acceptTake);

    void showPostNote(String note);

    void setPostEnabled(boolean enabled);

    void showCannotDelete();

    void onDetailsBack();

    void showTripDraft(TripDto tripDto);

    /**
     * Income arrives as a BigDecimal, so amounts stay exact decimals.
     */
    void showIncome(BigDecimal totalIncome);

    void onDetailsMenu();

    void showDeleteConfirm();

    void showPostError();

    void stopRefreshing();

    void showAcceptedTab();

    /**
     * Takes the trip's active value.
     */
    void showTripActive(int active);

    void showPostedTrip(TripDto tripDto);
}
