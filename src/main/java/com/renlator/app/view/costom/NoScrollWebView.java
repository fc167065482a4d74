/*
 * A WebView whose measured height is bounded by a very large AT_MOST limit instead of the parent's
 * height spec, so it can take the full height of its content. The four constructors only forward
 * their arguments to WebView.
 */
package com.renlator.app.view.costom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {

    @SuppressLint("NewApi")
    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the height grow to fit the whole content so the view itself never scrolls
        int mExpandSpec = MeasureSpec.makeMeasureSpec(
              536870911, MeasureSpec.AT_MOST);
        // The parent's width spec is passed on unchanged; only the height constraint is replaced.
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }
}
