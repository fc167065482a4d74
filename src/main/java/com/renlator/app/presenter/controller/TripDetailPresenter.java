/*
 * Backs a trip's request-group screen. loadTrip reads the TripDto from the arguments and asks
 * TripDataSupport for the trip's requests filtered by statusType, and observers registered in
 * attachView push each reply to the RequestGroupCallBack view. A button tap on an adapter row
 * records that request and an action code, then fetches the request's details with getInfo; the
 * TAG_REQUESTREMIND observer runs the action on the fetched record. Bus messages, matched by their
 * what code, reload the group once a trip is held. attachView must run before loadTrip, since
 * dataSupport is created there, and setStatusType must run before loadTrip for its filter to reach
 * the first load.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.presenter.utils.AppUtils;
import android.os.Bundle;
import android.os.Message;

import com.renlator.app.R;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.RequestGroupDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestGroupCallBack;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.adapter.TripBangdaiAdapter;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class TripDetailPresenter extends BasePresenter<RequestGroupCallBack> implements TripBangdaiAdapter.BangdaiItemListener {
    TripDataSupport dataSupport;
    /**
     * Null until loadTrip finds a trip in its arguments. A later loadTrip with null args keeps the
     * previous trip and reloads it.
     */
    TripDto trip;
    /**
     * Shown as the empty result when a TAG_TAKED reply has no rows.
     */
    List<RequestDto> takenRequests = new ArrayList<>();
    /**
     * The value -1 means nothing is selected. It is overwritten on every onBottomButtonClick and also
     * by the TAG_REQUESTREMIND response.
     */
    private int selectedPosition = -1;
    /**
     * Set by onBottomButtonClick, then replaced by the TAG_REQUESTREMIND reply. The logistics,
     * remind and evaluate paths read whatever it holds when their reply arrives.
     */
    private RequestDto selectedRequest = null;
    /**
     * Filter passed to every taked2 call; it stays empty until setStatusType runs.
     */
    private String statusType = "";
    /**
     * Holds the action chosen in onBottomButtonClick, kept until the getInfo reply arrives. Values 1
     * to 4 map to the cases in TAG_REQUESTREMIND, and -1 means no action and no fetch.
     */
    private int actionType = -1;

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void attachView(RequestGroupCallBack callBack) {
        super.attachView(callBack);
        // Each call builds a new TripDataSupport and registers one observer per reply tag; a later
        // attachView replaces them all.
        dataSupport = new TripDataSupport()
            .addObserver("TAG_TAKED", new Observer<List<RequestDto>>() {
                @Override
                public void onDataChange(BaseResponse<List<RequestDto>> data) {

                    // Code 8685 is posted for every TAG_TAKED reply, null or not, before the
                    // result is checked.
                    Message msg = Message.obtain();
                    msg.what = 8685;
                    AppEventBus.getInstance().post(msg);

                    Message msg2 = Message.obtain();
                    // A non-empty list posts 566 and shows the rows with Success. A null reply,
                    // missing data or an empty list shows takenRequests with NoData.
                    if (data != null && data.data != null && data.data.size() != 0) {
                        msg2.what = 566;
                        AppEventBus.getInstance().post(msg2);
                        view.showGroupedRequests(data.data);
                        view.onStateChanged(BaseCallBack.State.Success);
                    } else {
                        msg2.what = 567;
                        view.showGroupedRequests(takenRequests);
                        view.onStateChanged(BaseCallBack.State.NoData);
                    }
                }
            })
            .addObserver("TAG_TAKED2", new Observer<RequestGroupDto>() {
                @Override
                public void onDataChange(BaseResponse<RequestGroupDto> data) {

                    Message msg = Message.obtain();
                    msg.what = 8685;
                    AppEventBus.getInstance().post(msg);

                    Message msg2 = Message.obtain();
                    // The group counts as empty when the reply, its data or its request list is
                    // null, or the list has no entries; the view then gets null and NoData.
                    if (data != null && data.data != null && data.data.getRequestList() != null && data.data.getRequestList().size() != 0) {
                        msg2.what = 566;
                        AppEventBus.getInstance().post(msg2);
                        view.showRequestGroup(data.data);
                        view.onStateChanged(BaseCallBack.State.Success);
                    } else {
                        msg2.what = 567;
                        view.showRequestGroup(null);
                        view.onStateChanged(BaseCallBack.State.NoData);
                    }
                }
            })
            .addObserver("TAG_TRIP_DELIVERY", new Observer<Object>() {
                @Override
                public void onDataChange(BaseResponse<Object> res) {
                    // Any non-null reply, whatever its status, posts 9004, and onEvent in this
                    // class answers 9004 by reloading the group.
                    if (res != null) {
                        Message msg = Message.obtain();
                        msg.what = 9004;
                        AppEventBus.getInstance().post(msg);
                    }
                }
            })
            .addObserver("TAG_SELECT_VIEW_LOGISTICS", new Observer<KuaiDiGroupRespones>() {
                @Override
                public void onDataChange(BaseResponse<KuaiDiGroupRespones> res) {
                    final KuaiDiGroupRespones data = res.data;

                    // Without a selected request there is nothing to open.
                    if (selectedRequest == null) return;
                    // A missing or empty progress list still opens the logistics screen, with a
                    // new empty list, so it gets the express company and number but no tracking
                    // steps.
                    if (data == null || data.getProgressList() == null || data.getProgressList().size() == 0) {
                        display.openKuaiDiShow(selectedRequest.trip.id, selectedRequest.id, new ArrayList<>(), selectedRequest.express.companyCode,
                            selectedRequest.express.expressNo + "", true, selectedRequest.express.companyCode + "");
                        return;
                    }
                    display.openKuaiDiShow(selectedRequest.trip.id, selectedRequest.id, data.getProgressList(), selectedRequest.express.companyCode, selectedRequest.express.expressNo + "", true, selectedRequest.express.companyCode + "");
                }
            })
            .addObserver("TAG_REMINDS", new Observer() {
                @Override
                public void onDataChange(BaseResponse res) {

                    // The tip is shown for every reply, including failures. The chat message to
                    // the request's user is sent only on status 0, using selectedRequest as it
                    // stands when the reply arrives.
                    AppUtils.showShortTip(getString2(R.string.tip_remind));

                    if (res != null && res.status == 0) {
                        ChatMessageSender.sendTripMessageToUser(selectedRequest, selectedRequest.trip, selectedRequest.userId, 111, 0L);
                    }
                }
            })
            .addObserver("TAG_REQUESTREMIND", new Observer<RequestDto>() {
                @Override
                public void onDataChange(BaseResponse<RequestDto> data) {

                    // selectedRequest is overwritten before the null check, so a null result also
                    // clears the selection, and closeSelectedRequest then does nothing.
                    selectedRequest = data.data;
                    if (data.data == null) return;
                    // actionType was set by onBottomButtonClick before getInfo was called. A reply for
                    // an older selection still runs the most recent action.
                    switch (actionType) {
                        // Example: a tap with type 5 stores actionType 2, so the reply sends
                        // RemindPost for the fetched id and logs the notice event, and the
                        // TAG_REMINDS observer then shows the tip.
                        case 1:
                            display.openTripOrderDetailFrom(data.data.id, true);
                            break;
                        case 2:
                            dataSupport.RemindPost(data.data.id);
                            AnalyticsHelper.logEvent(display.getContext(), UMEvent.navibar_order_trip_notice.name());
                            break;
                        case 3:
                            // Action 3 opens evaluation for selectedRequest, which at this point
                            // holds the freshly fetched record.
                            closeSelectedRequest();
                            AnalyticsHelper.logEvent(display.getContext(), UMEvent.navibar_order_trip_comment.name());
                            break;
                        case 4:
                            display.openTripOrderDetail(data.data.id, true, 1);
                            AnalyticsHelper.logEvent(display.getContext(), UMEvent.navibar_order_trip_agree.name());
                            break;
                    }
                }
            });
    }

    /**
     * Opens the evaluation screen for the current selection with false as the flag; it does
     * nothing when nothing is selected.
     */
    public void closeSelectedRequest() {
        if (selectedRequest == null) return;
        display.openEvaluate(selectedRequest, false);
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    /**
     * Null args keep any trip already held. Without a trip no request is made.
     */
    public void loadTrip(Bundle args) {
        if (args != null) {
            trip = (TripDto) args.getSerializable("trip");
        }
        if (trip == null) return;
        dataSupport.taked2(trip.id, statusType);
    }


    /**
     * These events all reload the trip's request group. They are ignored while no trip is loaded,
     * which is the case until loadTrip has succeeded.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (msg == null || trip == null) {
            return;
        }
        // Codes 206, 8688, 568, 9003 and 9004 reload unconditionally, 333 and 667 first post 998
        // and then reload, and 2860 reloads only under the condition below.
        switch (msg.what) {
            case 206:
                dataSupport.taked2(trip.id, statusType);
                break;
            case 8688:
                dataSupport.taked2(trip.id, statusType);
                break;
            case 2860:
                // Reload only once the selected request has reached status 25
                if (selectedRequest != null && selectedRequest.status == 25) {
                    // trip is already known to be non-null here, so this check only adds the
                    // trip.id > 0 condition.
                    if (trip != null && trip.id > 0) {
                        dataSupport.taked2(trip.id, statusType);
                    }
                }
                break;
            case 568:
                dataSupport.taked2(trip.id, statusType);
                break;
            case 333:
            case 667:
                Message msg1 = Message.obtain();
                msg1.what = 998;
                AppEventBus.getInstance().post(msg1);
                dataSupport.taked2(trip.id, statusType);
                break;
            case 9003:
            case 9004:
                dataSupport.taked2(trip.id, statusType);
                break;
            default:
                break;
        }
    }

    /**
     * Maps adapter button types 4 to 7 onto actionType 1 to 4, so type 6 becomes 3 (evaluate). Any
     * other type sets -1 and skips the fetch, but the selection still moves to this row. A null
     * request leaves both selection and action untouched.
     */
    @Override
    public void onBottomButtonClick(int position,RequestDto request, int type) {
        if (request == null) {
            return;
        }

        selectedPosition = position;
        selectedRequest = request;

        switch (type) {
            case 4:
                actionType = 1;
                break;
            case 5:
                actionType = 2;
                break;
            case 6:
                actionType = 3;
                break;
            case 7:
                actionType = 4;
                break;
            default:
                actionType = -1;
                break;
        }

        // Only a mapped action starts getInfo. Its reply arrives in TAG_REQUESTREMIND, which reads
        // actionType at that moment, not at tap time.
        if (actionType != -1) {
            dataSupport.getInfo(request.id);
        }
    }

    @Override
    public void onRightLabelClick(RequestDto request) {
    }

    /**
     * Opens the detail screen straight away, without getInfo, with the same arguments that action
     * 1 uses.
     */
    @Override
    public void onItemClick(RequestDto request) {
        display.openTripOrderDetailFrom(request.id, true);
    }
}
