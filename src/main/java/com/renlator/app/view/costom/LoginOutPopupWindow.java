/*
 * Full-screen confirmation popup for logging out.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renlator.app.R;

import io.rong.imkit.RongIM;

public class LoginOutPopupWindow extends PopupWindow {

    /**
     * loginOut and cancel are only called from the matching buttons; tapping elsewhere on the root
     * dismisses without either.
     */
    public interface LoginOutFinishListener
    {
        public void loginOut();
        public void cancel();
    }
    public LoginOutPopupWindow(final Context mcContext,
                               final LoginOutFinishListener finishListener)
    {
        super(mcContext);

        LayoutInflater inflater = (LayoutInflater) mcContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popupwindow_loginout, null);
        mMenuView.findViewById(R.id.loginout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs first, then the IM connection is closed, then the popup
                // closes.
                finishListener.loginOut();
                // disconnect goes through the RongIM singleton, so the IM kit must already be
                // initialised when this button is tapped.
                RongIM.getInstance().disconnect();
                LoginOutPopupWindow.this.dismiss();
            }
        });
        mMenuView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishListener.cancel();
                LoginOutPopupWindow.this.dismiss();
            }
        });
        mMenuView.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the dimmed area outside the buttons closes the popup silently, with no
                // listener call.
                LoginOutPopupWindow.this.dismiss();
            }
        });

        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x20000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


    }
}
