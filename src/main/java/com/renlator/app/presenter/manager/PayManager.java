/*
 * Starts payment and authorization flows: Alipay payment and auth through the Alipay SDK, and
 * WeChat payment through the application's shared wxApi. The Alipay calls block until the user
 * finishes, so each runs on a new thread. Each reports its result map by posting a Message to
 * AppEventBus, and subscribers tell the flows apart by the message's what code. WeChat payment
 * only sends the request; this class does not handle its result.
 */
package com.renlator.app.presenter.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.presenter.auth.AuthSigner;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.synofen.xlib.eventbus.AppEventBus;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class PayManager {

    /**
     * Pays with an order string built elsewhere. The result map is posted under the key data, with
     * what 890.
     */
    public static void aliPay(final String order_string, final Activity context) {
        new Thread(() -> {
            try {
                PayTask task = new PayTask(context);
                // Returns only when the payment flow ends, which is why the surrounding thread is
                // needed.
                Map<String, String> result = task.payV2(order_string, true);
                Log.e("PayLog", result.toString());
                Message msgs = new Message();
                Bundle data = new Bundle();
                // The result map is cast to Serializable so it fits in a Bundle. If any step
                // fails, the error is printed and no message is posted.
                data.putSerializable("data", (Serializable) result);
                msgs.setData(data);
                msgs.what = 890;
                AppEventBus.getBus().post(msgs);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }).start();
    }

    /**
     * Same flow as aliPay, but the posted message uses what 9012, so its subscribers can tell the
     * two apart.
     */
    public static void aliPayOrder(final String order_string, final Activity context) {
        new Thread(() -> {
            try {
                PayTask task = new PayTask(context);
                Map<String, String> result = task.payV2(order_string, true);
                Log.e("PayLog", result.toString());
                Message msgs = new Message();
                Bundle data = new Bundle();
                data.putSerializable("data", (Serializable) result);
                msgs.setData(data);
                msgs.what = 9012;
                AppEventBus.getBus().post(msgs);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }).start();
    }

    /**
     * Builds the auth parameters with the current user's id followed by the current time in
     * milliseconds, then signs them. It then appends & and a URL-encoded copy of the signed
     * string. Auth runs on a new thread and posts its result with what 891. Errors while building
     * the parameters are printed, and nothing is posted.
     */
    public static void  auth(Activity context) {
        try {
            String authInfo = AuthSigner.signParams(AuthSigner.buildAuthParams("", "",
                    "" + UserInfoManager.getInstance().getUserInfo().userId + System.currentTimeMillis(), true));
            String sign = null;
            try {
                sign = URLEncoder.encode(authInfo, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            final String authStr = authInfo + "&" + sign;
            new Thread(() -> {
                try {
                    AuthTask authTask = new AuthTask(context);
                    Map<String, String> result = authTask.authV2(authStr, true);
                    Message msgs = new Message();
                    Bundle data = new Bundle();
                    data.putSerializable("data", (Serializable) result);
                    msgs.setData(data);
                    msgs.what = 891;
                    msgs.setData(data);
                    AppEventBus.getBus().post(msgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the server-supplied fields into a PayReq unchanged and sends it through the
     * application's wxApi. Because nothing is recomputed here, sign must already match the other
     * fields.
     */
    public static void wxPay(String appid, String partnerid, String prepayid, String packages, String noncestr, String timestamp, String sign) {
        try {
            PayReq request = new PayReq();
            request.appId = appid;
            request.partnerId = partnerid;
            request.prepayId = prepayid;
            request.packageValue = packages;
            request.nonceStr = noncestr;
            request.timeStamp = timestamp;
            request.sign = sign;
            RenlaTorApplication.wxApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
