/*
 * Shows a full-screen dialog whose icon, message and right-button text are chosen by an integer
 * type passed to showForType. showForType stores the type, shows the dialog if needed (on the
 * first show this runs onCreate, which binds the views) and then fills the views for that type.
 * The right control sends the stored type to the VerifyTruthListener given to setCallback and then
 * dismisses; left and close only dismiss.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;

public class VerifyTruthDialog extends Dialog {
    @BindView(R.id.tv_message)
    TextView tv_message;
    Context context;
    @BindView(R.id.image_icon)
    ImageView image_icon;

    @BindView(R.id.left)
    TextView mLeft;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.imageView_close)
    ImageView imageView_close;
    private VerifyTruthListener callback;
    /**
     * Holds -1 until showForType runs; onConfirm receives whatever value was last passed,
     * including values that have no case below.
     */
    private int type = -1;

    public VerifyTruthDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    public void setCallback(VerifyTruthListener callBack) {
        this.callback = callBack;
    }

    public void showForType(int type) {
        this.type = type;
        // Showing first is needed because on the first show onCreate binds mRight, tv_message and
        // image_icon, which the switch below writes to.
        if (!isShowing()) {
            show();
        }
        // Only 0, 1, 3 and 4 change the views; any other value, such as 2, leaves the current
        // content on screen, but it is still stored and reported by the right control.
        switch (type) {
            case 0:
                mRight.setText(getContext().getResources().getString(R.string.to_verify));
                tv_message.setText(getContext().getResources().getString(R.string.to_verify_value));
                image_icon.setImageResource(R.drawable.unverified_icon);
                break;
            case 1:
                mRight.setText(getContext().getResources().getString(R.string.check_it_out));
                tv_message.setText(getContext().getResources().getString(R.string.check_it_out_value));
                image_icon.setImageResource(R.drawable.ic_tripvericon);
                break;
            case 3:
                mRight.setText(getContext().getResources().getString(R.string.revalidation));
                tv_message.setText(getContext().getResources().getString(R.string.revalidation_value));
                image_icon.setImageResource(R.drawable.ic_tripveriicon2);
                break;
            case 4:
                mRight.setText(getContext().getResources().getString(R.string.re_release));
                tv_message.setText(getContext().getResources().getString(R.string.not_release));
                // This case takes its icon from mipmap resources, while the others use drawables.
                image_icon.setImageResource(R.mipmap.not_release_incon);
                break;
        }
    }

    @OnClick({R.id.imageView_close, R.id.left, R.id.right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imageView_close:
                dismiss();
                break;
            case R.id.left:
                dismiss();
                break;
            case R.id.right:
                // For example, after showForType(3) a right tap calls onConfirm(3) and then
                // dismisses.
                if (callback != null) callback.onConfirm(type);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verifytruth);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Binding follows setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this, this);
    }

    public interface VerifyTruthListener {
        void onConfirm(int type);

    }
}
