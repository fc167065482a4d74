/*
 * Full-screen popup reusing the photo picker layout, with its two action buttons relabelled by the
 * caller. The canera view reports way1 and is relabelled by setway1; the album view reports way2
 * and is relabelled by setway2. Cancel calls cancel; a tap on the root closes silently.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlator.app.R;

public class SelectWanchengPopupWindow extends PopupWindow {

    /**
     * These views are found in the constructor, so the setway methods are usable only after
     * construction.
     */
    TextView album;
    TextView canera;
    View mMenuView;

    public interface SelectPhotoFinishListener
    {
        public void way1();
        public void way2();
        public void cancel();
    }
    public void setway1(String str)
    {
        // Pairs with way1: the label set here belongs to the button that fires way1.
        canera.setText(str);
    }
    public void setway2(String str)
    {
        // Pairs with way2, through the album view.
        album.setText(str);
    }

    public SelectWanchengPopupWindow(final Context mcContext,
                                  final SelectPhotoFinishListener finishListener)
    {
        super(mcContext);

        LayoutInflater inflater = (LayoutInflater) mcContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is shared with SelectPhotoPopupWindow, so its album, canera, cancel and
        // rootview ids must all exist.
        mMenuView = inflater.inflate(R.layout.popupwindow_selectphoto, null);
        album = (TextView)mMenuView.findViewById(R.id.album);
        canera = (TextView)mMenuView.findViewById(R.id.canera);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishListener.way2();
                SelectWanchengPopupWindow.this.dismiss();
            }
        });
        canera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishListener.way1();
                SelectWanchengPopupWindow.this.dismiss();
            }
        });
        mMenuView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishListener.cancel();
                SelectWanchengPopupWindow.this.dismiss();
            }
        });
        // Tapping outside the buttons dismisses without calling cancel.
        mMenuView.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectWanchengPopupWindow.this.dismiss();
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
