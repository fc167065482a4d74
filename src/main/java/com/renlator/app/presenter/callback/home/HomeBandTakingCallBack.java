/*
 * Delivers a HomeBandTakingGroupInfo tagged with its product type, and signals page changes by
 * product type rather than by page number.
 */
package com.renlator.app.presenter.callback.home;

import com.renlator.app.model.bean.other.home.popular.HomeBandTakingGroupInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

public interface HomeBandTakingCallBack extends BaseCallBack {
    void showBandGroup(HomeBandTakingGroupInfo homeBandTakingGroupInfo, int productType);
    void onPageChanged(int productType);
}
