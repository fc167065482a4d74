/*
 * View contract receiving a list of KuaiDiRespones beans to show through an adapter.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.KuaiDiRespones;

import java.util.List;

public interface KuaiDiShowCallBack extends BaseCallBack {
    void setadapter(List<KuaiDiRespones> kuaiDiRespones);
}
