/*
 * Delivers TravelECInfo lists tagged with a product type, and reports a failed load with its
 * currentPage value.
 */
package com.renlator.app.presenter.callback.balance;

import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.TravelECInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface TravelECCallBack extends BaseCallBack{
    void showTravelEC(List<TravelECInfo> ecommerceInfos, int productType);
    void onError(int currentPage);
}
