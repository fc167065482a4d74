/*
 * Round page indicator that draws a filled circle holding "current/total" text and moves the
 * current number up or down as pages scroll. bindViewPager reads the page count and registers a
 * ViewPagerHelper, which drives onPageScrolled. That callback stores the entering page, the
 * progress and the direction, then schedules a redraw. onDraw centres the slash, puts the total to
 * its right and draws the enlarged current number to its left, shifted by the stored progress.
 */
package com.renlator.app.view.widget.banner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renlator.app.R;
import com.renlator.app.view.widget.banner.PageScrollListener;
import com.renlator.app.view.widget.banner.ViewPagerHelper;

public class NumberIndicater extends View implements PageScrollListener {
    private int indicatorSize;
    private int backgroundColor;

    private int textSize;
    private int textColor;

    private Paint circlePaint;
    private Paint textPaint;

    private Context context;

    private int count;
    /**
     * One-based page number shown to the left of the slash.
     */
    private int currentPage;

    /**
     * Scroll progress from 0 to 1. At 1 the current number sits on its resting baseline.
     */
    private float offset;

    /**
     * True when the entering page comes after the leaving one. It decides whether the number
     * enters from below or from above.
     */
    private boolean scrollingForward;

    public NumberIndicater(Context context) {
        this(context, null);
    }

    public NumberIndicater(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberIndicater(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
        initPaints();
    }

    /**
     * Reads the context saved in initAttributes, so it must not run before that assignment.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    private void drawCurrentNumber(Canvas canvas) {
        // The current number is drawn 1.3 times larger. The size is restored at the end so that
        // the slash and total measurements stay at textSize.
        textPaint.setTextSize(textSize * 1.3f);

        String currentNumber = String.valueOf(currentPage);
        Rect textRect = new Rect();
        float numberWidth = textPaint.measureText(currentNumber);
        textPaint.getTextBounds(currentNumber, 0, currentNumber.length(), textRect);
        float numberHeight = textRect.height();

        // The number's right edge ends 3 px left of the slash, matching the 3 px gap that
        // drawTotalNumber leaves on the right.
        float x = getWidth() / 2f - textPaint.measureText("/") / 2 - 3 - numberWidth;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline that centres the glyphs vertically: half of ascent minus descent below the view
        // centre.
        float y = getHeight() / 2f +
                (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;

        float trans;
        if (scrollingForward) {
            // At offset 0, y is 0 and trans reaches the circle's bottom edge plus one text height,
            // so the number starts hidden below. At offset 1, trans is 0 and y is the centred
            // baseline, so the number rises into place.
            trans = (getHeight() / 2f - indicatorSize / 2f + indicatorSize + numberHeight) * (1 - offset);
            y *= offset;
        } else {
            // Backward: at offset 0 the baseline sits on the circle's top edge, so the number
            // starts above the circle and slides down.
            trans = (getHeight() / 2f - indicatorSize / 2f) * (1 - offset);
            y *= offset;
        }

        canvas.drawText(currentNumber, x, y + trans, textPaint);

        textPaint.setTextSize(textSize);
    }

    private void drawTotalNumber(Canvas canvas) {
        String totalNumber = String.valueOf(count);
        float x = getWidth() / 2f + textPaint.measureText("/") / 2 + 3;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float y = getHeight() / 2f +
                (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
        canvas.drawText(totalNumber, x, y, textPaint);
    }

    private void drawSlash(Canvas canvas) {
        float x = (getWidth() - textPaint.measureText("/")) / 2;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float y = getHeight() / 2f +
                (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
        canvas.drawText("/", x, y, textPaint);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        indicatorSize = dpToPx(48);
        backgroundColor = 0xFFFDD63B;
        textSize = spToPx(14);
        textColor = 0xFF353535;

        // Values are read by index 0 to 3 of the styleable. Any attribute that is absent keeps the
        // default assigned above.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberIndicater);
        backgroundColor = ta.getColor(0, backgroundColor);
        indicatorSize = (int) ta.getDimension(1, indicatorSize);

        textColor = ta.getColor(2, textColor);
        textSize = (int) ta.getDimension(3, textSize);
        ta.recycle();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(backgroundColor);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // Until a pager is bound, the view shows 1/3 with the number fully in place.
        offset = 1;
        count = 3;
        currentPage = 1;
        scrollingForward = true;
    }

    @Override
    public void onPageScrolled(int position, int lastPosition, float offset) {
        currentPage = position + 1;
        this.offset = offset;
        // ViewPagerHelper passes a leaving page one below the entering page when moving forward,
        // and one above when moving back.
        scrollingForward = position > lastPosition;

        postInvalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void bindViewPager(ViewPager viewPager) {
        // Without an adapter nothing is bound and the count keeps its default. The count is read
        // only once, here.
        if (viewPager != null && viewPager.getAdapter() != null) {
            count = viewPager.getAdapter().getCount();
            ViewPagerHelper mHelper = new ViewPagerHelper();
            mHelper.bindViewPager(viewPager, this);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle's diameter is indicatorSize, centred in the view whatever size the view was
        // measured at.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, indicatorSize / 2f, circlePaint);
        drawSlash(canvas);
        drawTotalNumber(canvas);
        drawCurrentNumber(canvas);
    }

    /**
     * EXACTLY uses the given size. AT_MOST and UNSPECIFIED request indicatorSize, so wrap_content
     * gives a square of that size.
     */
    private int measureSize(int size) {
        int result = 0;
        int mode = MeasureSpec.getMode(size);
        int screenSize = MeasureSpec.getSize(size);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = screenSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = indicatorSize;
                break;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

}
