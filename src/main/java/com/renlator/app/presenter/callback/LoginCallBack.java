/*
 * Login view contract; BaseLoginController calls showLicens when the agreement box is unchecked.
 */
package com.renlator.app.presenter.callback;

public interface LoginCallBack extends BaseCallBack {
    void showLicens();

    void setSelectCode(String code);
}
