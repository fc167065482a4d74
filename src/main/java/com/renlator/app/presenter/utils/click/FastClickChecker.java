/*
 * Suppresses repeated clicks by remembering the time and id of the last accepted click in static
 * state shared by all callers. Each public method delegates to checkFastDoubleClick, which reports
 * true only for the same id inside the interval and otherwise records the new click.
 */
package com.renlator.app.presenter.utils.click;

import android.util.Log;

public class FastClickChecker {

    private static long lastClickTime;
    private static long DEFAULT_INTERVAL = 1500L;
    private static int lastButtonId = -1;

    /**
     * 判断是否短时间内按钮多次触发
     *
     * @return boolean
     */
    public static boolean isFastDoubleClick() {
        return checkFastDoubleClick(-1, DEFAULT_INTERVAL);
    }

    /**
     * 判断是否短时间内按钮多次触发（即双击）
     *
     * @param buttonId buttonId
     * @return boolean
     */
    public static boolean isFastDoubleClickById(int buttonId) {
        return checkFastDoubleClick(buttonId, DEFAULT_INTERVAL);
    }


    /**
     * 判断是否短时间内按钮多次触发
     *
     * @param buttonId 按钮类型id，用于多个按钮避免误判
     * @param diff     规定的间隔时间 ms
     * @return boolean
     */
    public static boolean checkFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();

        long timeD = time - lastClickTime;
        // With the 1500 ms default, id 5 at t=1000 is accepted and id 5 at t=2000 is rejected
        // without resetting the timer, so id 5 at t=2600 is accepted (1600 ms after t=1000). A
        // different id is always accepted, and lastClickTime > 0 lets the first click through.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

}
