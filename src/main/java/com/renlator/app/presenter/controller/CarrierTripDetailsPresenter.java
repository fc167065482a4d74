/*
 * Drives a trip detail screen: it fetches one trip and the requests already taken on it, renders
 * them through the view callback, and turns taps into apply, accept, chat, share, profile or
 * post-request actions. attachView must run first, because it creates the two data supports whose
 * tagged observers deliver every result. loadTrip then records the caller's context (from type,
 * flag, request id, entry point) and starts both fetches. The trip stored by the TAG_INFO observer
 * is the shared state most actions read, and those actions do nothing until it is set. Apply and
 * accept results post app event-bus messages, send a chat message to the trip owner and refresh
 * the view.
 */
package com.renlator.app.presenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;

import com.renlator.app.R;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.TripDetailCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.adapter.CarrierDrtailsAdapter;
import com.renlator.app.view.costom.SelectRequestPopupWindow;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarrierTripDetailsPresenter extends BasePresenter<TripDetailCallBack> implements CarrierDrtailsAdapter.ImageClickListener, SelectRequestPopupWindow.SelectListener {
    TripDto trip;
    RequestDataSupport requestDataSupport;
    private TripDataSupport tripDataSupport;
    /**
     * Selects what onApplyClick does: 1 applies, 2 accepts, and anything else just shows the trip
     * info. That includes this default of 3, which holds until loadTrip overwrites it.
     */
    int fromType = 3;
    /**
     * The request that the apply and accept calls and the chat messages refer to; set only by
     * loadTrip and may be null.
     */
    Long requestId;
    /**
     * Flipped between 0 and 1 on each successful apply, and passed with fromType to showTripCount;
     * any other value is left unchanged.
     */
    int flag;

    /**
     * Set by loadTrip, and -1 until it runs. The value 1 makes onAdd restart MainActivity as a
     * fresh task instead of posting through the display.
     */
    private int entryPoint = -1;

    /**
     * Only shows a tip; this popup callback sends no request.
     */
    @Override
    public void onSure() {
        AppUtils.showShortTip(getString2(R.string.tip_shenqingyi));
    }

    @Override
    public void onAdd() {

        // The sender entry is built only when the trip is loaded with both address ids non-zero
        // and a non-null id; otherwise the tap is ignored without feedback.
        if (trip != null && trip.startAddressId != 0 && trip.endAddressId != 0 && trip.id != null){
            SenderDTO dto = new SenderDTO();
            dto.startAddressId = trip.startAddressId;
            dto.endAddressId = trip.endAddressId;
            dto.flag = SenderDTO.FLAG.HOME.getValue();
            dto.tripId = trip.id;
            dto.status = 1;
            // With entry point 1 the whole task is cleared and MainActivity is relaunched with the
            // DTO as a serializable extra, a tripId of -1 and isEdit false. Both branches then log
            // the same analytics event and ask the view to retry.
            if (entryPoint == 1) {
                Intent intent = new Intent(display.getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle args = new Bundle();
                args.putSerializable("dto", dto);
                args.putLong("tripId", -1);
                args.putInt("ishomepage", 1);
                args.putBoolean("isEdit",false);
                args.putInt("MainActivityResume",1);
                intent.putExtras(args);
                display.getContext().startActivity(intent);
                AnalyticsHelper.logEvent(display.getContext(), UMEvent.post_request_noti_reward.name());
                view.onRetry();
            }else {
                display.postSenderMessage(dto, null, 1, false);
                AnalyticsHelper.logEvent(display.getContext(), UMEvent.post_request_noti_reward.name());
                view.onRetry();
            }


        }

    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void attachView(TripDetailCallBack tripDetailCallBack) {
        super.attachView(tripDetailCallBack);
        // Built here so the observers exist before loadTrip or onEvent issue requests on this data
        // support.
        tripDataSupport = new TripDataSupport()
                .addObserver("TAG_TAKED", new Observer<List<RequestDto>>() {
                    @Override
                    public void onDataChange(BaseResponse<List<RequestDto>> response) {
                        // A null response leaves the shown list as it is; otherwise response.data
                        // is passed on as delivered.
                        if (response == null) {
                            return;
                        }
                        view.showTripRequests(response.data);
                    }
                })
                .addObserver("TAG_INFO", new Observer<TripDto>() {
                    @Override
                    public void onDataChange(BaseResponse<TripDto> response) {
                        // Only status 0 updates the screen; the trip stored here becomes the state
                        // every later action reads.
                        if (response.status == 0) {
                            trip = response.data;
                            view.showTripDetail(trip.imageUrl, trip.realName);
                            view.showTripContact(trip.startAddressId + "", trip.endAddressId + "",
                                    DateFormat.format("MM月dd日", new Date(trip.pickupDate)) + "");
                            view.showTripNote(trip.note);
                            // The gender goes through toGenderCode first, so showTripTime receives
                            // a one-letter code.
                            view.showTripTime(toGenderCode(trip.gender));
                            // A certStatus of 2 is the only value shown as certified.
                            view.showCertStatus(trip.certStatus == 2, trip.cert);
                            view.showTripRating(trip.carryWeight, trip.accpetTake);

                            // Any exception from setTripEnabled is printed and swallowed, so the
                            // observer still returns normally.
                            try {
                                view.setTripEnabled(trip.partner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
        requestDataSupport = new RequestDataSupport()
                .addObserver("TAG_APPLY", response -> handleApplyResult(response))
                .addObserver("TAG_ACCEPT", response -> handleAcceptResult(response));
    }

    /**
     * Status 3999 only shows a tip. Status 0 posts an event-bus message with what 776, flips flag
     * (1 becomes 0, 0 becomes 1), sends chat code 201 about requestId to the trip owner, and
     * refreshes the count. Every other status is ignored.
     */
    private void handleApplyResult(BaseResponse response){
        if (response.status == 3999){
            AppUtils.showShortTip(getString2(R.string.tip_shenqingtip));
            return;
        }
        switch (response.status){
            case 0:
                Message event = Message.obtain();
                event.what = 776;
                AppEventBus.getInstance().post(event);
                if (flag == 1){
                    flag = 0;
                }else if (flag == 0){
                    flag = 1;
                }
                ChatMessageSender.sendRequestMessage(requestId,trip,trip.userId,201);
                view.showTripCount(flag,fromType);
                break;
        }
    }

    /**
     * Only a non-null status-0 response counts: it posts two event-bus messages (what 997, then
     * 8899), sends chat code 203 about requestId to the trip owner, and asks the view to retry.
     */
    private void handleAcceptResult(BaseResponse response){
        if (response != null && response.status == 0) {
            Message event2 = Message.obtain();
            event2.what = 997;
            AppEventBus.getInstance().post(event2);
            Message event3 = Message.obtain();
            event3.what = 8899;
            AppEventBus.getInstance().post(event3);
            ChatMessageSender.sendRequestMessage(requestId,trip,trip.userId,203);
            view.onRetry();
        }
    }

    /**
     * Users with a userId above 0 open a private chat with the trip owner once the trip and its
     * userId are loaded; anyone else is sent to fast login.
     */
    public void startChat() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            if (trip != null && trip.userId != null) {
                display.startPrivateConversation("" + trip.userId, trip.realName, trip.imageUrl);
            }
        } else {
            display.openFastLogin();
        }
    }

    /**
     * Shares the currently loaded trip as a mini-program share. The ShareplatformDto carries four
     * per-platform analytics event names and a cancel event name, and getShareCode is then called
     * with the context.
     */
    public void shareTrip() {
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_trip_preview_share.name());
        ShareRequest<TripDto> shareRequest = new ShareRequest<>();
        shareRequest.Class = trip;
        shareRequest.isMiniPragram = true;
        shareRequest.fabricnames =new ShareplatformDto(UMEvent.order_trip_wechat_share.name(),
                UMEvent.order_trip_moment_share.name(), UMEvent.order_trip_weibo_share.name(),
                UMEvent.order_trip_qq_share.name(), "trip-share-cancel");
        shareRequest.getShareCode(display.getContext());
    }

    /**
     * Maps 1, 2 and 3 to M, F and O, and null or any other value to U; for example 2 returns F and
     * 7 returns U.
     */
    public String toGenderCode(Integer gender) {
        if (gender == null) {
            return "U";
        }
        String ret = "U";
        switch (gender) {
            case 1:
                ret = "M";
                break;
            case 2:
                ret = "F";
                break;
            case 3:
                ret = "O";
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public void onImageClick(RequestDto requestDto, View view) {
        if (requestDto == null) {
            return;
        }
        ArrayList list = new ArrayList();
        for (ImageBean imageBean : requestDto.images) {
            list.add(imageBean.imageUrl);
        }
        this.view.showPhotoPreview(list, view);
    }

    /**
     * Does nothing before the trip loads, and sends logged-out users to fast login. Otherwise
     * fromType picks the action; for example, 2 accepts requestId for this trip, and the answer
     * arrives in handleAcceptResult.
     */
    public  void onApplyClick() {
        if (trip == null) {
            return;
        }

        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            if (fromType == 1){
                requestDataSupport.apply(requestId, trip.id);
            }else if (fromType == 2){
                requestDataSupport.accept(requestId,trip.id);
            }else {
                view.showTripInfo(trip);
            }
        } else {
            display.openFastLogin();
        }
    }


    /**
     * Passes the trip's own certStatus along with the trip to the verification screen.
     */
    public void openCertification() {
        if (trip != null && display != null) {
            display.openTripVerificationFromOrder(trip, trip.certStatus);
        }
    }

    /**
     * Uses the same login and loaded-trip checks as startChat, but opens the owner's profile
     * instead of a chat.
     */
    public void openUserProfile() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            if (trip != null && trip.userId != null) {
                display.openPersonal("" + trip.userId, trip.imageUrl, trip.realName);
            }
        } else {
            display.openFastLogin();
        }
    }

    @Subscribe
    public void onEvent(Message msg) {
        if (msg==null){
            return;
        }
        // Message 9843 re-fetches both the trip and its taken requests. It reads trip.id, so the
        // trip must already be loaded; other messages are ignored.
        if (msg.what == 9843) {
            tripDataSupport.getTripInfo(trip.id);
            tripDataSupport.taked(trip.id);
        }
    }

    /**
     * Stores the context before fetching so the observers and handlers see it. The count is shown
     * right away only when a request id is supplied; then info and taken requests are fetched for
     * tripid.
     */
    public void loadTrip(Long tripid, int from, int flag, Long requestid,int personalActivity) {
        this.flag = flag;
        fromType = from;
        requestId = requestid;
        entryPoint = personalActivity;
        tripDataSupport.getTripInfo(tripid);
        if (requestid != null){
            view.showTripCount(flag,from);
        }
        tripDataSupport.taked(tripid);

    }
}
