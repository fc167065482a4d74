/*
 * Pushes addresses to a view: the list, one for editing, an area code, and local removal by id.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.UserAddressBean;

import java.util.List;

public interface AddressCallBack extends BaseCallBack{
    void showAddressList(List<UserAddressBean> list);

    void showAreaCode(String areaCode);

    void removeLocalAddress(long addressId);

    void showAddressEditor(UserAddressBean bean);
}
