// Stand-in for youth5201314 Banner 1.4 API (not served by any registry here): the page animations the app picks.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    /** Pages slide over each other; the next page stays in place under the current one. */
    public static final Class<? extends ViewPager.PageTransformer> Stack = StackTransformer.class;
    /** Pages turn like the outer faces of a cube. */
    public static final Class<? extends ViewPager.PageTransformer> CubeOut = CubeOutTransformer.class;

    public static class StackTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
        }
    }

    public static class CubeOutTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0f ? page.getWidth() : 0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(90f * position);
        }
    }
}
