/*
 * Computes a screen position for a popup beside an anchor view. The popup is right-aligned to the
 * screen edge and placed below the anchor unless too little room remains there.
 */
package com.renlator.app.presenter.utils;

import android.view.View;

public class PopupPositioner {


    public static int[] getPopupPosition(final View anchorView, final View contentView) {
        final int[] pos = new int[2];
        int[] location = new int[2];

        anchorView.getLocationOnScreen(location);

        final int anchorHeight = anchorView.getHeight();

        // 获取屏幕的宽度和高度
        final int screenHeight = DensityUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = DensityUtils.getScreenWidth(anchorView.getContext());

        // 先测量使用 wrap_content 尺寸的时候内容视图的大小
        contentView.measure(0, 0);
        // Passing 0 for both specs measures without constraints, giving the content's natural
        // size.
        final int contentHeight = contentView.getMeasuredHeight();
        final int contentWidth = contentView.getMeasuredWidth();

        // 判断需要向上偏移还是向下偏移
        if (screenHeight - location[1]-anchorHeight < contentHeight) {
            // 需要向上偏移
            pos[0] = screenWidth - contentWidth;  // 默认偏移位置
            // Screen height 2000 with anchor top 1800 and height 100 leaves 100 px below, so 300
            // px of content goes above at y 1500.
            pos[1] = location[1] - contentHeight;
        } else {
            // 无需偏移
            pos[0] = screenWidth - contentWidth;
            pos[1] = location[1] + anchorHeight;
        }
        return pos;
    }
}
