/*
 * A RelativeLayout that clips all of its drawing, children included, to a rectangle with rounded
 * corners chosen by a mode. draw() saves the canvas, rebuilds the clip path only when width,
 * height or radius changed since the last build, clips and draws, then restores the canvas.
 * MODE_NONE skips clipping entirely. The radius starts at 12dp, converted to pixels when the view
 * is constructed.
 */
package com.renlator.app.view.widget.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renlator.app.presenter.utils.DensityUtils;

/**
 *===============================================
 *　　功能描述：通用layout背景圆角
 *===============================================
 */

public class RoundRectLayout extends RelativeLayout {
    private Path clipPath;
    private int cornerRadius;
    public static final int MODE_NONE = 0;
    public static final int MODE_ALL = 1;
    public static final int MODE_LEFT = 2;
    public static final int MODE_TOP = 3;
    public static final int MODE_RIGHT = 4;
    public static final int MODE_BOTTOM = 5;

    /***
     * 圆角模式
     */
    private int roundMode = MODE_ALL;

    private int lastWidth;
    private int lastHeight;
    private int lastRadius;

    public RoundRectLayout(Context context) {
        super(context);
        initClipPath();
    }

    /**
     * The cache compares only size and radius, so calling setRoundMode alone does not rebuild the
     * path until one of those also changes.
     */
    private void updateClipPath() {
        if (getWidth() == lastWidth && getHeight() == lastHeight && lastRadius == cornerRadius)
            return;

        lastWidth = getWidth();
        lastHeight = getHeight();
        lastRadius = cornerRadius;

        // The reset is needed because addRoundRect appends to whatever the path already holds.
        clipPath.reset();
        // A non-zero mode outside the listed cases leaves the path empty, and clipping to it hides
        // all content.
        switch (roundMode) {
            case MODE_LEFT:
                // The radii hold x,y pairs going clockwise from the top-left: top-left, top-right,
                // bottom-right, then bottom-left. Here only the two left corners are rounded.
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{
                        // top-left
                        cornerRadius, cornerRadius,
                        0, 0,
                        0, 0,
                        // bottom-left
                        cornerRadius, cornerRadius
                }, Path.Direction.CW);
                break;
            case MODE_TOP:
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{
                        // top-left
                        cornerRadius, cornerRadius,
                        // top-right
                        cornerRadius, cornerRadius,
                        0, 0,
                        0, 0
                }, Path.Direction.CW);
                break;
            case MODE_RIGHT:
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{
                        0, 0,
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius,
                        0, 0
                }, Path.Direction.CW);
                break;
            case MODE_BOTTOM:
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{
                        0, 0,
                        0, 0,
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius
                }, Path.Direction.CW);
                break;
            case MODE_ALL:
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), cornerRadius, cornerRadius, Path.Direction.CW);
                break;
        }

    }

    private void initClipPath() {
        clipPath = new Path();
        clipPath.setFillType(Path.FillType.EVEN_ODD);
        setCornerRadius(DensityUtils.dp2px(getContext(), 12.0F));
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundMode != MODE_NONE) {
            // save returns the stack depth to restore to, so the clip does not carry over into
            // drawing that happens after this view.
            int restoreTo = canvas.save();
            updateClipPath();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(restoreTo);
        } else {
            super.draw(canvas);
        }
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClipPath();
    }
}
