/*
 * Loads and shows one user's wallet details. attachView creates the data support that
 * loadWalletDetails then calls.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.datasupport.WalletDetailsDataSupport;
import com.renlator.app.model.dto.WalletDetailsDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.WalletCallBack;

public class WalletDetailsPresenter extends BasePresenter<WalletCallBack> {

    WalletDetailsDataSupport walletDataSupport;

    @Override
    public void attachView(WalletCallBack walletDetailsCallBack) {
        super.attachView(walletDetailsCallBack);
        walletDataSupport = new WalletDetailsDataSupport()
                .addObserver("TAG_DETAILS", new Observer<WalletDetailsDto>() {
                    @Override
                    public void onDataChange(BaseResponse<WalletDetailsDto> response) {
                        // A status-0 response with data shows the details and calls
                        // setWalletEnabled(false). A null response or null data calls
                        // setWalletEnabled(true), and data with a non-zero status changes nothing.
                        if (response != null && response.data != null) {
                            if (response.status == 0) {
                                view.setWalletEnabled(false);
                                view.showWalletDetails(response.data);
                            }
                        } else {
                            view.setWalletEnabled(true);
                        }
                    }
                });
    }

    public void loadWalletDetails(long userId) {
        walletDataSupport.getWaletDetails(userId);
    }
}
