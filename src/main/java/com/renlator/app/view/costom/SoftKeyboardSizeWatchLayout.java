/*
 * Recomputes, on every global layout pass, how much of the root view's height lies below the
 * visible window frame, and treats that as the keyboard height. Only changes are reported. The
 * last height is kept in keyboardHeight, which starts at -1 so the first measurement always counts
 * as new, while a closed keyboard at startup is not announced as hidden.
 */
package com.renlator.app.view.costom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that watches the visible window height and tells its listener when the soft
 * keyboard opens (with its height) or closes.
 */
public class SoftKeyboardSizeWatchLayout extends RelativeLayout {
    private final Rect visible = new Rect();
    private OnResizeListener listener;
    /**
     * -1 until the first layout; 0 means no keyboard, and a positive value is the last seen height
     * in pixels.
     */
    private int keyboardHeight = -1;

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The window frame is read through an Activity; in any other context nothing is
            // measured.
            if (!(getContext() instanceof Activity)) {
                return;
            }
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
            int screenHeight = getRootView().getHeight();
            int height = screenHeight - visible.bottom;
            // Less than a fifth of the screen covered is the navigation bar, not a keyboard.
            int now = height > screenHeight / 5 ? height : 0;
            if (now == keyboardHeight) {
                return;
            }
            boolean first = keyboardHeight < 0;
            keyboardHeight = now;
            // The state is updated even with no listener, so a listener set later hears only
            // changes after that.
            if (listener == null || (first && now == 0)) {
                return;
            }
            if (now > 0) {
                listener.onKeyboardShown(now);
            } else {
                listener.onKeyboardHidden();
            }
        });
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    public interface OnResizeListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    /**
     * Adds nothing to OnResizeListener; either type can be passed to setOnResizeListener.
     */
    public interface ResizeListener extends OnResizeListener {
    }
}
