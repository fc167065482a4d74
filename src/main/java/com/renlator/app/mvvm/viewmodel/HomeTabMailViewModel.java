/*
 * Tracks the mail tab's choice of start and end address. It posts a display label for each pick
 * and, once both address ids are set, posts the whole sender. setStartMode must run before
 * selectAddress, because its flag decides which side a picked address fills.
 */
package com.renlator.app.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.mvvm.BaseViewModel;
import com.renlator.app.mvvm.SingleLiveEvent;
import com.renlator.app.mvvm.model.DisPlayType;
import com.renlator.app.presenter.manager.LocationManager;

public class HomeTabMailViewModel extends BaseViewModel {

    /**
     * Collects both address ids. It starts with them unset, and selectAddress treats 0 as unset.
     */
    protected SenderDTO sender = new SenderDTO();
    private boolean isStartAddress;

    public SingleLiveEvent<SenderDTO> senderLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> startSelectLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> startAddressLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> endAddressLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<DisPlayType> displayTypeLiveData = new SingleLiveEvent<>();

    public HomeTabMailViewModel(@NonNull Application application) {
        super(application);
    }

    public void postDisplayType(DisPlayType disPlayType) {
        displayTypeLiveData.postValue(disPlayType);
    }

    public void setStartMode(boolean isStartMode) {
        isStartAddress = isStartMode;
        startSelectLiveData.postValue(isStartMode);
    }

    /**
     * The label is the English or Chinese short name, depending on the app language. For example,
     * after a start pick with id 5 while the end id is still 0, nothing is posted on
     * senderLiveData. A later end pick makes both ids nonzero and posts the sender.
     */
    public void selectAddress(AddressData addressData) {
        if (sender == null) return;
        if (isStartAddress) {
            if (RenlaTorApplication.isEnglish) {
                startAddressLiveData.postValue(addressData.enShort);
            } else {
                startAddressLiveData.postValue(addressData.cnShort);
            }
            sender.startAddressId = addressData.addressId;
        } else {
            if (RenlaTorApplication.isEnglish) {
                endAddressLiveData.postValue(addressData.enShort);
            } else {
                endAddressLiveData.postValue(addressData.cnShort);
            }
            sender.endAddressId = addressData.addressId;
        }

        if (sender.endAddressId != 0 && sender.startAddressId != 0) {
            senderLiveData.postValue(sender);
        }

        // The city is added to the history on every pick. It is skipped only when sender is null,
        // which returns early.
        LocationManager.getInstance().savaHistory(addressData.cityCode);
    }
}
