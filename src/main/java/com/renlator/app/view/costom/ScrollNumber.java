/*
 * Single-digit view that animates a digit rolling upward from one value to another. scheduleScroll
 * sets the start digit after a delay, and startScroll computes targetScroll as a count of digit
 * advances. While currentScroll lags that target, onDraw posts scrollStep, which moves offset by
 * 0.11 per frame and advances to the next digit each time offset passes -1. Each frame draws the
 * current digit centred and the next one a full height below, both shifted up by offset times the
 * view height, so the next digit slides into the centre. cycle adds one extra full turn of ten
 * digits.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

public class ScrollNumber extends View {
    public static final int PADDING = 15;
    public static final String TAG = "ScrollNumber";
    /**
     * The current digit
     */
    private long currentDigit;
    /**
     * The next digit after currentDigit
     */
    private long nextDigit;
    /**
     * Scrolling velocity, in the range [0, 1000]; not used for scrolling
     */
    private int velocity = 15;
    /**
     * The scroll offset as a fraction of the view height, from 0 to -1
     */
    private float offset = 0;

    /**
     * The height of the text
     */
    private int textHeight;

    private Paint textPaint;

    private int textColor = 0xFFFFFFFF;

    private Typeface typeface;

    private Interpolator interpolator = new LinearInterpolator();

    private Rect textBounds = new Rect();

    /**
     * The X position of the text
     */
    private float textX;


    private int textSizePx = spToPx(26);

    /**
     * Counts digit advances since setFromNumber, which leaves it at 1.
     */
    private int currentScroll;

    /**
     * The value currentScroll must reach for the rolling to stop.
     */
    private long targetScroll;

    Context context;


    /**
     * Sets a number from outer caller
     */
    private void setFromNumber(long number) {
        // Only 0 to 9 is accepted; anything else throws.
        if (number < 0 || number > 9) {
            throw new RuntimeException("invalidate number , should in [0,9]");
        }
        // Reset to 0 because advanceDigit increments it, so a fresh start leaves it at 1.
        currentScroll = 0;
        advanceDigit(number);

        offset = 0;
    }

    private void advanceDigit(long number) {
        // Wraps -1 to 9 and 10 to 0, sets nextDigit to the following digit (0 after 9), and counts
        // one advance.
        if (number == -1) {
            number = 9;
        }
        if (number == 10) {
            number = 0;
        }
        this.currentDigit = number;

        number = number + 1;
        if (number == 10) {
            number = 0;
        }
        this.nextDigit = number;

        currentScroll++;
    }


    private int dpToPx(float val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, getResources().getDisplayMetrics());
    }

    private void drawNextDigit(Canvas canvas) {
        //Draw the next digit on the center-bottom position
        float y = (float) (getMeasuredHeight() * 1.5);
        // Placed one full height below the current digit; the canvas translation by offset brings
        // it to the centre as offset nears -1. Adding half the text height to the baseline centres
        // the glyph vertically.
        canvas.drawText("" + nextDigit, textX, y + textHeight / 2, textPaint);
    }

    private void drawCurrentDigit(Canvas canvas) {
        //Draw the current digit on the center position
        int y = getMeasuredHeight() / 2;
        canvas.drawText("" + currentDigit, textX, y + textHeight / 2, textPaint);
    }


    private int measureHeight(int heightSpec) {
        // Under wrap or unspecified modes the height is the glyph height of "0", capped by the
        // parent size under AT_MOST. Padding plus a further 40 dp is then added in every mode,
        // EXACTLY included.
        int result = 0;

        int mode = MeasureSpec.getMode(heightSpec);//获得视图的尺寸测量方式
        int size = MeasureSpec.getSize(heightSpec);//获得视图的尺寸大小


        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                textPaint.getTextBounds("0", 0, 1, textBounds);
                result = textBounds.height();
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
        }


        result = mode == MeasureSpec.AT_MOST ? Math.min(result, size) : result;
        result += (getPaddingTop() + getPaddingBottom());
        result += dpToPx(40);

        return result;
    }

    private void updateTextMetrics() {
        textPaint.getTextBounds("" + currentDigit, 0, 1, textBounds);
        textHeight = textBounds.height();
    }

    private int measureWidth(int widthSpec) {
        // Works like measureHeight but uses the glyph width and adds PADDING as raw pixels.
        int result = 0;

        int mode = MeasureSpec.getMode(widthSpec);//获得视图的尺寸测量方式
        int size = MeasureSpec.getSize(widthSpec);//获得视图的尺寸大小
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                textPaint.getTextBounds("0", 0, 1, textBounds);
                result = textBounds.width();
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
        }

        //当warp_content模式下，最大值不能超过父布局大小
        result = mode == MeasureSpec.AT_MOST ? Math.min(result, size) : result;
        result += (getPaddingLeft() + getPaddingRight());
        result += PADDING;

        return result;
    }


    private int spToPx(float val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, val, getResources().getDisplayMetrics());
    }

    public void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSizePx);
        textPaint.setColor(textColor);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        // Measures currentDigit, which is 0 at construction; only setTextSize measures it again.
        updateTextMetrics();
    }

    int cycle = 1;

    public void startScroll(boolean isless, long from, long to) {
        //目标值是考虑整10倍的关系
        long lastbit = (from + 9) % 10;
        if (isless) {
            targetScroll = cycle * 10 + to + (10 - lastbit);
        } else {
            targetScroll = cycle * 10 + to - lastbit;
        }

        this.invalidate();
    }


    public void scheduleScroll(final long from, final long to, long delay) {
        // Runs on the view's handler after delay ms; isless is true when to is below from.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setFromNumber(from);
                startScroll(to < from, from, to);
            }
        }, delay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Posting scrollStep from each draw while the counts differ makes drawing and stepping
        // drive each other, about one step per frame, until currentScroll equals targetScroll.
        if (currentScroll != targetScroll) {
            postDelayed(scrollStep, 0);
        }
        canvas.translate(0, offset * getMeasuredHeight());
        drawCurrentDigit(canvas);
        drawNextDigit(canvas);
    }

    private Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // Ten steps of 0.11 take offset from 0 past -1 (about -0.99 after nine, -1.1 after
            // ten), so each digit lasts ten frames. The offset then resets and advanceDigit also
            // increments currentScroll.
            offset = (float) (offset - 0.11);
            invalidate();
            if (offset <= -1) {
                //当前位置走完
                //下一步开启
                offset = 0;
                advanceDigit(currentDigit + 1);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
        // Half of the width left after horizontal padding; with centre alignment, this is the x of
        // the digit's centre.
        textX = ((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) >>> 1);
    }


    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Set the text color,default is WHITE
     */
    public void setTextColor(int mTextColor) {
        this.textColor = mTextColor;
        textPaint.setColor(mTextColor);
        invalidate();
    }

    /**
     * Set the text size,in sp
     */
    public void setTextSize(int textSize) {
        // Re-measures the glyph height and requests layout, because the measured size depends on
        // the text bounds.
        this.textSizePx = spToPx(textSize);
        textPaint.setTextSize(textSizePx);
        updateTextMetrics();
        requestLayout();
        invalidate();
    }

    /**
     * Set the scrolling velocity , useless
     * velocity [0, 1000]
     */
    public void setVelocity(@IntRange(from = 0, to = 1000) int velocity) {
        this.velocity = velocity;
    }

    public ScrollNumber(Context context) {
        super(context);
        initPaint();
    }

    public ScrollNumber(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public ScrollNumber(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public ScrollNumber(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }
}
