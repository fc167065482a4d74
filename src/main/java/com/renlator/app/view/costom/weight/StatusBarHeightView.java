/*
 * Reserves space for the system status bar. In mode 0 the view measures itself exactly that tall
 * and as wide as its parent allows; in mode 1 it measures normally and adds the height as top
 * padding. The height is read once at construction and stays 0 below API 19 or when the dimension
 * is missing.
 */
package com.renlator.app.view.costom.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.renlator.app.R;

public class StatusBarHeightView extends LinearLayout {

    private int statusBarHeight;
    private int statusBarMode;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        // getIdentifier returns 0 when the dimension is absent, which leaves statusBarHeight at 0.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= 19) {
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.StatusBarHeightView);
            // Index 0 of the styleable holds the mode; when the attribute is not set, the mode is
            // 0.
            statusBarMode = ta.getInt(0,0);
            ta.recycle();
        }
        if(statusBarMode == 1){
            // Keeps the other three paddings and replaces only the top.
            setPadding(getPaddingLeft(),statusBarHeight,getPaddingRight(),getPaddingBottom());
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 0 sets its own size without measuring any children.
        if(statusBarMode == 0){
            //测量宽高.宽度为父控件的宽度,高度为statusBarHeight
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    statusBarHeight);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        // defStyleRes is not passed on to super.
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }
}
