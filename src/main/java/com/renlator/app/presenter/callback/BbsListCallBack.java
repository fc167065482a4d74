/*
 * Hands a list of BbsListBean items to a view for display.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.BbsListBean;

import java.util.List;

public interface BbsListCallBack extends BaseCallBack {
    void showBbsList(List<BbsListBean> data);
}
