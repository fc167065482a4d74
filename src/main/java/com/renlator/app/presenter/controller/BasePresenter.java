/*
 * Holds the callback view a presenter drives and the navigator that supplies its context and
 * screen changes. Subclasses that return true from needsEventBus are registered on the app event
 * bus in attachView and unregistered in detachView.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.AppNavigator;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.synofen.xlib.eventbus.AppEventBus;

public abstract class BasePresenter<T extends BaseCallBack> {

    protected T view;
    protected AppNavigator display;

    public void attachDisplay(AppNavigator display) {
        this.display = display;
    }

    public void attachView(T view) {
        this.view = view;
        if (needsEventBus()) {
            AppEventBus.getInstance().register(this);
        }
    }

    public void detachView(T view) {
        if (needsEventBus()) {
            AppEventBus.getInstance().unregister(this);
        }
    }

    /**
     * Looks the resource up through the navigator's context, so attachDisplay must have run first;
     * with no display attached this throws a NullPointerException.
     */
    public String getString2(int res) {
        return display.getContext().getString(res);
    }

    protected boolean needsEventBus() {
        return false;
    }
}
