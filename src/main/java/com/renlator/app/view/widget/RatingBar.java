/*
 * Draws a row of star bitmaps whose filled count comes from a float score, with an optional half
 * star, and lets the user change it by dragging. The constructor loads and scales the bitmaps and
 * seeds selectedNumber and status. onMeasure sizes the view from the star bitmap and the spacing,
 * and onDraw picks a normal, selected or half image for each slot. onTouchEvent rewrites
 * selectedNumber and status from the drag position and reports them to the listener, so those two
 * fields together decide the drawn score.
 */
package com.renlator.app.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.renlator.app.R;

public class RatingBar extends View {
    // 总分为5
    private int totalNumber = 5;
    // 原始图片
    private Bitmap starNormal;
    /**
     * Falls back to the selected image when no half image is configured.
     */
    private Bitmap starHalf;
    // 选中图片
    private Bitmap starSelected;
    private int starSpacing;
    /**
     * Count of stars drawn as reached; may be fractional when it comes from the attributes, and is
     * always whole after a drag or setSelectedNumber.
     */
    private float selectedNumber;
    private float starHeight, starWidth;

    private Paint paint = new Paint();

    /**
     * FULL or HALF for the last reached star; read by onDraw and by the score sent to the
     * listener.
     */
    private Status status = Status.FULL;
    private boolean integerOnly;  //是否只显示整数等级

