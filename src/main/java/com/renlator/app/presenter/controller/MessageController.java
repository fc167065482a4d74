/*
 * Abstract base for message screens: attachView wires a MessageDataSupport with this controller as
 * its callback for subclasses to use through mMessageDataSupport, and network errors are ignored
 * here.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.AndroidDisplay;
import com.renlator.app.model.datacallback.MessageDataCallBack;
import com.renlator.app.model.datasupport.MessageDataSupport;
import com.renlator.app.presenter.callback.MessageCallBack;

public abstract class MessageController extends BaseController<MessageCallBack> implements MessageDataCallBack {
    protected MessageDataSupport mMessageDataSupport;


    @Override
    public void attachDisplay(AndroidDisplay androidDisplay) {
        // Stores the display directly without calling the base implementation.
        this.display = androidDisplay;
    }

    @Override
    public void attachView(MessageCallBack callBack) {
        super.attachView(callBack);
        mMessageDataSupport = new MessageDataSupport(this);
    }

    @Override
    public void netError(int... params) {
    }


}
