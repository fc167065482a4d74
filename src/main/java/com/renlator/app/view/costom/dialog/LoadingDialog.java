/*
 * Shows a full-screen loading dialog whose image background is a frame animation, plus a close
 * control. showLoading shows the dialog first, which runs onCreate on the first show and so
 * fetches the AnimationDrawable, and then starts it. dismissLoading stops the animation and
 * closes. The close control does the same and then calls the DismissListener given to setCallback.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.renlator.app.R;

public class LoadingDialog extends Dialog {


    ImageView animationView;
    ImageView closeView;
    private DismissListener listener;
    /**
     * Assigned in onCreate from the image's background; showLoading, dismissLoading and the close
     * handler all rely on it being set.
     */
    private AnimationDrawable animation;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public void showLoading() {
        // show() comes first because it triggers onCreate, where animation is assigned, so start()
        // has a drawable to act on.
        this.show();
        animation.start();
    }

    public void dismissLoading() {
        // Stopping before dismiss halts the frame sequence together with the window.
        animation.stop();
        dismiss();
    }

    public void setCallback(DismissListener callBack) {
        this.listener = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ecoloading);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        animationView = (ImageView) findViewById(R.id.dismissic);
        // The cast requires the layout to give this image an AnimationDrawable background; any
        // other drawable type throws ClassCastException here.
        animation = (AnimationDrawable) animationView.getBackground();
        closeView = (ImageView) findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation.stop();
                dismiss();
                // Runs after dismissal, so the listener is told once the dialog has been closed by
                // the user.
                listener.onDismiss();
            }
        });
    }

    public interface DismissListener {
        //取消
        public void onDismiss();
    }
}
