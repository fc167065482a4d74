/*
 * Handles the first of two chained one-shot layout steps for the weight progress row. Once the max
 * label has a width, it stores that width on the activity and indents the bar's right edge by half
 * of it. With no current value, it resets the current label to the left edge. Otherwise it
 * attaches a ProgressLabelLayoutListener, so the current label is placed only after its own width
 * is known.
 */
package com.renlator.app.view.activity.other.shopping_mall.shopping_cart;

import android.os.Build;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShoppingCartActivity outer;
    final String currentValue;
    final float progress;


    ProgressLayoutListener(final ShoppingCartActivity outer, final String currentValue, final float progress) {
        this.outer = outer;
        this.currentValue = currentValue;
        this.progress = progress;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before doing work, because changing layout params here triggers further layout
        // passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            outer.tv_bottom_progress_max.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            outer.tv_bottom_progress_max.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        outer.maxLabelWidth = outer.tv_bottom_progress_max.getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) outer.progress_bar_weight.getLayoutParams();
        // For example, a 60 px max label gives the bar a 30 px right margin, so the bar ends under
        // the label's centre.
        layoutParams.setMargins(0, 0, outer.maxLabelWidth / 2, 0);
        outer.progress_bar_weight.setLayoutParams(layoutParams);
        // 当前设置
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) outer.tv_bottom_progress_current.getLayoutParams();
        // Tests the raw argument, so an empty value still shows the "0kg" text set by the
        // activity. The label sits at margin 0 and the bar's progress is not set on this path.
        if(TextUtils.isEmpty(currentValue)){
            layoutParams2.setMargins(0, 0, 0, 0);
            outer.tv_bottom_progress_current.setLayoutParams(layoutParams2);
            outer.lin_group_progress.requestLayout();
        }else {
            outer.tv_bottom_progress_current.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ProgressLabelLayoutListener(this, layoutParams2));
        }
    }
}
