/*
 * Shows a full-screen dialog with a confirm control and a close control. onCreate inflates the
 * layout, stretches the window and binds the views with ButterKnife, which also routes both clicks
 * to onClick. Confirm calls the UpdateErrorListener given to setCallback, if any, and then
 * dismisses; close only dismisses.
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

public class UpdateErrorDialog extends Dialog {
    Context context;

    @BindView(R.id.imageView_close)
    ImageView imageView_close;

    @BindView(R.id.certification)
    TextView certification;
    private  UpdateErrorListener callback;
    private  int type = -1;

    public UpdateErrorDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;

    }

    public void setCallback(UpdateErrorListener callBack) {
        this.callback = callBack;
    }

    /**
     * Both ids share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.certification, R.id.imageView_close})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.certification:
                // Here the listener runs before dismiss, unlike the two-button dialogs, which
                // dismiss first.
                if (callback != null) callback.onConfirm();
                dismiss();
                break;
            case R.id.imageView_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updateerror);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this, this);
    }

    public interface UpdateErrorListener {
        void onConfirm();

    }
}
