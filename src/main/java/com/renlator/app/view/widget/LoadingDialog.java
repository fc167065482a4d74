/*
 * Wraps a full-screen, non-cancelable progress dialog whose show calls are throttled and whose
 * content background drawable is swapped on each call. The show methods first dismiss, then show
 * only if no dismiss has been recorded or more than 100 ms have passed since the last one. The
 * dismiss methods record that time whether or not the dialog was showing. The shown flag set by
 * both pairs decides whether onTouchEvent consumes touches. The layout, its background view and
 * the window settings are set up in onCreate, which runs on the first show, so the background view
 * stays null until then.
 */
package com.renlator.app.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.renlator.app.R;

public class LoadingDialog extends Dialog {
    /**
     * Background view of the inflated layout; null until onCreate has run, which is why every
     * setter checks it first.
     */
    private LinearLayout progressBackground;
    /**
     * True after a show call actually showed the dialog, false after a dismiss; its value is what
     * onTouchEvent returns.
     */
    private boolean shown;
    /**
     * Time of the last dismiss call in milliseconds, or -1 if none has run yet, which lets the
     * very first show through at once.
     */
    private long lastShowTime = -1;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LightProgressDialog);
        lastShowTime = -1;
    }

    /**
     * On API 21 and up, lets the content extend under a transparent status bar; on older releases
     * it only makes the status bar translucent.
     */
    private void setImmersiveWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void dismissProgress() {
        try {
            // Stamped before the isShowing check, so even dismissing a hidden dialog starts the
            // 100 ms window in which shows are dropped.
            lastShowTime = System.currentTimeMillis();
            if (isShowing()) {
                dismiss();
                shown = false;
                if (progressBackground != null)
                    progressBackground.setBackgroundResource(R.drawable.progress_dialog_bg2);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as dismissProgress, except that isShowBG picks progress_dialog_bg instead of the
     * default progress_dialog_bg2.
     */
    public void dismissProgressWithBg(boolean isShowBG){
        try {
            lastShowTime = System.currentTimeMillis();
            if (isShowing()) {
                dismiss();
                shown = false;
                if (progressBackground != null) {
                    if(isShowBG){
                        progressBackground.setBackgroundResource(R.drawable.progress_dialog_bg);
                    }else{
                        progressBackground.setBackgroundResource(R.drawable.progress_dialog_bg2);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showProgress() {
        try {
            // Dismisses first so that the isShowing check below starts from a hidden dialog.
            dismiss();
            if (!isShowing()) {
                if (lastShowTime == -1) {
                    show();
                    shown = true;
                } else if ((System.currentTimeMillis() - lastShowTime) > 100) {
                    show();
                    shown = true;
                }
                // The background is reset even when the time check skipped show.
                if (progressBackground != null)
                    progressBackground.setBackgroundResource(R.drawable.progress_dialog_bg2);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same throttled show as showProgress, with isShowBG choosing between the two background
     * drawables.
     */
    public void showProgressWithBg(boolean isShowBG) {
        try {
            dismiss();
            if (!isShowing()) {
                if (lastShowTime == -1) {
                    show();
                    shown = true;
                } else if ((System.currentTimeMillis() - lastShowTime) > 100) {
                    show();
                    shown = true;
                }
                if (progressBackground != null){
                    if(isShowBG){
                        progressBackground.setBackgroundResource(R.drawable.progress_dialog_bg);
                    }else{
                        progressBackground.setBackgroundResource(R.drawable.progress_dialog_bg2);
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        progressBackground = (LinearLayout) findViewById(R.id.lin_pro_bg);
        setImmersiveWindow();
        // Neither the back key nor an outside tap closes the dialog, so it stays up until it is
        // dismissed in code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Stretches the window over the full screen with a light 0.2 dim behind it.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.2f;
        window.setAttributes(params);
        ButterKnife.bind(this, this);

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Consumes touches while shown is true and lets them pass otherwise.
        return shown;
    }
}
