/*
 * Profile summary contract: header image URL, numeric rating, real name, and trip and request
 * counts already formatted as strings.
 */
package com.renlator.app.presenter.callback;

public interface MineCallBack  extends BaseCallBack{

    void showHeader(String headerImagUrl);

    void showRating(double rating);

    void showTripCount(String tripCount);

    void showRealName(String realName);

    void showRequestsCount(String RequestsCount);
}
