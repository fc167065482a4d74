/*
 * Reports a push-service device token to the server and keeps the token stored in PushPrefs in
 * step with the server's answer. It also fetches a page of notices for a MainDataCallback.
 * SendHuaweiPush takes a type code that picks the provider branch in both callbacks: 1 uses the
 * Huawei helper, 2 uses MiPushClient and 3 uses OppoPushManager. A token is saved to PushPrefs
 * only when the server answers with status 0. A transport error or any other answer unregisters or
 * deletes the stored token with its provider and clears it from the prefs. getNotices hands the
 * response body to the callback, or reports netError.
 */
package com.renlator.app.model.datasupport;

import android.text.TextUtils;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.MainDataCallback;
import com.renlator.app.model.request.fans_foll.HuaweiPushRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NoticeData;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.costom.push.huawei.HuaweiPushHelper;
import com.renlator.app.view.costom.push.oppo.OppoPushManager;
import com.synofen.xlib.prefs.PushPrefs;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MainDataSupport extends BaseDataSupport {
    /**
     * Tag attached to every request this class sends.
     */
    static final String TAG = MainDataSupport.class.getSimpleName();

    /**
     * Receiver for getNotices results. It is set once by the constructor and not null-checked
     * here, so it must be non-null before a getNotices callback runs.
     */
    private MainDataCallback mMainDataCallback;

    public MainDataSupport(MainDataCallback dataCallback) {
        mMainDataCallback = dataCallback;
    }

    /***
     * 上传 华为, OPPO,XIAOMI 推送的token
     */
    public void SendHuaweiPush(final String token, final int type) {
        // Only the token is set on the request here; type is not sent and is used only by the
        // callbacks below to choose which provider to update.
        HuaweiPushRequest huaweiPushRequest = new HuaweiPushRequest();
        huaweiPushRequest.deviceToken = token;
        HttpClient.post(NewConstants.SET_HUAWEITOKEN)
                .tag(TAG)
                .upJson(huaweiPushRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // A failed call drops the token both with the provider and in PushPrefs; a
                        // type outside 1 to 3 changes nothing.
                        switch (type) {
                            case 1:
                                // The token already stored, not the new one, is deleted from
                                // Huawei; when nothing is stored the delete is skipped but the
                                // clear below still runs.
                                String tokens = PushPrefs.getInstance().getHuaweiToken();
                                if (!TextUtils.isEmpty(tokens)) {
                                    HuaweiPushHelper
                                            .getInstance()
                                            .deleteToken(tokens, result -> {});
                                }
                                PushPrefs.getInstance().clearHuaweiToken();
                                break;
                            case 2:
                                // MiPush is unregistered only if a Xiaomi token was stored, while
                                // the stored value is cleared either way.
                                if (!TextUtils.isEmpty(PushPrefs.getInstance().getXiaomiToken())) {
                                    MiPushClient.unregisterPush(RenlaTorApplication.getInstance());
                                }
                                PushPrefs.getInstance().clearXiaomiToken();
                                break;
                            case 3:
                                if (!TextUtils.isEmpty(PushPrefs.getInstance().getOppoToken())) {
                                    OppoPushManager.getInstance().unregister();
                                }
                                PushPrefs.getInstance().clearOppoToken();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        // No default branch here, so a type outside 1 to 3 neither stores nor
                        // clears anything on success.
                        switch (type) {
                            case 1:
                                // Only status 0 counts as accepted. A null response or body takes
                                // the same cleanup path as onError. Example: status 0 overwrites
                                // the stored Huawei token with the new one, while status 1 deletes
                                // the previously stored token and clears the pref.
                                if (response != null && response.body() != null && response.body().status == 0) {
                                    PushPrefs.getInstance().setHuaweiToken(token);
                                } else {
                                    String tokens = PushPrefs.getInstance().getHuaweiToken();
                                    if (!TextUtils.isEmpty(tokens)) {
                                        HuaweiPushHelper
                                                .getInstance()
                                                .deleteToken(tokens, result -> {});
                                    }
                                    PushPrefs.getInstance().clearHuaweiToken();
                                }
                                break;
                            case 2:
                                // Same rule for Xiaomi: status 0 stores the new token, anything
                                // else unregisters and clears.
                                if (response != null && response.body() != null && response.body().status == 0) {
                                    PushPrefs.getInstance().setXiaomiToken(token);
                                } else {
                                    if (!TextUtils.isEmpty(PushPrefs.getInstance().getXiaomiToken())) {
                                        MiPushClient.unregisterPush(RenlaTorApplication.getInstance());
                                    }
                                    PushPrefs.getInstance().clearXiaomiToken();
                                }
                                break;
                            case 3:
                                // Same rule for OPPO: status 0 stores the new token, anything else
                                // unregisters and clears.
                                if (response != null && response.body() != null && response.body().status == 0) {
                                    PushPrefs.getInstance().setOppoToken(token);
                                } else {
                                    if (!TextUtils.isEmpty(PushPrefs.getInstance().getOppoToken())) {
                                        OppoPushManager.getInstance().unregister();
                                    }
                                    PushPrefs.getInstance().clearOppoToken();
                                }
                                break;
                        }

                    }
                });
    }

    /**
     * Requests one page of notices, with page and rows sent as decimal strings; unlike the other
     * data supports' calls, no progress signal is posted.
     */
    public void getNotices(int page, int rows) {
        HttpClient.get(new NewConstants().GET_NOTICES)
                .tag(TAG)
                .params("page", page + "")
                .params("rows", rows + "")
                .execute(new JsonCallBack<BaseResponse<NoticeData>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<NoticeData>> response) {
                        super.onError(response);
                        mMainDataCallback.netError();
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<NoticeData>> response) {
                        super.onSuccess(response);

                        // A null response is reported as netError. A non-null response is handed
                        // on even when its body is null or carries a nonzero status, so
                        // NoticeResponse must check both.
                        if (response == null) {
                            mMainDataCallback.netError();
                            return;
                        }
                        mMainDataCallback.NoticeResponse(response.body());
                        // Logged after the callback has run, using the transport-level message.
                        Logger.logMessage("消息通知------->" + response.message);
                    }
                });
    }
}
