/*
 * Receives a list of UserAddressBean entries through showAddresses, with a separate onEmpty method
 * for the case of no addresses.
 */
package com.renlator.app.presenter.callback.balance;

import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface AddressListCallBack extends BaseCallBack {
    void showAddresses(List<UserAddressBean> addressBeans);
    void onEmpty();
}
