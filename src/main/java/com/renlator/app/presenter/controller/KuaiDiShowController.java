/*
 * Passes a list of courier responses to the view's adapter; setParams reads the list size first,
 * so the list must not be null.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.bean.KuaiDiRespones;
import com.renlator.app.presenter.callback.KuaiDiShowCallBack;
import com.renlator.app.presenter.utils.LogUtils;

import java.util.List;

public class KuaiDiShowController extends BaseController<KuaiDiShowCallBack> {
    List<KuaiDiRespones> list;

    public void setParams(List<KuaiDiRespones> list) {
        LogUtils.SetLog(list.size() + "dadaf");
        this.list = list;
        mCallBack.setadapter(this.list);
    }
}
