/*
 * Keeps this pull-to-refresh container from taking over sideways swipes. On each down it records
 * the start point and clears the drag flag. Once a move goes further sideways than the touch slop,
 * and further sideways than down, it stops intercepting until up or cancel. All other touches fall
 * through to the parent's normal intercept check.
 */
package com.renlator.app.view.costom.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {


    private float  startY;
    private float  startX;
    private final int touchSlop;
    private boolean isDragging;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                startY=ev.getY();
                startX=ev.getX();
                isDragging=false;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a gesture is judged sideways, each later move skips both the distance
                // check and the parent's intercept, so the child keeps the gesture.
                if (isDragging){
                  return false;
                }
                float endY=ev.getY();
                float distanceX=Math.abs(ev.getX()-startX);
                float distanceY=Math.abs(endY-startY);
                // For example, with a slop of 16, a move of 30 sideways and 10 down counts as
                // sideways, while 30 sideways and 40 down goes on to the parent's check.
                if (distanceX>touchSlop&&distanceX>distanceY){
                    isDragging=true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging=false;
                break;
        }
        return super.onInterceptTouchEvent(ev);

    }
}
