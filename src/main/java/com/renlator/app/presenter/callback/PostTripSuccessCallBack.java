/*
 * View contract for a posted trip: start and end places, a date split into month and day, match
 * count, note, trip code and header image.
 */
package com.renlator.app.presenter.callback;

public interface PostTripSuccessCallBack extends BaseCallBack{
    void showEndAdress(String end_place);

    void showStartAdress(String startAdress);

    void showDate(String month, String day);

    void showMatchCount(int matchCount);

    void showNote(String note);

    void showTripCode(String tripCode);

    void showHeaderImag(String headerImagUrl);

}
