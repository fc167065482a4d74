/*
 * Lets one party of a request rate the other: setRequestData decides whether the sender or the
 * carrier is rated and fills the view, submitComment sends the rank and text through
 * RequestDataSupport, and the observer registered in attachView handles the reply. attachView must
 * run first, since both later methods use the view and the data support it creates.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.R;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.PhoneVerifyCallBack;
import com.synofen.xlib.eventbus.AppEventBus;

public class CommentPresenter extends BasePresenter<PhoneVerifyCallBack> {
    RequestDataSupport requestDataSupport;
    boolean fromSender;
    RequestDto requestDto;
    TripDto tripDto;
    boolean submitted = false;

    @Override
    public void attachView(PhoneVerifyCallBack p) {
        super.attachView(p);
        // Only status 0 is handled; any other reply leaves the screen as it is. The event code
        // posted depends on fromSender as it stands when the reply arrives, that is, the value
        // from the last setRequestData call.
        requestDataSupport = new RequestDataSupport()
                .addObserver("TAG_COMMENT", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        if (response.status == 0) {
                            if (fromSender) {
                                Message message = Message.obtain();
                                message.what = 208;
                                AppEventBus.getInstance().post(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = 998;
                                AppEventBus.getInstance().post(message);
                            }
                            view.onRetry();
                        }
                    }
                });
    }

    public void setRequestData(RequestDto data, boolean fromsender, TripDto tripDto) {
        requestDto = data;
        // Without a trip extra the request's own trip names the carrier.
        this.tripDto = tripDto == null && data != null ? data.trip : tripDto;
        fromSender = fromsender;
        // The sender side reads requestDto, which must be non-null; the carrier side tolerates a
        // null trip and then shows no name or image and sends no comment.
        if (fromsender) {
            view.showCommenteeRole(getString2(R.string.sender), fromsender);
            view.showName(requestDto.realName);
            view.showAvatar(requestDto.imageUrl);
        } else {
            view.showCommenteeRole(getString2(R.string.carrier), fromsender);
            // This tests the parameter, not the field: when only data.trip supplies the trip, the
            // field is set for submitComment but no name or avatar is shown.
            if (tripDto != null) {
                view.showName(tripDto.realName);
                view.showAvatar(tripDto.imageUrl);
            }
        }
    }

    public void submitComment(String content, int rank) {
        // The person shown is the one rated: the request's sender, or the trip's carrier.
        if (!fromSender && tripDto == null) {
            return;
        }
        // Both sides use requestDto.id, so requestDto must be set on the carrier path too; tags go
        // as an empty string and no images are attached.
        requestDataSupport.Commend(requestDto.id, rank, fromSender ? requestDto.userId : tripDto.userId, content, "", null);
    }
}
