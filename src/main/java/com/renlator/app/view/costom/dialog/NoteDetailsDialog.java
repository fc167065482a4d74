/*
 * Full-screen-style dialog that shows a text message and closes from either the close icon or the
 * dismiss text. The message can be set before the dialog is shown: it is stored and written into
 * the view once onCreate has bound it.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;

/**
 * Note details pop up
 */
public class NoteDetailsDialog extends Dialog {
    Context context;
    @BindView(R.id.dismiss)
    TextView mDis;
    @BindView(R.id.tip_message)
    TextView mMessageTip;

    /**
     * Holds the latest message so that a value given before binding is not lost.
     */
    String message;

    public NoteDetailsDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }


    @OnClick({R.id.imageView_close, R.id.dismiss})
    public void OnClick(View view) {
        // Both ids only dismiss, so the two controls behave the same.
        switch (view.getId()) {
            case R.id.dismiss:
                dismiss();
                break;
            case R.id.imageView_close:
                dismiss();
                break;
        }
    }


    /**
     * Stores the message and shows it once the view is bound.
     *
     * @param message text to show
     */
    public void setMessage(String message) {
        this.message = message;
        // Before onCreate the view is still null, so the text is only stored and applied later.
        if (null != mMessageTip) {
            mMessageTip.setText(message);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notedetails);
        ButterKnife.bind(this, this);
        // Only a non-empty stored message is reapplied, so the layout's default text stays when
        // none was set.
        if (!TextUtils.isEmpty(message)) {
            setMessage(message);
        }

    }

}
