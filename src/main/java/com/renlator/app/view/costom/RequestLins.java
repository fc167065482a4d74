/*
 * Draws a thin gray inverted V, 10 dp tall and 2·segmentCount·cos 30° dp wide, with its peak at
 * the top centre. segmentCount comes from the first RequestLins styleable attribute when
 * attributes are supplied. onMeasure uses the same drawn size for any dimension set to
 * wrap_content.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;

public class RequestLins extends View {

    /**
     * Stays 10 only when no attributes are passed; when attributes are present, the styleable read
     * defaults to 20.
     */
    int segmentCount = 10;
    Paint linePaint;
    Path linePath;
    Context context;

    public RequestLins(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RequestLins(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RequestLins(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, R.color.colorRequestGray));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dp2px(context, 0.5f));
        linePath = new Path();
        if (attrs != null) {
            TypedArray pointTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RequestLins);
            // Index 0 is the first attribute of the RequestLins styleable.
            segmentCount = pointTypedArray.getInt(0, 20);
            pointTypedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with segmentCount 10, using cos 30° ≈ 0.866: the line starts at (0, 10 dp),
        // peaks at (8.66 dp, 0) and ends at (17.32 dp, 10 dp).
        linePath.moveTo(0, DensityUtils.dp2px(context, 10));
        linePath.lineTo(DensityUtils.dp2px(context,
                (float) (segmentCount * Math.cos(Math.toRadians(30)))), 0);
        linePath.lineTo(DensityUtils.dp2px(context,
                (float) (segmentCount * 2 * Math.cos(Math.toRadians(30)))), DensityUtils.dp2px(context, 10));
        canvas.drawPath(linePath, linePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = DensityUtils.dp2px(context, (float) (segmentCount * 2 * Math.cos(Math.toRadians(30))));
        int height = DensityUtils.dp2px(context, 10);
        // A wrap_content dimension gets the drawn size; any other dimension keeps the size from
        // the spec. When neither is wrap_content, super.onMeasure's result stands unchanged.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, height);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, height);
        }
    }
}
