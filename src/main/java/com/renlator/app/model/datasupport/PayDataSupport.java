/*
 * Starts WeChat and Alipay payments, either for a cart or as a top-up against a request, reports
 * payment results to the server, and passes the server's answers to a WeChatCallBack. Each method
 * builds a request object (the Alipay calls reuse WechatPayRequest) and posts it as JSON. It posts
 * true to progressObservable before sending and false in both callbacks. The WeChat calls forward
 * any non-null response's body, the Alipay calls choose a callback method by status, and payResult
 * delivers nothing to the caller.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.model.request.WechatPayRequest;
import com.renlator.app.model.request.other.user.PayResultRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.WeChatCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.math.BigDecimal;
import java.util.List;

public class PayDataSupport extends BaseDataSupport {
    static final String TAG = PayDataSupport.class.getSimpleName();
    /**
     * Receives results from every method except payResult.
     */
    private WeChatCallBack mPayDataCallBack;

    public PayDataSupport(WeChatCallBack dataCallback) {
        mPayDataCallBack = dataCallback;
    }

    public void wxPayAddMoney(BigDecimal amount, Long id) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Top-up form: the id goes into requestId and ids is left unset.
        WechatPayRequest wechatPayRequest = new WechatPayRequest();
        wechatPayRequest.amount = amount;
        wechatPayRequest.requestId = id;
        HttpClient.post(new NewConstants().POST_WECHAT_PAY_ADDMONEY)
                .tag(TAG)
                .upJson(wechatPayRequest)
                .execute(new JsonCallBack<BaseResponse<WeChatResponseDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false); //隐藏请求内容
                        // The body is forwarded to onWeChatBind without a status check and may be
                        // null.
                        if (response != null) {
                            mPayDataCallBack.onWeChatBind(response.body());
                        }
                    }
                });
    }
    /***
     * 微信支付
     * @param amount
     * @param cartid
     * @param ids
     */
    public void wxPay(BigDecimal amount, Long cartid, List<Long> ids) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // cartid is sent in the requestId field and ids is sent as given; the result goes to
        // onWeChatLogin, unlike the top-up call.
        WechatPayRequest wechatPayRequest = new WechatPayRequest();
        wechatPayRequest.amount = amount;
        wechatPayRequest.requestId = cartid;
        wechatPayRequest.ids = ids;
        HttpClient.post(new NewConstants().POST_WECHAT_PAY)
                .tag(TAG)
                .upJson(wechatPayRequest)
                .execute(new JsonCallBack<BaseResponse<WeChatResponseDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false); //隐藏请求内容
                        if (response != null) {
                            // As in wxPayAddMoney, the body is forwarded without a status check.
                            mPayDataCallBack.onWeChatLogin(response.body());
                        }
                    }
                });
    }

    /***
     * 支付结果通知
     * @param cartid
     * @param result
     */
    public void payResult(boolean result, Long cartid) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // result and cartid are the only fields sent; cartid again goes into requestId.
        PayResultRequest payResultRequest = new PayResultRequest();
        payResultRequest.result = result;
        payResultRequest.requestId = cartid;

        HttpClient.post(NewConstants.PAY_RESULT)
                .tag(TAG)
                .upJson(payResultRequest)
                .execute(new JsonCallBack<BaseResponse<WeChatResponseDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                        super.onSuccess(response);
                        // Both outcomes only hide the progress indicator; the caller gets no
                        // confirmation either way.
                        RxBus.getInstance().postToTag("progressObservable", false); //隐藏请求内容
                    }
                });
    }

    /***
     * 支付宝支付
     * @param amount
     * @param cartid
     * @param ids
     */
    public void aliPay(BigDecimal amount, Long cartid, List<Long> ids) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Same three fields as wxPay, but the answer's data is a String instead of a
        // WeChatResponseDto.
        WechatPayRequest wechatPayRequest = new WechatPayRequest();
        wechatPayRequest.amount = amount;
        wechatPayRequest.requestId = cartid;
        wechatPayRequest.ids = ids;
        HttpClient.post(new NewConstants().POST_ALIPAY_PAY)
                .tag(TAG)
                .upJson(wechatPayRequest)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<String>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false); //隐藏请求内容
                        if (response != null) {
                            // Only two statuses are acted on: 307 goes to onWeChatCancel, and 0
                            // passes the data string to onWeChatCode. Any other status leaves the
                            // callback unnotified, with only the progress indicator hidden.
                            if (response.body().status == 307) {
                                mPayDataCallBack.onWeChatCancel();
                            } else if (response.body().status == 0) {
                                mPayDataCallBack.onWeChatCode(response.body().data);
                            }
                        }
                    }
                });
    }

    /***
     * 支付宝支付
     * @param amount
     * @param cartid
     */
    public void aliPayAddMoney(BigDecimal amount, Long cartid) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Top-up form of aliPay: ids is left unset.
        WechatPayRequest wechatPayRequest = new WechatPayRequest();
        wechatPayRequest.amount = amount;
        wechatPayRequest.requestId = cartid;
        HttpClient.post(new NewConstants().POST_ALIPAY_PAY_ADDMONEY)
                .tag(TAG)
                .upJson(wechatPayRequest)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<String>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false); //隐藏请求内容
                        if (response != null) {
                            // Only status 0 is acted on, passing the data string to onWeChatError.
                            // Other statuses only hide the progress indicator.
                            if (response.body().status == 0) {
                                mPayDataCallBack.onWeChatError(response.body().data);
                            }
                        }
                    }
                });
    }
}
