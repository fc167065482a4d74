/*
 * Delivers a MyOrderGroupInfo with a position index, a KuaiDiGroupRespones through showExpress,
 * and failures tagged with their currentPage value.
 */
package com.renlator.app.presenter.callback.balance;

import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderGroupInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

public interface MyOrderGroupCallBack extends BaseCallBack {
    void showOrderGroup(MyOrderGroupInfo myOrderGroupInfos, int position);
    void onError(int currentPage);
    void showExpress(KuaiDiGroupRespones kuaiDiGroupRespones);
}
