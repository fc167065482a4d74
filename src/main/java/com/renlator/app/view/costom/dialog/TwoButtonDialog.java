/*
 * Shows a full-window dialog with a title, a message and two buttons; a button click dismisses the
 * dialog and reports to a ButtonCallBack. The text setters store each value and also write it to
 * the view once the view exists, so they work before show as well as after. onCreate binds the
 * views and then applies the stored values.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;

public class TwoButtonDialog extends Dialog {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.left)
    TextView mLeft;
    @BindView(R.id.right)
    TextView mRight;
    private ButtonCallBack callBack;
    private String contentText;
    private String titleText;
    private String leftText;
    private String rightText;

    public TwoButtonDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public void setCallBack(ButtonCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Before onCreate the view is null and the value is only stored; null or empty text leaves
     * whatever the view already shows.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
        if (mContent != null && !TextUtils.isEmpty(contentText)) {
            mContent.setText(contentText);
        }
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        if (mLeft != null && !TextUtils.isEmpty(leftText)) {
            mLeft.setText(leftText);
        }
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        if (mRight != null && !TextUtils.isEmpty(rightText)) {
            mRight.setText(rightText);
        }
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (mTitle != null && !TextUtils.isEmpty(titleText)) {
            mTitle.setText(titleText);
        }
    }

    @OnClick({R.id.left, R.id.right})
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.left:
                if (callBack != null) {
                    callBack.onLeftClick();
                }
                break;
            case R.id.right:
                if (callBack != null) {
                    callBack.onRightClick();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before ButterKnife.bind so the views it looks up exist, and the window
        // attributes are stretched to fill the screen.
        setContentView(R.layout.dialog_two_button);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        ButterKnife.bind(this, this);
        // Applies any text stored by setters called before the dialog was created.
        setContentText(contentText);
        setTitleText(titleText);
        setLeftText(leftText);
        setRightText(rightText);
    }

    public interface ButtonCallBack {
        void onLeftClick();

        void onRightClick();
    }
}
