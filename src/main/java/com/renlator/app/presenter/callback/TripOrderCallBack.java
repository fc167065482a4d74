/*
 * View contract receiving TripOrder items with an isMand flag, or a title and description shown
 * when there is no data.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.TripOrder;

import java.util.List;

public interface TripOrderCallBack extends BaseCallBack {

    void setAdapter(List<TripOrder> tripOrders, boolean isMand);

    void setNodataText(String title, String description);
}
