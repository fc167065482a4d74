/*
 * View contract that ImagePagerController fills with pager URLs, a start position and indicator
 * text.
 */
package com.renlator.app.presenter.callback;

import java.util.ArrayList;

public interface ImagePagerCallBack extends BaseCallBack {
    void setPagerAdapter(ArrayList<String> urls, int position);
    void SetIndicatorText(int position);
}
