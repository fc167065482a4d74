/*
 * Text view styled once, in its constructor, as a red badge with white centred text; setCount then
 * sets its text and visibility together.
 */
package com.renlator.app.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread badge: a small red rounded label showing a count.
 */
public class DragPointView extends AppCompatTextView {

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // The radius is far larger than the badge's height, so the ends are fully rounded: a
        // circle for one digit and a pill for "99+".
        background.setCornerRadius(100f);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 16 dp in pixels; at density 2.0 that is 32 px.
        setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
    }

    /** Shows count (99+ above 99), hidden when count is 0 or less. */
    public void setCount(int count) {
        // For example, 5 shows "5" and 100 shows "99+"; 0 still sets the text "0", but the view is
        // GONE.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
