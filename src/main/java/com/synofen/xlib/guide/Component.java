/*
 * Supplies one view, inflated on demand with the activity's inflater, for a guide's mask.
 */
package com.synofen.xlib.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown on a guide's mask, placed below the highlighted target.
 */
public interface Component {
    View getView(LayoutInflater inflater);
}
