/*
 * View contract setting the selected gender from two strings, and the profile text.
 */
package com.renlator.app.presenter.callback;

public interface MyEditCallBack extends BaseCallBack {
    void setSelectGender(String code, String male);

    void setProfile(String profile);

}
