/*
 * View contract for a posted mail: end and start addresses, a date split into month and day, match
 * count, image URL and image count.
 */
package com.renlator.app.presenter.callback;

public interface PostMailSuccessCallBack extends BaseCallBack {
    void showEndAddress(String end_place);

    void showStartAddress(String startAdress);

    void showDate(String month, String day);

    void showMatchCount(int matchCount);

    void showImage(String imageUrl);

    void showImageCount(String imageCount);
}
