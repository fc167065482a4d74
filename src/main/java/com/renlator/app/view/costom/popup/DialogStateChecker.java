package com.renlator.app.view.costom.popup;

import com.renlator.app.presenter.manager.MainDialogManager;

/**
 * Tells whether one of the home screen's dialogs is up, so a websocket message does not cover it:
 * the stamp exchange dialog blocks everything, the invite and notification dialogs are alerts.
 */
public class DialogStateChecker {

    public static boolean isBlockingDialogShowing() {
        return MainDialogManager.getInstance().isSendDialogShowing();
    }

    public static boolean isAlertDialogShowing() {
        return MainDialogManager.getInstance().isAlertDialogShowing();
    }
}
