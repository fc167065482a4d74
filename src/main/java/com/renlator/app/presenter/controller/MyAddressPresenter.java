/*
 * Loads, saves and deletes the user's addresses and fetches area codes, and serves as the listener
 * for both the address list adapter and the edit popup. attachView creates both data supports and
 * registers their observers by tag. Each successful save or delete calls loadAddresses, and the
 * load result replaces the contents of the shared addresses list, which is then passed to the
 * view. In select mode, tapping a non-local address posts it on the app event bus, while a local
 * one is reopened in the editor.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;

import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.datasupport.AddressDataSupport;
import com.renlator.app.model.datasupport.other.other_user.AreaCodeDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.AddressCallBack;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.MyAddressAdapter;
import com.renlator.app.view.costom.AddressEditPopup;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class MyAddressPresenter extends BasePresenter<AddressCallBack> implements MyAddressAdapter.OnAddressActionListener, AddressEditPopup.OnAddressSaveListener {
    AddressDataSupport addressSupport;
    /**
     * The same list instance is reused across loads: the load observer clears and refills it
     * instead of replacing it, so the view receives the same reference every time.
     */
    List<UserAddressBean> addresses = new ArrayList<>();
    boolean selectMode;
    private AreaCodeDataSupport areaCodeSupport;
    /**
     * isLocal and locationId are set only by onUpdateAddress and are read by the save observer
     * once a save succeeds.
     */
    boolean isLocal = false;
    long locationId = 0;


    @Override
    public void onAddAddress(UserAddressBean mdata) {
        addressSupport.postAddress(mdata);
    }

    @Override
    public void onUpdateAddress(UserAddressBean mdata) {
        isLocal = mdata.isbendi;
        locationId = mdata.locationid;
        addressSupport.postAddress(mdata);
    }

    /**
     * 设置为callBack 返回数据
     *
     * @param myAddressCallBack
     */
    @Override
    public void attachView(AddressCallBack myAddressCallBack) {
        super.attachView(myAddressCallBack);
        addressSupport = new AddressDataSupport()
                .addObserver("TAG_GETADDRESS", new Observer<List<UserAddressBean>>() {

                    @Override
                    public void onDataChange(BaseResponse<List<UserAddressBean>> data) {
                        if (data == null) {
                            return;
                        }
                        // A response whose data is null is ignored even if its status is 701 or 0,
                        // so the view keeps its previous state.
                        if (data.data != null) {
                            // Status 701 shows the NoData state with a null list but leaves the
                            // addresses field as it was.
                            if (data.status == 701) {
                                view.onStateChanged(BaseCallBack.State.NoData);
                                view.showAddressList(null);
                                return;
                            }
                            if (data.status == 0) {
                                // The size check only skips clearing a list that is already empty,
                                // so the list ends up the same either way.
                                if (addresses != null && addresses.size() != 0)
                                    addresses.clear();

                                view.onStateChanged(BaseCallBack.State.Success);
                                addresses.addAll(data.data);
                                view.showAddressList(addresses);

                            }
                        }
                    }
                })
                .addObserver("TAG_POSTADDRESS", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse data) {
                        if (data == null) {
                            return;
                        }
                        if (data.status == 0) {
                            if (isLocal) {
                                // After saving a local address, its local copy is removed before the
                                // list reloads.
                                view.removeLocalAddress(locationId);
                            }
                            loadAddresses();
                        }
                    }
                })
                .addObserver("TAG_DELECTADDRESS", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse data) {
                        if (data == null) {
                            return;
                        }
                        if (data.status == 0) {
                            loadAddresses();
                        }
                    }
                });
        areaCodeSupport = new AreaCodeDataSupport().addObserver("TAG_AREA_CODE_DATA_BASE", new Observer<String>() {
            @Override
            public void onDataChange(BaseResponse<String> data) {
                // Like the address observers above, a null response is ignored. The area
                // code result goes to showAreaCode.
                if (data == null) {
                    return;
                }
                if (data.status == 0) {
                    view.showAreaCode(data.data);
                }
            }
        });
    }

    public void deleteAddress(long id) {
        // The delete result arrives through the TAG_DELECTADDRESS observer, which reloads the list
        // on status 0.
        addressSupport.DelectAddress(id);
    }

    public void requestAreaCode() {
        areaCodeSupport.getAreaCode();
    }

    public void loadAddresses() {
        addressSupport.getAddress();

    }

    public void switchSelectMode(boolean from) {
        // The mode is read only by onAddressSelected; the reload just refreshes the shown list.
        selectMode = from;
        this.loadAddresses();
    }

    @Override
    public void onAddressSelected(UserAddressBean bean) {
        // Taps outside select mode do nothing. A local address (isbendi) reopens in the editor
        // with a tip to choose a phone area code. Any other address is put in a Bundle under the
        // key "data" as a Serializable and posted as a Message with what 987, after which the
        // view's onRetry is called.
        if (selectMode) {
            if (bean.isbendi) {
                AppUtils.showShortTip("请选择手机区号再保存");
                view.showAddressEditor(bean);
            } else {
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                message.setData(bundle);
                message.what = 987;
                AppEventBus.getInstance().post(message);
                view.onRetry();
            }

        }
    }

    @Override
    public void onEditClick(UserAddressBean bean) {
        view.showAddressEditor(bean);
    }
}
