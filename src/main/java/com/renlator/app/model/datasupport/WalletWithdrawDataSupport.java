/*
 * Submits withdrawals to Alipay or WeChat and reports outcomes to the WalletWithdrawDataCallBack
 * given at construction. The Alipay path sends amount as text and hands the whole HttpResponse to
 * onAlipayWithdraw. Both WeChat paths parse amount into a BigDecimal, then map status 804 to
 * wechatdrawerror and any other status to wechatdrawsuccess. The Alipay path after any reply, and
 * the v2 WeChat path after a non-804 reply, post true to the "playSuccessObservable" RxBus tag.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.WalletWithdrawDataCallBack;
import com.renlator.app.model.request.AliPayWithdrawRequest;
import com.renlator.app.model.request.WithdrawRequest;
import com.renlator.app.model.request.WxWithdrawRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.math.BigDecimal;

public class WalletWithdrawDataSupport extends BaseDataSupport{

    /**
     * Receives every result and must be non-null, since the callbacks call it without a check.
     */
    private WalletWithdrawDataCallBack mWalletWithdrawDataCallBack;
    static final String TAG = WalletDataSupport.class.getSimpleName();

    public WalletWithdrawDataSupport(WalletWithdrawDataCallBack walletWithdrawDataCallBack) {
        mWalletWithdrawDataCallBack = walletWithdrawDataCallBack;
    }
    /**
     * amount and payeeAccount go into the body as given. A transport error calls netError, and a
     * reply calls onAlipayWithdraw with the raw HttpResponse.
     */
    public void alipayWithdraw(String amount,String payeeAccount){
        AliPayWithdrawRequest aliPayWithdrawRequest = new AliPayWithdrawRequest();
        aliPayWithdrawRequest.amount = amount;
        aliPayWithdrawRequest.payeeAccount = payeeAccount;
        HttpClient.post(new NewConstants().POST_WITHDRAW_ALIPAY).tag(TAG)
                .body(aliPayWithdrawRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        mWalletWithdrawDataCallBack.netError();
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        mWalletWithdrawDataCallBack.onAlipayWithdraw(response);
                        // Posting to the bus is guarded, so an exception there is printed rather
                        // than thrown out of the callback after the result has already been
                        // delivered.
                        try{
                            RxBus.getInstance().postToTag("playSuccessObservable", true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Three-argument WeChat withdrawal with real name and openid. new BigDecimal(amount) throws
     * NumberFormatException for text such as "12a" before any request is sent, while "12.50"
     * parses.
     */
    public void goWithdraw(String amount, String real_user_name, String openid) {
        WxWithdrawRequest wxWithdrawRequest = new WxWithdrawRequest();
        wxWithdrawRequest.amount = new BigDecimal(amount);
        wxWithdrawRequest.realName = real_user_name;
        wxWithdrawRequest.openId = openid;

        HttpClient.post(new NewConstants().POST_WITHDRAW_WECHAT).tag(TAG)
                .body(wxWithdrawRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        // Status 804 is the only value treated as failure; for example, status 0
                        // and status 500 both reach wechatdrawsuccess.
                        if (response.body().status==804) {
                            mWalletWithdrawDataCallBack.wechatdrawerror();
                        } else {
                            mWalletWithdrawDataCallBack.wechatdrawsuccess();
                        }
                    }
                });
    }

    /**
     * Two-argument WeChat withdrawal against the v2 endpoint, sending openid in the request's code
     * field. amount is parsed the same way as in the other overload.
     */
    public void goWithdraw(String amount, String openid) {
        WithdrawRequest withdrawRequest = new WithdrawRequest();
        withdrawRequest.amount = new BigDecimal(amount);
        withdrawRequest.code = openid;

        HttpClient.post(new NewConstants().POST_V2_WITHDRAW_WECHAT).tag(TAG)
                .body(withdrawRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        // Same 804 split as the other overload, but success also posts
                        // playSuccessObservable, guarded so that a bus exception is only printed.
                        if (response.body().status==804) {
                            mWalletWithdrawDataCallBack.wechatdrawerror();
                        } else {
                            mWalletWithdrawDataCallBack.wechatdrawsuccess();
                            try{
                                RxBus.getInstance().postToTag("playSuccessObservable", true);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
