/*
 * Single-method callback interface that hands one boolean flag to whoever implements it.
 */
package com.renlator.app.view.widget.callback;

public interface StateCallback {
    void onStateChanged(boolean isSelect);
}
