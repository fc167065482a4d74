/*
 * Adds one entry point to BaseAlertDialog that joins the message with an optional extra line and
 * shows the dialog as cancelable.
 */
package com.renlator.app.view.costom.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Confirmation dialog shown with a title, a message, an optional second line and both button
 * labels in one call.
 */
public class AlertDialog extends BaseAlertDialog {

    public AlertDialog(@NonNull Context context) {
        super(context);
    }

    public void showAlert(String title, String msg, String content, String leftLabel, String rightLabel) {
        // msg "A" with content "B" gives "A\nB"; empty content gives just "A".
        String message = TextUtils.isEmpty(content) ? msg : msg + "\n" + content;
        show(title, message, leftLabel, rightLabel, true);
    }
}
