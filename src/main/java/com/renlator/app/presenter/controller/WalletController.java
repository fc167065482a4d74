/*
 * Loads the current user's wallet as soon as a view is attached and shows its transactions and
 * total income. attachView creates the data support with this controller as its callback and
 * requests the wallet by the user's walletId, and the reply arrives at onWalletInfoResponse. The
 * other two methods only open the help page or the withdraw screen.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.AndroidDisplay;
import com.renlator.app.model.Constants;
import com.renlator.app.model.bean.WalletBean;
import com.renlator.app.model.datacallback.WalletDataCallBack;
import com.renlator.app.model.datasupport.WalletDataSupport;
import com.renlator.app.presenter.callback.WalletCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;

import org.json.JSONObject;

public class WalletController extends BaseController<WalletCallBack> implements WalletDataCallBack {
    private WalletDataSupport mWalletDataSupport;

    public WalletController() {

    }

    @Override
    public void attachDisplay(AndroidDisplay display) {
        this.display = display;
    }

    @Override
    public void attachView(WalletCallBack mCallBack) {
        super.attachView(mCallBack);
        mWalletDataSupport = new WalletDataSupport(this);
        mWalletDataSupport.getWallet(UserInfoManager.getInstance().getUserInfo().walletId);

    }

    @Override
    public void onWalletInfoResponse(JSONObject res) {
        // The wallet is read from the "data" object. Any parse failure is printed and the view is
        // left unchanged.
        try {
            WalletBean walletBean = new WalletBean(res.getJSONObject("data"));
            mCallBack.setAdapter(walletBean.allTransactions());
            mCallBack.showAmount(walletBean.getTotalIncome());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void netError(int... i) {

    }

    public void gotoWalletQuestion() {
        display.gotoBrowserActivity(new Constants().HELP_URL);
    }

    public void gotoWithDraw() {
        display.gotoWalletWithdrawActivity();
    }
}
