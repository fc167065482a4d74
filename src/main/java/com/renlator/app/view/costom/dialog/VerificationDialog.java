/*
 * Shows a full-screen dialog with left, right and close controls. onCreate inflates the layout,
 * stretches the window and binds the views with ButterKnife, which also routes all three clicks to
 * onClick. Only the right control notifies the VerificationListener given to setCallback, if any,
 * before dismissing; left and close both only dismiss.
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

public class VerificationDialog extends Dialog {
    Context context;

    @BindView(R.id.left)
    TextView mLeft;
    @BindView(R.id.right)
    TextView mRight;
    private VerificationListener callback;
    public VerificationDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    public void setCallback(VerificationListener callBack) {
        this.callback = callBack;
    }
    /**
     * imageView_close has no field here, but its click is still routed to this method.
     */
    @OnClick({R.id.imageView_close, R.id.left,R.id.right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imageView_close:
                dismiss();
                break;
            // Left acts exactly like close: it dismisses without any callback.
            case R.id.left:
                dismiss();
                break;
            case R.id.right:
                // The callback runs before dismissal, and a null callback is skipped.
                if (callback != null) callback.onConfirm();
                dismiss();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verification);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Runs after setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this, this);
    }

    public interface VerificationListener {
        void onConfirm();

    }
}
