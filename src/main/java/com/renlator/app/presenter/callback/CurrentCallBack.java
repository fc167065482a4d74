/*
 * Single-method listener through which an int current count is reported.
 */
package com.renlator.app.presenter.callback;

public interface CurrentCallBack {
    void listener(int currentCount);
}
