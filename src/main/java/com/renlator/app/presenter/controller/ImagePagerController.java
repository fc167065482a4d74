/*
 * Stores the URL list and start position, then has the view build its pager and set the indicator
 * text to 1.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.presenter.callback.ImagePagerCallBack;

import java.util.ArrayList;

public class ImagePagerController extends BasePresenter<ImagePagerCallBack> {
    private int position;
    ArrayList<String> urls;
    public void setParams(ArrayList<String> urls, int position) {
        this.position=position;
        this.urls=urls ;
        view.setPagerAdapter(this.urls, this.position);
        view.SetIndicatorText(1);
    }
}
