/*
 * Darkens an ARGB color by mixing it toward black and returns an opaque result; the input color's
 * own alpha byte is discarded unless alpha is 0.
 */
package com.renlator.app.presenter.utils.click;

import androidx.annotation.ColorInt;

public class ColorUtils {
    public static int applyAlpha(@ColorInt int color, float alpha) {
        if (alpha == 0) {
            return color;
        }
        // 按alpha把颜色向黑色混合，结果完全不透明
        float factor = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        // Adding 0.5 before the int cast rounds to nearest: with alpha 51 the factor is 0.8, and
        // red 201 gives 160.8 + 0.5 = 161.3, which becomes 161.
        red = (int) (red * factor + 0.5);
        green = (int) (green * factor + 0.5);
        blue = (int) (blue * factor + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
