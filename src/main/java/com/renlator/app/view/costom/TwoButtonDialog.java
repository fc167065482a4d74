/*
 * Shows a full-screen dialog with a title, a message and two text buttons, and reports which
 * button was tapped through ButtonClickListener. Texts may be set before or after the dialog is
 * shown. Each setter stores its string, and onCreate replays the stored strings once the views are
 * bound. A tap dismisses the dialog before the listener is told.
 */
package com.renlator.app.view.costom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;

public class TwoButtonDialog extends Dialog {

    /**
     * These hold the text until the views exist. A null or empty value leaves the text from the
     * layout in place.
     */
    private String contentText, titleText, leftText, rightText;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.left)
    TextView mLeft;
    @BindView(R.id.right)
    TextView mRight;
    /**
     * This is optional. When it is null, a tap only dismisses the dialog.
     */
    private ButtonClickListener listener;

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public TwoButtonDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_button);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height are both forced to MATCH_PARENT, so the window fills the screen instead
        // of wrapping its content.
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Binding must come before the setters below. Until then the four TextView fields are
        // null, and the setters would only store the text.
        ButterKnife.bind(this, this);

        setContentText(contentText);
        setTitleText(titleText);
        setLeftText(leftText);
        setRightText(rightText);
    }

    @OnClick({R.id.left, R.id.right})
    public void onClick(View view) {
        // The dialog is dismissed before either callback runs.
        dismiss();
        switch (view.getId()) {
            case R.id.left:
                if (listener != null) {
                    listener.left();
                }
                break;
            case R.id.right:
                if (listener != null) {
                    listener.right();
                }
                break;
        }
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // Every setter follows this rule: store the text, then write it only if the view is bound
        // and the text is non-empty. For example, setTitleText("") after showing keeps the old
        // title on screen.
        if (mTitle != null && !TextUtils.isEmpty(titleText)) mTitle.setText(titleText);
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
        if (mContent != null && !TextUtils.isEmpty(contentText))
            mContent.setText(contentText);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        if (mLeft != null && !TextUtils.isEmpty(leftText)) mLeft.setText(leftText);

    }

    public void setRightText(String rightText) {
        this.rightText = rightText;

        if (mRight != null && !TextUtils.isEmpty(rightText)) mRight.setText(rightText);

    }

    /**
     * For each tap on a button, only the matching method runs.
     */
    public interface ButtonClickListener {
        void left();

        void right();
    }
}
