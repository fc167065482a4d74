/*
 * Turns a push payload into a navigation step. handlePushMessage pulls a url field out of JSON
 * payloads and passes it to route. When no activity is on top, route starts SplashActivity in a
 * new task with the link as its data. Otherwise it lets UrlManager handle the link and, when that
 * returns true, maps the part after APP_JUMP_HOST to a PushAction and opens the matching screen.
 * It is a singleton, created lazily under the class lock.
 */
package com.renlator.app.view.costom.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.PushAction;
import com.renlator.app.presenter.manager.UrlManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.activity.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Opens the screen a tapped push message names. A message is a link: http(s) opens the browser,
 * renlator://action?key=value opens the screen of that action (the same form the websocket uses).
 * With no screen of the app open, the app is started with the link as its deep link.
 */
public class NotificationRouter {

    private static NotificationRouter instance;

    /**
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized NotificationRouter getInstance() {
        if (instance == null) {
            instance = new NotificationRouter();
        }
        return instance;
    }

    /** Huawei hands over the extras it was sent as JSON (an object or an array of objects); its "url" is the link. */
    public void handlePushMessage(Context context, String pushMsg) {
        String content = pushMsg;
        try {
            // [{"url":"x"}] routes x and {"url":"y"} routes y; a payload without url, or plain
            // text, is routed unchanged.
            if (pushMsg != null && pushMsg.trim().startsWith("[")) {
                content = new JSONArray(pushMsg).getJSONObject(0).optString("url", pushMsg);
            } else if (pushMsg != null && pushMsg.trim().startsWith("{")) {
                content = new JSONObject(pushMsg).optString("url", pushMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        route(context, content);
    }

    public void route(Context context, String content) {
        Activity top = RenlaTorApplication.getInstance().getTopActivity();
        if (top == null) {
            Intent intent = new Intent(context, SplashActivity.class);
            // NEW_TASK is required because context need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(content)) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(content));
            }
            context.startActivity(intent);
            return;
        }
        AppNavigator navigator = new AppNavigator(top);
        // Routing continues only when handlerUrl returns true.
        if (!UrlManager.handlerUrl(navigator, content)) {
            return;
        }
        // For content APP_JUMP_HOST + "get_stamp?id=3", the action is "get_stamp".
        String action = content.substring(UrlManager.APP_JUMP_HOST.length()).split("\\?")[0];
        // A user id of zero or less counts as logged out and leads to login instead of the screen.
        if (UserInfoManager.getInstance().getUserInfo().userId <= 0) {
            navigator.openFastLogin();
            return;
        }
        PushAction pushAction;
        try {
            // Locale.ROOT keeps upper-casing independent of device language, so "system_notice"
            // becomes SYSTEM_NOTICE even under a Turkish locale.
            pushAction = PushAction.valueOf(action.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            // An action name with no matching PushAction does nothing.
            return;
        }
        switch (pushAction) {
            case SYSTEM_MSG:
            case SYSTEM_NOTICE:
                navigator.openNoticeTransactionMessage();
                break;
            case COMMON_NOTIFY:
                navigator.openWallet();
                break;
            case GET_STAMP:
                navigator.openStamps();
                break;
            case SYSTEM_UPDATE:
                // Recognised, but opens nothing.
                break;
            default:
                // Every other PushAction opens the transaction messages.
                navigator.openTransactionMessage();
                break;
        }
    }
}
