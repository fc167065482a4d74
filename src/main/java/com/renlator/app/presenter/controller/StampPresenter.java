/*
 * Opens the stamp usage page in a browser and, as an event-bus subscriber, forwards page position
 * updates from Messages to a ProgressCallBack view.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.model.NewConstants;
import com.renlator.app.presenter.callback.ProgressCallBack;
import com.squareup.otto.Subscribe;

public class StampPresenter extends BasePresenter<ProgressCallBack> {

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void attachView(ProgressCallBack stampCallBack) {
        super.attachView(stampCallBack);
    }

    public void onStampUseClick() {
        this.display.openBrowser(new NewConstants().STAMPUSE_METHOD_URL);
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            case 8567:
                // For what 8567, missing "mpos" and "count" keys default to 0, so a bundle without
                // them gives setPageCount(0, 0); showTotalScore is called afterwards in either
                // case.
                int pos = message.getData().getInt("mpos", 0);
                int maxVaule = message.getData().getInt("count", 0);
                this.view.setPageCount(pos, maxVaule);
                this.view.showTotalScore();
                break;
        }
    }


}
