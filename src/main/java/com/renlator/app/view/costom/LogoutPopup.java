/*
 * Full-screen logout confirmation. The logout button notifies the listener, disconnects the RongIM
 * messaging connection and dismisses. The cancel button notifies the listener and dismisses. A tap
 * elsewhere on the root view just dismisses.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.BasePopupWindow;

import io.rong.imkit.RongIM;

public class LogoutPopup extends BasePopupWindow {

    public LogoutPopup(Context context, LogoutListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_loginout, null);
        contentView.findViewById(R.id.loginout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is fixed: the listener's onLogout runs first, then the RongIM
                // disconnect, then dismiss.
                listener.onLogout();
                RongIM.getInstance().disconnect();
                dismiss();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                dismiss();
            }
        });
        // Unlike the cancel button, this path never calls listener.cancel, so the listener gets no
        // callback when the user taps outside the buttons.
        contentView.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(com.renlator.app.R.style.FragmentDialogAnimation);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }


    public interface LogoutListener {
        void onLogout();
        void cancel();
    }
}
