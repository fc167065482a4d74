package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.KuaiDiRespones;

import java.util.List;

/**
 * View hooks for express lookups, loading state and errors.
 */
public interface ExpressCallBack extends BaseCallBack {
    void showExpressInfo(String company, String trackingNumber);

    void showExpressList(List<KuaiDiRespones> expressList);

    void setExpressEditable(boolean editable);

    void showExpressError(String message);
}
