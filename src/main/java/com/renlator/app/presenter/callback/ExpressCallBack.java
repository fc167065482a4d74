package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.KuaiDiRespones;

import java.util.List;

/**
 * View hooks for a parcel's courier: company and tracking number, tracking list, edit row and logo.
 */
public interface ExpressCallBack extends BaseCallBack {
    void showExpressInfo(String company, String trackingNumber);

    void showExpressList(List<KuaiDiRespones> expressList);

    void setExpressEditable(boolean editable);

    void showCompanyLogo(String companyCode);
}
