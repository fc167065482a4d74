/*
 * Withdraws wallet funds through two channels and keeps the view's loading state and event-bus
 * subscribers in step. attachView creates both data supports and requests the available balance.
 * withdrawByAlipay calls the server directly with the userId saved by the authorization result
 * (event 891). withdrawByWechat sends a WeChat SDK auth request instead. Its code arrives as event
 * 6666, which calls goWithdraw, and the data callbacks post 4566 or 520, which onEvent handles.
 * isWithdrawing blocks overlapping withdrawals. It is cleared by netError, onAlipayWithdraw and
 * events 4566 and 520.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;

import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.WalletDto;
import com.renlator.app.model.datacallback.WalletDataCallBack;
import com.renlator.app.model.datacallback.WalletWithdrawDataCallBack;
import com.renlator.app.model.datasupport.WalletDataSupport;
import com.renlator.app.model.datasupport.WalletWithdrawDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.TransactionData;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.NoticeCallBack2;
import com.renlator.app.view.costom.SelectWithDrawSuccessWindow;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.storage.LocalStorage;

import java.util.HashMap;
import java.util.Map;

public class WalletWithdrawPresenter extends BasePresenter<NoticeCallBack2> implements WalletDataCallBack, WalletWithdrawDataCallBack, SelectWithDrawSuccessWindow.WithdrawSuccessListener {

    /**
     * Amount of the current withdrawal as text. It is passed to goWithdraw and shown in the
     * result.
     */
    String pendingAmount = null;
    private WalletDataSupport walletDataSupport;
    boolean isWithdrawing = false;
    private WalletWithdrawDataSupport walletWithdrawSupport;
    /**
     * Filled only by a successful 891 authorization result, so authorization has to come before
     * withdrawByAlipay.
     */
    private String userId;

    @Override
    public void onWithdrawConfirmed() {
        view.onRetry();
    }

    @Override
    public void attachDisplay(AppNavigator display) {
        this.display = display;
    }

    /**
     * The float becomes text through concatenation, e.g. 12.5f gives "12.5".
     */
    public void withdrawByAlipay(float pendingFunds) {
        this.pendingAmount = pendingFunds + "";

        // While a withdrawal is in progress, a second call returns with no request and no view
        // change.
        if (isWithdrawing) {
            return;
        } else {
            isWithdrawing = true;
        }
        view.onStateChanged(BaseCallBack.State.Lodding);
        walletWithdrawSupport.alipayWithdraw(String.valueOf(pendingFunds), userId);
    }

    @Override
    public void attachView(NoticeCallBack2 walletWithdrawCallBack) {
        super.attachView(walletWithdrawCallBack);
        // Both supports report back to this presenter, and they must exist before either withdraw
        // method is called.
        walletWithdrawSupport = new WalletWithdrawDataSupport(this);
        walletDataSupport = new WalletDataSupport(this);
        //get user's useAvailable funds
        walletDataSupport.getWallet();
    }

    public void showTipDialog(String messageTile, String messageContent) {
        TipDialog dialog = new TipDialog(display.getContext());
        dialog.setTitleText(messageTile);
        dialog.setContent(messageContent);
        dialog.show();
    }

    /**
     * No server call is made here. The withdrawal continues when event 6666 delivers the auth
     * code, or ends on 4566.
     */
    public void withdrawByWechat(String wechatdraw) {
        this.pendingAmount = wechatdraw;
        if (isWithdrawing) {
            return;
        } else {
            isWithdrawing = true;
        }
        view.onStateChanged(BaseCallBack.State.Lodding);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "withdrawal";
        RenlaTorApplication.wxApi.sendReq(req);

    }

    @Override
    public void netError(int... which) {
        // The flag is reset and the view leaves the loading state it was put in.
        isWithdrawing = false;
        view.onStateChanged(BaseCallBack.State.Error);
    }

    /**
     * The flag is cleared first, so any outcome, even an exception, allows a new attempt. Success
     * posts 668, 779 and 4560, then shows the result with false. The 520 branch passes true
     * instead.
     */
    @Override
    public void onAlipayWithdraw(HttpResponse<BaseResponse> response) {
        try {
            isWithdrawing = false;
            if (response.body().status == 0) {
                view.onStateChanged(BaseCallBack.State.Success);
                // broadcast the withdrawal to event bus subscribers
                Message message = new Message();
                message.what = 668;
                AppEventBus.getInstance().post(message);

                Message wallet2 = new Message();
                wallet2.what = 779;
                AppEventBus.getInstance().post(wallet2);

                Message message2 = new Message();
                message2.what = 4560;
                AppEventBus.getInstance().post(message2);

                view.showWithdrawResult(pendingAmount, false);
            } else {
                view.onStateChanged(BaseCallBack.State.Error);
            }
        } catch (Exception e) {
            view.onStateChanged(BaseCallBack.State.Error);
            e.printStackTrace();

        }
    }

    @Subscribe
    public void onEvent(Message message) {
        switch (message.what) {
            case 6666:
                //withdraw by wechat
                Bundle data = message.getData();
                if (data == null) {
                    return;
                }
                // A missing code becomes an empty string. pendingAmount is the value set by
                // withdrawByWechat.
                String code = data.getString("code", "");
                walletWithdrawSupport.goWithdraw(pendingAmount, code);
                break;
            case 4566:
                //wechat withdrawal error
                isWithdrawing = false;
                view.onStateChanged(BaseCallBack.State.Error);
                showTipDialog(getString2(R.string.extract_error), getString2(R.string.tip_draw_message));
                break;
            case 520:
                //withdraw by wechat successfully
                isWithdrawing = false;
                // Clears the flag and posts 779 and 4560, the same messages as the Alipay success
                // minus 668.
                view.onStateChanged(BaseCallBack.State.Success);
                // broadcast the withdrawal to event bus subscribers
                Message wallet2 = new Message();
                wallet2.what = 779;
                AppEventBus.getInstance().post(wallet2);
                Message message2 = new Message();
                message2.what = 4560;
                AppEventBus.getInstance().post(message2);
                view.showWithdrawResult(pendingAmount, true);
                break;
            case 891:
                //alipay authorization result
                Map<String, String> map = (Map<String, String>) message.getData().getSerializable("data");
                if (map.get("resultStatus").equals("9000")) {
                    String[] result = map.get("result").split("&");
                    Map<String, String> valuMap = new HashMap<>();
                    //parse key=value pairs
                    for (int i = 0, length = result.length; i < length; i++) {
                        valuMap.put(result[i].split("=", -1)[0], result[i].split("=", -1)[1]);
                    }
                    // The auth code is stored and userId kept for withdrawByAlipay. isWithdrawing
                    // is not touched here, since this step is authorization, not a withdrawal.
                    if (valuMap.get("result_code").equals("200")) {
                        LocalStorage.getInstance().setAuthCode(valuMap.get("auth_code"));
                        //get user_id
                        this.userId = valuMap.get("user_id");
                        view.onAlipayAuthorized(userId);
                    } else {
                        showTipDialog(getString2(R.string.extract_error), getString2(R.string.extract_exception));
                    }
                } else {
                    showTipDialog(getString2(R.string.extract_error), getString2(R.string.extract_exception));
                }
                break;
        }
    }

    @Override
    public void onWalletInfoResponse(BaseResponse<WalletDto> response) {
        try {
            // Formats with two decimals, e.g. 5 becomes "5.00". Any exception is logged and no
            // amount is shown.
            view.showAvailableAmount(response.data.useAvailable.setScale(2).toPlainString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Transaction records are ignored by this presenter.
     */
    @Override
    public void onWalletRecordResponse(BaseResponse<TransactionData> response) {
    }

    /**
     * Turns the callback into bus message 4566, which onEvent handles by clearing the flag and
     * showing the error dialog.
     */
    @Override
    public void wechatdrawerror() {
        Message message = Message.obtain();
        message.what = 4566;
        AppEventBus.getInstance().post(message);
    }

    /**
     * Turns the callback into bus message 520, which onEvent handles as a WeChat success.
     */
    @Override
    public void wechatdrawsuccess() {
        Message message = Message.obtain();
        message.what = 520;
        AppEventBus.getInstance().post(message);
    }

    /**
     * Registers on the bus, so onEvent receives 6666, 4566, 520 and 891.
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }
}
