package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.UserAddressBean;

import java.util.List;

/**
 * Callback for choosing an address.
 */
public interface AddressCallBack extends BaseCallBack{
    void showAddressList(List<UserAddressBean> list);

    void showAddressError(String msg);

    void selectAddress(long addressId);

    void showSelectedAddress(UserAddressBean bean);
}
