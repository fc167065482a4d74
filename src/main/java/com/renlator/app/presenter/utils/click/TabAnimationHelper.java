/*
 * Slides views horizontally across the full screen width and attaches click listeners to the views
 * behind TabLayout tabs. The single shared instance keeps at most one incoming and one outgoing
 * animation. Starting a new slide cancels the previous one of the same direction, and
 * cancelAnimations stops both. bindTabClickListeners reads each tab's private view field by
 * reflection and reports the clicked tab's position to the supplied listener.
 */
package com.renlator.app.presenter.utils.click;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.renlator.app.RenlaTorApplication;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabAnimationHelper {

    private static volatile TabAnimationHelper instance;

    public static TabAnimationHelper getInstance() {
        if (instance == null) {
            synchronized (TabAnimationHelper.class) {
                if (instance == null) {
                    instance = new TabAnimationHelper();
                }
            }
        }
        return instance;
    }

    private TabAnimationHelper() {
    }

    /**
     * Last started slide-in and slide-out animations, kept so a later slide of the same direction
     * or cancelAnimations can stop them.
     */
    private Animation inAnimation = null;
    private Animation outAnimation = null;

    public void slideOutToRight(View view, Animation.AnimationListener animationListener) {

        // Distance in pixels taken from the application's static screen width; the view moves from
        // x offset 0 to that width, fully past the right edge.
        int transLength = RenlaTorApplication.screenWidth;

        if (outAnimation != null) {
            outAnimation.cancel();
            outAnimation = null;
        }

        view.clearAnimation();
        outAnimation =
                new TranslateAnimation(0, transLength, 0, 0);
        outAnimation.setDuration(300);// 动画时间毫秒数
        // Fill-before applies the start transformation before the animation runs. Fill-after is
        // not set, so the view is drawn at its layout position again once the animation ends.
        outAnimation.setFillEnabled(true);
        outAnimation.setFillBefore(true);
        // 为tab设置动画
        outAnimation.setAnimationListener(animationListener);
        view.setAnimation(outAnimation);
        // startNow sets the start time to the current time, while slideInFromRight uses start(),
        // which begins on the next drawn frame.
        outAnimation.startNow();
    }

    public void slideInFromRight(View view, Animation.AnimationListener animationListener) {

        int transLength = RenlaTorApplication.screenWidth;

        if (inAnimation != null) {
            inAnimation.cancel();
            inAnimation = null;
        }

        view.clearAnimation();
        inAnimation =
                new TranslateAnimation(transLength, 0, 0, 0);
        inAnimation.setDuration(300);// 动画时间毫秒数
        inAnimation.setFillEnabled(true);
        inAnimation.setFillBefore(true);
        // 为tab设置动画
        inAnimation.setAnimationListener(animationListener);
        view.setAnimation(inAnimation);
        inAnimation.start();
    }

    /**
     * Returns the view's top edge in screen coordinates, read from index 1 of the array filled by
     * getLocationOnScreen.
     */
    public int getViewScreenY(View view) {
        int[] a = new int[2];
        view.getLocationOnScreen(a);
        return a[1];
    }

    /**
     * Returns at the first null tab or null tab view, so tabs after it get no listener; a tab
     * whose field lookup throws is skipped and the loop continues.
     */
    public void bindTabClickListeners(TabLayout my_tablayout, final OnTabClickListener tabLayoutItemClick) {
        if (my_tablayout == null) {
            return;
        }

        for (int i = 0; i < my_tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = my_tablayout.getTabAt(i);
            if (tab == null) {
                return;
            }

            Class tabClass = tab.getClass();
            Field tabViewField = null;
            try {
                // The field is looked up as view first and then as mView. If neither exists, the
                // second lookup throws and this tab is skipped by the outer catch.
                tabViewField = tabClass.getDeclaredField("view");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (tabViewField == null) {
                    tabViewField = tabClass.getDeclaredField("mView");
                }

                tabViewField.setAccessible(true);
                View tabView = (View) tabViewField.get(tab);
                if (tabView == null) {
                    return;
                }

                // The position is stored in the tab view's tag and read back on click, so the
                // listener reports the index the tab had when binding ran.
                tabView.setTag(i);
                tabView.setOnClickListener(v -> {
                    try {
                        int i1 = (Integer) tabView.getTag();
                        if (tabLayoutItemClick != null) {
                            tabLayoutItemClick.onTabClick(i1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops any running slide in either direction and drops both references; safe to call when
     * neither exists.
     */
    public void cancelAnimations() {
        if (inAnimation != null) {
            inAnimation.cancel();
            inAnimation = null;
        }
        if (outAnimation != null) {
            outAnimation.cancel();
            outAnimation = null;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

}
