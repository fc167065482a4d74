/*
 * Full-screen transparent popup that offers album or camera as the image source and reports the
 * choice through OnCertificateSourceListener. Picking album or camera calls the listener and then
 * dismisses. Cancel and a tap on the root view dismiss without any callback, so the listener only
 * ever hears of an actual choice. The popup opens and closes with the FragmentDialogAnimation
 * style.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.BasePopupWindow;

/**
 * 带证的那个pop
 */
public class CertificatePopup extends BasePopupWindow {

    public CertificatePopup(Context context, final OnCertificateSourceListener listener) {
        super(context);

        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_sendcertificate, null);

        // The listener runs before dismiss, so it is called while the popup is still showing.
        contentView.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumClick();
                dismiss();
            }
        });

        contentView.findViewById(R.id.canera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCameraClick();
                dismiss();
            }
        });

        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The root view fills the whole window, so a tap outside the choice buttons lands here and
        // closes the popup.
        contentView.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.FragmentDialogAnimation);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    /**
     * Each method fires once per click on its button; neither fires on cancel or on a root-view
     * tap.
     */
    public interface OnCertificateSourceListener{
        void onCameraClick();
        void onAlbumClick();
    }

}
