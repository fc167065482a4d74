package com.renlator.app.presenter.callback;

import java.util.List;

/**
 * View hooks for an address and payment form; the view also reports its photo count back.
 */
public interface AddressCallBack2 extends BaseCallBack {
    void showReward(String reward);

    void showTotal(String total);

    void showEndAddress(String addressId);

    void showRewardHint(String detail);

    void updatePriceEditable();

    void showWeight(double weight);

    void showImages(List<String> imagePaths, boolean isOrderEdit);

    void addPhoto(String photoPath);

    void addPhotos(List<String> photoPaths);

    void onImagesUploaded();

    void showPrice(String price);

    void showSuggestedPrice(String price);

    void showNote(String note);

    void setSuggestedPrice(String price);

    /**
     * Ticks the price-included checkbox; totalOverridden is set first, so the checkbox listener
     * can keep the current total.
     */
    void setPriceIncluded(boolean included, boolean totalOverridden);

    void setChecked(boolean checked);

    void showStartAddress(String addressId);

    void showMissingAddress(int index);

    /**
     * Read by the presenter from the view.
     */
    int getPhotoCount();

    void showWarning(String warning);
}
