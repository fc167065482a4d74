/*
 * Shows the applications received for one trip and lets the trip's owner accept them. attachView
 * creates the data support and must run before loadTrip, which takes the trip from a bundle, hides
 * the list when the pickup day has passed and requests the applications. The TAG_APPLY observer
 * replaces and shows the list. Accepting through onRightLabelClick answers in the TAG_TRIP_ACCEPT
 * observer, which removes the request, sends a chat message and a payment notice, and posts event
 * 568. Bus events 230, 667 and 8689 refetch or trim the list, and 86 and 87 toggle the refresh
 * indicator.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;

import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestDetailCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.view.adapter.TripBangdaiApplyAdapter;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 旅行者被申请详情
 */

public class TripApplyPresenter extends BasePresenter<RequestDetailCallBack>
        implements TripBangdaiApplyAdapter.ApplyItemListener {

    /**
     * Null until loadTrip receives a bundle carrying a "trip" entry; onRightLabelClick reads
     * trip.id without a check, so it relies on loadTrip having set it. The event handler's
     * reloads are ignored until then.
     */
    private TripDto trip;
    /**
     * Applications the view currently shows.
     */
    private List<RequestDto> requests = new ArrayList<>();
    /**
     * The request most recently passed to onRightLabelClick; the accept observer and event 667 remove
     * this exact object from requests.
     */
    RequestDto request;
    TripDataSupport dataSupport;

    /**
     * Registers on the bus so onEvent runs.
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void attachView(RequestDetailCallBack requestDetailCallBack) {
        super.attachView(requestDetailCallBack);
        dataSupport = new TripDataSupport()
                .addObserver("TAG_APPLY", new Observer<List<RequestDto>>() {
                    @Override
                    public void onDataChange(BaseResponse<List<RequestDto>> response) {
                        // Event 8685 is posted on every apply answer, even a null one, before the
                        // list changes.
                        Message message = Message.obtain();
                        message.what = 8685;
                        AppEventBus.getInstance().post(message);
                        if (response != null) {
                            // Replaces the list reference rather than copying, so later removals
                            // act on the list held by response.data; an answer with no data (no
                            // applications) shows an empty list.
                            requests = response.data != null ? response.data : new ArrayList<>();
                            view.showRequestDetails(requests);
                        }
                    }
                })
                .addObserver("TAG_TRIP_ACCEPT", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // On status 0, the accepted request leaves the list, NoData is shown if it
                        // was the last one, and the view receives the remaining list.
                        if (response.status == 0) {
                            requests.remove(request);

                            if (requests.size() == 0) view.onStateChanged(BaseCallBack.State.NoData);

                            // Sends an op 103 trip message to the applicant, using the trip set by
                            // loadTrip.
                            ChatMessageSender.sendTripMessageToUser(request,
                                    trip, request.userId, 103, 0L);
                            view.appendRequests(requests);
                            Message message = Message.obtain();
                            message.what = 568;
                            AppEventBus.getInstance().post(message);

                            AppUtils.insertWaitPaymentNotice(request.userId + "",
                                    request.userId + "");
                        }
                    }
                });
    }


    /**
     * Compares dates cut to the day, so a pickup earlier today still counts as current. For
     * example, yesterday gives c < 0 and hides the list, and today gives 0.
     */
    public void checkPickupDate() {
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy年MM月dd日",
                Locale.getDefault());
        Date mPickupDate = new Date(trip.pickupDate);
        String orderDate = sfd.format(mPickupDate);
        Date pick = DateUtils.truncateDate(mPickupDate, Calendar.DATE);
        Date now = DateUtils.truncateDate(new Date(), Calendar.DATE);
        int c = pick.compareTo(now);
        //过期订单
        if (c < 0) {
            view.hideRequests();
        }
    }

    /**
     * Sends the acceptance with true and an empty text; the result arrives in the TAG_TRIP_ACCEPT
     * observer.
     */
    @Override
    public void onRightLabelClick(RequestDto request) {
        this.request = request;
        // 修改Order 状态
        dataSupport.AcceptApply(trip.id, request.id, true, "");
    }

    /**
     * Updates the item in the view, then opens the order detail for the request id together with
     * the trip id.
     */
    @Override
    public void onItemClick(RequestDto request, int position) {

        view.showRequestStatus(request, position);
        display.openTripOrderDetailWithTrip(request.id, true, trip.id);

    }

    /**
     * A null bundle keeps any trip already set, so calling again with null refetches the same
     * trip.
     */
    public void loadTrip(Bundle bundle) {
        if (bundle != null) {
            this.trip = (TripDto) bundle.getSerializable("trip");
        }
        if (this.trip == null) return;
        checkPickupDate();
        dataSupport.apply(trip.id);
    }

    @Subscribe
    public void onEvent(Message event) {
        if (event == null) return;
        // Before a trip is known, only 86 and 87 are handled, because every other case reads
        // trip.id.
        if (trip == null && event.what != 86 && event.what != 87) return;
        switch (event.what) {
            case 86:
                view.setRequestsRefreshing(true);
                break;
            case 87:
                view.setRequestsRefreshing(false);
                break;
            case 230:
                dataSupport.apply(trip.id);
                break;
            // With a remembered request, removes it locally; without one, clears the list and
            // refetches.
            case 667:
                if (request != null) {
                    requests.remove(request);
                    if (requests.size() == 0) view.onStateChanged(BaseCallBack.State.NoData);
                    view.appendRequests(requests);
                } else {
                    requests.clear();
                    dataSupport.apply(trip.id);
                }
                break;
            case 8689:
                dataSupport.apply(trip.id);
                break;
        }
    }

    /**
     * Forwards to the data support; no answer is handled here.
     */
    public void markRequestRead(long tripId, long requestId) {
        dataSupport.trips_request_read(tripId, requestId);
    }

    @Override
    public void onBottomButtonClick(int position, RequestDto request, int type) {

    }
}
