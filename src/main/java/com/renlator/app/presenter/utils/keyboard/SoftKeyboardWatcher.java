/*
 * Detects the soft keyboard opening and closing by watching global layout passes on an activity's
 * decor view and comparing the visible window frame with the screen height. The constructor
 * measures the status bar and the full display, then registers the layout listener; create then
 * sets the caller's listener, and release unregisters it. Each layout pass reports either a shown
 * event with a negative offset or a hidden event with 0.
 */
package com.renlator.app.presenter.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.renlator.app.RenlaTorApplication;

public class SoftKeyboardWatcher {

    // Activity最外层的Layout视图
    private View decorView;

    private OnSoftKeyboardChangeListener listener;

    // 状态栏的高度
    private int statusBarHeight = 0;

    // 手机高度
    private int screenHeight = 0;

    public SoftKeyboardWatcher(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();

        // 获取status_bar_height资源的ID
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // Below API 19 the status bar height stays 0; at 19 and above it is read only when the
        // system dimension resource exists.
        if (Build.VERSION.SDK_INT >= 19) {
            if (resourceId > 0) {
                // 根据资源ID获取响应的尺寸值
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }

        // Real metrics cover the whole display including system bars; if the call throws,
        // screenHeight stays 0 and onGlobalLayout switches to the application-wide screen height.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layoutListener field initializer has already run before this constructor body, so
        // the listener is attached here, before create sets the callback target.
        if (layoutListener != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public static SoftKeyboardWatcher create(Activity activity, OnSoftKeyboardChangeListener listener) {
        SoftKeyboardWatcher watcher = new SoftKeyboardWatcher(activity);
        watcher.setListener(listener);
        return watcher;
    }

    private void setListener(OnSoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Nulling layoutListener after removal makes later calls do nothing; a failed removal leaves
     * it set so release can be tried again.
     */
    public void release() {
        if (decorView != null) {
            if (layoutListener != null) {
                try {
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    layoutListener = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public void onGlobalLayout() {
            // 获取当前activity计算显示区域
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);


            // 键盘高度
            int keyboardHeight = 0;
            // 键盘是否可见标记
            boolean isVisible = false;

            if (screenHeight == 0) {
                keyboardHeight = RenlaTorApplication.screenHeight - (r.bottom - r.top);
                // Both branches compare against a third of the application's screen height, not
                // the locally measured one.
                isVisible = keyboardHeight > RenlaTorApplication.screenHeight / 3;
            } else {
                keyboardHeight = screenHeight - (r.bottom - r.top);
                // 如果键盘高度大于屏幕高度的1/3，则判定是键盘弹起，否则判定是键盘收起
                isVisible = keyboardHeight > RenlaTorApplication.screenHeight / 3;
            }


            // Example: screenHeight 2000, a visible frame 1200 tall and a status bar of 60 give
            // keyboardHeight 800, which is above 2000/3 = 666, so the call is
            // onKeyboardShown(-740); in the fallback branch the status bar is added instead.
            if (isVisible) {
                if (listener != null) {
                    if (screenHeight == 0) {
                        listener.onKeyboardShown(-(keyboardHeight + statusBarHeight));
                    } else {
                        listener.onKeyboardShown(-(keyboardHeight - statusBarHeight));
                    }
                }
            } else {
                if (listener != null) {
                    // Fires on every layout pass below the threshold, not only when the keyboard
                    // closes, so listeners must tolerate repeats.
                    listener.onKeyboardHidden(0);
                }
            }
        }
    };

    public interface OnSoftKeyboardChangeListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

}
