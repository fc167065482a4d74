/*
 * A ProgressBar forced into indeterminate mode at construction, with show and hide switching
 * between VISIBLE and GONE, so a hidden spinner takes no space.
 */
package com.renlator.app.view.costom.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Spinning loading indicator that can be shown and hidden. */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
