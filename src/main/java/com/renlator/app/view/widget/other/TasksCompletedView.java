/*
 * Draws a filled inner circle and, once progress is above zero, a progress ring around it plus a
 * centred percentage label. Sizes and colors come from styled attributes read once in the
 * constructor, and the paints are built from them before any drawing. setProgress stores the value
 * and requests a redraw. onDraw recomputes the centre from the current size on every pass.
 */
package com.renlator.app.view.widget.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renlator.app.R;

/**
 *===============================================
 *　　功能描述：带进度条的背景色圆
 *===============================================
 */

public class TasksCompletedView extends View {

    // 同心圆结构：1.内圆（含背景色）；2.外圆（进度条）；3.文字
    // 画笔
    private Paint backgroundPaint;
    private Paint arcPaint;
    private Paint textPaint;

    // 内圆背景色，外圆颜色，内圆半径，外圆环形区域的宽度，外圆半径，中心点
    private int backgroundColor;
    private int arcColor;
    private float radius;
    private float strokeWidth;
    /**
     * The ring's centreline sits at radius plus half the stroke width, so its inner edge touches
     * the filled circle.
     */
    private float arcRadius;
    private int centerX;
    private int centerY;

    private float textWidth;
    private float textHeight;

    // 百分比上限
    private int maxProgress = 100;
    // 当前进度
    private int progress;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TasksCompletedView,
                0, 0
        );

        // 属性索引：0 内圆背景色，1 内圆半径，2 外圆颜色，3 环形宽度
        radius = typedArray.getDimension(1, 80);
        strokeWidth = typedArray.getDimension(3, 10);

        backgroundColor = typedArray.getColor(0, Color.WHITE);
        arcColor = typedArray.getColor(2, Color.WHITE);

        // With the default values, 80 plus 10/2 gives an arc radius of 85.
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {

        // 内圆画笔
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // 外圆画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        // 文本画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);

        // Text size is half the inner radius, which is 40 for the default radius of 80.
        textPaint.setTextSize(radius / 2);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Line height from ascent to descent, rounded up. onDraw lowers the baseline by a quarter
        // of it so the text sits near the vertical centre.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // 圆心和半径确定的圆；paint起作用
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        // 画弧形，也就是进度条
        if (progress > 0) {
            // The bounds reduce to a square from centre minus arcRadius to centre plus arcRadius.
            // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise by
            // progress/maxProgress of a turn, so 25 of 100 gives 90 degrees.
            RectF rectF = new RectF();
            rectF.left = (centerX - arcRadius);
            rectF.top = (centerY - arcRadius);
            rectF.right = (2 * arcRadius + (centerX - arcRadius));
            rectF.bottom = (2 * arcRadius + (centerY - arcRadius));

            // 开始角度，扫过的角度，用扇形，还是线条画弧
            canvas.drawArc(rectF, -90,
                    ((float) progress / maxProgress) * 360,
                    false,
                    arcPaint);
            // Progress is not clamped: a value above 100 draws a full ring and prints its raw
            // number.
            String text = progress + "%";

            // 测量
            textWidth = textPaint.measureText(text, 0, text.length());
            // 画文字
            canvas.drawText(text,
                    centerX - textWidth / 2,
                    centerY + textHeight / 4,
                    textPaint);
        }

    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate can be called from a background thread; the redraw happens later on the
        // UI thread.
        postInvalidate();
    }

}
