/*
 * Receives wallet details as a WalletDetailsDto and toggles whether the wallet is enabled.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.WalletDetailsDto;

public interface WalletCallBack extends BaseCallBack {
    void showWalletDetails(WalletDetailsDto details);

    void setWalletEnabled(boolean enabled);
}
