/*
 * View contract for a preview screen: the presenter pushes preformatted values one piece at a time
 * (user with a rating drawable, trip, price with tip, images or one thumbnail with a count, note,
 * date and addresses) and toggles the button.
 */
package com.renlator.app.presenter.callback;

import java.util.ArrayList;

public interface JiJianPreviewACallBack   extends BaseCallBack{
    void showUser(String headUrl,String realName, int ratingDrawable);

    void showTrip(String thumbnailUrl,String value);

    void showPrice(String price, String tip);

    void showButton(boolean enable);

    void showCount(int count);

    void showImages(ArrayList<String> urls);

    void showImage(String thumbnailUrl, String imageCount);

    void showNote(String note);

    void showDate(String date);

    void showAddress(String splitSendAddress, String splitReceiveAddress);
}
