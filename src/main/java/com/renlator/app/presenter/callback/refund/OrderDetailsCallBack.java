/*
 * View callback for an order-details screen, which receives the order's item list with its order
 * source, then the order status.
 */
package com.renlator.app.presenter.callback.refund;

import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface OrderDetailsCallBack extends BaseCallBack {

    void showOrderItems(List<MyOrderDetailsItemInfo> list, int orderSource);

    void setOrderStatus(int orderStatus);
}
