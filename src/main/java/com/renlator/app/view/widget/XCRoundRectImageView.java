/*
 * Image view that clips its drawing to a rectangle with 8 dp corners, rebuilt from the view's
 * current size on every draw.
 */
package com.renlator.app.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.renlator.app.presenter.utils.DensityUtils;

/**
 * ImageView drawn inside rounded corners (the picture thumbnails of the send-image list).
 */
public class XCRoundRectImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the clip follows size changes; the path and rect fields are
        // reused so that onDraw allocates nothing.
        float radius = DensityUtils.dp2px(getContext(), 8);
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so only the image is rounded; the background is
        // drawn before onDraw and stays square.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
