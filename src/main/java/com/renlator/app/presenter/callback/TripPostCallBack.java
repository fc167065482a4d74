package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.TripDto;

import java.math.BigDecimal;

/**
 * Callback for posting a trip.
 */
public interface TripPostCallBack extends BaseCallBack {
    void showPickupDate(String month, String day);

    void showCertStatus(int certStatus);

    void showRoute(String startAddressId, String endAddressId);

    void showPostLoading();

    /**
     * suggestPrice marks the price as a suggestion.
     */
    void showPostPrice(double price, boolean suggestPrice);

    void showPostNote(String note);

    void setPostEnabled(boolean enabled);

    void clearPostForm();

    void hidePostLoading();

    void showTripDraft(TripDto tripDto);

    /**
     * The amount is a BigDecimal.
     */
    void showPostAmount(BigDecimal weightAmount);

    void showPostDone();

    void showPostSuccess();

    void showPostError();

    void onPostCancel();

    void resetPost();

    /**
     * Takes the trip's active value.
     */
    void showTripActive(int active);

    void showPostedTrip(TripDto tripDto);
}
