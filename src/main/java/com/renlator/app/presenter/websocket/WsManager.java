/*
 * Keeps one OkHttp WebSocket connection per logged-in user, reconnects after a close or failure,
 * and turns incoming text messages into dialogs and event-bus messages. getInstance builds the
 * shared manager with the user's id in the socket URL. start calls connect, which sets status to
 * CONNECTING and opens the socket. The listener then moves status to CONNECTED or FAILED and
 * schedules reconnectTask through the main-thread handler. Each received text message is passed to
 * handleMessage on the main thread and also schedules one heartbeat send. disconnect sets
 * manuallyClosed so later close or failure callbacks do not reconnect, stops the heartbeat and
 * clears the shared instance.
 */
package com.renlator.app.presenter.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.PushAction;
import com.renlator.app.model.bean.WsBean;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.manager.MainDialogManager;
import com.renlator.app.presenter.manager.UrlManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.renlator.app.view.costom.popup.DialogStateChecker;
import com.synofen.xlib.eventbus.AppEventBus;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WsManager implements WebSocketManager {

    /**
     * Delay before reconnectTask runs after a close, a failure or a failed send: 1000 * 10 =
     * 10,000 ms.
     */
    private static final int RECONNECT_DELAY_MS = 1000 * 10;
    private static final long CONNECTION_TIMEOUT_MS = 1000 * 60 * 2;

    /**
     * Shared manager built by getInstance. It is volatile so that the double-checked creation
     * there publishes a fully built object to other threads. closeConnection sets it back to null.
     */
    public static volatile WsManager instance;

    private String url;

    /**
     * When false, reconnect returns at once, so a close or failure leaves whatever status the
     * callback set.
     */
    private boolean autoReconnect;

    private OkHttpClient client;

    /**
     * Built lazily from url on the first createWebSocket and reused for every later attempt.
     */
    private Request request;

    /**
     * Assigned in onOpen and in each text onMessage; send and the heartbeat write through it.
     */
    private WebSocket webSocket;

    /**
     * Holds one of the WebSocketConstants STATUS_ values and starts at FAILED, which lets the
     * first connect through. Writes go through the synchronized setStatus, while send,
     * closeConnection and the heartbeat read the field directly.
     */
    private int status = WebSocketConstants.STATUS_FAILED;

    /**
     * Set by disconnect and cleared by start; while it is true, reconnect does nothing.
     */
    private boolean manuallyClosed = false;

    /**
     * Created only in the Builder constructor; connect returns early when it is null.
     */
    private Lock lock;

    /**
     * Runs on the main looper: it runs reconnectTask after the delay and moves text messages onto
     * the main thread for handleMessage, which shows dialogs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Context context;

    /**
     * Incremented once for each scheduled reconnect and reset to 0 by cancelReconnect.
     */
    private int reconnectAttempts = 0;

    /**
     * Posted with a delay by reconnect. It calls connect, which does nothing if the status is
     * already CONNECTING or CONNECTED by then.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            Log.e("websocket", "服务器重连接中...");
            connect();
        }
    };

    /**
     * Created eagerly. After stopHeartbeat cancels and nulls it, startHeartbeat makes a fresh one.
     */
    private Timer heartbeatTimer = new Timer();
    /**
     * OkHttp calls these methods on its own threads, not the main thread, so work that needs the
     * main thread goes through handler.
     */
    private WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, final Response response) {
            // Keeps the live socket for send and the heartbeat; resetReconnect then drops any
            // pending reconnectTask and zeroes the attempt counter.
            WsManager.this.webSocket = webSocket;
            setStatus(WebSocketConstants.STATUS_CONNECTED);
            resetReconnect();
            Log.e("websocket", "服务器连接成功");
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            WsManager.this.webSocket = webSocket;
            // handleMessage shows dialogs, so it is posted to the main thread instead of running
            // on OkHttp's reader thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(text);
                }
            });
            // Schedules one heartbeat 9 seconds after each received text message, so heartbeats
            // continue only while the server keeps sending.
            startHeartbeat();
        }

        @Override
        public void onMessage(WebSocket webSocket, final ByteString text) {
            // Binary frames are only logged. Off the main looper, the log call is posted to the
            // main thread and the method returns.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("websocket", "WsManager-----onMessage");
                    }
                });
                return;
            }
            Log.e("websocket", "WsManager-----onMessage");
        }

        @Override
        public void onClosing(WebSocket webSocket, final int code, final String reason) {
            // Only logs; cleanup and reconnect wait for onClosed.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("websocket", "服务器连接关闭中");
                    }
                });
            } else {
                Log.e("websocket", "服务器连接关闭中");
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, final int code, final String reason) {
            // Stops the heartbeat before marking FAILED so no pending heartbeat task runs.
            // reconnect then schedules a new attempt unless disconnect was called or autoReconnect
            // is off.
            stopHeartbeat();
            setStatus(WebSocketConstants.STATUS_FAILED);
            reconnect();
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, final Response response) {
            // reconnect runs first, so a retry is scheduled before any logging. Any exception is
            // caught and printed rather than thrown back into OkHttp's thread.
            try {
                reconnect();
                Log.e("wsdebug", "[\u8d70\u7684\u94fe\u63a5\u5931\u8d25\u8fd9\u91cc\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01]");
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("websocket", "服务器连接失败");
                        }
                    });
                } else {
                    Log.e("websocket", "服务器连接失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void reconnect() {
        // The single | evaluates both operands and gives the same result as ||: it skips when auto
        // reconnect is off or the user disconnected.
        if (!autoReconnect | manuallyClosed) {
            return;
        }
        // The FAILED status set here is replaced by RECONNECTING on the next line, so a retry is
        // still scheduled when no network is available.
        if (!isNetworkAvailable(context)) {
            setStatus(WebSocketConstants.STATUS_FAILED);
        }
        setStatus(WebSocketConstants.STATUS_RECONNECTING);
        // Each call posts another reconnectTask; removeCallbacks in cancelReconnect removes every
        // pending copy at once.
        handler.postDelayed(reconnectTask, RECONNECT_DELAY_MS);
        reconnectAttempts++;
    }

    /**
     * synchronized on the same monitor as setStatus and getStatus, so the status check and the
     * switch to CONNECTING happen as one step. After reconnect the status is RECONNECTING (2),
     * which passes the check below.
     */
    private synchronized void connect() {
        // Being offline only sets FAILED. FAILED is neither CONNECTING nor CONNECTED, so the
        // attempt still goes ahead.
        if (!isNetworkAvailable(context)) {
            setStatus(WebSocketConstants.STATUS_FAILED);
        }
        int s = getStatus();
        if (s == WebSocketConstants.STATUS_CONNECTING || s == WebSocketConstants.STATUS_CONNECTED) {
            return;
        }
        // url and lock are set only by the Builder constructor, so a manager made with the
        // no-argument constructor returns here with its status unchanged.
        if (url == null || lock == null) {
            return;
        }
        setStatus(WebSocketConstants.STATUS_CONNECTING);
        createWebSocket();
    }

    /**
     * Removes every queued reconnectTask from the main handler; an attempt that is already running
     * is not affected.
     */
    private void cancelReconnect() {
        handler.removeCallbacks(reconnectTask);
        reconnectAttempts = 0;
    }

    private void resetReconnect() {
        cancelReconnect();
    }

    private void closeConnection() {
        // When the status is already FAILED, this returns without cancelling reconnects, closing
        // the socket or clearing instance.
        if (status == WebSocketConstants.STATUS_FAILED) {
            return;
        }
        cancelReconnect();
        // Copies each field to a local so the null check and the call use the same reference.
        OkHttpClient client = this.client;
        if (client != null) {
            // cancelAll cancels every call queued or running on this client's dispatcher,
            // including a socket handshake still in progress.
            client.dispatcher().cancelAll();
        }
        WebSocket webSocket = this.webSocket;
        if (webSocket != null) {
            // OkHttp's close returns false when a close is already under way or the socket is
            // already closed; that case is only logged.
            boolean isClosed = webSocket.close(WebSocketConstants.CloseCode.NORMAL_CLOSE_CODE, WebSocketConstants.CloseReason.NORMAL_CLOSE_REASON);
            if (!isClosed) {
                Log.e("websocket", "服务器连接失败");
            }
        }
        // Clearing the static instance makes the next getInstance build a new manager. This object
        // keeps its url, lock and client, so start on it would connect again.
        this.instance = null;
        // When called through disconnect, manuallyClosed is already true, so the onClosed that
        // follows does not schedule a reconnect.
        this.setStatus(WebSocketConstants.STATUS_FAILED);
    }

    /**
     * Sends only while CONNECTED with a socket, and returns false otherwise or for a message that
     * is neither a String nor a ByteString. OkHttp's send returns false when the socket is
     * closing, is closed or its outgoing queue is full, and that result triggers reconnect.
     */
    private boolean send(Object msg) {
        boolean isSend = false;
        if (webSocket != null && status == WebSocketConstants.STATUS_CONNECTED) {
            if (msg instanceof String) {
                isSend = webSocket.send((String) msg);
            } else if (msg instanceof ByteString) {
                isSend = webSocket.send((ByteString) msg);
            }
            if (!isSend) {
                reconnect();
            }
        }
        return isSend;
    }

    /**
     * With no logged-in user, it returns a fresh manager from the no-argument constructor on every
     * call; that manager has no url or lock, so start on it never connects. With a user, it lazily
     * builds one shared manager using double-checked locking on the class.
     */
    public static WsManager getInstance(Context context) {
        if (UserInfoManager.getInstance().getUserInfo() == null) {
            return new WsManager();
        } else {
            if (instance == null) {
                synchronized (WsManager.class) {
                    if (instance == null) {
                        OkHttpClient client = new OkHttpClient();
                        // pingInterval makes OkHttp send a ping every 15 seconds and fail the
                        // socket if the pong is late, which ends in onFailure and a reconnect.
                        client = client.newBuilder().pingInterval(15, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
                        // Replaces only a leading "http", so an https base becomes wss and an http
                        // base becomes ws. %1$d then takes the user id; for userId 42 the path
                        // ends in /websocket/42.
                        String url = NewConstants.SERVER.replaceFirst("^http", "ws") + "/websocket/%1$d";
                        url = String.format(url, UserInfoManager.getInstance().getUserInfo().userId);
                        instance = new Builder(context).setClient(client).setAutoReconnect(true).setUrl(url).build2();
                    }
                }

            }
        }
        return instance;
    }

    /**
     * Used by getInstance when nobody is logged in; every field stays at its default.
     */
    public WsManager() {

    }

    /**
     * Copies the Builder settings. The lock is created here, and connect requires it.
     */
    public WsManager(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.autoReconnect = builder.autoReconnect;
        this.client = builder.client;
        this.lock = new ReentrantLock();
    }

    /**
     * A missing client is replaced by a default one without the 15-second ping interval. The
     * request is built from url only once.
     */
    private void createWebSocket() {
        if (client == null) {
            client = new OkHttpClient.Builder().retryOnConnectionFailure(true).build();
        }
        if (request == null) {
            request = new Request.Builder().url(url).build();
        }
        // Cancels every call still queued or running on this client's dispatcher before opening
        // the new socket.
        client.dispatcher().cancelAll();
        try {
            // Serialises socket creation. If the thread is interrupted while waiting, no socket is
            // opened and the status stays CONNECTING, so later connect calls return early.
            lock.lockInterruptibly();
            try {
                // newWebSocket returns at once; the result arrives later in listener's onOpen or
                // onFailure, which is where webSocket is assigned.
                client.newWebSocket(request, listener);
            } finally {
                lock.unlock();
            }
        } catch (InterruptedException e) {

        }
    }

    /**
     * Returns false for a null context or when there is no active network. getActiveNetworkInfo
     * requires the ACCESS_NETWORK_STATE permission.
     */
    private boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Collects the settings for the WsManager(Builder) constructor. autoReconnect defaults to
     * true, and build2 creates the manager.
     */
    public static final class Builder {

        private String url;

        private boolean autoReconnect = true;

        private OkHttpClient client;

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public WsManager build2() {
            return new WsManager(this);
        }

        public Builder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder setAutoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }


    }

    /**
     * Each call schedules one more one-shot task 1000 * 9 = 9,000 ms ahead, not a repeating one.
     * The message embeds the user id as read at scheduling time.
     */
    public void startHeartbeat() {

        // A Timer that has been cancelled rejects new tasks, so the one nulled by stopHeartbeat is
        // replaced here.
        if (heartbeatTimer == null) {
            heartbeatTimer = new Timer();
        }
        final String heartbeatMessage = "{\"type\":\"heartbeat\",\"userId\":\"" + UserInfoManager.getInstance().getUserInfo().userId + "\"}";
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips the send once the status is FAILED, for example after onClosed; in any
                // other state it sends through the current webSocket field.
                if (status == WebSocketConstants.STATUS_FAILED) {
                    return;
                }
                webSocket.send(heartbeatMessage);
            }
        }, 1000 * 9);

    }

    /**
     * 断开后不处理心跳消息
     */
    public void stopHeartbeat() {
        // cancel discards every scheduled heartbeat task and ends the timer's thread.
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }


    @Override
    public synchronized boolean isConnected() {
        return status == WebSocketConstants.STATUS_CONNECTED;
    }

    @Override
    public synchronized void setStatus(int s) {
        this.status = s;
    }

    @Override
    public void start() {
        // Clears an earlier disconnect so close and failure callbacks can schedule reconnects
        // again.
        manuallyClosed = false;
        connect();
    }

    @Override
    public boolean sendBytes(ByteString byteString) {
        return send(byteString);
    }

    @Override
    public synchronized int getStatus() {
        return this.status;
    }

    @Override
    public void disconnect() {
        // Set first so the onClosed or onFailure caused by the close below sees manuallyClosed and
        // does not reconnect.
        manuallyClosed = true;
        stopHeartbeat();
        closeConnection();
    }

    @Override
    public WebSocket getWebSocket() {
        return webSocket;
    }

    @Override
    public boolean sendMessage(String message) {
        return send(message);
    }

    /**
     * The most recent dialogs shown by this manager. Each show method dismisses whichever of them
     * is showing before it builds a new one, so at most one is on screen.
     */
    TipDialog dialog;
    TwoButtonDialog twoButtonDialog;

    public void handleMessage(final String content) {
        // notify listeners that a message arrived
        Message msg = Message.obtain();
        // Posted for every message before any other check, including empty ones and those that
        // arrive with no activity on top.
        msg.what = 1280;
        AppEventBus.getBus().post(msg);
        // Nothing below can show a dialog without a live top activity, so handling stops here.
        if (RenlaTorApplication.getInstance().getTopActivity() == null || RenlaTorApplication.getInstance().getTopActivity().isFinishing()) {
            return;
        }
        final AppNavigator navigator = new AppNavigator(RenlaTorApplication.getInstance().getTopActivity());
        Logger.logMessage("webSocket-------------->" + content);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (content.startsWith("http://") || content.startsWith("https://")) {
            showDialog(context.getString(R.string.tip_newxiaoxitongz), new TipDialog.Callback2() {
                @Override
                public void onConfirm() {
                    navigator.openBrowser(content);
                }
            }, context.getString(R.string.tip_information_message));
        }
        if (!content.startsWith("renlator://")) {
            return;
        }
        String messageword = "";
        String action = "";
        HashMap<String, String> map = null;
        try {
            // strip the scheme prefix, then split path and query
            String[] arr = content.substring(UrlManager.APP_JUMP_HOST.length(), content.length()).split("\\?");
            messageword = arr[0];
            action = arr[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (action.equals("")) {
            return;
        }
        try {
            // If parsing throws, map stays null and WsBean is still built with it.
            map = UrlManager.getUrlKeyValue(action);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        final WsBean bean = new WsBean(messageword, map);

        // Actions are matched against PushAction enum names in lower case; for example, SYSTEM_MSG
        // matches "system_msg".
        if (!DialogStateChecker.isBlockingDialogShowing()
                && !DialogStateChecker.isAlertDialogShowing()) {
            if (bean.action.equals(PushAction.GET_STAMP.name().toLowerCase())) {
                // Passes the bean's stampDto to MainDialogManager on the top activity, then posts
                // message code 8565.
                MainDialogManager.getInstance().setsendDialogData(bean.stampDto).init(1, RenlaTorApplication.getInstance().getTopActivity());
                Message msg1 = Message.obtain();
                msg1.what = 8565;
                AppEventBus.getBus().post(msg1);
            } else if (bean.action.equals(PushAction.SYSTEM_MSG.name().toLowerCase())) {
                // An English UI uses getEnText; otherwise the raw text is shown. Confirming posts
                // the bean under the tipNotifyActivitySource tag, then opens the message screen
                // for a positive userId or the fast-login screen otherwise.
                showDialog(RenlaTorApplication.isEnglish ? bean.getEnText(context) : bean.text, new TipDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        if (bean != null) {
                            RxBus.getInstance().postToTag("tipNotifyActivitySource", bean);
                            try {
                                if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
                                    navigator.openNoticeTransactionMessage();
                                    AnalyticsHelper.logEvent(context, UMEvent.message_notification.name());
                                } else {
                                    navigator.openFastLogin();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, context.getString(R.string.tip_information_message));
            } else if (bean.action.equals(PushAction.COMMON_NOTIFY.name().toLowerCase())) {
                // Shows the notification text; confirming opens the wallet.
                showDialog(RenlaTorApplication.isEnglish ? bean.getEnText(context) : bean.text, new TipDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        navigator.openWallet();
                    }
                }, context.getString(R.string.tip_sysmsg));
            } else if (bean.action.equals(PushAction.SYSTEM_NOTICE.name().toLowerCase())) {
                // Forwards the notice text in a Bundle under "text" with message code 8822.
                Message msg1 = Message.obtain();
                msg1.what = 8822;
                Bundle b = new Bundle();
                b.putString("text", bean.text);
                msg1.setData(b);
                AppEventBus.getBus().post(msg1);
            } else if (bean.action.equals(PushAction.SYSTEM_UPDATE.name().toLowerCase())) {
                Message msg1 = Message.obtain();
                msg1.what = 9008;
                AppEventBus.getBus().post(msg1);
            } else if (bean.action.equals(PushAction.SYSTEM_REQUEST_CONFIRM.name().toLowerCase())) {
                // Request and trip confirmations share code 9010 and both carry requestId, userId
                // and tripId; receivers tell them apart by the "action" string.
                try {
                    Message evenbus = Message.obtain();
                    evenbus.what = 9010;
                    Bundle bun = new Bundle();
                    bun.putLong("requestId", bean.requestId);
                    bun.putLong("userId", bean.userId);
                    bun.putLong("tripId", bean.tripId);
                    bun.putString("action", PushAction.SYSTEM_REQUEST_CONFIRM.name().toLowerCase());
                    evenbus.setData(bun);
                    AppEventBus.getBus().post(evenbus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.action.equals(PushAction.SYSTEM_TRIP_CONFIRM.name().toLowerCase())) {
                try {
                    Message evenbus = Message.obtain();
                    evenbus.what = 9010;
                    Bundle bun = new Bundle();
                    bun.putLong("requestId", bean.requestId);
                    bun.putLong("userId", bean.userId);
                    bun.putLong("tripId", bean.tripId);
                    bun.putString("action", PushAction.SYSTEM_TRIP_CONFIRM.name().toLowerCase());
                    evenbus.setData(bun);
                    AppEventBus.getBus().post(evenbus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (bean.action.equals(PushAction.SYSTEM_UPDATE.name().toLowerCase())) {
            Message msg1 = Message.obtain();
            msg1.what = 9008;
            AppEventBus.getBus().post(msg1);
        } else if (bean.action.equals(PushAction.SYSTEM_MSG.name().toLowerCase())) {
            if (bean.status == 85) {
                showDialog(RenlaTorApplication.isEnglish ? bean.getEnText(context) : bean.text,
                        new TipDialog.Callback2() {
                            @Override
                            public void onConfirm() {
                                if (bean != null) {
                                    RxBus.getInstance().postToTag("tipNotifyActivitySource", bean);
                                    try {
                                        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
                                            navigator.openNoticeTransactionMessage();
                                            AnalyticsHelper.logEvent(context, UMEvent.message_notification.name());
                                        } else {
                                            navigator.openFastLogin();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, context.getString(R.string.tip_information_message));
            }
        }
    }

    /**
     * Does nothing without a live top activity. Otherwise it dismisses whichever tracked dialog is
     * showing and replaces dialog with a new TipDialog on the top activity.
     */
    public void showDialog(String Content, TipDialog.Callback2 callBack, String title) {
        if (RenlaTorApplication.getInstance().getTopActivity() == null || RenlaTorApplication.getInstance().getTopActivity().isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (twoButtonDialog != null && twoButtonDialog.isShowing()) {
            twoButtonDialog.dismiss();
        }
        dialog = new TipDialog(RenlaTorApplication.getInstance().getTopActivity());
        dialog.setTitleText(title);
        dialog.setContent(Content);
        dialog.setCallBack(callBack);
        dialog.show();
    }

    /**
     * Uses the same dismissal rule as showDialog, but builds a two-button dialog whose title and
     * cancel/accept labels come from resources.
     */
    public void showTwoButtonDialog(String Content, TwoButtonDialog.ButtonCallBack callBack) {
        if (RenlaTorApplication.getInstance().getTopActivity() == null || RenlaTorApplication.getInstance().getTopActivity().isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (twoButtonDialog != null && twoButtonDialog.isShowing()) {
            twoButtonDialog.dismiss();
        }
        twoButtonDialog = new TwoButtonDialog(RenlaTorApplication.getInstance().getTopActivity());
        twoButtonDialog.setTitleText(context.getString(R.string.tip_information_message));
        twoButtonDialog.setContentText(Content);
        twoButtonDialog.setLeftText(context.getString(R.string.Cancel));
        twoButtonDialog.setRightText(context.getString(R.string.tip_jieshou));
        twoButtonDialog.setCallBack(callBack);
        twoButtonDialog.show();
    }
}
