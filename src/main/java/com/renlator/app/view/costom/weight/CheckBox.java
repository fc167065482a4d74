/*
 * A Checkable custom view that draws a bordered circle, fills it with the checked color as
 * progress rises, then reveals a check icon. For progress from 0 to 1, the first half closes the
 * filled disc inward from the rim and the second half shrinks a cleared ring drawn over the icon.
 * Two offscreen ARGB_4444 bitmaps, created by setVisibility, let the CLEAR-mode paints cut holes
 * without erasing what lies under the view. setChecked animates progress with an ObjectAnimator
 * through getProgress and setProgress, and setProgress invalidates on every change.
 */
package com.renlator.app.view.costom.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.renlator.app.R;

public class CheckBox extends View implements Checkable {

    private Canvas iconCanvas;
    private Bitmap iconBitmap;
    private Canvas outerCanvas;
    private Bitmap outerBitmap;

    /**
     * checked is the logical state, and progress lags behind it only while an animation runs.
     */
    private boolean checked;
    private boolean attached;

    private Paint borderPaint, ringClearPaint, innerClearPaint, fillPaint;
    private ObjectAnimator animator;

    private float progress;

    private Drawable icon;

    /**
     * Starts as 22 in dp. init converts it to pixels, so afterwards it holds pixels unless setSize
     * stores another value.
     */
    private int size = 22;
    private int checkedColor = 0xFF3F51B5;
    private int borderColor = Color.WHITE;


