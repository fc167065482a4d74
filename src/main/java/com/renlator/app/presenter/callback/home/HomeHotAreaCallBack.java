/*
 * Delivers the same HomeHotAreaGroupInfo type in two ways: as a group for a page, or as an item at
 * a position.
 */
package com.renlator.app.presenter.callback.home;

import com.renlator.app.model.bean.other.home.popular.HomeHotAreaGroupInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

public interface HomeHotAreaCallBack  extends BaseCallBack {
    void showHotAreaGroup(HomeHotAreaGroupInfo homeHotAreaGroupInfos, int page);
    void showHotAreaItem(HomeHotAreaGroupInfo homeHotAreaGroupInfos, int position);
    /**
     * Group load failures have their own method, separate from the general onError.
     */
    void onHotAreaGroupError(int currentPage);
    void onError(int currentPage);
}
