/*
 * Coordinates the home screen's three dialogs through one shared instance: a stamp-send dialog
 * plus invite and notification alerts. The send dialog takes priority, because opening it
 * dismisses the alerts, and alerts only open while it is not showing. Set the stamp before opening
 * the send dialog, as in getInstance().setsendDialogData(dto).init(1, context).
 */
package com.renlator.app.presenter.manager;

import android.app.Dialog;
import android.content.Context;

import com.renlator.app.model.dto.StampDto;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.costom.dialog.NotifinationDialog;
import com.renlator.app.view.costom.dialog.StampInviteDialog;
import com.renlator.app.view.costom.dialog.StampSendDialog;

/**
 * 首页的dialogManager 统一管理类
 */

public class MainDialogManager {
    private static MainDialogManager mInstance = new MainDialogManager();

    public static MainDialogManager getInstance() {
        return mInstance;
    }

    StampSendDialog sendDialog;

    /**
     * Sort 1 reuses one send dialog until setnull clears it, so that dialog stays bound to the
     * context it was first built with. Sorts 2 and 3 build a fresh dialog on each call. Any other
     * value only updates sort. Exceptions are logged, not thrown.
     */
    public void init(int sort, Context context) {
        try {
            this.sort = sort;
            switch (sort) {
                case 1://邮票交换
                    if (inviteDialog != null && inviteDialog.isShowing()) inviteDialog.dismiss();
                    if (notifinationDialog != null && notifinationDialog.isShowing())
                        notifinationDialog.dismiss();
                    if (sendDialog == null)
                        sendDialog = new StampSendDialog(context);
                    sendDialog.show();
                    // Runs after show, so the stamp from setsendDialogData, possibly null, is
                    // applied to the visible dialog.
                    sendDialog.setStamp(dto);
                    break;
                case 2://邀请
                    if (sendDialog == null || !sendDialog.isShowing()) {
                        inviteDialog = new StampInviteDialog(context);
                        inviteDialog.show();
                    }
                    break;
                case 3://通知
                    if (sendDialog == null || !sendDialog.isShowing()) {
                        notifinationDialog = new NotifinationDialog(context);
                        notifinationDialog.show();
                    }
                    break;
            }
        }catch (Exception e){
            Logger.logMessage(""+e.toString());
        }
    }

    StampDto dto;
    StampInviteDialog inviteDialog;
    NotifinationDialog notifinationDialog;
    int sort;

    public MainDialogManager setsendDialogData(StampDto dto) {
        this.dto = dto;
        return this;
    }

    public boolean isSendDialogShowing() {
        return sendDialog != null && sendDialog.isShowing();
    }

    public boolean isAlertDialogShowing() {
        return (inviteDialog != null && inviteDialog.isShowing()) || (notifinationDialog != null && notifinationDialog.isShowing());
    }

    /**
     * Drops the references without dismissing anything, so the next init builds new dialogs with
     * the context it is given.
     */
    public void setnull() {
        sendDialog = null;
        inviteDialog = null;
        notifinationDialog = null;
    }
}
