/*
 * Delivers a list of ECommerceInfo together with a position index, and reports a failure with its
 * currentPage value.
 */
package com.renlator.app.presenter.callback.balance;

import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ECommerceInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface ECommerceCallBack extends BaseCallBack {
    void showECommerce(List<ECommerceInfo> eCommerceInfos, int position);
    void onError(int currentPage);
}
