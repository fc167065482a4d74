/*
 * Passes TravelPartnerInfo lists through separate show and append calls, with onEmpty for no data
 * and onError for a failed page.
 */
package com.renlator.app.presenter.callback.ui.home;

import com.renlator.app.model.bean.other.home.TravelPartnerInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface TravelPartnerCallBack extends BaseCallBack{
    void showPartners(List<TravelPartnerInfo> travelPartnerInfos);
    void appendPartners(List<TravelPartnerInfo> travelPartnerInfos);
    void onEmpty();
    void onError(int currentPage);
}
