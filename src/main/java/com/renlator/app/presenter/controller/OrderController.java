/*
 * Runs an order screen whose only behavior is reacting to app-wide bus messages: a non-null
 * message with what 8859 makes the view show its banner loading state, and any other message is
 * ignored.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.model.datasupport.HomeDataSupport2;
import com.renlator.app.presenter.callback.HomeImageCallBack;
import com.squareup.otto.Subscribe;

public class OrderController extends BasePresenter<HomeImageCallBack> {
    HomeDataSupport2 homeDataSupport;

    @Override
    public void attachView(HomeImageCallBack orderFragmentCallBack) {
        super.attachView(orderFragmentCallBack);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            case 8859:
                view.showBannerLoading();
                break;
        }
    }
}
