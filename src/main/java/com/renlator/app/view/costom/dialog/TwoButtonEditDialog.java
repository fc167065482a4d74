/*
 * Shows a full-screen dialog with a title, an editable content field and left and right buttons
 * whose texts can be set before or after the dialog is created. Each setter stores its value and
 * applies it only when the view is bound and the value is non-empty. onCreate binds the views with
 * ButterKnife and then replays the stored values. Either button dismisses the dialog and then
 * calls the matching TwoButtonListener method if one was set, and getContent reads the typed text
 * back.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;

public class TwoButtonEditDialog extends Dialog {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.left)
    TextView mLeft;
    @BindView(R.id.right)
    TextView mRight;

    /**
     * Values cached by the setters so onCreate can apply them once the views exist.
     */
    private String content;
    private String left, right, title;

    private TwoButtonListener callback;

    public TwoButtonEditDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    /**
     * Returns the trimmed text, for example "  ab " gives "ab" and whitespace-only input gives "".
     * mContent is bound in onCreate, so the dialog must have been shown first.
     */
    public String getContent() {
        if (mContent.getText().toString().trim().length() > 0)
            return mContent.getText().toString().trim();
        else
            return "";
    }

    public void setCallback(TwoButtonListener callBack) {
        this.callback = callBack;
    }

    public void setContent(String text) {
        this.content = text;
        // Null or empty text leaves the field's current text as it is instead of clearing it; the
        // value is still cached.
        if (mContent != null && !TextUtils.isEmpty(text)) {
            mContent.setText(text);
            // Puts the cursor after the last character of the new text.
            mContent.setSelection(text.length());
        }
    }

    public void setLeftText(String text) {
        this.left = text;
        if (mLeft != null && !TextUtils.isEmpty(text)) mLeft.setText(text);
    }

    public void setRightText(String text) {
        this.right = text;
        if (mRight != null && !TextUtils.isEmpty(text)) mRight.setText(text);
    }

    public void setDialogTitle(String text) {
        this.title = text;
        if (mTitle != null && !TextUtils.isEmpty(text)) mTitle.setText(text);
    }

    @OnClick({R.id.left, R.id.right})
    public void onClick(View view) {
        // Both buttons dismiss before the callback runs; with no callback set, a click only closes
        // the dialog.
        dismiss();
        switch (view.getId()) {
            case R.id.left:
                if (callback != null) callback.onLeftClick();
                break;
            case R.id.right:
                if (callback != null) callback.onRightClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_edit_button);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Binding must follow setContentView so the ids resolve, and come before the replay below,
        // which needs non-null fields.
        ButterKnife.bind(this, this);
        // Replays values set before creation; for example, setDialogTitle("Rename") called before
        // show() reaches mTitle only here.
        setContent(content);
        setDialogTitle(title);
        setLeftText(left);
        setRightText(right);
    }

    public interface TwoButtonListener {
        public void onRightClick();

        public void onLeftClick();
    }


}
