/*
 * Listens for incoming RongIM messages and shows a banner popup over the top activity with the
 * sender's name, portrait and a one-line preview. onReceived writes the preview into shared
 * fields, takes the sender from RongUserManager's cache or fetches it over HTTP, and then
 * showPopupDelayed posts showPopup to the UI thread. One popup window is reused for all messages,
 * and each show or update restarts a timer that dismisses it 3000 ms later. No popup appears while
 * a ConversationActivity is on top.
 */
package com.renlator.app.presenter.controller;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.manager.RongUserManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.costom.SelectMessagePopupWindow;
import com.renlator.app.view.costom.rong.CAMessage;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.utils.CallbackUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.sticker.message.StickerMessage;

import java.util.Timer;
import java.util.TimerTask;

public class MessageNotifyPresenter implements RongIMClient.OnReceiveMessageListener {

    /**
     * Created on the first popup and reused afterwards; its swipe listener reads currentTargetId.
     */
    private SelectMessagePopupWindow popupWindow = null;

    /**
     * Sender of the message most recently shown; swiping the popup with isjump opens a private
     * chat with this id.
     */
    private String currentTargetId = null;

    /**
     * One timer thread serves every hide task. The task is replaced on each restart because a
     * cancelled TimerTask cannot be scheduled again.
     */
    private Timer timer = new Timer();
    private TimerTask hideTask = new HidePopupTask();

    /**
     * Preview text, sender name and portrait of the latest message are written by onReceived or
     * fetchUserInfo and read when the popup is shown or updated.
     */
    String content = "";

    String senderName = "";

    String portraitUri = "";

    /**
     * Second argument of the latest onReceived call; showPopupDelayed goes on only when it is 0.
     */
    int receiveType = 0;

    /**
     * Returns false without showing anything when there is no live top activity, when a
     * ConversationActivity is on top (op 103 CAMessages still insert a notice), or for information
     * notifications. Otherwise it returns true, even when building the preview throws.
     */
    @Override
    public boolean onReceived(Message message, int i) {
        receiveType = i;
        if (RenlaTorApplication.getInstance().getTopActivity() == null || RenlaTorApplication.getInstance().getTopActivity().isDestroyed()|| RenlaTorApplication.getInstance().getTopActivity().isFinishing()) {
            return false;
        }

        // Compares only the simple class name, so any class called ConversationActivity counts.
        if (RenlaTorApplication.getInstance().getTopActivity().getClass().getSimpleName().equals("ConversationActivity")) {
            if(message.getContent() instanceof CAMessage&&((CAMessage) message.getContent()).getOp()==103) {
                AppUtils.insertHurryPaymentNotice(message.getSenderUserId(),message.getSenderUserId());
            }
            return false;
        }
        if (message.getContent() instanceof InformationNotificationMessage) {
            return false;
        }
        try {
            // The top activity's decor view anchors the popup.
            View view = RenlaTorApplication.getInstance().getTopActivity().getWindow().getDecorView();
            // Text is shown as is, images and locations as fixed string resources, CAMessage as
            // its op text, and stickers as their digest in brackets. Any other type keeps the
            // previous message's content.
            if (message.getContent() instanceof TextMessage) {
                content = ((TextMessage) message.getContent()).getContent();
            } else if (message.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                content = RenlaTorApplication.getInstance().getString(R.string.tip_tupianmes);
            } else if (message.getContent() instanceof LocationMessage) {
                LocationMessage locationMessage = (LocationMessage) message.getContent();
                content = RenlaTorApplication.getInstance().getString(R.string.tip_mapmes);
            } else if (message.getContent() instanceof CAMessage) {
                CAMessage caMessage = (CAMessage) message.getContent();
                content = ChatMessageSender.getOperationText(caMessage.getOp());
                // Ops 203 and 103 also insert a payment notice, with the sender id passed as both
                // arguments.
                if(caMessage.getOp()==203)
                AppUtils.insertWaitPaymentNotice(message.getSenderUserId(),message.getSenderUserId());
                if(caMessage.getOp()==103)
                    AppUtils.insertHurryPaymentNotice(message.getSenderUserId(),message.getSenderUserId());
            } else if(message.getContent() instanceof StickerMessage){
                StickerMessage stickerMessage = (StickerMessage) message.getContent();
                content = "["+stickerMessage.getDigest()+"]";
            }

            // A cached user shows the popup at once. Otherwise the id is parsed as a long and the
            // popup waits for fetchUserInfo, so a non-numeric sender id throws here and is logged.
            UserInfo userinfo = getUserInfo(message.getSenderUserId());
            if (userinfo != null) {
                portraitUri = userinfo.getPortraitUri().toString();
                senderName = userinfo.getName();
                showPopupDelayed(view, message.getSenderUserId());
            } else {
                fetchUserInfo(view, Long.parseLong(message.getSenderUserId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("异常---------->"+e.toString());
        }

        return true;

    }

    /**
     * On status 0 builds a UserInfo with an empty name or a default portrait URL when those are
     * missing. It caches the UserInfo in RongUserManager so later messages from this sender skip
     * the request, then shows the popup. Errors, missing data and other statuses show nothing.
     */
    public void fetchUserInfo(final View view, Long userId) {
        HttpClient.get(String.format(new NewConstants().GET_RONG_USERINFO, userId)).tag(TAG).execute(new JsonCallBack<BaseResponse<UserStatus>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<UserStatus>> response) {
                super.onSuccess(response);

                if (response != null && response.body() != null && response.body().data != null) {
                    if (response.body().status == 0) {

                        UserInfo mInfo = new UserInfo(response.body().data.id + "", response.body().data.realName == null ? "" : response.body().data.realName, Uri.parse(response.body().data.headerThumbnailUrl == null ? "https://cdn.app.example/default/empty_pic_head.png" : response.body().data.headerThumbnailUrl));
                        portraitUri = mInfo.getPortraitUri().toString();
                        senderName = mInfo.getName();
                        RongUserManager.getInstance().getUserMap().put(mInfo.getUserId(), mInfo);
                        showPopupDelayed(view, userId + "");

                    }
                }
            }

            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
            }
        });
    }

