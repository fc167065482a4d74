package com.renlator.app.presenter.callback;

import com.renlator.app.model.request.bean.ImageBean;

import java.util.List;

/**
 * View hooks for the refund form and its photos; the view reports its current image count back.
 */
public interface ImageUploadCallBack extends BaseCallBack {
    void showRefundAmount(String price, String tip);

    void showDate(String date);

    void addPhoto(String photoPath);

    void addPhotos(List<String> photoPaths);

    void showImageBeans(List<ImageBean> imageBeans);

    void showRoute(String startAddressId, String endAddressId);

    int getImageCount();

    /**
     * The refund reason picked from the list, with its id.
     */
    void showReason(String reason, int reasonId);
}
