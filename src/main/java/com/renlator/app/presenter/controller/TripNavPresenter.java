/*
 * Forwards trip navigation requests to the display and, being registered on the event bus, turns
 * incoming Message codes into view updates. The three open methods pass their arguments unchanged
 * to the matching display screens.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.callback.ActivityCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.squareup.otto.Subscribe;

public class TripNavPresenter extends BasePresenter<ActivityCallBack> {

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    public void openTripShare(SenderDTO dto, Long tripId, int ishomepage, boolean isEdit, boolean isConversation, String title, String targetId, String portraitUri) {
        display.openMailConversation(dto,tripId,ishomepage,isEdit, isConversation, title, targetId, portraitUri);
    }

    public void openTripEdit(SenderDTO dto, Long tripId, int ishomepage, boolean isEdit) {
        display.openPostMail(dto,tripId,ishomepage,isEdit);
    }

    public void openTripChat(SenderDTO dto, Long tripId, int ishomepage, boolean isEdit, boolean isConversation, String title, String targetId, String portraitUri) {
        display.openPostMailConversation(dto, tripId, ishomepage, isEdit, isConversation, title, targetId, portraitUri);
    }

    @Subscribe
    public void onEvent(Message message) {
        // Code 4588 only shows a short tip; it is then also checked by the switch below, where it
        // matches no case.
        if (message.what == 4588) {
            AppUtils.showShortTip("ssssssssss");
        }
        // Codes 8561, 1111 and 8562 restore state from the message bundle, reset it, or reload
        // senders; all other codes are ignored.
        switch (message.what) {
            case 8561:
                view.restoreState(message.getData());
                break;
            case 1111:
                view.resetState();
                break;
            case 8562:
                view.reloadSenders();
                break;
        }
    }
}
