package com.renlator.app.presenter.controller;

import android.app.Activity;

import com.renlator.app.AndroidDisplay;
import com.renlator.app.AppNavigator;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.synofen.xlib.eventbus.TBusManager;

/**
 * Presenter base class. It holds the view callback and the display used for navigation.
 * As a BasePresenter it can be hosted by BaseActivity, which attaches an AppNavigator; its
 * context also backs this controller's AndroidDisplay.
 */
public abstract class BaseController <T extends BaseCallBack> extends BasePresenter<T> {
    protected T mCallBack;
    protected AndroidDisplay display;

    public void attachDisplay(AndroidDisplay display) {
        this.display = display;
    }

    @Override
    public void attachDisplay(AppNavigator navigator) {
        super.attachDisplay(navigator);
        this.display = new AndroidDisplay(navigator.getContext());
    }

    /**
     * Registers with the event bus only when a subclass opts in through isRegisterEventBus.
     */
    public void attachView(T callback){
        super.attachView(callback);
        this.mCallBack = callback;
        if (isRegisterEventBus()) {
            TBusManager.getBus().register(this);
        }
    }
    /**
     * Unregisters only. mCallBack stays set, so late responses can still reach the view.
     */
    public void detachView(T callback){
        if (isRegisterEventBus()) {
            TBusManager.getBus().unregister(this);
        }
    }
    /** Closes the screen this controller is attached to. */
    protected void finishActivity() {
        ((Activity) display.getContext()).finish();
    }

    protected boolean isRegisterEventBus() {
        return false;
    }
}
