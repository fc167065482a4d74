/*
 * Shows a full-screen update dialog with a version label, content text, download progress and two
 * buttons whose taps go to an OnDownloadButtonListener. The views are looked up in onCreate, so
 * the setters take effect only once the dialog has been created. Before that, most of them return
 * without doing anything.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;

public class DownLoadApkDialog2 extends Dialog {


    private TextView versionCodeText;
    private TextView contentText;
    private ProgressBar progressBar;
    private TextView progressText;
    private ImageView dismissView;
    private TextView tipText;
    private TextView subtitleText;
    private LinearLayout updateLayout;

    /**
     * The left button maps to onNegativeClick and the right button to onPositiveClick.
     */
    public interface OnDownloadButtonListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    private OnDownloadButtonListener callBack;

    public void setCallBack(OnDownloadButtonListener callBack) {
        this.callBack = callBack;
    }

    public DownLoadApkDialog2(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    /**
     * Takes a fraction and truncates rather than rounds: 0.456 becomes (int)45.6 = 45 on the bar
     * and "45%" in the text. progressText is set in the same onCreate as progressBar.
     */
    public void setProgress(float progress) {
        if (progressBar != null) {
            progressBar.setProgress((int) (progress * 100));
            progressText.setText((int) (progress * 100) + "%");
        }
    }

    public void setContent(String mContent) {
        // Null or empty content leaves the text view's current text in place.
        if (null == contentText || mContent == null || TextUtils.isEmpty(mContent)) return;
        contentText.setText(mContent);
    }

    public void setVersionCode(final String code) {
        if (null == versionCodeText || TextUtils.isEmpty(code)) return;
        versionCodeText.setText(code);
    }

    /**
     * Has no null check, so call it only after onCreate has found the views.
     */
    public void hideVersionCode() {
        versionCodeText.setVisibility(View.INVISIBLE);
        dismissView.setVisibility(View.GONE);
    }

    /**
     * The dismiss icon closes the dialog only after this has been called; until then this class
     * sets no handler on it.
     */
    public void bindDismissListener() {
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * A forced update hides updateLayout; otherwise it is shown.
     */
    public void setForceUpdate(boolean forceUpdate) {
        if (updateLayout != null) {
            updateLayout.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.left, R.id.right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                if (callBack != null) {
                    callBack.onNegativeClick();
                }
                break;
            case R.id.right:
                if (callBack != null) {
                    callBack.onPositiveClick();
                }
                break;
            default:

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_downloadapp);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams m = dialogWindow.getAttributes();
        // -1 equals MATCH_PARENT, so the window fills the screen in both directions.
        m.width = -1;
        m.height = -1;
        dialogWindow.setAttributes(m);
        dialogWindow.setGravity(Gravity.CENTER);
        // Binding must follow setContentView, because the left and right buttons are found in the
        // content just set.
        ButterKnife.bind(this, this);
        progressText = findViewById(R.id.progress_text);
        progressBar = findViewById(R.id.progress);
        versionCodeText = findViewById(R.id.versoncode);
        dismissView = findViewById(R.id.dismissiv);
        updateLayout = findViewById(R.id.updataLly);
        contentText = findViewById(R.id.contenttv);
    }


}
