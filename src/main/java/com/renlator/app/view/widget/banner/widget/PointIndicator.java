/*
 * Row of dots for a Banner, in which a highlighted dot slides between positions as pages scroll.
 * bindBanner sets the dot count and registers a ViewPagerHelper. The helper's onPageScrolled
 * callbacks store the entering page, the leaving page and the progress, then request a redraw.
 * onDraw paints every plain dot first and then the selected dot on top, placed by interpolating
 * from the centre of the leaving dot.
 */
package com.renlator.app.view.widget.banner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.renlator.app.R;
import com.renlator.app.view.widget.banner.PageScrollListener;
import com.renlator.app.view.widget.banner.ViewPagerHelper;
import com.youth.banner.Banner;

public class PointIndicator extends View implements PageScrollListener {
    private Context context;

    private int normalColor;
    private int selectedColor;

    /**
     * Diameter of each dot and the gap between neighbours, in pixels. One step from dot to dot is
     * their sum.
     */
    private int dotSize;
    private int dotSpacing;

    /**
     * Progress from 0 to 1 of the move away from previousPosition.
     */
    private float offset;

    private Paint normalPaint;
    private Paint selectedPaint;

    private int dotCount;

    /**
     * Leaving and entering page indices as reported by ViewPagerHelper. Both start at 0, so the
     * selected dot begins on the first dot.
     */
    private int previousPosition;
    private int currentPosition;

    public PointIndicator(Context context) {
        this(context, null);
    }

    public PointIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
        initPaints();
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private void drawNormalDots(Canvas canvas) {
        for (int i = 0; i < dotCount; i++) {
            // Dot i is centred at i times (dotSize + dotSpacing), plus half a dot, from the left
            // edge.
            canvas.drawCircle(
                    i * (dotSize + dotSpacing) + dotSize / 2f,
                    getHeight() / 2,
                    dotSize / 2f,
                    normalPaint);
        }
    }

    private void drawSelectedDot(Canvas canvas) {
        float x;
        // The dot moves right when the entering page is after the leaving one, otherwise left.
        // Example with dotSize 9, dotSpacing 9, leaving 1, entering 2 and offset 0.5: 13.5 + 9 +
        // 18 × 0.5 = 31.5, midway between the dot centres at 22.5 and 40.5.
        if (currentPosition > previousPosition) {
            x = (previousPosition + 0.5f) * dotSize + previousPosition * dotSpacing
                    + (dotSize + dotSpacing) * offset;
        } else {
            x = (previousPosition + 0.5f) * dotSize + previousPosition * dotSpacing
                    - (dotSize + dotSpacing) * offset;
        }

        canvas.drawCircle(
                x,
                getHeight() / 2,
                dotSize / 2f,
                selectedPaint);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;

        normalColor = 0x66CCCCCC;
        selectedColor = 0xFFFDD63B;

        dotSize = dpToPx(3);
        dotSpacing = dpToPx(3);

        // Indices 0 to 3 of the styleable supply the normal colour, dot size, spacing and selected
        // colour. Any that are absent keep the defaults above.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PointIndicator);
        normalColor = ta.getColor(0, normalColor);
        selectedColor = ta.getColor(3, selectedColor);

        dotSize = (int) ta.getDimension(1, dotSize);
        dotSpacing = (int) ta.getDimension(2, dotSpacing);

        ta.recycle();
    }

    private void initPaints() {
        normalPaint = new Paint();
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setAntiAlias(true);

        // Four dots are shown until bindBanner supplies a count.
        dotCount = 4;
    }

    @Override
    public void onPageScrolled(int position, int lastPosition, float offset) {
        currentPosition = position;
        previousPosition = lastPosition;
        this.offset = offset;

        postInvalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The dot count comes from the caller, not from the banner. A null banner leaves everything
     * unchanged.
     */
    public void bindBanner(Banner banner, int dotCount) {
        if (banner != null) {
            this.dotCount = dotCount;

            ViewPagerHelper mHelper = new ViewPagerHelper();
            mHelper.bindBanner(banner, this);

            // Calls requestLayout rather than only redrawing, because the wrap-content width
            // depends on dotCount.
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawNormalDots(canvas);
        drawSelectedDot(canvas);
    }

    private int measureWidth(int size) {
        int result = 0;

        int mode = MeasureSpec.getMode(size);
        int screenSize = MeasureSpec.getSize(size);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = screenSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // The wrap width holds all dots, with gaps only between them: 4 dots of 9 px with
                // 9 px gaps give 36 + 27 = 63.
                result = dotSize * dotCount + dotSpacing * (dotCount - 1);
                break;
        }

        return result;
    }

    private int measureHeight(int size) {
        int result = 0;
        int mode = MeasureSpec.getMode(size);
        int screenSize = MeasureSpec.getSize(size);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = screenSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // The wrap height is exactly one dot diameter.
                result = dotSize;
                break;
        }

        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

}
