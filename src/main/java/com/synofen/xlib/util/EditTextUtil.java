/*
 * Shows or hides the soft keyboard for a view after a delay, by posting the work to the view and
 * calling the input method service.
 */
package com.synofen.xlib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper.
 */
public class EditTextUtil {

    /**
     * After delay ms, shows the keyboard for v (focusing it first) or hides it.
     */
    public static void setSoftInputVisible(final View v, final boolean visible, int delay) {
        if (v == null) return;
        // Posting to the view runs the work on the view's UI thread after delay ms; hiding goes
        // through the view's window token, while showing focuses the view first.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) return;
                if (visible) {
                    v.requestFocus();
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }, delay);
    }
}
