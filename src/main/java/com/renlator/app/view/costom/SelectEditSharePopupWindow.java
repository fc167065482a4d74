/*
 * Wrap-content popup with two text actions that positions and shows itself next to an anchor view
 * as soon as it is constructed. Each action calls the listener and then dismisses; tapping the
 * root only dismisses. setway1 and setway2 relabel the two text views and may be called after
 * construction, since the popup is already on screen.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.PopupWindowUtil;

public class SelectEditSharePopupWindow extends PopupWindow {

    TextView mEdit;
    TextView mShare;
    View mMenuView;

    public interface SelectPhotoFinishListener
    {
        public void way1();
        public void way2();
    }
    public void setway1(String str)
    {
        // Relabels the Edit_tv view, whose click calls way2.
        mEdit.setText(str);
    }
    public void setway2(String str)
    {
        // Relabels the Share_tv view, whose click calls way1.
        mShare.setText(str);
    }

    /**
     * The anchor must already be laid out and attached, because its screen location and height are
     * read and the popup is shown before the constructor returns.
     */
    public SelectEditSharePopupWindow(final Context mcContext,
                                      final SelectPhotoFinishListener finishListener,View anchor)
    {
        super(mcContext);

        LayoutInflater inflater = (LayoutInflater) mcContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_editshare, null);
        mEdit = (TextView)mMenuView.findViewById(R.id.Edit_tv);
        mShare = (TextView)mMenuView.findViewById(R.id.Share_tv);
        mEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Edit_tv view reports way2 and the Share_tv view reports way1.
                finishListener.way2();
                SelectEditSharePopupWindow.this.dismiss();
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishListener.way1();
                SelectEditSharePopupWindow.this.dismiss();
            }
        });
        mMenuView.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectEditSharePopupWindow.this.dismiss();
            }
        });

        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x20000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // The position is computed from the inflated content view, which is measured inside
        // calculatePopWindowPos, so it reflects the labels at construction time, not later setway
        // texts.
        int[] xyLocation = PopupWindowUtil.calculatePopWindowPos(anchor,mMenuView);
        xyLocation[0] = xyLocation[0] - 20;
        // Top and start gravity make the computed values absolute screen coordinates; x is shifted
        // left of the right-edge position from calculatePopWindowPos.
        this.showAtLocation(anchor, Gravity.TOP|Gravity.START, xyLocation[0]-20,xyLocation[1]);
    }
}