    /**
     * Returns null when the cache map is null or has no entry for the id.
     */
    public UserInfo getUserInfo(String userId) {
        if (RongUserManager.getInstance().getUserMap() != null && RongUserManager.getInstance().getUserMap().containsKey(userId)) {
            return RongUserManager.getInstance().getUserMap().get(userId);
        }
        return null;
    }

    /**
     * Popup work is handed to the UI thread, since the popup is a view and must be touched there.
     */
    public void showPopupDelayed(final View topView, final String targetId) {
        if (receiveType != 0) {
            return;
        } else {
            try {
                CallbackUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPopup(topView, targetId);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A popup already showing is updated in place and its hide timer restarted. Otherwise the
     * popup is created on first use against the current top activity, or updated and dismissed if
     * stale, then shown at the top of topView with a fresh timer. Exceptions are printed and
     * swallowed.
     */
    private void showPopup(View topView, final String targetId) {
        try {
            currentTargetId = targetId;
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.update(content, senderName, portraitUri);
                restartHideTimer();
                return;
            }


            if(RenlaTorApplication.getInstance().getTopActivity() == null ||RenlaTorApplication.getInstance().getTopActivity().isDestroyed()|| RenlaTorApplication.getInstance().getTopActivity().isFinishing()) return;

            if (topView == null) {
                return;
            } else {
                // The popup and its listener are built only once; the listener reads the target
                // of the latest message.
                if (popupWindow == null) {
                    popupWindow = new SelectMessagePopupWindow(RenlaTorApplication.getInstance().getTopActivity(), content, senderName, portraitUri, new SelectMessagePopupWindow.PopupSelectListener() {
                        @Override
                        public void onSwipe(boolean isjump, String name) {
                            if (isjump)
                                RongIM.getInstance().startPrivateChat(RenlaTorApplication.getInstance().getTopActivity(), currentTargetId,name);
                            popupWindow.dismiss();
                        }
                    });
                } else {
                    popupWindow.update(content, senderName, portraitUri);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
            // Gravity.TOP with zero offsets pins the popup to the top edge of the window that
            // holds topView.
            popupWindow.showAtLocation(topView, Gravity.TOP, 0, 0);
            restartHideTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tag attached to the user-info requests.
     */
    static final String TAG = "j1";

    /**
     * Cancels the pending hide and schedules a new task, so the popup stays 3000 ms after the
     * latest show or update. For example, messages at 0 s and 2 s hide it at 5 s.
     */
    public void restartHideTimer() {
        if (timer == null) timer = new Timer();
        hideTask.cancel();
        hideTask = new HidePopupTask();
        timer.schedule(hideTask, 3000);
    }


    /**
     * 消息提醒框隐藏任务
     */
    public class HidePopupTask extends TimerTask {

        /**
         * Runs on the timer thread, so it posts the dismissal to the UI thread.
         */
        @Override
        public void run() {
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissPopup();
                }
            });
        }

        /**
         * Does nothing when no popup has been created; errors from dismiss are printed.
         */
        private void dismissPopup() {
            try {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
