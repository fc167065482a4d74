/*
 * Wraps the shared two-button layout in a full-window dialog. Its left view is the cancel button,
 * hidden until setCancelText gives it a non-empty label, and its right view confirms. The setters
 * write straight into the views found in the constructor, so they can be called before or after
 * show. Several setters are aliases: three set the message, two the title and two the callback.
 */
package com.renlator.app.view.costom;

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
 * Tip dialog with a title, a message, a confirm button and a cancel button that shows only once
 * it is given a label. Confirm closes the dialog and then runs the callback.
 */
public class TipDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;
    private CallBack callBack;

    public TipDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_two_button);
        // Both window dimensions are set to match the parent after setContentView.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        cancelView = findViewById(R.id.left);
        confirmView = findViewById(R.id.right);
        cancelView.setVisibility(View.GONE);
        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> {
            // Dismissed before the callback runs, so the callback sees the dialog already closed
            // and may show it again.
            dismiss();
            if (callBack != null) {
                callBack.callBack();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes the layout's title view instead of the window title.
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void setMessageText(String message) {
        contentView.setText(message);
    }

    /** An empty label keeps the layout's own one. */
    public void setConfirmText(String text) {
        // Null or "" leaves the button's current text.
        if (!TextUtils.isEmpty(text)) {
            confirmView.setText(text);
        }
    }

    /** A null or empty label hides the cancel button. */
    public void setCancelText(String text) {
        cancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // The text is set even when the button is hidden, so a later visible state shows whatever
        // was passed last.
        cancelView.setText(text);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setCallback(TipCallback callback) {
        // TipCallback is a CallBack, so both setters fill the same field and the later call wins.
        this.callBack = callback;
    }

    public interface CallBack {
        void callBack();
    }

    public interface TipCallback extends CallBack {
    }
}
