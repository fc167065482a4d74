/*
 * Drives a withdrawal screen with two routes. withdrawal sends a SendAuth request and waits for
 * bus messages 520 or 521. alipayWithdrawal sends the amount with whatever payeeAccount holds at
 * that moment. payeeAccount is filled either by onLastAccountResponse or by a parsed authorization
 * result in message 891, and it stays null until one of them sets it. attachView must run first,
 * because it creates both data supports and requests the wallet balance.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.AndroidDisplay;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.WalletBean;
import com.renlator.app.model.bean.WalletWithdrawBean;
import com.renlator.app.model.datacallback.WalletDataCallBack;
import com.renlator.app.model.datacallback.WalletWithdrawDataCallBack;
import com.renlator.app.model.datasupport.WalletDataSupport;
import com.renlator.app.model.datasupport.WalletWithdrawDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.WalletWithdrawCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.costom.TipDialog;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WalletWithdrawController extends BaseController<WalletWithdrawCallBack> implements WalletDataCallBack, WalletWithdrawDataCallBack {
    private WalletDataSupport mWalletDataSupport;
    private WalletWithdrawDataSupport mWalletWithdrawDataSupport;
    private String payeeAccount;

    public WalletWithdrawController() {

    }

    @Override
    public void attachDisplay(AndroidDisplay display) {
        this.display = display;
    }

    @Override
    public void attachView(WalletWithdrawCallBack mCallBack) {
        super.attachView(mCallBack);
        mWalletWithdrawDataSupport = new WalletWithdrawDataSupport(this);
        mWalletDataSupport = new WalletDataSupport(this);
        mWalletDataSupport.getWallet(UserInfoManager.getInstance().getUserInfo().walletId);

    }

    @Subscribe
    public void onEvent(Message message) {
        switch (message.what) {
            // Message 520 marks success and shows a dialog whose callback finishes the activity;
            // 521 only sets the Error state.
            case 520:
                mCallBack.onStateChanged(BaseCallBack.State.Success);
                TipDialog tipDialog = new TipDialog(display.getContext());
                tipDialog.setTitle("提现成功");
                tipDialog.setContent("我们已经成功转账到您的账户，请查\n看您的微信");
                tipDialog.setCallBack(() -> finishActivity());
                tipDialog.show();
                break;
            case 521:
                mCallBack.onStateChanged(BaseCallBack.State.Error);
                break;
            case 891:
                // The bundle holds a map whose "result" string is '&'-joined key=value pairs.
                // Example: "result_code=200&user_id=abc" yields payeeAccount "abc".
                Map<String, Object> data = (Map) message.getData().getSerializable("data");

                // The string compared here and "result_code" decide success. Either mismatch shows
                // the same failure dialog and leaves payeeAccount as it was.
                if (data.get("resultStatus").equals("9000")) {
                    String[] result = ((String) data.get("result")).split("&");

                    Map<String, Object> result2 = new HashMap<>();
                    for (String pair : result) {
                        // Splits each pair at its first '='. A pair with no '=' throws.
                        String[] kv = pair.split("=", 2);
                        result2.put(kv[0], kv[1]);
                    }
                    if (result2.get("result_code").equals("200")) {
                        payeeAccount = (String) result2.get("user_id");
                    } else {
                        errorDialog("提现失败", "发生异常或者重新授权");
                    }
                } else {
                    errorDialog("提现失败", "发生异常或者重新授权");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public void errorDialog(String title, String content) {
        TipDialog tipDialog = new TipDialog(display.getContext());
        tipDialog.setTitle(title);
        tipDialog.setContent(content);
        tipDialog.show();

    }

    @Override
    public void netError(int... i) {

    }

    /**
     * Forwards openid and channel; the reply arrives at onLastAccountResponse.
     */
    public void lastAccount(String openid, int channel) {
        mWalletWithdrawDataSupport.lastAccount(openid, channel);
    }

    /**
     * Sets Loading and returns without a result; the view stays in Loading until message 520 or
     * 521 arrives.
     */
    public void withdrawal() {
        mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "withdrawal";
        RenlaTorApplication.api.sendReq(req);
    }

    public void alipayWithdrawal(float amount) {
        mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        // Sends the fixed payee type "ALIPAY_USERID", the amount, the user's uid as a string, and
        // payeeAccount.
        mWalletWithdrawDataSupport.alipayWithdraw("ALIPAY_USERID", amount, UserInfoManager.getInstance().getUserInfo().getUid() + "", payeeAccount);
    }

    @Override
    public void onWalletInfoResponse(JSONObject res) {

        try {
            // Only a status_code of 200 updates the shown balance; any other reply is ignored.
            if (res.optInt("status_code") == 200) {
                WalletBean walletBean = new WalletBean(res.getJSONObject("data"));
                mCallBack.setWallet(walletBean.getIncome_total());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLastAccountResponse(JSONObject res) {
        try {
            if (res.optInt("status_code") == 200) {
                JSONObject data = res.getJSONObject("data");
                WalletWithdrawBean bean = new WalletWithdrawBean(data);
                // optString returns "" for a missing key, so a missing or empty real name stores
                // the last account as payee and shows it. Otherwise only the real name is shown
                // and payeeAccount is not changed.
                if (data.optString("last_account_real_name").equals("") || data.optString("last_account_real_name") == null) {
                    payeeAccount = bean.getLastAccount();
                    mCallBack.setLastAccount(bean.getLastAccount());
                } else {
                    mCallBack.setLastAccountRealName(bean.getLastAccountRealName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAlipayWithdraw(JSONObject res) {
        try {
            int status_code = res.optInt("status_code");
            String message = res.optString("message");
            // A non-200 reply, or any exception below, sets Error and shows the same failure
            // dialog.
            if (status_code == 200) {
                mCallBack.onStateChanged(BaseCallBack.State.Success);
                JSONObject data = res.getJSONObject("data");
                TipDialog tipDialog = new TipDialog(display.getContext());
                tipDialog.setTitle("提现成功");
                tipDialog.setContent("我们已经成功转账到您的账户，请查\n看您的支付宝");
                tipDialog.setCallBack(() -> finishActivity());
                tipDialog.show();
            } else {
                mCallBack.onStateChanged(BaseCallBack.State.Error);
                errorDialog("提现失败", "发生异常或者重新授权");

            }
        } catch (Exception e) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            errorDialog("提现失败", "发生异常或者重新授权");
            e.printStackTrace();
        }
    }
}
