/*
 * Lazily creates one shared helper and uses it to build and show a platform alert dialog with a
 * title, a message and a single positive button whose click listener is passed straight through to
 * the dialog.
 */
package com.renlator.app.view.widget.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 *===============================================
 *　　功能描述：系统Dialog
 *===============================================
 */

public class AlertDialogHelper {

    /**
     * Declared volatile so that a thread seeing a non-null reference also sees a fully constructed
     * instance under the double-checked locking below.
     */
    private static volatile AlertDialogHelper instance;

    /**
     * 双重锁模式
     *
     * @return AlertDialogHelper
     */
    public static AlertDialogHelper getInstance() {
        if (instance == null) {
            synchronized (AlertDialogHelper.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one was waiting.
                if (instance == null) {
                    instance = new AlertDialogHelper();
                }
            }
        }
        return instance;
    }

    private AlertDialogHelper() {

    }

    /**
     *
     * @param context  activity
     * @param title  标题
     * @param message  消息
     * @param positiveButtonTitle  ok
     * @param onClickListener   ok回调
     */

    public void showAlert(final Activity context, final String title,
                          final String message, final String positiveButtonTitle,
                          DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonTitle, onClickListener);
        builder.create().show();
    }

}
