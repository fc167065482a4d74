/*
 * View contract showing a wallet value and last account details as strings.
 */
package com.renlator.app.presenter.callback;

public interface WalletWithdrawCallBack extends BaseCallBack {
    void setWallet(String free_money);

    void setLastAccountRealName(String real_name);

    void setLastAccount(String free_money);
}
