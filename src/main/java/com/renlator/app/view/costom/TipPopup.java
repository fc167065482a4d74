/*
 * A PopupWindow holding one padded white TextView on a translucent dark background, sized to its
 * text and dropped under an anchor view.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Small help bubble dropped below the view that was tapped; a tap outside closes it. */
public class TipPopup extends PopupWindow {
    private final TextView textView;

    public TipPopup(Context context) {
        super(context);
        textView = new TextView(context);
        // 10dp in pixels, for example 30px at density 3.0.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setTextColor(Color.WHITE);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Alpha 0xCC is 204 of 255, about 80% opaque black.
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
        // With focusable also set, a touch outside the popup dismisses it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * setTip and setContent are aliases of setText.
     */
    public void setTip(CharSequence text) {
        setText(text);
    }

    public void setContent(CharSequence text) {
        setText(text);
    }

    public void show(View anchor) {
        // Zero offsets put the popup's top-left corner at the anchor's bottom-left.
        showAsDropDown(anchor, 0, 0);
    }
}
