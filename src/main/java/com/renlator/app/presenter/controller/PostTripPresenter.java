/*
 * Collects the fields of a trip form, submits them through PostTripDataSupport with itself as the
 * callback, and reacts to the result in onResponse. attachView must run first: it builds both data
 * supports and sets the departure time to the current time. initEditMode decides whether a submit
 * updates an existing trip or creates a new one, and it may attach a request. After a new trip is
 * created for such a request, the presenter invites that request through TripDataSupport, and a
 * successful invite posts an event and sends a chat message to the request's user.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.datacallback.PostTripDataCallBack;
import com.renlator.app.model.datasupport.PostBackDataSupport;
import com.renlator.app.model.datasupport.PostTripDataSupport;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripStatusCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.synofen.xlib.eventbus.AppEventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

public class PostTripPresenter extends BasePresenter<TripStatusCallBack> implements PostTripDataCallBack {

    private int startCityId;

    private int endCityId;

    private long departureTime;

    private PostTripDataSupport postSupport;

    /**
     * Set from the server's reply on success and read by the invite observer.
     */
    long tripId;

    boolean editing;

    RequestDto request = null;

    TripDto trip = null;

    TripDataSupport inviteSupport;

    /**
     * Stays -1 until initEditMode sets it; the value 1 suppresses the tip shown when an invite
     * fails.
     */
    private int activityType = -1;


    @Override
    public void attachView(TripStatusCallBack tripStatusCallBack) {
        super.attachView(tripStatusCallBack);
        postSupport = new PostTripDataSupport(this);
        departureTime = System.currentTimeMillis();
        inviteSupport = new TripDataSupport()
                .addObserver("TAG_TRIP_INVITE", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        if (response.status == 0) {
                            Message message = Message.obtain();
                            message.what = 8555;
                            AppEventBus.getInstance().post(message);
                            // request is non-null here, since Invite is only issued when a request
                            // was supplied.
                            ChatMessageSender.sendTripMessageToUser(request, null, request.userId, 101, tripId);
                        } else {
                            if (activityType != 1) {
                                AppUtils.showShortTip("\u8be5\u8ba2\u5355\u5df2\u88ab\u62a2\u5355");
                            }
                        }
                    }
                });

    }


    public boolean isFormComplete() {
        // departureTime starts at the attach time, so completeness in practice depends on both
        // city ids being non-zero.
        return startCityId != 0 && endCityId != 0 && departureTime != 0;
    }


    public void submitTrip(String notes, String weight, String budget, boolean allowData) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {

            String id;
            float maxWeight;
            BigDecimal maxBudget;
            // The view is reset and put into the loading state before parsing, so a bad number
            // switches the state straight to Error.
            view.onTripRefresh();
            view.onStateChanged(BaseCallBack.State.Lodding);
            try {
            if (AppUtils.isValidString(weight)) {
                // An input that isn't a number makes parseFloat throw here; it is caught below
                // and the error state replaces the loading state.
                maxWeight = Float.parseFloat(weight);
            } else {
                maxWeight = 0.0f;
            }
            if (AppUtils.isValidString(budget)) {

                // Extra decimals are cut, not rounded: 12.349 becomes 12.34; a blank budget
                // becomes 0.
                maxBudget = new BigDecimal(budget).setScale(2, RoundingMode.DOWN);
            } else {
                maxBudget = BigDecimal.valueOf(0);
            }
            } catch (NumberFormatException e) {
                view.onStateChanged(BaseCallBack.State.Error);
                return;
            }
            // an existing trip id is only sent when editing
            if (editing && trip != null) {
                id = trip.id + "";
            } else {
                id = "0";
            }
            postSupport.putTrip(id, startCityId, endCityId, departureTime, notes, maxWeight, maxBudget, allowData);

        } else {
            display.openFastLogin();
        }
    }


    public void setDepartureDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // The month arrives 1-based and Calendar counts from 0, so month 3 is stored as index 2;
        // the time of day stays that of the current moment.
        c.set(year, month - 1, day);
        departureTime = c.getTimeInMillis();
    }


    public void setEndCityId(long endCityId) {
        // The narrowing cast keeps only the low 32 bits of the id.
        this.endCityId = (int) endCityId;
    }

    public void setStartCityId(long startCityId) {
        this.startCityId = (int) startCityId;
    }

    public void initEditMode(RequestDto requestDto, boolean edit, TripDto trip, int activityType) {
        this.request = requestDto;
        this.editing = edit;
        this.trip = trip;
        this.activityType = activityType;
        view.showTripStatus(edit, trip);
    }

    public void setDepartureTime(long time) {
        this.departureTime = time;
    }

    @Override
    public void netError(int... which) {
        // Any network failure, whichever request caused it, ends in the Error state.
        view.onStateChanged(BaseCallBack.State.Error);
    }

    public void showDisallowDialog(TipDialog.Callback2 callBack2) {
        TipDialog dialog = new TipDialog(display.getContext());
        dialog.setTitleText(getString2(R.string.tip_information_message));
        dialog.setContent(getString2(R.string.tip_select_disallow_data));
        dialog.setCallBack(callBack2);
        dialog.show();
    }

    @Override
    public void onResponse(BaseResponse<Long> response) {
        // A reply without data only handles the two known failure codes; any other status makes no
        // view call, so the loading state stays.
        if (response == null) return;
        if (response.data == null) {
            if (response.status == 889) {
                view.onTripEnd();
                view.onStateChanged(BaseCallBack.State.Error);
            } else if (response.status == 6001) {
                view.onStateChanged(BaseCallBack.State.Error);
            }
            return;
        }
        if (response.status == 0) {
            // Stored before Invite below, because the invite observer sends this id in its chat
            // message.
            tripId = response.data;
            Message message = Message.obtain();
            message.what = 4582;
            AppEventBus.getInstance().post(message);
            // An edit only announces the change and resets the form; the invite and the postback
            // run only for a new trip.
            if (editing) {
                Message message1 = Message.obtain();
                message1.what = 8823;
                AppEventBus.getInstance().post(message1);
                view.onRetry();
            } else {
                display.openTripInfoPosted(response.data, 2, true);
                Message message1 = Message.obtain();
                message1.what = 998;
                AppEventBus.getInstance().post(message1);
                view.onRetry();
                // The invite is sent only when the form was opened for a request.
                if (request != null) {
                    inviteSupport.Invite(response.data, request.id, false);
                }
                new PostBackDataSupport().PostBack(RenlaTorApplication.getInstance(), "3");
            }
        } else if (response.status == 889) {
            view.onTripEnd();
            view.onStateChanged(BaseCallBack.State.Error);
        } else if (response.status == 6001) {
            view.onStateChanged(BaseCallBack.State.Error);
        }
    }
}
