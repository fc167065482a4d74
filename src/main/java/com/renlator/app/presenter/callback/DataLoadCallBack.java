package com.renlator.app.presenter.callback;

import java.util.List;

/**
 * View hooks for a data load; the view reports its photo count back.
 */
public interface DataLoadCallBack extends BaseCallBack {
    void onReportSent();

    void addPhoto(String photoPath);

    void addPhotos(List<String> photoPaths);

    int getPhotoCount();
}
