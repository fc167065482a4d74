/*
 * Presenter for the main screen. attachView builds the data supports and their tag observers,
 * registers push-token callbacks, connects the IM and WebSocket sessions, runs the daily
 * notification check and requests the latest app version. Server replies come back through those
 * observers and through MainDataCallback, and bus messages arrive in onEvent keyed on
 * Message.what; most outcomes are navigation calls on display or updates on view. attachDisplay
 * must run before attachView, because attachView uses display's context. The update path runs from
 * the TAG_INFO observer to showUpdateDialog, then the OSS download callbacks, then installApk, and
 * pendingApkFile keeps the file for retries after permission screens.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.presenter.websocket.WsManager;
import com.renlator.app.view.costom.notification.NotificationRouter;
import com.renlator.app.view.costom.push.huawei.HuaweiPushRevicer;
import com.renlator.app.view.costom.push.oppo.OppoPushManager;
import com.renlator.app.view.costom.push.xiaomi.XiaoMiPushHelper;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.PushAction;
import com.renlator.app.model.bean.StampData;
import com.renlator.app.model.datacallback.CheckUserExistDataCallBack;
import com.renlator.app.model.datacallback.MainDataCallback;
import com.renlator.app.model.datasupport.CheckUserExistDataSupport;
import com.renlator.app.model.datasupport.MainDataSupport;
import com.renlator.app.model.datasupport.MainRequestDataSupport;
import com.renlator.app.model.datasupport.StampDataSupport;
import com.renlator.app.model.datasupport.UpdataAppDataSupport;
import com.renlator.app.model.datasupport.other.push.PushDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.dto.UpdataInfoDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NoticeData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.StampCallBack;
import com.renlator.app.presenter.im.RongManager;
import com.renlator.app.presenter.manager.ConfigManager;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.manager.UrlManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.DateCompareUtils;
import com.renlator.app.presenter.utils.NotificationUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.view.costom.dialog.DownLoadApkDialog2;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.AddMenuPopup.OnAddMenuListener;
import com.sobot.chat.SobotApi;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.base.AppConfig;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.prefs.Prefs;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements several listener roles so the data supports, IM unread counts, the add menu and OSS
 * downloads all report back to this one instance.
 */
