package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.other.kuaidi.KuaiDiNetNum;

import java.util.List;

/**
 * View hooks for a courier company's name and code and its KuaiDiNetNum entries.
 */
public interface KuaiDiCallBack extends BaseCallBack {
    void showKuaiDiInfo(String companyName, String companyCode);

    void showNetNums(List<KuaiDiNetNum> list);
}