    /**
     * When false, touches go to the default View handling and the rating can't be dragged.
     */
    private boolean motion = true;
    private OnStarChangeListener onStarChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // Attributes are read by their position in the styleable array, so these indices must
        // match the declared attribute order; the normal and selected images are required and
        // throw if absent.
        int starNormalId = typedArray.getResourceId(2, 0);
        if (starNormalId == 0) {
            throw new IllegalArgumentException("请设置属性 starNormal");
        }
        starNormal = BitmapFactory.decodeResource(getResources(), starNormalId);
        int starHalfId = typedArray.getResourceId(3, 0);
        if(starHalfId != 0){
            starHalf=  BitmapFactory.decodeResource(getResources(), starHalfId);
        }
        int starSelectedId = typedArray.getResourceId(6, 0);
        if (starSelectedId == 0) {
            throw new IllegalArgumentException("请设置属性 starSelected");
        }
        starSelected = BitmapFactory.decodeResource(getResources(), starSelectedId);
        if(starHalfId == 0){
            starHalf=  starSelected;
        }
        // 恢复配置的总分，如果配置的没有则赋值默认总分5
        totalNumber = typedArray.getInt(8, totalNumber);
        selectedNumber = typedArray.getFloat(0, selectedNumber);
        starSpacing = (int) typedArray.getDimension(1, 0);
        starWidth = typedArray.getDimension(4, 0);
        starHeight = typedArray.getDimension(7, 0);
        integerOnly = typedArray.getBoolean(5, true);
        //释放资源
        typedArray.recycle();
        // All three images are scaled to a square of the larger configured size, e.g. width 40 and
        // height 30 give 40×40 bitmaps; with neither size set they keep their resource size.
        int max = (int) Math.max(starWidth, starHeight);
        if (max > 0) {
            starNormal = scaleBitmap(starNormal, max);
            starSelected = scaleBitmap(starSelected, max);
            starHalf = scaleBitmap(starHalf, max);
        }
        // Any non-whole value at most half past its integer part counts as a half rating, e.g. 3.5
        // and 3.2 become HALF, while 3.7 and 4 stay FULL.
        if (!integerOnly && selectedNumber > (int) selectedNumber
                && (selectedNumber <= (int) selectedNumber + 0.5f)) {
            status = Status.HALF;
        }

    }

    /**
     * Recycles each bitmap not yet recycled and clears its field; call it only once the view will
     * no longer be measured or drawn, since both read these fields.
     */
    public void recycleBitmaps() {
        if (starNormal != null && !starNormal.isRecycled()) {
            starNormal.recycle();
            starNormal = null;
        }
        if (starHalf != null && !starHalf.isRecycled()) {
            starHalf.recycle();
            starHalf = null;
        }

        if (starSelected != null && !starSelected.isRecycled()) {
            starSelected.recycle();
            starSelected = null;
        }
    }

    /**
     * Always yields a square bitmap, so a non-square source is stretched.
     */
    public Bitmap scaleBitmap(Bitmap bitMap, int startWidth) {
        Bitmap newBitMap = Bitmap.createScaledBitmap(bitMap, startWidth, startWidth, true);
        return newBitMap;
    }

    /**
     * Returns the raw count, not the half-adjusted score the listener gets.
     */
    public float getmSelectedNumber() {
        return selectedNumber;
    }

    private enum Status {
        FULL, HALF
    }


    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < totalNumber; i++) {
            // Each slot sits one star width plus spacing after the previous one; at i == 0 the
            // formula would give the same start.
            float left = getPaddingLeft();
            if (i > 0) {
                left = getPaddingLeft() + (starNormal.getWidth() + starSpacing) * i;
            }
            float top = getPaddingTop();
            // Example: selectedNumber 3.5 with HALF draws slots 0 to 2 selected (below 2.5), slot
            // 3 half and slot 4 normal; a whole 3 with HALF draws two selected stars and a half
            // star.
            if (i < selectedNumber) {
                if(i<selectedNumber-1){
                    try {
                        canvas.drawBitmap(starSelected, left, top, paint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    if (status == Status.FULL) {
                        try {
                            canvas.drawBitmap(starSelected, left, top, paint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            canvas.drawBitmap(starHalf, left, top, paint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            } else {
                try {
                    canvas.drawBitmap(starNormal, left, top, paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored and the size is fixed by the stars, e.g. five 40 px stars
        // with 8 px spacing and no padding give 232 px wide.
        int height = getPaddingTop() + getPaddingBottom() + starNormal.getHeight();
        int width = getPaddingLeft() + getPaddingRight() + (starNormal.getWidth() * totalNumber) + starSpacing * (totalNumber - 1);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!motion){
           return super.onTouchEvent(event);
        }
        // Only drag moves change the rating; a tap without movement leaves it as is, yet every
        // event is consumed.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            // Slots split the full width evenly, padding and spacing included. Example: width 250
            // and 5 stars give 50; x = 120 yields current 3 and lands 20 px into that slot, within
            // its first half, so the status is HALF and the score 2.5.
            int star_width = this.getWidth() / totalNumber;
            int current = (int) (x / star_width + 1);

            if (current < 0) {
                current = 0;
            }

            if (current > totalNumber) {
                current = totalNumber;
            }

            Status st = Status.HALF;
            if ((x - star_width * (current - 1)) > star_width * 0.5f) {
                st = Status.FULL;
            }
            if (integerOnly) {
                st = Status.FULL;
            }
            // The listener fires only when the count or status actually changes, not on every
            // move.
            if (selectedNumber != current || st != status) {
                selectedNumber = current;
                status = st;
                invalidate();
                if (onStarChangeListener != null) {
                    float percent=  status == Status.FULL?selectedNumber: selectedNumber-0.5f;
                    // Zero-based index of the last reached star, held at 0 when the count is 0.
                    int position = (int) (selectedNumber-1);
                    onStarChangeListener.onStarChange(percent, position>=0?position:0);
                }
            }
        }
        return true;
    }

    public void setMotion(boolean motion){
        this.motion=motion;
    }

    /**
     * Accepts only 0 to totalNumber and leaves status untouched, so an earlier HALF still draws
     * the last star as half.
     */
    public void setSelectedNumber(int selectedNumber) {
        if (selectedNumber >= 0 && selectedNumber <= totalNumber) {
            this.selectedNumber = selectedNumber;
            invalidate();
        }
    }

    /**
     * Values below 1 are ignored.
     */
    public void setStartTotalNumber(int startTotalNumber) {
        if (startTotalNumber > 0) {
            this.totalNumber  = startTotalNumber;
            // 最后重新绘制
            invalidate();
        }
    }

    public interface OnStarChangeListener{
        /**
         * Receives the score, with 0.5 taken off for a half star, and the zero-based star index.
         */
        void onStarChange(float currentScrore , int position);
    }

    public void setmOnStarChangeListener(OnStarChangeListener mOnStarChangeListener) {
        this.onStarChangeListener = mOnStarChangeListener;
    }
}
