/*
 * Backs the address edit screen. It saves an address through one data support object and keeps an
 * area code that starts at "86". That code is replaced by a loaded value, by the area selection
 * popup, or by setAreaCode. Both data supports are created in attachView, so it must run before
 * loadAreaCodes or saveAddress.
 */
package com.renlator.app.presenter.controller.balance;

import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.datasupport.other.other_user.AreaCodeDataSupport;
import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.EditAddressDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.PaymentCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.costom.SelectAreaPopuWindow;

public class EditAddressPresenter extends BasePresenter<PaymentCallBack> implements SelectAreaPopuWindow.OnAreaSelectedListener {

    private EditAddressDataSupport editAddressDataSupport;
    private AreaCodeDataSupport areaCodeDataSupport;
    protected String areaCode = "86";

    @Override
    public void attachView(PaymentCallBack editAddressCallBack) {
        super.attachView(editAddressCallBack);
        editAddressDataSupport = new EditAddressDataSupport(editAddressCallBack);

        // The observer runs when the area code request answers. Only a status of 0 replaces
        // areaCode and passes the new value to the view, so a failed load keeps the previous code.
        areaCodeDataSupport = new AreaCodeDataSupport()
                .addObserver("TAG_AREA_CODE_DATA_BASE", new Observer<String>() {
                    @Override
                    public void onDataChange(BaseResponse<String>response) {
                        if (response.status == 0) {
                            areaCode = response.data;
                            view .onStatusMessage(response.data);
                        }
                    }
                });
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    public void loadAreaCodes(){
        areaCodeDataSupport.getAreaCode();
    }

    public String getAreaCode(){
        return areaCode;
    }

    public void saveAddress(UserAddressBean userAddressBean){
        editAddressDataSupport.postAddress(userAddressBean);
    }

    public void setAreaCode(String code){
        areaCode = code;
    }

    @Override
    public void onAreaSelected(String mAreaCode) {
        areaCode = mAreaCode;
        view.onStatusMessage(mAreaCode);
    }
}
