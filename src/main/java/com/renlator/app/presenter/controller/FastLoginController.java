/*
 * Login controller reacting to bus messages: a 1001 message carrying username and password in its
 * data starts a social login, and a 200 message closes the screen.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.squareup.otto.Subscribe;

public class FastLoginController extends BaseLoginController{

    @Subscribe
    public void onEvent(Message msg){
        // Any other what value is ignored.
        switch (msg.what){
            // registration finished: log in with the new credentials
            case 1001:
                Bundle bundle=msg.getData();
                String userName = bundle.getString("username");
                String password = bundle.getString("password");
                onLogin("",userName,password);
                break;
            case 200:
                finishActivity();
                break;
        }
    }

    public void gotoLogin(View view, View view1) {
        display.gotoLoginActivity(view, view1);
    }

}
