/*
 * Presenter for the receiving address list: loadAddresses fetches the list, selectAddress opens
 * the edit screen for one address, and saveAddress posts an address, all through a data support
 * built from the view callback in attachView.
 */
package com.renlator.app.presenter.controller.balance;

import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.SelectReceivingAddressDataSupport;
import com.renlator.app.presenter.callback.balance.AddressListCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

/**
 * 收货地址
 */
public class SelectReceivingAddressController extends BasePresenter<AddressListCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {
    private SelectReceivingAddressDataSupport dataSupport;

    @Override
    public void onLoadMore() {

    }

    @Override
    public void attachView(AddressListCallBack selectReceivingAddressCallBack) {
        super.attachView(selectReceivingAddressCallBack);
        // Must run before loadAddresses or saveAddress, which use this field.
        dataSupport = new SelectReceivingAddressDataSupport(selectReceivingAddressCallBack);
    }

    public void loadAddresses() {
        dataSupport.getAddress();
    }

    /**
     * 选择地址
     */
    public void selectAddress(UserAddressBean userAddressBean) {
        display.openEditAddress(userAddressBean);
    }

    /**
     * 保存地址
     */
    public void saveAddress(UserAddressBean bean) {
        dataSupport.postAddress(bean);
    }


}
