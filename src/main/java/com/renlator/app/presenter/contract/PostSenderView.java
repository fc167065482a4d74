/*
 * Lets the presenter read the image count, move to another step, and put a text or image paths
 * into the first step's view.
 */
package com.renlator.app.presenter.contract;

import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

/** The three-step parcel form (PostSenderActivity) as its presenter sees it. */
public interface PostSenderView extends BaseCallBack {
    void refreshData();

    int getImageCount();

    void setStep(int next);

    void setFirstViewText(String path);

    void setFirstViewImages(List<String> paths);
}
