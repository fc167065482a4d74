/*
 * Full-screen payment-method popup with WeChat and Alipay check boxes. Tapping a row toggles its
 * own box and clears the other, so at most one is checked. The finish button reports the choice as
 * an int tag, and the dimmed area outside dismisses with no callback.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.CheckBox;

public class PayPopupWindow extends PopupWindow {

    public interface OnSelectFinishListener
    {
        void onFinish(int tag);
    }
    public PayPopupWindow(final Context mcContext, final OnSelectFinishListener listener)
    {
        LayoutInflater inflater = (LayoutInflater) mcContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popupwindow_pay, null);
        // The layout must hold these ids with the app's own CheckBox type, not the platform one.
        CheckBox check_alipay = (CheckBox)mMenuView.findViewById(R.id.check_alipay);
        CheckBox check_wechat = mMenuView.findViewById(R.id.check_wechat);
        // WeChat starts selected, so an untouched dialog reports tag 0.
        check_wechat.setChecked(true);
        mMenuView.findViewById(R.id.wechat_layout).setOnClickListener(v -> {
            check_wechat.toggle();
            // Clearing the other box keeps the two choices exclusive; tapping a checked row
            // unchecks it and leaves none selected.
            check_alipay.setChecked(false);
        });
        mMenuView.findViewById(R.id.alipay_layout).setOnClickListener(v -> {
            check_alipay.toggle();
            check_wechat.setChecked(false);
        });
        mMenuView.findViewById(R.id.finish).setOnClickListener(v -> {
            // Tag 1 means Alipay and 0 means anything else. With neither box checked the tag is
            // still 0, the same as WeChat.
            listener.onFinish(check_alipay.isChecked()?1:0);
            this.dismiss();
        });
        // The outer touch area closes the popup without calling onFinish.
        mMenuView.findViewById(R.id.touch).setOnClickListener(v -> this.dismiss());

        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


    }
}
