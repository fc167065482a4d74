/*
 * Reports a menu opening or closing and sets whether it is enabled.
 */
package com.renlator.app.presenter.callback;

public interface ToggleCallBack extends BaseCallBack {
    void onMenuOpened();

    void onMenuClosed();

    void setMenuEnabled(boolean enabled);
}
