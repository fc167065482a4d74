/*
 * A NestedScrollView that stops intercepting touches once a gesture proves mainly horizontal,
 * which leaves that gesture to its children. The state lasts for one gesture. ACTION_DOWN records
 * the start point and clears dragging, MOVE events compare the distance from that point with the
 * system touch slop, and UP or CANCEL reset the flag.
 */
package com.renlator.app.view.costom.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    /**
     * Becomes true once the current gesture is judged horizontal, and while it is true every later
     * MOVE returns false without consulting the superclass.
     */
    private boolean dragging;
    private float lastX;
    private float lastY;
    private final int touchSlop;

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    return false;
                }
                final float y = ev.getY();
                final float x = ev.getX();
                // lastX and lastY are not updated on moves, so distances are measured from the
                // down point. With a slop of 16, a move of 20 px right and 5 px down counts as
                // horizontal.
                final float xDiff = Math.abs(x - lastX);
                final float yDiff = Math.abs(y - lastY);
                if (xDiff > touchSlop && xDiff > yDiff) {
                    dragging = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
