/*
 * Lets a finger touching down stop an app bar fling that is still animating. On ACTION_DOWN it
 * reads the inherited non-public scroller field through reflection and aborts its animation, then
 * defers to the parent behavior's intercept logic.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "AppBarLayoutBehavior";

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 读取父类链中声明的字段（如 scroller），
     * 该字段无法直接访问，所以通过反射获取
     */
    private Object getSuperField(Object instance, String name) {

        // Stays null when the field is not found anywhere in the class chain or cannot be read.
        Object value = null;
        try {
            // Walks up the superclass chain from the runtime class until the declaring class is found.
            Class superclass = instance.getClass();
            Field field = null;
            while (field == null) {
                try {
                    field = superclass.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    superclass = superclass.getSuperclass();
                    if (superclass == null) {
                        // Once the chain runs out, the exception is rethrown so the outer catch
                        // prints it and the method returns null.
                        throw e;
                    }
                }
            }
            // Needed because the field is private to an ancestor class.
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
            Object scroller = getSuperField(this, "scroller");
            // A missing field, or a value that is not an OverScroller, leaves the event handling
            // unchanged.
            if (scroller != null && scroller instanceof OverScroller) {
                ((OverScroller) scroller).abortAnimation();
            }
        }
        // The result comes entirely from the parent behavior, because aborting the fling does not
        // itself intercept the event.
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
