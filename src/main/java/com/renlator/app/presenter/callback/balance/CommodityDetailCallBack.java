/*
 * Collects what a commodity detail view receives: an evaluation group paired with its product ID,
 * a list of server detail items, the area details, and paging signals.
 */
package com.renlator.app.presenter.callback.balance;

import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.CommodityEvaluationItemGroupInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ServerDetailsItemInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface CommodityDetailCallBack extends BaseCallBack{
    void showEvaluationGroup(CommodityEvaluationItemGroupInfo groupInfo, int productID);
    void showServerDetails(List<ServerDetailsItemInfo> itemInfos);
    void showAreaDetails(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo);
    void onEmpty();
    /**
     * onError and onPageChanged both carry a currentPage value, so the receiver can tell which
     * page failed or is now current.
     */
    void onError(int currentPage);
    void onPageChanged(int currentPage);
}
