/*
 * Bottom sheet with a non-cyclic wheel for choosing a gender. The wheel shows the names in
 * genderNames; cur and show hold the code and name of the current item. Confirm reports that pair,
 * while cancel and the outer touch area dismiss without a callback. onSetGender preselects an item
 * before the sheet is shown.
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

public class SelectGenderPopuWindow extends PopupWindow {

    private WheelView wheelView;
    /**
     * genderCodes and genderNames are parallel arrays: index i in one matches index i in the
     * other, and wheel indexes select both.
     */
    private String[] genderCodes = new String[]{"M", "F", "O", "U"};
    private String[] genderNames = new String[]{"男", "女", "其他", "未知"};

    /**
     * Code and name of the current wheel item, read by the confirm button.
     */
    private String cur;
    private String show;

    public interface OnGenderSelectFinishListener {
        void onSelect(String code, String name);
    }


    public SelectGenderPopuWindow(final Context mcContext,
                                   final OnGenderSelectFinishListener listener) {
        super(mcContext);
        LayoutInflater inflater = (LayoutInflater) mcContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popupwindow_select_area, null);
        // 取消
        View touch = mMenuView.findViewById(R.id.touch);
        touch.setOnClickListener((e) -> {
            this.dismiss();
        });
        // 取消
        View cancelBtn = mMenuView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener((e) -> {
            this.dismiss();
        });

        // 确认
        View confirmBtn = mMenuView.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener((e) -> {
            listener.onSelect(cur, show);
            this.dismiss();
        });

        // Defaults to the first pair, so confirming without scrolling reports "M" with its name.
        cur = genderCodes[0];
        show = genderNames[0];
        wheelView = mMenuView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < genderNames.length; i++) {
            list.add(genderNames[i]);
        }

        wheelView.setAdapter(new ArrayWheelAdapter<String>(list));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Scrolling updates only the pending value; nothing is reported until confirm.
                cur = genderCodes[index];
                show = genderNames[index];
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

    /**
     * type is a wheel index from 0 to 3, in the order of genderCodes. Sets the displayed item
     * and the value reported on confirm.
     */
    public void onSetGender(int type) {
        // Example: onSetGender(1) shows the second item and sets cur to "F". An index outside 0 to
        // 3 throws ArrayIndexOutOfBoundsException.
        wheelView.setCurrentItem(type);
        cur = genderCodes[type];
        show = genderNames[type];
    }

}
