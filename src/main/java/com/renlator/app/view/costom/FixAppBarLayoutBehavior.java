package com.renlator.app.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * AppBarLayout behavior that stops a running fling as soon as a new touch lands.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "AppBarLayoutBehavior";

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 读取父类的父类中声明的字段（如 mScroller），
     * 该字段无法直接访问，所以通过反射获取
     */
    private Object getSuperField(Object instance, String name) {

        Object value = null;
        try {
            // Goes up two superclass levels from the runtime class, so it only finds mScroller
            // when this class is the one instantiated; a subclass would look one level too low.
            Class superclass = instance.getClass().getSuperclass().getSuperclass();
            Field field = superclass.getDeclaredField(name);
            field.setAccessible(true);
            value = field.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }


    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//当用户手指点击时，手动中断HeaderBehavior的scroller的动画
            Object scroller = getSuperField(this, "mScroller");
            if (scroller != null && scroller instanceof OverScroller) {
                ((OverScroller) scroller).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
