/*
 * Turns event-bus messages into login actions: a login event makes the view retry, and message
 * 1001 carries a token and a first-login flag in its Bundle that go to handleLoginToken; other
 * codes are ignored.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.synofen.xlib.base.AppConfig;

public class EventPresenter extends LoginController {

    public void showAccountType(View v1, View v2) {
        display.openLoginWithTransition(v1, v2);
    }

    @Subscribe
    public void onEvent(Message message) {
        switch (message.what) {
            case AppConfig.LOGIN_EVENT:
                view.onRetry();
                break;
            case 1001:
                Bundle bundle = message.getData();
                String token = bundle.getString("token");
                boolean isfirst = bundle.getBoolean("isFirst");
                handleLoginToken(token, isfirst);
                break;
        }
    }

}
