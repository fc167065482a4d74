/*
 * Positions the current-weight label along the progress row once that label has been laid out,
 * then sets the bar's fill. It is the second of two chained layout steps: it reads the max-label
 * width stored by ProgressLayoutListener and the row width the activity measured earlier.
 */
package com.renlator.app.view.activity.other.shopping_mall.shopping_cart;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class ProgressLabelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ProgressLayoutListener parent;
    final LinearLayout.LayoutParams layoutParams;

    ProgressLabelLayoutListener(final ProgressLayoutListener parent, final LinearLayout.LayoutParams layoutParams)
    {
        this.parent = parent;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters before doing any work so it runs only once, since the requestLayout below
        // triggers further layout passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            parent.outer.tv_bottom_progress_current.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            parent.outer.tv_bottom_progress_current.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        int currentLabelWidth = parent.outer.tv_bottom_progress_current.getWidth();
        // While the row width is still 0, the label stays where it is and the bar value is not
        // set.
        if(parent.outer.progressWidth > 0){
            // The free track is the row width minus both label widths and 2 px. For example, a 300
            // px row with a 60 px max label and a 40 px current label leaves 198; a progress of
            // 0.5 then gives a left margin of 99 and a bar value of 50.
            float scope = parent.outer.progressWidth * 1.0f - parent.outer.maxLabelWidth * 1.0f
                    - currentLabelWidth * 1.0f - 2.0f;
            float space = scope * parent.progress;
            layoutParams.setMargins((int)space, 0, 0, 0);
            parent.outer.tv_bottom_progress_current.setLayoutParams(layoutParams);
            parent.outer.lin_group_progress.requestLayout();
            parent.outer.progress_bar_weight.setProgress((int)(parent.progress * 100f));
        }
    }
}
