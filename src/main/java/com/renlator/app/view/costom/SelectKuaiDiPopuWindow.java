/*
 * Bottom sheet with a wheel of courier names loaded from two string array resources, reusing the
 * area picker layout. The listener is called each time the wheel selects an item, with the name
 * and the code at the same index. Confirm, cancel and the outer touch area all only dismiss.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renlator.app.R;
import com.renlator.app.view.costom.wheel.adapter.ArrayWheelAdapter;
import com.renlator.app.view.costom.wheel.listener.OnItemSelectedListener;
import com.renlator.app.view.costom.wheel.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectKuaiDiPopuWindow extends PopupWindow {

    public interface OnAreaSelectFinishListener {
        /**
         * Argument order is name first, then code.
         */
        void onSelect(String name, String code);
    }


    public SelectKuaiDiPopuWindow(final Context mcContext,
                                   final OnAreaSelectFinishListener listener) {
        super(mcContext);
        LayoutInflater inflater = (LayoutInflater) mcContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popupwindow_select_area, null);
        final WheelView wheelView = (WheelView) mMenuView.findViewById(R.id.wheelview);
        // 取消
        View cancelBtn = mMenuView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener((e) -> {
            this.dismiss();
        });
        // 取消
        View touch = mMenuView.findViewById(R.id.touch);
        touch.setOnClickListener((e) -> {
            this.dismiss();
        });

        // 确认
        View confirmBtn = mMenuView.findViewById(R.id.btn_confirm);
        // Confirm reports nothing itself; the choice was already sent by the wheel listener.
        confirmBtn.setOnClickListener((e) -> {
            this.dismiss();
        });


        wheelView.setCyclic(false);
        List<String> list = new ArrayList<>();
        // kuaidicode and kuaidiname are read as parallel arrays: each index pairs a code with a
        // name.
        String[] codenames = mcContext.getResources().getStringArray(R.array.kuaidicode);
        String[] names = mcContext.getResources().getStringArray(R.array.kuaidiname);
        // The wheel is filled from names, so codenames must be at least as long or selecting a
        // late item throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            list.add(names[i]);
        }

        wheelView.setAdapter(new ArrayWheelAdapter<String>(list));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Fires only when the wheel selects an item; leaving the wheel at its first item
                // never calls the listener.
                listener.onSelect(names[index], codenames[index]);
            }
        });

        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(mcContext.getResources().getColor(android.R.color.transparent));
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }
}
