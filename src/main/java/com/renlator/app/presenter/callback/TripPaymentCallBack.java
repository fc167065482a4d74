/*
 * Receives a trip with its index, certificate details, picked image paths and an image file name.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.TripDto;

import java.util.List;

public interface TripPaymentCallBack extends BaseCallBack {
    void setImageFileName(String name);

    void showTripWithIndex(TripDto trip, int index);

    /**
     * pickupDate arrives as a long, not as preformatted text.
     */
    void showCertificateInfo(String carrierName, String startAddressId, String endAddressId, long pickupDate, String flightNumber);

    void showPickedImages(List<String> paths);
}