    private static final float ANIMATION_RATIO = 0.2f;

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Rounds up, so at density 2.75 a 2dp value becomes ceil(5.5) = 6 px. Zero returns 0 at once.
     */
    public int dpToPx(float dp) {
        if (dp == 0)
            return 0;
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) Math.ceil((dp * scale));
    }

    private void animateTo(boolean checked) {
        // The property name must match getProgress and setProgress, which ObjectAnimator finds by
        // reflection. With one end value given, the animation starts from the current progress.
        animator = ObjectAnimator.ofFloat(this,
                "progress",
                checked ? 1.0f : 0.0f);
        animator.setDuration(300);
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null)
            animator.cancel();
    }

    @SuppressWarnings("ResourceAsColor")
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CheckBox);
        // 样式属性下标：0 选中颜色，1 边框颜色，2 尺寸
        size = ta.getDimensionPixelSize(2, dpToPx(size));
        checkedColor = ta.getColor(0, checkedColor);
        borderColor = ta.getColor(1, borderColor);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        innerClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        innerClearPaint.setColor(Color.TRANSPARENT);
        innerClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        ringClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ringClearPaint.setColor(Color.TRANSPARENT);
        ringClearPaint.setStyle(Paint.Style.STROKE);
        ringClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(2));

        icon = context.getResources().getDrawable(R.drawable.check);

        // When the view is visible, this allocates the offscreen bitmaps that onDraw uses on every frame.
        setVisibility(getVisibility());
        ta.recycle();
    }

    public void setCheckedAnimated(boolean checked, boolean animated) {
        // A repeated call with the current state returns early, so it neither restarts an
        // animation nor redraws.
        if (checked == this.checked)
            return;

        this.checked = checked;
        if (attached && animated)
            animateTo(checked);
        else {
            // Cancelling first stops a running animation from overwriting the progress set next.
            cancelAnimation();
            setProgress(checked ? 1.0f : 0.0f);
        }
    }


    public float getProgress() {
        return progress;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (getVisibility() != View.VISIBLE)
            return;
        ringClearPaint.setStrokeWidth(size);

        outerBitmap.eraseColor(Color.TRANSPARENT); // Clean previous circle


        // The division is integer division before the float conversion, so a width of 45 px gives
        // a radius of 22.
        float radius = getMeasuredWidth() / 2;
        float progress = this.progress;

        // Example: progress 0.3 gives circleProgress 0.6 and ringProgress 0, and progress 0.75
        // gives circleProgress 1 and ringProgress 0.5.
        float circleProgress = progress >= 0.5f ?
                1.0f : progress / 0.5f;


        float ringProgress = progress < 0.5f ?
                0.0f : (progress - 0.5f) / 0.5f;


        // Only the radius pulse below uses the inverted value, and circleProgress and ringProgress
        // were computed before the inversion.
        if (!checked) {
            progress = 1 - progress;
        }
        // With dpToPx(2) equal to 6 px, progress 0.1 trims 0.6 px from the radius, progress 0.3
        // trims 6 - 1.8 = 4.2 px, and from 0.4 upward the full radius is kept.
        if (progress < ANIMATION_RATIO) {
            radius = radius - dpToPx(2) * progress;
        } else if (progress < (ANIMATION_RATIO + 0.2f)) {
            radius = radius -
                    (dpToPx(2) - dpToPx(2) * progress);
        }

        borderPaint.setColor(borderColor);
        // Sets the border stroke to 2 raw pixels on every frame, replacing the 2dp width set in
        // init.
        borderPaint.setStrokeWidth(2);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius - dpToPx(1), borderPaint);

        fillPaint.setColor(checkedColor);// Draw outer circle with AA

        outerCanvas.drawCircle(
                getMeasuredWidth() / 2,
                getMeasuredHeight() / 2,
                radius,
                fillPaint);


        // Clearing a centred disc of radius radius*(1-circleProgress) leaves a filled ring that
        // thickens inward. At circleProgress 1 the cleared radius is 0 and the disc is solid.
        outerCanvas.drawCircle(
                getMeasuredWidth() / 2,
                getMeasuredHeight() / 2,
                radius * (1 - circleProgress),
                innerClearPaint);


        try {
            canvas.drawBitmap(outerBitmap, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


        iconBitmap.eraseColor(Color.TRANSPARENT); // Clean previous icon

        // The icon keeps its intrinsic size and is centred, so a 24 px icon in a 60 px view gets
        // bounds 18 to 42 on both axes.
        int w = icon.getIntrinsicWidth();
        int h = icon.getIntrinsicHeight();
        int left = (getMeasuredWidth() - w) / 2;
        int top = (getMeasuredHeight() - h) / 2;
        icon.setBounds(left, top, left + w, top + h);

        icon.draw(iconCanvas);

        iconCanvas.drawCircle(
                getMeasuredWidth() / 2,
                getMeasuredHeight() / 2,
                radius * (1 - ringProgress),
                ringClearPaint);

        try {
            canvas.drawBitmap(iconBitmap, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Comparing the raw spec ints picks one mode for both axes, and the same spec is then
        // passed for width and height.
        int s = MeasureSpec.makeMeasureSpec(
                size,
                MeasureSpec.getMode(Math.min(widthMeasureSpec, heightMeasureSpec)));
        super.onMeasure(s, s);
    }


    public void setBorderColor(int color) {
        borderColor = color;
        borderPaint.setColor(color);
    }


    @Override
    public void setChecked(boolean checked) {
        setCheckedAnimated(checked, true);
    }

    public void setCheckedColor(int color) {
        this.checkedColor = color;
    }


    public void setProgress(float progress) {
        if (this.progress == progress)
            return;

        this.progress = progress;
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The bitmaps are created only once, on the first VISIBLE call, so a later change to size
        // does not resize them.
        if (visibility == View.VISIBLE && outerBitmap == null) {
            outerBitmap = Bitmap.createBitmap(
                    dpToPx(size),
                    dpToPx(size),
                    Bitmap.Config.ARGB_4444);
            outerCanvas = new Canvas(outerBitmap);

            iconBitmap = Bitmap.createBitmap(
                    dpToPx(size),
                    dpToPx(size),
                    Bitmap.Config.ARGB_4444);
            iconCanvas = new Canvas(iconBitmap);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
