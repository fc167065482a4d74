package com.renlator.app.view.costom.weight;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * List row that slides sideways to show the buttons placed past the screen-wide content. On
 * release it snaps fully open (rolled out) or shut, whichever is nearer, and tells the listener
 * when that state changes.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    private OnScrollStateListener listener;
    private boolean rollOut;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public boolean isRollOut() {
        return rollOut;
    }

    public void setRollOut(boolean rollOut) {
        boolean changed = this.rollOut != rollOut;
        this.rollOut = rollOut;
        smoothScrollTo(rollOut ? maxScroll() : 0, 0);
        if (changed && listener != null) {
            listener.onRollOutChanged(this, rollOut);
        }
    }

    public void setMoveClickListener(OnScrollStateListener listener) {
        this.listener = listener;
    }

    public void setButtonClickListener(int viewId, View.OnClickListener clickListener) {
        View button = findViewById(viewId);
        if (button != null) {
            button.setOnClickListener(clickListener);
        }
    }

    private int maxScroll() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollMove(this, l - oldl);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setRollOut(getScrollX() > maxScroll() / 2);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollStateListener {
        void onScrollMove(MyHorizontalScrollView scrollView, int dx);

        void onRollOutChanged(MyHorizontalScrollView starterView, boolean rollOut);
    }
}
