// Stand-in for BGASwipeItemLayout (not served by any registry here): a row whose top (last) child slides left by a horizontal swipe to
// reveal the child under it, reporting start-open, opened and closed to its delegate.
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class BGASwipeItemLayout extends FrameLayout {
    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout layout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout layout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout layout);
    }

    private BGASwipeItemLayoutDelegate delegate;
    private float downX;
    private boolean open;

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    private View top() {
        return getChildAt(getChildCount() - 1);
    }

    private int reveal() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (downX - ev.getX() > reveal() / 2f) {
                openWithAnim();
            } else {
                closeWithAnim();
            }
        }
        return true;
    }

    public void openWithAnim() {
        if (getChildCount() < 2) {
            return;
        }
        if (delegate != null) {
            delegate.onBGASwipeItemLayoutStartOpen(this);
        }
        top().animate().translationX(-reveal()).start();
        open = true;
        // Opened is reported right after the animation starts, whereas the library reports it once
        // the row has settled open.
        if (delegate != null) {
            delegate.onBGASwipeItemLayoutOpened(this);
        }
    }

    public void closeWithAnim() {
        if (getChildCount() < 2) {
            return;
        }
        top().animate().translationX(0).start();
        if (open && delegate != null) {
            open = false;
            delegate.onBGASwipeItemLayoutClosed(this);
        }
    }
}
