/*
 * View callback for a shopping-cart screen. It receives the upper and lower item lists, the area
 * details and a ShoppingCartYFInfo. It is also told after changes to check state, quantity,
 * deletion or refresh, and when the lower list is cleared.
 */
package com.renlator.app.presenter.callback.refund;

import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartBottomInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartTopInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartYFInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface ShoppingCartCallBack extends BaseCallBack {

    void showCartTopItems(List<ShoppingCartTopInfo> list, int orderSource);

    void showCartBottomItems(List<ShoppingCartBottomInfo> list);

    void showAreaDetails(EpidemicAreaDetailsInfo areaDetailsInfo);

    void showYfInfo(ShoppingCartYFInfo yfInfo);

    void onCheckStateChanged();

    void clearCartBottomItems();

    void onQuantityUpdated();

    void onCartItemDeleted();

    /**
     * Receives the page number whose top-item load failed.
     */
    void onCartTopItemsFailed(int page);

    void onCartRefresh();
}
