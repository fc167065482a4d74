/*
 * Dialog with two controls: the close icon just dismisses, while the start button posts an
 * app-wide event message and then dismisses. Views are bound in onCreate, so the controls react
 * only once the dialog has been shown.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.synofen.xlib.eventbus.AppEventBus;

public class NotifinationDialog extends Dialog {

    public NotifinationDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }


    @OnClick({R.id.iv, R.id.start})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                this.dismiss();
                break;
            case R.id.start:
                // Message.obtain takes a message from Android's shared pool rather than allocating
                // one; subscribers on AppEventBus recognise it by the what value set next.
                Message msg = Message.obtain();
                msg.what = 8568;
                AppEventBus.getDefault().post(msg);
                // Dismissal comes after the post, so the event is sent even though the dialog
                // closes right away.
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_selectshownotifition);
        ButterKnife.bind(this, this);
    }
}
