/*
 * Builds a full-window dialog from the shared two-button layout and relabels its buttons as cancel
 * on the left and confirm on the right. Everything is shown through one protected show method,
 * which the public helpers and AlertDialog call. Two independent callbacks can be set:
 * AlertCallBack hears confirm only, and BaseActionCallBack hears both buttons; on confirm both
 * fire, in that order. Labels set through show persist, so a later show with an empty label keeps
 * the previous custom text rather than the default.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlator.app.R;

/**
 * Confirmation dialog with a title, an optional message and a cancel (left) and a confirm (right)
 * button. Either button closes the dialog before its callback runs.
 */
public class BaseAlertDialog extends Dialog {
    /**
     * Protected so subclasses can change these views directly.
     */
    protected final TextView mTitle;
    protected final TextView mContent;
    protected final TextView mLeft;
    protected final TextView mRight;
    /**
     * Confirm-only listener, independent of allCallBack.
     */
    private AlertCallBack callBack;
    private BaseActionCallBack allCallBack;

    public BaseAlertDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_two_button);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mLeft = findViewById(R.id.left);
        mRight = findViewById(R.id.right);
        // The shared layout's labels are TwoButtonDialog's (left confirms); here left cancels.
        mLeft.setText(R.string.cancel);
        mRight.setText(R.string.confirm);
        // Cancel notifies only allCallBack; closing by the back key or an outside touch calls
        // neither callback.
        mLeft.setOnClickListener(v -> {
            dismiss();
            if (allCallBack != null) {
                allCallBack.onCancel();
            }
        });
        mRight.setOnClickListener(v -> {
            dismiss();
            // With both set, confirmBtn runs before onConfirm.
            if (callBack != null) {
                callBack.confirmBtn();
            }
            if (allCallBack != null) {
                allCallBack.onConfirm();
            }
        });
    }

    public void setCallBack(AlertCallBack callBack) {
        this.callBack = callBack;
    }

    public void setAllCallBack(BaseActionCallBack allCallBack) {
        this.allCallBack = allCallBack;
    }

    /** Shows the title only, with the default button labels (cancel, confirm). */
    public void showMessageWithTitle(String title, boolean cancelable) {
        // Null labels keep whatever the buttons currently show, which is the default only if no
        // earlier show changed it.
        showButtonsWithTitle(title, null, null, cancelable);
    }

    /** Shows the title with the given button labels; a null or empty label keeps the default. */
    public void showButtonsWithTitle(String title, String confirmText, String cancelText, boolean cancelable) {
        // Mind the order: confirmText becomes the right label and cancelText the left.
        show(title, null, cancelText, confirmText, cancelable);
    }

    protected void show(String title, String message, String leftText, String rightText, boolean cancelable) {
        mTitle.setText(title);
        // A null or empty message hides the content view.
        mContent.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        mContent.setText(message);
        if (!TextUtils.isEmpty(leftText)) {
            mLeft.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            mRight.setText(rightText);
        }
        // false keeps the dialog open on the back key and outside touches.
        setCancelable(cancelable);
        show();
    }

    public interface AlertCallBack {
        void confirmBtn();
    }

    public interface BaseActionCallBack {
        void onConfirm();

        void onCancel();
    }
}
