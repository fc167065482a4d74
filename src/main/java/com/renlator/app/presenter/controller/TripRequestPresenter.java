/*
 * Lists trips for one request in one of two modes. Accepted mode fetches the whole accepted list.
 * Match mode fetches suggestions page by page, filtered by sort type, date range and
 * certification. Results arrive through RequestDataSupport observers keyed by tag, and each routes
 * to a handler that updates the shared trips list and the view. The apply and accept actions
 * record the tapped row in position, so their reply handlers can update or message that row.
 * Event-bus messages, filter changes and setRequest all trigger a refreshing load. attachView must
 * run before setRequest, because loadData uses requestDataSupport.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;

import com.renlator.app.R;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.HomeData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripPageViewCallBack;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.MarryRequestAdapter;
import com.renlator.app.view.costom.CalendarView;
import com.renlator.app.view.costom.SelectCommendPopupWindow;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TripRequestPresenter extends BasePresenter<TripPageViewCallBack> implements MarryRequestAdapter.OnRequestActionListener, LoadMoreRecyclerAdapter.OnLoadMoreListener, SelectCommendPopupWindow.OnCommendSelectedListener, CalendarView.CalendarCallback {

    private RequestDataSupport requestDataSupport;
    /**
     * Used when sending chat messages about a trip. handleApplyResult sends its message only when
     * this is set.
     */
    RequestDto request;
    private List<TripDto> trips = new ArrayList<>();
    /**
     * Set by setRequest and passed to every data-support call.
     */
    private Long requestId;
    /**
     * Next match page to ask for. loadData resets it to 1 on a refresh, and handleMatchResult
     * advances it.
     */
    private int page = 1;
    private boolean loading;
    boolean refreshing;
    /**
     * Chooses between the accepted call and the match call in loadData. It also chooses which
     * detail flag, apply action and event codes apply.
     */
    private boolean acceptedMode = true;
    /**
     * Row index of the last apply or accept tap. The reply handlers read and change trips at this
     * index.
     */
    private int position;
    /**
     * Epoch milliseconds from onDateSelected, where 0 means that side of the range is open.
     */
    private long startTime;
    private long endTime;
    private boolean certified;
    /**
     * Set by onTagSelected and sent with each match request.
     */
    int sortType = 0;


    private void handleAcceptedResult(BaseResponse data) {
        try {
            Message msg = Message.obtain();
            // The 8680 message is posted before the reply is examined, so a null or failed reply
            // posts it too.
            msg.what = 8680;
            AppEventBus.getInstance().post(msg);
            loading = false;
            // A null reply shows Error and leaves the current list as it is.
            if (data == null || data.data == null) {
                view.onStateChanged(BaseCallBack.State.Error);
                return;
            } else {
                // The accepted list comes whole (it is not paged), so every reply, a load-more's
                // too, replaces it instead of appending to it.
                trips.clear();
                trips.addAll((Collection) data.data);
                refreshView();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMatchResult(BaseResponse data) {
        try {
            Message msg = Message.obtain();
            msg.what = 8680;
            AppEventBus.getInstance().post(msg);
            loading = false;
            // A refresh empties the list before the reply is checked, so an empty refresh reply
            // leaves no old trips behind.
            if (refreshing) {
                trips.clear();
            }
            // An empty page shows Error. If page is still 1, nothing has loaded yet, so the list,
            // possibly just cleared, is shown as well.
            if (data == null || data.data == null || ((HomeData) data.data).data == null || ((HomeData) data.data).data.size() == 0) {
                view.onStateChanged(BaseCallBack.State.Error);
                if (page == 1)
                    view.showTripItems(trips);
                return;
            } else {
                // page is advanced only after a reply with trips, so after the first page it
                // equals 2. That is why "page == 2" is the test for the first page below. A
                // refreshing reply sets it to 2.
                page = refreshing ? 2 : page + 1;
                trips.addAll(((HomeData) data.data).data);
                view.showTripItems(trips);
                view.showTripCount(((HomeData) data.data).total);
                // A short later page means the list has ended. For example, a third page of 7
                // trips makes page 4, and since 7 < 20 and page is not 2, NoData is shown. A first
                // page of 7 makes page 2 and shows Success.
                if (((HomeData) data.data).data.size() < 20 && page != 2) {
                    AppUtils.showShortTip(getString2(R.string.tip_no_more));
                    view.onStateChanged(BaseCallBack.State.NoData);
                    return;
                } else {
                    view.onStateChanged(BaseCallBack.State.Success);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleApplyResult(BaseResponse data) {
        try {
            // showEmptyTrips runs on every reply, before the status is checked.
            view.showEmptyTrips();
            // Status 3999 is handled before the status 0 check. Any other nonzero status stops
            // here without updating the list.
            if (data.status == 3999) {
                view.onTripSuccess();
                return;
            }
            if (data.status != 0)
                return;

            // A data value of 0 marks the tapped row as accepted 1 and sends it chat code 201. Any
            // other value marks the row 0.
            if (((Integer) data.data) == 0) {
                trips.get(position).accepted = 1;
                if (request != null) {
                    ChatMessageSender.sendTripMessageToUser(request, trips.get(position), trips.get(position).userId, 201, 0L);
                }
            } else {
                trips.get(position).accepted = 0;
            }

            view.showTripItems(trips);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleAcceptResult(BaseResponse data) {
        try {

            view.showEmptyTrips();
            if (data == null) {

                return;
            }
            // Only status 0 posts 997, messages the row's user with code 203, and inserts the
            // notice keyed by that user id. It then calls onRetry.
            if (data.status == 0) {
                Message message = Message.obtain();
                message.what = 997;
                AppEventBus.getInstance().post(message);
                ChatMessageSender.sendTripMessageToUser(request, trips.get(position), trips.get(position).userId, 203, 0L);

                AppUtils.insertHurryPaymentNotice(trips.get(position).userId + "", trips.get(position).userId + "");
                view.onRetry();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshView() {
        view.showTripItems(trips);
    }

    @Override
    public void onCharImgClick(int position) {
        // Indexes past the end of the current list are ignored. This covers taps on rows from a
        // list that has since shrunk.
        if (position >= trips.size()) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("portraitUri", trips.get(position).imageUrl);
        RongIM.getInstance().startConversation(display.getContext(), Conversation.ConversationType.PRIVATE, trips.get(position).userId + "", trips.get(position).realName, b);
    }


    @Override
    public void onItemClick(TripDto dto) {
        // The detail screen gets flag 1 in match mode and flag 2 in accepted mode.
        if (!acceptedMode) {
            display.openCarrierTravelDetailsFlag(dto.id, 1, dto.accepted, requestId);
        } else {

            display.openCarrierTravelDetailsFlag(dto.id, 2, dto.accepted, requestId);
        }
    }

    @Override
    public void onTagSelected(int type) {
        view.onRefreshTrips();
        // sortType is set before loadData so the refresh uses it. The tab page is type - 1, so
        // tags 1 to 4 map to pages 0 to 3.
        sortType = type;
        this.loading = false;
        view.setTripPage(type - 1);
        loadData(acceptedMode, true);
        if (type == 1) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_suggestion_recent.name());
        } else if (type == 2) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_suggestion_rate.name());
        } else if (type == 3) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_suggestion_close_depart.name());
        } else if (type == 4) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_suggestion_close_dest.name());
        }

    }

    @Override
    public void clear() {
        // clear time filter
        onDateSelected(null, null);
    }

    @Override
    public void dismiss() {
        view.onTripFail();
    }


    @Override
    public void onLoadMore() {
        loadData(acceptedMode, false);
    }

    @Override
    public void attachView(TripPageViewCallBack tripPageViewCallBack) {
        super.attachView(tripPageViewCallBack);
        this.requestDataSupport = new RequestDataSupport()
                .addObserver("TAG_ACCPETED", response -> {
                    handleAcceptedResult(response);
                })
                .addObserver("TAG_MATCH", response -> {
                    handleMatchResult(response);
                })
                .addObserver("TAG_APPLY", response -> {
                    handleApplyResult(response);
                })
                .addObserver("TAG_ACCEPT", response -> {
                    handleAcceptResult(response);
                });
    }

    @Override
    public void onDateSelected(String start_time, String end_time) {
        try {
            view.onRefreshTrips();
            // Dates must be in yyyy-MM-dd form and are parsed in the default time zone. A parse
            // failure jumps to the catch, so no reload happens. If the end date fails, startTime
            // has already been changed.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            if (start_time != null) {
                startTime = df.parse(start_time).getTime();
            } else {
                startTime = 0;
            }
            if (end_time != null) {
                endTime = df.parse(end_time).getTime();
            } else {
                endTime = 0;
            }

            if (startTime == 0 && endTime == 0) {
                view.showTripMessage("指定出发时间");
            } else if (startTime != 0 && endTime == 0) {
                // Dropping the first five characters of yyyy-MM-dd leaves MM-dd, and the dashes
                // then become dots for the label.
                view.showTripMessage(start_time.substring(5, start_time.length()).replace("-", ".") + "之后");
            } else if (endTime != 0 && startTime == 0) {
                // Pushes the end bound to the last second of that day: adding 86,400,000 ms and
                // subtracting 1,000 ms gives 23:59:59.
                endTime = endTime + 24 * 60 * 60 * 1000 - 1000;
                view.showTripMessage(end_time.substring(5, end_time.length()).replace("-", ".") + "之前");
            } else {
                endTime = endTime + 24 * 60 * 60 * 1000 - 1000;
                view.showTripMessage(start_time.substring(5, start_time.length()).replace("-", ".") + "-" + end_time.substring(5, end_time.length()).replace("-", ".") + "之间");
            }
            view.onTripsReady();
            view.onLoadMore();
            // Refreshes from page 1 so that results use the new range.
            loadData(acceptedMode, true);
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_suggestion_trip_time_selection.name());
        } catch (Exception e) {
            e.printStackTrace();

            Logger.logMessage("eeeeeeee-------->" + e.toString());
        }

    }

    @Override
    public void onGviewClick() {
        view.onTripsReady();
    }

    public void loadData(boolean accepted, boolean refreshing) {
        // refreshing is stored only once the call goes ahead.
        // A load-more is dropped while a request runs, but a refresh always goes ahead; loading
        // is cleared by the result handlers, and onTagSelected also clears it.
        if (loading && !refreshing) {
            return;
        }
        this.refreshing = refreshing;
        loading = true;
        // A refresh restarts at page 1. handleMatchResult then clears the old trips when the reply
        // comes in.
        if (refreshing) {
            page = 1;
        }

        // Accepted mode ignores page, sort, dates and the certified filter.
        if (accepted) {
            this.requestDataSupport.accpeted(requestId);
        } else {
            this.requestDataSupport.match(requestId, page, sortType, startTime, endTime, certified);
        }
    }

    @Subscribe
    public void onEvent(Message message) {
        switch (message.what) {
            // Messages 569 and 776 both empty the list and refresh in the current mode. 8681 does
            // this only in match mode and 8682 only in accepted mode.
            case 569:
                trips.clear();
                loadData(acceptedMode, true);
                break;
            case 776:
                trips.clear();
                loadData(acceptedMode, true);
                break;
            case 8681:
                if (!acceptedMode) {
                    trips.clear();
                    loadData(acceptedMode, true);
                }
                break;

            case 8682:
                if (acceptedMode) {
                    trips.clear();
                    loadData(acceptedMode, true);
                }
                break;
            case 8899:
                view.onRetry();
                break;
        }
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * All three fields are set before loading, because loadData reads acceptedMode and requestId,
     * and the reply handlers read request.
     */
    public void setRequest(Long requestId, boolean accepted, RequestDto requestDto) {
        this.request = requestDto;
        this.acceptedMode = accepted;
        this.requestId = requestId;
        loadData(accepted, true);

    }

    public void setCertified(boolean certified) {
        view.onRefreshTrips();
        // The flag is stored before the refresh, so the match request uses it.
        this.certified = certified;
        loadData(acceptedMode, true);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_suggestion_trip_certed.name());
    }

    @Override
    public void onApplyClick(int position) {
        // The row is stored before the request goes out so that the reply handler updates that
        // row. An index out of range throws inside the try and is caught, so no request is sent.
        this.position = position;

        try {
            if (acceptedMode) {
                view.onNoNetwork();
                this.requestDataSupport.accept(requestId, trips.get(position).id);

            } else {
                view.onNoNetwork();

                this.requestDataSupport.apply(requestId, trips.get(position).id);

                // Apply analytics are logged only when the row was not already marked 1 or 2.
                if (trips.get(this.position).accepted != 1 && trips.get(this.position).accepted != 2)
                    AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_suggestion_apply.name());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
