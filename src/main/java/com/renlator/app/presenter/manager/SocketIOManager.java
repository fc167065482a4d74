/*
 * Keeps one static Socket.IO connection to the server's notification namespace for the logged-in
 * user and turns pushed notification events into in-app navigation or system notifications.
 * initializeInstance stores the context and user id, creates the socket, attaches the listeners
 * and connects. On connect the client emits left and then join with the user id. A notification
 * event is routed through UrlManager when the app is in the foreground with a live activity;
 * otherwise it is posted as a system notification. logout only disconnects and requires
 * initializeInstance to have run first.
 */
package com.renlator.app.presenter.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.RemoteNotification;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.activity.SplashActivity;
import com.synofen.xlib.prefs.PrefsManager;

import org.json.JSONObject;

/**
 * All state is static, so every caller shares the last socket, context and user id that
 * initializeInstance stored.
 */
public class SocketIOManager {
    private static Socket socket;
    private static Context serviceContext;
    private static long userId;

    public static void initializeInstance(Context context, long userId) {
        serviceContext = context;
        SocketIOManager.userId = userId;
        Log.e("dev_user", "--------进来了");
        try {
            String url = String.format("%s/notification", NewConstants.SERVER);
            // Each call replaces the static socket with a newly built one, and the listeners below
            // are attached to that new instance.
            socket = IO.socket(url);
            socket.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        Log.e("dev_user", "--------进来了2222");
                        // Reads the static userId when the connect event fires, so the id sent is
                        // whatever the most recent initializeInstance stored.
                        jsonObject.put("uid", SocketIOManager.userId);
                        // Emits left before join with the same uid payload each time connect
                        // fires.
                        socket.emit("left", jsonObject);
                        socket.emit("join", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("dev_user", "--------进来了3333");
                    }
                }
            }).on("notification", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("dev_user", "--------进来了444444");
                    Log.e("dev_user", "--------" + args.toString());
                    if (args.length > 0) {
                        try {
                            // Expects a payload shaped as data.title and data.custom. A missing
                            // key, or a first argument that is not a JSONObject, throws, and the
                            // catch below drops the event without notifying.
                            JSONObject data = (JSONObject) args[0];
                            Logger.logMessage(data.toString());
                            JSONObject jsonObject = data.getJSONObject("data");
                            String message = jsonObject.getString("title");
                            Log.e("dev_user", "--------" + data.toString());
                            RemoteNotification notification = new RemoteNotification(jsonObject.getJSONObject("custom"));
                            notification.setTitle(message);
                            // In the foreground with a usable activity, the URL is handled on the
                            // UI thread and the method returns, so no system notification is
                            // posted.
                            if (!AppUtils.isAppInBackground(RenlaTorApplication.getInstance())) {
                                Activity currentActivity = RenlaTorApplication.getInstance().getCurrentActivity();
                                if (currentActivity != null && !currentActivity.isFinishing()) {
                                    currentActivity.runOnUiThread(() ->
                                            UrlManager.handlerUrl(new AppNavigator(currentActivity)
                                                    , notification.getUrl()));
                                    return;
                                }
                            }

                            // A URL without a host makes getHost return null and the equals call
                            // throw, so the outer catch absorbs it and nothing is shown.
                            Uri uri = Uri.parse(notification.getUrl());
                            if (uri.getHost().equals("request_preview")) {
                                // parseInt throws NumberFormatException if request_id or status_id
                                // is absent or not numeric, which also ends in the catch.
                                int requestId = Integer.parseInt(uri.getQueryParameter("request_id"));
                                int statusId = Integer.parseInt(uri.getQueryParameter("status_id"));
                                notification.setRequestId(requestId);
                                notification.setRequestStatusId(statusId);
                            }

                            NotificationManager manager = (NotificationManager) RenlaTorApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                            Intent intent;
                            // Logged-in users open MainActivity directly, and everyone else goes
                            // through SplashActivity. Both receive the notification as the notify
                            // extra.
                            if (PrefsManager.getInstance().isLoggedIn()) {
                                intent = new Intent(RenlaTorApplication.getInstance(), MainActivity.class);
                            } else {
                                intent = new Intent(RenlaTorApplication.getInstance(), SplashActivity.class);
                            }
                            intent.putExtra("notify", notification);
                            // On Android O and later a notification needs a channel. The id
                            // default here must match the channel id passed to the builder below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel channel = new NotificationChannel("default",
                                        "renlator_channel", NotificationManager.IMPORTANCE_HIGH);
                                channel.setLightColor(Color.GREEN); //小圆点颜色
                                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); //锁屏显示通知
                                manager.createNotificationChannel(channel);
                            }
                            // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous
                            // PendingIntent, so only the latest notification's extras are
                            // delivered.
                            PendingIntent contentIntent = PendingIntent.getActivity(RenlaTorApplication.getInstance(), 0, intent,
                                    PendingIntent.FLAG_CANCEL_CURRENT);
                            Notification builder = new NotificationCompat.Builder(RenlaTorApplication.getInstance(), "default")
                                    .setContentTitle("游箱")
                                    .setContentText(message)
                                    .setSmallIcon(R.mipmap.carryonexicon)
                                    .setContentIntent(contentIntent)
                                    .setAutoCancel(true)
                                    .build();
                            // The fixed id 0 makes each new notification replace the one before,
                            // so at most one is visible at a time.
                            manager.notify(0, builder);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("dev_user", "--------进来了555555");
                        }
                    }else {
                        Log.e("dev_user", "--------小于");
                    }
                }
            }).on("message", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("dev_user", "--------" + args);
                }
            }) .on("connect_error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("dev_user", "--------" + args);
                }
            });
            if (!socket.connected()) {
                socket.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A private constructor with only static members means there is never an instance of this
     * class.
     */
    private SocketIOManager() {
        // Static access only
    }


    /**
     * Throws NullPointerException if called before initializeInstance, because socket is still
     * null then. The listeners stay attached to the socket.
     */
    public static void logout() {
        Logger.logMessage("Notification received------->logout");
        socket.disconnect();
    }
}
