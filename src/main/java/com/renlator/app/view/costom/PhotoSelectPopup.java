/*
 * Full-screen popup with a lightly dimmed background that offers album or camera and reports the
 * choice through OnPhotoSelectListener. Album and camera clicks call their listener method and
 * then dismiss. The cancel button calls cancel() and then dismisses, while a tap on the root view
 * dismisses with no callback at all. The two setters relabel the choices after construction
 * without changing what a click reports.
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

/**
 * 选择照片来源（相册或相机）的pop
 */
public class PhotoSelectPopup extends PopupWindow {
    TextView albumView;
    TextView cameraView;
    View contentView;
    public PhotoSelectPopup(Context context, final OnPhotoSelectListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_selectphoto, null);

        albumView = (TextView) contentView.findViewById(R.id.album);
        cameraView = (TextView) contentView.findViewById(R.id.canera);
        // The listener runs before dismiss, while the popup is still showing.
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumClick2();
                dismiss();
            }
        });

        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCameraClick2();
                dismiss();
            }
        });

        // cancel() is reported only for this button.
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                dismiss();
            }
        });

        // The root view fills the window, so a tap outside the buttons closes the popup without
        // calling cancel(); a listener waiting on cancel() does not hear of this path.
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

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x20000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    /**
     * A popup instance calls at most one of these methods per visible session, since each
     * reporting click also dismisses.
     */
    public interface OnPhotoSelectListener{
        void onCameraClick2();
        void onAlbumClick2();
        void cancel();
    }

    /**
     * Changes the label only; a click still reports onCameraClick2.
     */
    public void setCameraText(String text) {
        cameraView.setText(text);
    }

    /**
     * Changes the label only; a click still reports onAlbumClick2.
     */
    public void setAlbumText(String text) {
        albumView.setText(text);
    }
}
