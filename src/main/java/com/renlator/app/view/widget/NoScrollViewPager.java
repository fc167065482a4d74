/*
 * A ViewPager whose swipe paging is off by default: while scrollBlocked is true, both touch hooks
 * return false, so gestures neither start nor continue a page drag, yet setCurrentItem still
 * changes pages from code.
 */
package com.renlator.app.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    private boolean scrollBlocked= true;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the gestures to the child views instead of the pager.
        if(scrollBlocked){//判断是否禁止滑动
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollBlocked){//判断是否禁止滑动
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Pure pass-through, as are both setCurrentItem overrides.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * 设置点击监听滑动与否
     * @param noScroll true不允许，false允许
     */
    public void setNoScroll(boolean noScroll) {
       this.scrollBlocked = noScroll;
    }


    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