public class MainController extends BasePresenter<StampCallBack>
        implements MainDataCallback, IUnReadMessageObserver, OnAddMenuListener, CheckUserExistDataCallBack, OSSManager.OssLoadListener {

    /**
     * Shared by addUnreadObserver and clearAllUnread, so unread counting and unread clearing cover
     * the same six conversation types.
     */
    public Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
            Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE, Conversation.ConversationType.CUSTOMER_SERVICE, Conversation.ConversationType.SYSTEM};
    /**
     * Fixed when the presenter is created and kept for its lifetime; resetDailyStatus formats the
     * date afresh on each call instead.
     */
    String todayDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
    protected MainDataSupport mainData;
    CheckUserExistDataSupport checkUserExistData;
    private StampDataSupport stampData;
    /**
     * Holds the latest TipDialog from showConfirmDialog, so a dialog still showing can be
     * dismissed before the next one is created.
     */
    TipDialog dialog = null;
    UpdataAppDataSupport updataAppData;
    UpdataInfoDto updataInfo;
    /**
     * Kept in a field because the OSS callbacks onProgress, onFailure and onSuccess update or
     * dismiss it after showUpdateDialog has returned.
     */
    DownLoadApkDialog2 downLoadApkDialog;
    MainRequestDataSupport mainRequestData;

    private STEP state = STEP.INIT;

    /** The server's live messages for the signed-in user (bus 1280 and their dialogs). */
    private void connectWebSocket() {
        // Guests (userId not above 0) get no socket; this runs both at attach and on every login
        // event.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            WsManager.getInstance(display.getContext()).start();
        }
    }

    private void connectRongIM() {
        // Disconnects first so each call starts from a fresh connection, since this runs at attach
        // and again on each login event.
        disconnectRongIM();
        RongManager.getRongManager(display.getContext()).connect();
    }

    private void disconnectRongIM() {
        RongManager.getRongManager(display.getContext()).disconnect();
    }

    private void checkStoragePermission() {
        // Runtime permission checks only exist from Android 6.0 (API 23), so older devices take
        // the outer else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 动态申请读写权限
            if (ContextCompat.checkSelfPermission(display.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(display.getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The prompt appears only when both write and read are missing; if either is
                // granted, the update dialog shows instead. Confirming requests both with code
                // 1001, and the context must be an Activity for the cast to succeed.
                ToastUtils.showPermissionDialog("\u4e0b\u8f7d\u6587\u4ef6\u9700\u8981\u7533\u8bf7\u8bfb\u5199\u6743\u5b58\u50a8\u6587\u4ef6\uff0c\u7ed9\u60a8\u66f4\u597d\u7684\u4f53\u9a8c", new TipDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        ActivityCompat.requestPermissions((Activity) display.getContext(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                STORAGE_PERMISSION_REQUEST);
                    }
                });
            } else {
                // 已有权限，显示更新对话框
                showUpdateDialog();
            }
        } else {
            // 低于Android 6.0，显示更新对话框
            showUpdateDialog();
        }
    }

    private void installApk(File file) {
        // Stored before any check so that onActivityResult (code 1002) and
        // onRequestPermissionsResult can retry with the same file once the user comes back from a
        // permission screen.
        pendingApkFile = file;
        // Android 8.0+，检查 REQUEST_INSTALL_PACKAGES 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without the unknown-sources grant, confirming the dialog opens that settings screen
            // and this call returns without installing; a later retry reads pendingApkFile.
            if (!AppUtils.canInstallUnknownApps(display.getContext())) {
                ToastUtils.showPermissionDialog("\u66f4\u65b0\u8f6f\u4ef6\u9700\u8981\u7533\u8bf7\u5b89\u88c5\u8f6f\u4ef6\u7684\u6743\u9650\uff0c\u4fdd\u6301\u60a8\u5b89\u88c5\u7684\u7a33\u5b9a\u548c\u5b89\u5168", new TipDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        display.openUnknownSourcesSettings();
                    }
                });
                return;
            }
        }
        // 已有权限或低于 Android 8.0，直接安装
        AppUtils.installApk(display.getContext(), file);
    }

    private void handleConfirmReceipt(final Message message) {
        try {
            Bundle bundle = message.getData();
            if (bundle != null) {
                Long requestId = bundle.getLong("requestId");
                Long tripId = bundle.getLong("tripId");
                String action = bundle.getString("action");
                if (!TextUtils.isEmpty(action)) {
                    // The action must equal a PushAction name in lowercase. The pushType set here
                    // is read later by the MAIN_TAG_INFO observer when the request info arrives.
                    if (action.equals(PushAction.SYSTEM_REQUEST_CONFIRM.name().toLowerCase())) {
                        // 11 marks a request confirmation, for which the observer sends no chat
                        // message.
                        pushType = 11;
                        if (requestId != -1) {
                            //请求确认收货
                            mainRequestData.getInfo(requestId);
                        }
                    } else if (action.equals(PushAction.SYSTEM_TRIP_CONFIRM.name().toLowerCase())) {
                        // 12 makes the MAIN_TAG_INFO observer also send a trip message to the
                        // request's user after it navigates.
                        pushType = 12;
                        if (requestId != -1) {
                            //行程确认收货
                            mainRequestData.getInfo(requestId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code sent with the storage permission request in checkStoragePermission.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 1001;
    /**
     * onRequestPermissionsResult retries installApk only for this request code.
     */
    private static final int INSTALL_PERMISSION_REQUEST = 1003;
    private File pendingApkFile;

    public void postBundleEvent(Bundle bundle) {
        // Wraps the bundle in a pooled Message with code 8561 and posts it on the app bus.
        Message event = Message.obtain();
        event.what = 8561;
        event.setData(bundle);
        AppEventBus.getInstance().post(event);
    }

    /**
     * 查询未读消息
     */
    public void loadNotices() {
        // Guests skip the fetch. The reply arrives in NoticeResponse because mainData was built
        // with this presenter as its MainDataCallback.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            mainData.getNotices(1, 1);
        }
    }

    /**
     * 获取推送通知类型
     */
    public void loadNoticeType() {
        // pushData is assigned only in attachView, so this must not be called before attach.
        pushData.getNoticesType(true);
    }

    public void resetDailyStatus() {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // 获取通知权限状态和每日状态
        boolean notificationsEnabled = !NotificationUtils.areNotificationsEnabled(display.getContext(),
                display.getContext().getPackageName(),
                display.getContext().getApplicationInfo().uid);
        boolean dailyStatusChanged = !Prefs.getInstance().getNotifyCheckDate().equals(today);
        // 如果满足条件，执行相应操作
        if (notificationsEnabled && dailyStatusChanged) {
            view.showNotificationPrompt();
            Prefs.getInstance().putNotifyCheckDate(today);
        }
    }

    public void showConfirmDialog(String hint, TipDialog.Callback2 callBack, String title) {
        // Skips when there is no top activity or it is finishing, since the dialog needs a live
        // window.
        if (null == RenlaTorApplication.getInstance().getTopActivity() || RenlaTorApplication.getInstance().getTopActivity().isFinishing())
            return;
        // Only one confirm dialog is kept: an earlier one still showing is dismissed and replaced.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new TipDialog(RenlaTorApplication.getInstance().getTopActivity());
        dialog.setTitleText(title);
        dialog.setContent(hint);
        dialog.setCallBack(callBack);
        dialog.show();
    }

    public void logoutCleanup() {
        // Reached from bus message 8568; it asks the view to refresh and then opens the
        // notification settings screen.
        view.onResumeView();
        display.openNotificationSettings();
    }

    private enum STEP {
        INIT,
        SET_UP
    }

    public void loadStampList(boolean isfirstlogin) {
        // Fetches only when the flag is true. onEvent passes true for message 8569, and the
        // TAG_LIST observer handles the reply.
        if (isfirstlogin) {
            stampData.getStampList(0, 1, 1, false, 0);
        }
    }

    @Override
    public void onTripClick() {
        // Type 0 means posting a trip. The add menu is hidden whether or not the user was sent to
        // login instead.
        postShortcut(0);
        view.hideAddMenu();
    }

    @Override
    public void onRequestClick() {
        postShortcut(1);
        view.hideAddMenu();
    }

    @Override
    public void NoticeResponse(BaseResponse<NoticeData> response) {
        try {
            // The badge is the server unread count plus Sobot's unread count for the user id as
            // text; for example, 3 and 2 show 5. Any exception, such as a null response or data,
            // is printed and no count is shown.
            view.showStampCount(response.data.unreadCount + SobotApi.getUnreadMsg(display.getContext(), UserInfoManager.getInstance().getUserInfo().userId + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachDisplay(AppNavigator navigator) {
        // Must come before attachView, which reads display's context while connecting and while
        // checking notification status.
        this.display = navigator;
    }

    /**
     * Kept as a field so detachView can remove the same instance; only token-update intents are
     * forwarded, as push type 1.
     */
    private final HuaweiPushRevicer.UiUpdateListener huaweiTokenListener = intent -> {
        if (HuaweiPushRevicer.ACTION_UPDATE_TOKEN.equals(intent.getAction())) {
            sendHuaweiPush(intent.getStringExtra(HuaweiPushRevicer.ACTION_UPDATE_TOKEN), 1);
        }
    };

    /**
     * Despite the name, attachView routes all three providers' tokens here. It goes through
     * mainData, so mainData must already exist.
     */
    public void sendHuaweiPush(String token, int pushType) {
        mainData.SendHuaweiPush(token, pushType);
    }

    /**
     * 消息未读注册监听
     */
    public void addUnreadObserver() {
        // Counts for these types come back through onCountChanged, which passes them to the view.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, conversationTypes);
    }

    private PushDataSupport pushData = null;

    @Override
    public void attachView(StampCallBack callBack) {
        super.attachView(callBack);
        // Created first because the token callbacks registered next call sendHuaweiPush, which
        // uses mainData.
        mainData = new MainDataSupport(this);
        // Push tokens (1 Huawei, 2 Xiaomi, 3 Oppo) are sent to the server as they arrive; an Oppo
        // notification opens the screen it names.
        HuaweiPushRevicer.addCallback(huaweiTokenListener);
        XiaoMiPushHelper.getInstance().setCallback(new XiaoMiPushHelper.XiaoMiPushCallback() {
            @Override
            public void onRegIdReceived(String regId) {
                sendHuaweiPush(regId, 2);
            }

            @Override
            public void onPassThroughReceived(String message) {
            }
        });
        OppoPushManager.getInstance().setCallback(new OppoPushManager.OppoPushCallback() {
            @Override
            public void onNotificationMessage(String content) {
                NotificationRouter.getInstance().route(display.getContext(), content);
            }

            @Override
            public void onRegisterResult(boolean success, String registerId) {
                if (success) sendHuaweiPush(registerId, 3);
            }
        });
        checkUserExistData = new CheckUserExistDataSupport(this)
                .addObserver("TAG_BINDSINA", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // Posts bus message 8868 only on status 0; any other reply is ignored.
                        if (response != null && response.status == 0) {
                            Message headMessage = Message.obtain();
                            headMessage.what = 8868;
                            AppEventBus.getInstance().post(headMessage);
                        }
                    }
                });

        stampData = new StampDataSupport()
                .addObserver("TAG_LIST", new Observer<StampData>() {
                    @Override
                    public void onDataChange(BaseResponse<StampData> data) {
                        // Stops on any missing layer or non-zero status, which guarantees get(0)
                        // below has an element.
                        if (data == null || data.status != 0 || data.data == null || data.data.data == null || data.data.data.isEmpty()) {
                            return;
                        }
                        StampData stampData = data.data;
                        // Only the first stamp in the list is shown, and bus message 8565 is
                        // posted afterwards.
                        view.showStamp(stampData.data.get(0));
                        Message headMessage = Message.obtain();
                        headMessage.what = 8565;
                        AppEventBus.getInstance().post(headMessage);
                    }
                });

        // Receives getInfo replies triggered by a confirm-receipt push or dialog; where it
        // navigates depends on the request status and on who the viewer is.
        mainRequestData = new MainRequestDataSupport()
                .addObserver("MAIN_TAG_INFO", new Observer<RequestDto>() {
                    @Override
                    public void onDataChange(BaseResponse<RequestDto> response) {
                        try {
                            if (response != null && response.status == 0) {
                                if (response.data != null) {
                                    RequestDto requestDto = response.data;
                                    // Status 47 shows a not-found tip and returns before any
                                    // navigation or chat message.
                                    if (requestDto.status == 47) {
                                        AppUtils.showShortTip("\u6c42\u5e26\u4fe1\u606f\u4e0d\u5b58\u5728");
                                        return;
                                    }
                                    // Example: status 20 with the viewer as the request's owner
                                    // opens the match screen; anyone else gets the trip order
                                    // detail with invite, passing false and 0L.
                                    if ((requestDto.status == 20
                                            || requestDto.status == 21)) {
                                        if (UserInfoManager.getInstance().getUserInfo().userId == requestDto.userId) {
                                            display.openRequestMatch(requestDto.id, 0);
                                        } else {
                                            display.openTripOrderDetailWithInvite(requestDto.id, false, 0L, requestDto.flag);
                                        }
                                    } else {
                                        // For other statuses, the request owner sees its order
                                        // detail, the trip's owner sees the trip order detail, and
                                        // anyone else gets the invite view.
                                        if (UserInfoManager.getInstance().getUserInfo().userId == requestDto.userId) {
                                            display.openRequestOrderDetail(requestDto.id);
                                        } else {
                                            TripDto tripDto = requestDto.trip;
                                            // A missing trip ends handling here, so no chat
                                            // message is sent in that case.
                                            if (tripDto == null) {
                                                return;
                                            }
                                            // tripDto.userId is unboxed here; a null value throws
                                            // and is caught below.
                                            if (tripDto.userId.longValue() == UserInfoManager.getInstance().getUserInfo().userId) {
                                                display.openTripOrderDetailFrom(requestDto.id, true);
                                            } else {
                                                display.openTripOrderDetailWithInvite(requestDto.id, false, 0L, requestDto.flag);
                                            }
                                        }
                                    }
                                    // Runs after navigation and only for trip confirmations; a
                                    // request confirmation (pushType 11) sends nothing.
                                    if (pushType == 12) {
                                        ChatMessageSender.sendTripMessageToUser(requestDto, requestDto.trip, requestDto.userId, 214, 0);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .addObserver("TAG_MAIN_TRIPNOLOGIN_INFO", new Observer<TripDto>() {
                    @Override
                    public void onDataChange(BaseResponse<TripDto> response) {
                        try {
                            if (response != null && response.status == 0) {
                                if (response.data != null) {
                                    TripDto tripDto = response.data;
                                    // The same not-found status, 47, is checked before any
                                    // navigation.
                                    if (tripDto.status == 47) {
                                        AppUtils.showShortTip("\u51fa\u884c\u4fe1\u606f\u4e0d\u5b58\u5728");
                                        return;
                                    }
                                    // The trip's owner always reaches the trip info. Others are
                                    // stopped with a tip when the trip is inactive or its pickup
                                    // date is before today.
                                    if (UserInfoManager.getInstance().getUserInfo().userId == tripDto.userId) {
                                       display.openTripInfo(tripDto.id,0);
                                    } else {
                                        if (tripDto.active == 0 || DateCompareUtils.isBeforeToday(tripDto.pickupDate)) {
                                            AppUtils.showShortTip("\u51fa\u884c\u4fe1\u606f\u5df2\u5931\u6548");
                                            return;
                                        }
                                        display.openCarrierTravelDetails(tripDto.id);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        updataAppData = new UpdataAppDataSupport()
                .addObserver("TAG_INFO", new Observer<UpdataInfoDto>() {
                    @Override
                    public void onDataChange(BaseResponse<UpdataInfoDto> response) {
                        // A failed or empty reply does nothing, so no update dialog shows.
                        if (response == null || response.status != 0 || response.data == null) {
                            return;
                        }
                        try {
                            int versionCode = AppUtils.getVersionCode(display.getContext());
                            // Compares the installed version code with the server's. For example,
                            // installed 41 against 42 offers an update, while 42 or higher ends
                            // here.
                            if (versionCode < response.data.android.updateVersion) {
                                updataInfo = response.data;
                                if (updataInfo != null) {
                                    // A forced update always shows. An optional one shows only if
                                    // the day stored by showUpdateDialog differs from todayDate,
                                    // which means at most once a day.
                                    if (updataInfo.android.forceUpdate) {
                                        showUpdateDialog();
                                    } else {
                                        if (!Prefs.getInstance().getLatsVersionTime().equals(todayDate)) {
                                            showUpdateDialog();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        pushData = new PushDataSupport();
        // Connects only when user info exists; connectWebSocket also needs a positive userId.
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            connectRongIM();
            connectWebSocket();
        }

        ConfigManager.getConfigManager().getConfig(new ConfigManager.CallBack() {
            @Override
            public void update(String version, String desc, String title) {

            }

            @Override
            public void stampshow() {
            }
        });

        // Runs the daily notification check, then starts the version request whose reply reaches
        // the TAG_INFO observer.
        resetDailyStatus();
        updataAppData.getinfo();
    }

    @Override
    public void detachView(StampCallBack callBack) {
        super.detachView(callBack);
        // Removes the same listener instance that attachView added, then closes the IM connection.
        HuaweiPushRevicer.removeCallback(huaweiTokenListener);
        disconnectRongIM();
    }

    public void showUpdateDialog() {
        // Requires updataInfo set by the TAG_INFO observer, because it is read here without a null
        // check.
        final UpdataInfoDto.AndroidBean androidBean = updataInfo.android;
        final String content = androidBean.updateTitle;
        final String info = androidBean.updateContent;
        final String apkUrl = androidBean.downloadUrl;
        final String versionCode = androidBean.updateVersionName;
        final boolean isForceUpdate = androidBean.forceUpdate;
        // Each call creates and stores a new dialog, replacing the one the OSS callbacks update.
        downLoadApkDialog = new DownLoadApkDialog2(display.getContext());
        downLoadApkDialog.show();
        downLoadApkDialog.setContent(info);
        downLoadApkDialog.setVersionCode("V " + versionCode);
        downLoadApkDialog.bindDismissListener();
        downLoadApkDialog.setForceUpdate(isForceUpdate);
        // A forced update makes the dialog non-cancellable and starts the download at once. An
        // optional one downloads only on the positive button, which also switches the dialog to
        // forced mode.
        if (isForceUpdate) {
            downLoadApkDialog.setCanceledOnTouchOutside(false);
            downLoadApkDialog.setCancelable(false);
            OSSManager.downloadApk(apkUrl, MainController.this);
        } else {
            downLoadApkDialog.setCallBack(new DownLoadApkDialog2.OnDownloadButtonListener() {
                @Override
                public void onPositiveClick() {
                    downLoadApkDialog.setForceUpdate(true);
                    OSSManager.downloadApk(apkUrl, MainController.this);
                }

                @Override
                public void onNegativeClick() {
                    downLoadApkDialog.dismiss();
                }
            });
            // Stores todayDate so the TAG_INFO observer skips the optional dialog for the rest of
            // that day; forced updates never store it.
            Prefs.getInstance().putLastVersionTime(todayDate);
        }
    }

    public void onDialogDismiss() {
    }

    @Override
    protected boolean needsEventBus() {
        // Answers true to the base class's event-bus query; onEvent is the @Subscribe handler that
        // relies on this.
        return true;
    }

    @Override
    public void netError(int... count) {

    }

    @Override
    public void onCountChanged(int count) {
        // Called by the IM library for the types in conversationTypes once addUnreadObserver has
        // run.
        view.showChatUnreadCount(count);
    }

    /**
     * Set by the confirm-receipt handlers before the request-info fetch and read by that fetch's
     * observer; it stays -1 until such a push is handled.
     */
    private int pushType = -1;
    /**
     * Set by bus message 8585, which handleUrlIntent posts for guests; message 8586 opens the
     * advert page only once this is true.
     */
    boolean advertShown = false;

    @Subscribe
    public void onEvent(Message event) {
        if (event == null) return;
        switch (event.what) {
            // On logout the IM connection is closed first, then the 2005 handling restores view
            // state and re-posts the bundle as 8561.
            case AppConfig.LOGINOUT_EVENT:
                disconnectRongIM();
                // 继续执行下一分支
            case 2005:
                view.restoreState(event.getData());
                postBundleEvent(event.getData());
                break;

            // The tab index comes from the bundle's pos key and is 0 when there is no bundle;
            // getInt also returns 0 when the key is absent.
            case 8816:
                Bundle bundle = event.getData();
                int page = 0;
                if (bundle != null) {
                    page = event.getData().getInt("pos");
                }
                view.showTab(page);
                break;
            case 766:
                // The count arrives in obj and is cast to Integer.
                view.showStampCount((Integer) event.obj);
                break;
            case 9008:
                view.onSaved();
                break;
            case 8569:
                loadStampList(true);
                break;
            case 8867:
                onDialogDismiss();
                break;
            // A login reconnects IM and the WebSocket, matching what attachView does for a user
            // who is already signed in.
            case AppConfig.LOGIN_EVENT:
                connectRongIM();
                connectWebSocket();
                break;
            case 8568:
                logoutCleanup();
                break;

            case 9843:
                loadNotices();
                break;

            case 9010:
                // Returns quietly without a display or context, since the dialog strings are read
                // from it.
                if (display == null || display.getContext() == null) return;
                TipDialog.Callback2 callback = new TipDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        // The captured Message's data bundle supplies the action and requestId
                        // once the user confirms.
                        handleConfirmReceipt(event);
                    }
                };
                showConfirmDialog(
                        display.getContext().getString(R.string.confirm_receipt_value),
                        callback,
                        display.getContext().getString(R.string.confirm_receipt_title_value)
                );
                break;
            case 8585:
                advertShown = true;
                break;

            case 8586:
                // Ignored unless 8585 was received first.
                if (!advertShown) return;
                display.openBrowser(new NewConstants().SHARE_GUANGGAO_URL);
                break;
        }
    }
    @Override
    public void onFailure() {
        // A download failure closes the progress dialog if it is still up and shows a tip.
        if (downLoadApkDialog != null && downLoadApkDialog.isShowing()) {
            downLoadApkDialog.dismiss();
        }
        AppUtils.showShortTip("\u4e0b\u8f7d\u5931\u8d25");
    }

    @Override
    public void onProgress(long current, long total) {
        if (downLoadApkDialog != null && downLoadApkDialog.isShowing()) {
            // Fraction of bytes received: for example, 512 of 2048 gives 0.25. The float multiply
            // keeps the division from truncating to 0.
            downLoadApkDialog.setProgress(current * 1.0f / total);
        }
    }

    @Override
    public void onSuccess(File file) {
        if (downLoadApkDialog != null && downLoadApkDialog.isShowing()) {
            downLoadApkDialog.dismiss();
        }
        // The install is attempted even if the dialog was already gone.
        installApk(file);
    }

    public void clearAllUnread() {
        // Fetches conversations of the same types as the unread observer and clears each one's
        // unread status; errors are ignored.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                if (conversationList != null && conversationList.size() > 0) {
                    for (Conversation conversation : conversationList) {
                        RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, conversationTypes);
    }

    public void navigateToLogin() {
        display.openFastLogin();
    }

    public void handleUrlIntent(final Intent urlIntents) {
        // Runs 200 ms later on a Handler tied to the calling thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (urlIntents != null) {
                    // The url extra must be non-null, non-empty and not the literal text "null".
                    if (urlIntents.getStringExtra("url") != null &&
                            urlIntents.getStringExtra("url").length() != 0 &&
                            !urlIntents.getStringExtra("url").equals("null")) {
                        try {
                            if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
                                String data = urlIntents.getStringExtra("url");
                                UrlManager.handlerUrl(display, data);
                            } else {
                                // For guests, posts 8585 so that a later 8586 can open the advert
                                // page, then opens login; the url itself is not handled.
                                Message event = Message.obtain();
                                event.what = 8585;
                                AppEventBus.getInstance().post(event);
                                display.openFastLogin();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, 200);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 32973:
                if (data == null) {
                    return;
                }
                break;
            // Retries the install with pendingApkFile after returning from settings; any exception
            // is dropped.
            case 1002:
                try {
                    installApk(pendingApkFile);
                } catch (Exception e) {
                }
                break;
        }
    }

    public void postShortcut(int type) {
        // Guests are sent to login. Type 0 opens posting a trip, and any other value calls
        // postSenderMessage with null, null, 0 and false; each path logs its own analytics event.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            if (type == 0) {
                display.openPostTrip();
                AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_shortcut_post_trip.name());
            } else {
                display.postSenderMessage(null, null, 0, false);
                AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_shortcut_post_request.name());
            }
        } else {
            display.openFastLogin();
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the install request code is handled. A grant in the first result retries with
        // pendingApkFile, and a denial on 8.0+ opens the unknown-sources settings.
        if (requestCode == INSTALL_PERMISSION_REQUEST) {
            // 处理安装权限结果
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk(pendingApkFile); // 权限已授予，尝试安装 APK
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    display.openUnknownSourcesSettings();
                }

            }
        }
    }

    /**
     * Does the same routing as handleConfirmReceipt but with values passed in. A null requestId
     * fails on unboxing, and that exception is printed and dropped.
     */
    public void handlePushAction(String action, Long requestId) {
        try {
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(PushAction.SYSTEM_REQUEST_CONFIRM.name().toLowerCase())) {
                    pushType = 11;
                    if (requestId != -1) {
                        //请求确认收货
                        mainRequestData.getInfo(requestId);
                    }
                } else if (action.equals(PushAction.SYSTEM_TRIP_CONFIRM.name().toLowerCase())) {
                    pushType = 12;
                    if (requestId != -1) {
                        //行程确认收货
                        mainRequestData.getInfo(requestId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispatchBundle(Bundle bundle) {
        // Unlike bus message 2005, this only restores view state and posts no 8561 event.
        view.restoreState(bundle);
    }

}
