/*
 * A custom view that draws a picture scaled to its width, a block bitmap over it at a vertical
 * fraction of the picture, and a track strip below that takes the drag. Touches on the strip move
 * the block and the track's knob together by move pixels, clamped to the space left beside the
 * block. On release the listener receives move and that limit. setImages should come before
 * layout, since the height is taken from the cover's aspect ratio; showSuccess shows the complete
 * picture when there is one and hides the block.
 */
package com.torlefen.sanshi.sliderlibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider check: the cover picture with the puzzle block at its row, dragged sideways by the
 * track under it. On release the listener gets how far the block moved and how far it could move.
 */
public class DragImageView extends View {
    public interface DragListenner {
        void onDrag(int move, int maxWidth);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is 40 dp in pixels, for example 120 px at density 3. It is the track's height, and also
     * the block width used before a block is set.
     */
    private final float trackHeight;
    private Bitmap cover, block, completeCover;
    /**
     * The fraction of the picture height at which the block's top sits.
     */
    private float percentY;
    /**
     * The horizontal offset in view pixels of both the block and the knob, kept between 0 and
     * maxWidth() while dragging.
     */
    private int move;
    /**
     * The touch x minus move at press time, so the block keeps its offset under the finger.
     */
    private float downX;
    private boolean dragging, complete;
    private DragListenner dragListenner;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackHeight = 40 * context.getResources().getDisplayMetrics().density;
    }

    public void setImages(Bitmap cover, Bitmap block, Bitmap completeCover, float percentY) {
        this.cover = cover;
        this.block = block;
        this.completeCover = completeCover;
        this.percentY = percentY;
        reset();
        requestLayout();
    }

    public void showSuccess() {
        complete = true;
        invalidate();
    }

    public void showFailure() {
        move = 0;
        invalidate();
    }

    public void reset() {
        move = 0;
        complete = false;
        dragging = false;
        invalidate();
    }

    public void release() {
        cover = block = completeCover = null;
        invalidate();
    }

    public DragListenner getDragListenner() {
        return dragListenner;
    }

    public void setDragListenner(DragListenner dragListenner) {
        this.dragListenner = dragListenner;
    }

    private float scale() {
        return cover == null ? 1f : (float) getWidth() / cover.getWidth();
    }

    private int blockWidth() {
        // Block width in view pixels: a 60 px block on a 540 px cover in a 1080 px view is 60 * 2
        // = 120 px.
        return block == null ? (int) trackHeight : (int) (block.getWidth() * scale());
    }

    private int maxWidth() {
        // The result is at least 1, so the listener never gets a zero limit; with the numbers
        // above it is 1080 - 120 = 960.
        return Math.max(1, getWidth() - blockWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // A 540x300 cover at a width of 1080 gives 600 px of picture, and the track height is
        // added below it.
        float imageHeight = cover == null ? 0 : cover.getHeight() * (float) w / cover.getWidth();
        setMeasuredDimension(w, (int) (imageHeight + trackHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = scale();
        float imageHeight = getHeight() - trackHeight;
        Bitmap picture = complete && completeCover != null ? completeCover : cover;
        if (picture != null) {
            canvas.drawBitmap(picture, null, new RectF(0, 0, getWidth(), imageHeight), paint);
        }
        if (!complete && block != null) {
            float top = percentY * imageHeight;
            canvas.drawBitmap(block, null, new RectF(move, top, move + block.getWidth() * s, top + block.getHeight() * s), paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, imageHeight, getWidth(), getHeight(), paint);
        paint.setColor(complete ? Color.GREEN : Color.DKGRAY);
        canvas.drawRect(move, imageHeight, move + blockWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only presses inside the track strip start a drag, and none do once the view is
                // complete.
                dragging = !complete && event.getY() >= getHeight() - trackHeight;
                downX = event.getX() - move;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    move = (int) Math.max(0, Math.min(maxWidth(), event.getX() - downX));
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (dragListenner != null) {
                        dragListenner.onDrag(move, maxWidth());
                    }
                }
                // ACTION_UP is always consumed, even when no drag began.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
