/*
 * Full-screen popup offering album, camera or cancel for picking a photo. Each of the three
 * buttons calls its listener method and then dismisses. A tap on the dimmed root dismisses without
 * calling cancel, so callers cannot rely on cancel for every close.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renlator.app.R;

public class SelectPhotoPopupWindow extends PopupWindow {

    /**
     * Every method is called only from its own button, and always before the dismiss.
     */
    public interface SelectPhotoFinishListener {
        public void album();
        public void canera();
        public void cancel();
    }

    public SelectPhotoPopupWindow(final Context mcContext,
                                  final SelectPhotoFinishListener finishListener) {
        super(mcContext);

        LayoutInflater inflater = (LayoutInflater) mcContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popupwindow_selectphoto, null);
        mMenuView.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can still read the popup's state.
                finishListener.album();
                SelectPhotoPopupWindow.this.dismiss();
            }
        });
        mMenuView.findViewById(R.id.canera).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishListener.canera();
                SelectPhotoPopupWindow.this.dismiss();
            }
        });
        mMenuView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishListener.cancel();
                SelectPhotoPopupWindow.this.dismiss();
            }
        });
        // Outside taps close the popup with no callback, unlike the cancel button.
        mMenuView.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectPhotoPopupWindow.this.dismiss();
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
