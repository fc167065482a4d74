package com.renlator.app.view.costom.weight;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Base of the app's sheets and pickers: a PopupWindow that is its own dismiss listener, so a
 * subclass overrides onDismiss() to clean up when the popup closes.
 */
public class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    public BasePopupWindow(Context context) {
        super(context);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
    }
}
