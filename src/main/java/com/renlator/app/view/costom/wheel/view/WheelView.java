package com.renlator.app.view.costom.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.renlator.app.view.costom.wheel.adapter.WheelAdapter;
import com.renlator.app.view.costom.wheel.listener.OnItemSelectedListener;

/**
 * Vertical picker wheel: shows VISIBLE_ITEMS rows around the current item, scrolls and flings
 * with the finger and settles on the nearest row, then tells the listener its index.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private float itemHeight;
    /** Scroll offset in pixels; item i is centred when offset == i * itemHeight. */
    private float offset;
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.set(textPaint);
        centerPaint.setColor(Color.BLACK);
        itemHeight = 40 * density;
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollBy(dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) -vy, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        offset = 0;
        invalidate();
    }

    /** Item text size in sp. */
    public void setTextSize(float sp) {
        textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        centerPaint.setTextSize(textPaint.getTextSize());
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offset = index * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return Math.floorMod(Math.round(offset / itemHeight), count);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void scrollBy(float dy) {
        offset += dy;
        if (!cyclic) {
            offset = Math.max(0, Math.min(offset, Math.max(0, count() - 1) * itemHeight));
        }
        invalidate();
    }

    private void settle() {
        int target = Math.round(offset / itemHeight);
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, (int) (target * itemHeight - offset));
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                onScrollEnd();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void onScrollEnd() {
        int target = Math.round(offset / itemHeight);
        if (Math.abs(target * itemHeight - offset) >= 1) {
            settle();
        } else {
            offset = target * itemHeight;
            invalidate();
            if (listener != null && count() > 0) {
                listener.onItemSelected(getCurrentItem());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            Object item = adapter.getItem(Math.floorMod(i, count));
            float y = centerY + i * itemHeight - offset;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : textPaint;
            canvas.drawText(String.valueOf(item), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, textPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, textPaint);
    }
}
