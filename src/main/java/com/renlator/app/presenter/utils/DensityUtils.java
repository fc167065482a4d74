/*
 * Every call reads the current Resources display metrics, so the results follow configuration
 * changes such as rotation.
 */
package com.renlator.app.presenter.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp to pixel conversion and screen size, from the context's display metrics.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies dp by the display density; for example, 16dp at density 2.75
        // gives 44.0, which rounds to 44 pixels.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
