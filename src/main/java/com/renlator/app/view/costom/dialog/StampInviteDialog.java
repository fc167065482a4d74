/*
 * Shows an invitation dialog whose join button opens a browser link for logged-in users. Otherwise
 * it posts an event and opens the fast-login screen, and the dialog closes in both cases. onCreate
 * inflates the layout before binding, and the binding class routes both the dismiss and join
 * clicks to OnClick.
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
import com.renlator.app.AppNavigator;
import com.renlator.app.model.NewConstants;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.synofen.xlib.eventbus.AppEventBus;

public class StampInviteDialog extends Dialog {
    public StampInviteDialog(@NonNull Context context) {
        // The context is kept for the AppNavigator calls made later in click handling.
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    @OnClick({R.id.dissmissiv, R.id.join_bt})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.dissmissiv:
                dismiss();
                break;
            case R.id.join_bt:
                // A userId above zero counts as logged in; zero or a negative id takes the login
                // branch.
                if (UserInfoManager.getInstance().getUserInfo().userId > 0L) {
                    new AppNavigator(mContext).openBrowser(new NewConstants().SHARE_GUANGGAO_URL);
                } else {
                    // not logged in: notify listeners, then open login
                    Message message = Message.obtain();
                    // The event is posted before the login screen opens, so bus subscribers
                    // receive it first.
                    message.what = 8585;
                    AppEventBus.getInstance().post(message);
                    new AppNavigator(mContext).openFastLogin();
                }
                // Reached from both branches, so tapping join always closes the dialog after
                // navigating.
                dismiss();
                break;
        }
    }

    Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stampinvite);
        // Binding must come after setContentView, because the binding searches the window's decor
        // view for the two clickable views.
        ButterKnife.bind(this, this);
    }
}
