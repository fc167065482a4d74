/*
 * Full-screen two-button dialog: tapping either button closes it and then calls onCancel for the
 * left button or onConfirm for the right one on the optional callback. The views are bound in
 * onCreate, so the buttons only exist after the first show().
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;

public class FeeTooLowDialog extends Dialog {
    Context context;
    /**
     * Optional; with no callback set, both buttons just close the dialog.
     */
    private FeeTooLowCallback callback;
    @BindView(R.id.left)
    TextView mLeft;
    @BindView(R.id.right)
    TextView mRight;

    public FeeTooLowDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    public void setCallback(FeeTooLowCallback callBack) {
        this.callback = callBack;
    }

    /**
     * The dialog is dismissed before the callback runs, so a callback that shows another dialog or
     * finishes the screen does not race this one's dismissal.
     */
    @OnClick({R.id.left, R.id.right})
    public void onClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.left:
                if (null != callback) {
                    callback.onCancel();
                }
                break;
            case R.id.right:
                if (null != callback) {
                    callback.onConfirm();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feelow);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Both dimensions are set to MATCH_PARENT so the layout covers the whole screen; the
        // window style alone does not decide this.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        ButterKnife.bind(this, this);
    }


    /**
     * onConfirm belongs to the right button and onCancel to the left; neither is called when the
     * dialog closes in any other way.
     */
    public interface FeeTooLowCallback {

        void onConfirm();

        void onCancel();
    }

}
