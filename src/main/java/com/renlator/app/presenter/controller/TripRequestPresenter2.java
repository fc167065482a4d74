/*
 * Shows the paged list of requests matched to one trip and handles inviting, filtering and opening
 * them. loadTripData must run first: it reads the trip from the bundle, builds the verification
 * dialog, then starts the first page load. loadRequests sends the match query through
 * TripDataSupport, and the TAG_MATCH observer appends each returned page to the shared requests
 * list and advances page. The loading flag keeps a second query from starting while one is
 * pending. Invites go out through the same data support and come back to the TAG_TRIP_INVITE
 * observer, which flips the selected request's flag and sends a chat message.
 */
package com.renlator.app.presenter.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.renlator.app.R;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestListCallBack;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.DateCompareUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.MarryTripAdapter;
import com.renlator.app.view.costom.SelectCommendPopupWindow;
import com.renlator.app.view.costom.dialog.VerifyTruthDialog;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class TripRequestPresenter2 extends BasePresenter<RequestListCallBack> implements MarryTripAdapter.OnTripActionListener, LoadMoreRecyclerAdapter.OnLoadMoreListener, SelectCommendPopupWindow.OnCommendSelectedListener {


    /**
     * True from sending a match query until its response arrives; filter changes clear it early so
     * that a reload can start at once.
     */
    private boolean loading;
    TripDataSupport tripDataSupport;

    /**
     * Holds every page loaded so far; it is cleared only on refresh.
     */
    private List<RequestDto> requests = new ArrayList();

    TripDto trip;

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Next page to request; starts at 1 and goes up by one for each non-empty response.
     */
    int page = 1;
    int filterType = 0;
    /**
     * Index of the request whose invite is pending; the invite observer reads the list at this
     * index.
     */
    int selectedPosition = 1000;
    private VerifyTruthDialog verifyTruthDialog;
    /**
     * Passed to every match query and changed only by applyFilter.
     */
    boolean isFilter = false;

    @Override
    public void attachView(RequestListCallBack marryTripCallBack) {
        super.attachView(marryTripCallBack);
        tripDataSupport = new TripDataSupport()
                .addObserver("TAG_MATCH", new Observer<RequestData>() {
                    @Override
                    public void onDataChange(BaseResponse<RequestData> response) {
                        // Code 8685 is posted for every response, whatever its outcome, before
                        // anything else happens.
                        Message message = Message.obtain();
                        message.what = 8685;
                        AppEventBus.getInstance().post(message);
                        // The guard is cleared on every response, so an error never blocks later
                        // loads.
                        loading = false;
                        if (response != null && response.data != null && response.data.data != null && response.data.data.size() != 0) {
                            page++;
                            requests.addAll(response.data.data);
                            view.showRequests(requests);
                            view.showRequestCount(response.data.total);
                            // After the first page, page is 2, so a short first page never shows
                            // the no-more tip. Example: a second load returning 7 items sets page
                            // to 3, and since 7 < 20 the tip and the NoData state follow.
                            if (response.data.data.size() < 20 && page != 2){
                                AppUtils.showShortTip(getString2(R.string.tip_no_more));
                                view.onStateChanged(BaseCallBack.State.NoData);
                            }else{
                                view.onStateChanged(BaseCallBack.State.Success);
                            }
                            Message loadedMessage = Message.obtain();
                            loadedMessage.what = 568;
                            AppEventBus.getInstance().post(loadedMessage);
                        } else {
                            // An empty or missing page sets the Error state and keeps the items
                            // already loaded on screen; page is not advanced, so the next load
                            // asks for the same page again.
                            view.onStateChanged(BaseCallBack.State.Error);
                            view.showRequests(requests);
                        }
                    }
                })
                .addObserver("TAG_TRIP_INVITE", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        if (response.status == 0) {
                            // Flag 1 becomes 2 with chat message type 102, and flag 2 becomes 1
                            // with type 101; any other flag is left unchanged, but the list is
                            // still redrawn.
                            if (requests.get(selectedPosition).flag == 1) {
                                requests.get(selectedPosition).flag = 2;
                                ChatMessageSender.sendTripMessageToUser(requests.get(selectedPosition), trip, requests.get(selectedPosition).userId, 102, 0L);
                            } else if (requests.get(selectedPosition).flag == 2) {
                                requests.get(selectedPosition).flag = 1;
                                ChatMessageSender.sendTripMessageToUser(requests.get(selectedPosition), trip, requests.get(selectedPosition).userId, 101, 0L);
                            }
                            updateView();
                        }
                    }
                });
    }

    @Override
    public void onInviteClick(RequestDto request, int position) {
        //点击邀请按钮
        selectedPosition = position;
        // The position is saved before this check, so it changes even when no trip is loaded.
        if (trip == null) {
            return;
        }
        // Only status 2 sends an invite; statuses 0, 1 and 3 show the verification dialog for that
        // status, and other values do nothing.
        switch (trip.certStatus) {
            case 0:
            case 1:
                verifyTruthDialog.showForType(trip.certStatus);
                break;
            case 2:
                // A flag of 1 sends the invite call with true; any other flag sends false and logs
                // the invite analytics event.
                if (request.flag == 1) {
                    tripDataSupport.Invite(trip.id, request.id, true);
                } else {
                    tripDataSupport.Invite(trip.id, request.id, false);
                    AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_invite.name());
                }
                break;
            case 3:
                verifyTruthDialog.showForType(trip.certStatus);
                break;
        }

    }

    public void openDetail() {
        display.openRealNameAuth();
    }

    @Override
    public void onTagSelected(int pos) {
        // Clearing the guard lets the refresh below start even while a page is still loading.
        loading = false;
        filterType = pos;
        // The view's tag index is one less than pos: pos 2 selects tag 1.
        view.showSelectedTag(pos - 1);
        loadRequests(true);

        // Positions 1 to 4 each log their own analytics event; other positions log nothing.
        if (pos == 1) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_suggestion_filter_recent.name());
        } else if (pos == 2) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_suggestion_filter_high_pay.name());
        } else if (pos == 3) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_suggestion_filter_close_depart.name());
        } else if (pos == 4) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_suggestion_filter_close_dest.name());
        }
    }

    @Override
    public void dismiss() {
        view.showError();
    }

    @Override
    public void onItemClick(RequestDto request) {
        // Only flag 3 passes true as the second argument.
        if (request.flag != 3) {
            display.openTripOrderDetailFull(request.id, false, trip.id, request.flag, trip, true);
        } else {
            display.openTripOrderDetailFull(request.id, true, trip.id, request.flag, trip, true);
        }
    }

    public void loadRequests(boolean isRefresh) {
        try {
            // A call made while a query is pending is dropped, not queued.
            if (loading) {
                return;
            }
            loading = true;
            // A refresh restarts from page 1 with an empty list; load-more keeps both.
            if (isRefresh) {
                requests.clear();
                page = 1;
            }

            view.onStateChanged(BaseCallBack.State.Lodding);
            tripDataSupport.match(trip.id, page, filterType, isFilter);
        } catch (Exception e) {
            // Any exception, such as trip still being null, clears the guard and posts true to the
            // errorRefresh tag.
            e.printStackTrace();
            loading = false;
            RxBus.getInstance().postToTag("errorRefresh", true);
        }
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            // Toggles flags 1 and 2 on every request whose id equals the bundle's data int, the
            // same swap the invite observer makes, then redraws the list.
            case 332:
                Bundle bundle = message.getData();
                if (bundle != null) {
                    int id = bundle.getInt("data");
                    for (RequestDto r : requests) {
                        if (r.id == id) {
                            if (r.flag == 1) {
                                r.flag = 2;
                            } else if (r.flag == 2) {
                                r.flag = 1;
                            }
                        }
                    }
                    updateView();
                }
                break;
            // Codes 86 and 87 lock and unlock the view; code 8686 forces a refresh.
            case 86:
                view.setLocked(true);
                break;
            case 87:
                view.setLocked(false);
                break;
            case 8686:
                loadRequests(true);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        loadRequests(false);
    }


    public void applyFilter(boolean isfilter) {
        // The list is shown empty before the refresh starts.
        view.showEmpty();
        loading = false;
        isFilter = isfilter;
        loadRequests(true);
    }

    public void updateView() {
        view.showRequests(requests);
        // An empty list shows NoData; otherwise the state is Success.
        if (requests.size() == 0) {
            view.onStateChanged(BaseCallBack.State.NoData);
        } else {
            view.onStateChanged(BaseCallBack.State.Success);
        }
    }


    /**
     * Types 0, 1 and 3 all open the verification status screen with the trip's current certStatus
     * rather than the type passed in; other types are ignored.
     */
    private void dispatchVerify(int type) {
        switch (type) {
            case 0:
                display.openTripVerificationStatus(trip, trip.certStatus);
                break;
            case 1:
                display.openTripVerificationStatus(trip, trip.certStatus);
                break;
            case 3:
                display.openTripVerificationStatus(trip, trip.certStatus);
                break;
        }
    }

    public void loadTripData(Bundle bundle, Context context) {
        // The dialog is built once, with the first context passed in, and reused on later calls.
        if (verifyTruthDialog == null) {
            verifyTruthDialog = new VerifyTruthDialog(context);
            verifyTruthDialog.setCallback(type -> dispatchVerify(type));
        }
        // With a null bundle, the trip from an earlier call is kept.
        if (bundle != null)
            trip = (TripDto) bundle.getSerializable("trip");
        if (trip == null) {
            return;
        }
        // A trip whose pickup date is before today fetches nothing and shows the list it already
        // holds, with the Success state.
        if (DateCompareUtils.isBeforeToday(trip.pickupDate)) {
            view.hideLoading();
            view.onStateChanged(BaseCallBack.State.Success);
            view.showRequests(requests);
        } else {
            loadRequests(true);
        }
    }
}
