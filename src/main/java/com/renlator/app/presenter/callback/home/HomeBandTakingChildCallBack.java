/*
 * Single-method callback that hands one HomeBandTakingChildInfo to the receiver, with no empty or
 * error signal declared in this interface.
 */
package com.renlator.app.presenter.callback.home;

import com.renlator.app.model.bean.other.home.popular.HomeBandTakingChildInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

public interface HomeBandTakingChildCallBack extends BaseCallBack{
    void showBandChild(HomeBandTakingChildInfo bandTakingChildInfo);
}
