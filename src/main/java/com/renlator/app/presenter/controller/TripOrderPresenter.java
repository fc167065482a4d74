/*
 * Drives an order screen with two tabs: trips when orderType is 0 and mail requests otherwise.
 * Both tabs share one page counter and one refresh flag. loadData picks the tab's list call on
 * TripOrderDataSupport, and the observers registered in attachView merge each page into tripList
 * or requestList, advance pageIndex and push the list and state to the view. Row and button
 * callbacks store the chosen position and RequestDto in fields that later observers and dialogs
 * read, so those observers rely on an earlier selection. Bus messages trigger reloads, several
 * results post bus messages of their own, and attachView must run before any load.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.datasupport.TripOrderDataSupport;
import com.renlator.app.model.dto.ExpressDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.model.response.data.TripData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripListCallBack2;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.MailOrderAdapter;
import com.renlator.app.view.adapter.TripOrderAdapter;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class TripOrderPresenter extends BasePresenter<TripListCallBack2> implements LoadMoreRecyclerAdapter.OnLoadMoreListener, TripOrderAdapter.OnTripActionListener, MailOrderAdapter.OrderActionListener {

    List<TripDto> tripList = new ArrayList<>();
    List<RequestDto> requestList = new ArrayList<>();
    private TripDataSupport tripSupport;
    private TripOrderDataSupport tripOrderSupport;
    /**
     * selectedTripPos indexes tripList for the lock flow. pageIndex is the next page to request
     * for whichever tab is active. orderType picks the tab: 0 for trips and any other value for
     * requests.
     */
    private int selectedTripPos, pageIndex, orderType;
    int pageSize = 10;
    private boolean isRefresh;
    private int selectedRequestPos = -1;
    /**
     * Holds the last request acted on. Button callbacks set it, handleRequestRemind replaces it,
     * and the chat, logistics and dialog code read it.
     */
    private RequestDto selectedRequest = null;
    /**
     * Filter passed unchanged to getMyRequests, and it stays empty until setStatusType is called.
     */
    private String statusType = "";
    private TwoButtonDialog tripLockDialog;
    /**
     * Blocks a second lock call while one is pending or while its confirmation dialog is open.
     */
    private boolean lockInProgress;
    private TripDto selectedTrip;

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void attachView(TripListCallBack2 tripOrderCallBack) {
        super.attachView(tripOrderCallBack);

        tripOrderSupport = new TripOrderDataSupport().addObserver("TAG_TRIP", new Observer<TripData>() {

            @Override
            public void onDataChange(BaseResponse<TripData> baseResponse) {
                // The try block swallows any exception here, including a null response, and the
                // view state is then left as it was.
                try {
                    //发送广播主页面刷新
                    Message message = Message.obtain();
                    // Posted before any status check, so listeners hear about every response,
                    // including failed ones.
                    message.what = 8859;
                    AppEventBus.getInstance().post(message);


                    // Any status other than 0 or NoDataStatus shows as NoData on this tab, not as
                    // Error the way handleRequestList does.
                    if (baseResponse.status != 0 && baseResponse.status != baseResponse.NoDataStatus) {
                        view.onStateChanged(BaseCallBack.State.NoData);
                        return;
                    }

                    // An empty page leaves tripList and pageIndex untouched, so the earlier rows
                    // stay in memory.
                    if (baseResponse.status == baseResponse.NoDataStatus) {
                        view.onStateChanged(BaseCallBack.State.NoData);
                        //无数据,不处理
                        return;
                    }

                    if (isRefresh) {
                        tripList.clear();
                    }
                    // Advanced only on success. loadData(true) sends page 1, this line makes it 2,
                    // and the next onLoadMore asks for page 2.
                    pageIndex++;

                    if (baseResponse.data != null) {
                        tripList.addAll(baseResponse.data.data);
                    }


                    view.showTripList(tripList);
                    view.onStateChanged(BaseCallBack.State.Success);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).addObserver("TAG_REQUEST_REFRESH", br -> {
            handleRequestList(br);
        }).addObserver("TAG_UPDATE_REQUESTs", new Observer<Integer>() {
            @Override
            public void onDataChange(BaseResponse<Integer> baseResponse) {

                // Reloads the active tab's first page whatever the status.
                loadData(true);//刷新processing
                try {

                    if (baseResponse.status == 0) {

                        // Status 0 sends a chat message with code 207 about selectedRequest to the
                        // owner of its trip. A null selection throws here and is caught below.
                        ChatMessageSender.sendTripMessageToUser(selectedRequest,
                                selectedRequest.trip,
                                selectedRequest.trip.userId,
                                207,
                                0L);


                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).addObserver("TAG_RESET_s", new Observer<Object>() {
            @Override
            public void onDataChange(BaseResponse<Object> baseResponse) {
                if (baseResponse == null) return;

                if (baseResponse.status == 0) {

                    Message message = Message.obtain();
                    // Success posts 889, and onEvent answers that by reloading only when the
                    // request tab is active.
                    message.what = 889;
                    AppEventBus.getInstance().post(message);

                }

            }
        }).addObserver("TAG_POST_REQUESTS_REMIND", new Observer<Object>() {
            @Override
            public void onDataChange(BaseResponse<Object> baseResponse) {
                if (baseResponse == null) return;

                // The tip shows for any non-null response, but only status 0 also sends the chat
                // message with code 212.
                AppUtils.showShortTip(getString2(R.string.tip_remind));

                if (baseResponse.status == 0) {
                    ChatMessageSender.sendTripMessageToUser(selectedRequest,
                            selectedRequest.trip,
                            selectedRequest.trip.userId,
                            212,
                            0L);
                }


            }
        });

        tripSupport = new TripDataSupport()
                .addObserver("TAG_LOCK", baseResponse -> {
                    handleTripLock(baseResponse);

                }).addObserver("TAG_INFO", new Observer<TripDto>() {
                    @Override
                    public void onDataChange(BaseResponse<TripDto> baseResponse) {
                        if (baseResponse != null && baseResponse.data != null) {
                            view.showTripDetail(baseResponse.data);
                        }
                    }
                }).addObserver("TAG_SELECT_VIEW_LOGISTICS", new Observer<KuaiDiGroupRespones>() {


                    @Override
                    public void onDataChange(BaseResponse<KuaiDiGroupRespones> baseResponse) {
                        KuaiDiGroupRespones kuaiDiGroups = baseResponse.data;
                        // With progress entries and a selection, the courier progress screen opens
                        // with those entries. Otherwise it opens with an empty list for the same
                        // request. Both paths take the company name from findCompanyName.
                        if (kuaiDiGroups != null && kuaiDiGroups.getProgressList() != null && kuaiDiGroups.getProgressList().size() != 0 && selectedRequest != null) {
                            display.openKuaiDiShow(selectedRequest.trip.id, selectedRequest.id, kuaiDiGroups.getProgressList(), findCompanyName(selectedRequest.express), selectedRequest.express.expressNo, false, "" + selectedRequest.express.companyCode);
                        } else {
                            display.openKuaiDiShow(selectedRequest.trip.id, selectedRequest.id, new ArrayList<>(), findCompanyName(selectedRequest.express), selectedRequest.express.expressNo, false, "" + selectedRequest.express.companyCode);
                        }
                    }
                }).addObserver("TAG_REQUESTREMIND", request -> handleRequestRemind(request));
    }


    private void handleRequestList(BaseResponse response) {
        try {
            //发送广播主页面刷新
            Message message = Message.obtain();
            message.what = 8859;
            AppEventBus.getInstance().post(message);

            if (response.status != 0 && response.status != response.NoDataStatus) {
                view.onStateChanged(BaseCallBack.State.Error);
                return;
            }

            // The list is cleared before the NoData check, so a refresh that finds nothing shows
            // an empty request list rather than the old rows.
            if (isRefresh) {
                requestList.clear();
            }


            if (response.status == response.NoDataStatus) {
                view.onStateChanged(BaseCallBack.State.NoData);
                view.showRequestList(requestList);
                return;
            }


            pageIndex++;
            // data is cast to RequestData, whose inner data list holds the page's requests.
            if (response.data != null)
                requestList.addAll(((RequestData) response.data).data);

            view.showRequestList(requestList);
            view.onStateChanged(BaseCallBack.State.Success);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void handleTripLock(BaseResponse response) {
        // Cleared first so the next lock click is accepted, even if the tab changed in the
        // meantime.
        lockInProgress = false;
        // The row is updated only on the trip tab. The response data, cast to Integer, becomes the
        // active value of the row at selectedTripPos.
        if (orderType == 0) {
            //更新行
            tripList.get(selectedTripPos).active = (Integer) response.data;
            view.showTripList(tripList);
        }
    }

    public void switchOrderType(int type) {
        orderType = type;

        if (type == 0) {
            view.showStatusMessage(getString2(R.string.tip_release_trip), getString2(R.string.trip_no_order_message));
        } else {
            view.showStatusMessage(getString2(R.string.tip_send_mail), getString2(R.string.tip_no_mail_message));
        }
        // Switching tabs always reloads from page 1 with the new tab's list call.
        loadData(true);
    }

    @Override
    public void onLockClick(int position) {
        this.selectedTripPos = position;
        if (position <= tripList.size()) {


            if (lockInProgress) return;
            lockInProgress = true;

            selectedTrip = tripList.get(selectedTripPos);

            // An inactive trip (active 0) is locked at once. Otherwise a confirmation dialog,
            // built once and reused, asks first. Its right button only releases the guard, and its
            // left button calls lock and logs an analytics event.
            if (selectedTrip.active == 0) {
                tripSupport.lock(selectedTrip.id);
            } else {
                //open dialog
                if (tripLockDialog == null) {
                    tripLockDialog = new TwoButtonDialog(display.getContext());
                    tripLockDialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
                        @Override
                        public void onRightClick() {
                            lockInProgress = false;
                        }

                        @Override
                        public void onLeftClick() {
                            tripSupport.lock(selectedTrip.id);
                            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_lock.name());
                        }
                    });
                }
                tripLockDialog.show();
            }
        }
    }

    public void setStatusType(String type) {
        statusType = type;
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onItemClick2(int position) {
        display.openTripInfoAt(tripList.get(position).id, 0, position);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_card.name());
    }

    @Override
    public void onShareClick(int position) {

        //share to friends
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_list_share.name());
        selectedTrip = tripList.get(position);

        // The share payload carries the trip, the mini-program flag, and the analytics event names
        // logged per platform or on cancel. getShareCode then starts the share with the screen's
        // context.
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.Class = selectedTrip;
        shareRequest.isMiniPragram = true;
        shareRequest.fabricnames = new ShareplatformDto(UMEvent.order_trip_wechat_share.name(), UMEvent.order_trip_moment_share.name(),
                UMEvent.order_trip_weibo_share.name(), UMEvent.order_trip_qq_share.name(), "trip-share-cancel");
        shareRequest.getShareCode(display.getContext());
    }

    @Override
    public void onRightButtonClick(int position, RequestDto request, int state) {
        selectedRequestPos = position;
        selectedRequest = request;
        // state picks the action. 3 edits through the confirmation dialog, 4 and 6 set
        // pendingAction and call getInfo with the request id, and 5 and 2 open the order detail.
        // Any other state does nothing beyond storing the selection.
        switch (state) {
            case 3:
                editOrResendRequest(true);

                AnalyticsHelper.logEvent(display.getContext(), UMEvent.navibar_order_request_restart.name());
                break; //edit
            case 4:
                pendingAction = 3;
                tripSupport.getInfo(request.id);  //查询物流信息

                AnalyticsHelper.logEvent(display.getContext(), UMEvent.request_reminder_shipment.name());
                break;
            case 5:
                display.openRequestOrderDetailAt(request.id, position);

                AnalyticsHelper.logEvent(display.getContext(), UMEvent.navibar_order_request_confirm.name());
                break;
            case 6:
                pendingAction = 2;
                tripSupport.getInfo(request.id);
                AnalyticsHelper.logEvent(display.getContext(), UMEvent.navibar_order_request_comment.name());
                break;
            case 2:

                display.openRequestOrderDetailAt(request.id, position);
                break;
        }
    }

    /**
     * Read by handleRequestRemind: 1 posts courier info, 2 opens the evaluation screen and 3 sends
     * a remind, while -1 or any other value does nothing. onRightButtonClick sets 3 for state 4
     * and 2 for state 6.
     */
    private int pendingAction = -1;

    public void showConfirmDialog() {
        if (display.getContext() == null || selectedRequest == null) {
            return;
        }

        TwoButtonDialog editAlert = new TwoButtonDialog(display.getContext());
        editAlert.setLeftText(getString2(R.string.confirm));

        // Title and content are set only when the request supplies a send title, and otherwise the
        // dialog keeps its defaults.
        if (selectedRequest.getColorText(display.getContext()).TitleSend != null) {
            editAlert.setTitleText(selectedRequest.getColorText(display.getContext()).TitleSend);
            editAlert.setContentText(selectedRequest.getColorText(display.getContext()).ContentSend);
        }

        editAlert.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                // Confirming calls reset for the selected request, and the right button has no
                // action of its own.
                tripOrderSupport.reset(selectedRequest.id);
            }
        });
        editAlert.show();
    }

    public void editOrResendRequest(boolean isEdit) {
        if (selectedRequest == null) return;
        if (isEdit) {
            showConfirmDialog();
        } else {
            // Resend path: copies the selected request into a SenderDTO in order-edit mode and
            // opens the mail posting screen with it.
            SenderDTO senderDTO = new SenderDTO();
            senderDTO.startAddressId = selectedRequest.startAddressId;
            senderDTO.endAddressId = selectedRequest.endAddressId;
            senderDTO.mark = selectedRequest.note;
            if (selectedRequest.receiveAddress != null) {
                senderDTO.name = selectedRequest.receiveAddress.name;
                senderDTO.phone = selectedRequest.receiveAddress.phone;
                senderDTO.detail = selectedRequest.receiveAddress.description;
            }

            senderDTO.weight = selectedRequest.weight;
            // Thumbnail URLs are collected in order and stored as a JSON array string, while
            // requestImages keeps the original image objects. A null image list gives "[]".
            List<String> _Images = new ArrayList<>();
            for (int i = 0; selectedRequest.images != null && i < selectedRequest.images.size(); i++) {
                _Images.add(selectedRequest.images.get(i).thumbnailUrl);
            }

            senderDTO.images = RenlaTorApplication.getInstance().getGson().toJson(_Images);
            senderDTO.requestImages = selectedRequest.images;
            senderDTO.incloud = selectedRequest.billingType;

            senderDTO.flag = SenderDTO.FLAG.ORDEREDIT.getValue();
            // Amounts do not map by name: price takes totalValue, totalValue takes priceBySender,
            // reward takes transitFee and suggestPrice takes priceStd.
            senderDTO.price = selectedRequest.totalValue.doubleValue();
            senderDTO.reward = selectedRequest.transitFee.doubleValue();
            senderDTO.totalValue = selectedRequest.priceBySender.doubleValue();
            senderDTO.suggestPrice = selectedRequest.priceStd.doubleValue();
            senderDTO.status = 1;
            senderDTO.goodUrl = selectedRequest.goodUrl;
            display.openPostMail(senderDTO, null, 0, false);
        }
    }

    public String findCompanyName(ExpressDto selectedOrder) {
        // The two resource arrays are read as parallel lists. The name at the first index whose
        // code equals companyCode is returned, and no match gives an empty string. The arrays must
        // line up index by index.
        String codes[] = display.getContext().getResources().getStringArray(R.array.kuaidicode);
        String name[] = display.getContext().getResources().getStringArray(R.array.kuaidiname);
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(selectedOrder.companyCode)) {
                String s = name[i];

                return s;
            }
        }
        return "";
    }


    @Override
    public void onItemClick(int position) {
        //click
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_card.name());

        int pos = position;

        RequestDto request = requestList.get(pos);
        // Status 24 opens the match screen when no trip is attached and the detail screen
        // otherwise. Statuses 23, 25, 27, 28 and 29 open the typed detail, and every other status
        // opens the match screen.
        switch (request.status) {
            case 24:
                if (request.trip == null) {
                    display.openRequestMatch(request.id, 0);
                } else {
                    display.openRequestOrderDetailByQiu(request.id, 1);
                }
                break;
            case 23:
            case 25:
            case 27:
            case 28:
            case 29:
                display.openRequestOrderDetailWithTypes(request.id, 1, 1);
                break;
            default:
                display.openRequestMatch(request.id, 0);
                break;
        }
    }

    @Override
    public void onLeftButtonClick(int position, RequestDto request, int state) {
        selectedRequestPos = position;
        selectedRequest = request;
        //click left button
        switch (state) {
            case 6:
                editOrResendRequest(false);
                AnalyticsHelper.logEvent(display.getContext(), UMEvent.navibar_order_request_again.name());
                break;
        }
    }

    public void updateRequestAction(int action) {
        // Needs an earlier button click to have set selectedRequest.
        tripOrderSupport.update(selectedRequest.id, action);
    }

    @Subscribe
    public void onEvent(Message msg) {
        // 5880 restarts and reloads. 5881 only marks the next response as a refresh from page 1,
        // without loading. 998 and 9843 reload either tab. The next group reloads only on the
        // request tab, and the last group only on the trip tab.
        switch (msg.what) {
            case 5880:
                isRefresh = true;
                pageIndex = 1;
                loadData(true);
                break;
            case 5881:
                isRefresh = true;
                pageIndex = 1;
                break;
            case 998:
            case 9843:
                loadData(true);
                break;
            case 889:
            case 4589:
            case 8858:
            case 9005:
                if (orderType == 1) {
                    loadData(true);
                }
                break;
            case 333:
            case 8821:
            case 8856:
                if (orderType == 0) {
                    loadData(true);
                }
                break;
        }
    }

    public void loadTripInfo(long id) {
        tripSupport.getTripInfo(id);
    }


    private void handleRequestRemind(BaseResponse response) {
        // The returned request replaces the selection before pendingAction is applied, and null
        // data means nothing is done.
        selectedRequest = (RequestDto) response.data;
        if (selectedRequest != null) {
            switch (pendingAction) {
                case 1:  //shipping
                    tripSupport.PostKuaiDi(selectedRequest.id + "");
                    break;
                case 2:
                    resendRequest();
                    break;
                case 3://提醒
                    tripOrderSupport.RequestRemindPost(selectedRequest.id);
                    break;

            }
        }
    }

    public void resendRequest() {
        if (selectedRequest == null) return;
        display.openEvaluate(selectedRequest, true);
    }

    public void onPublishClick() {
        // A userId of 0 sends the user to fast login instead of to the posting screen chosen by
        // the tab.
        if (UserInfoManager.getInstance().getUserInfo().userId == 0) {
            display.openFastLogin();
        } else {
            if (orderType == 0) {
                display.openPostTrip();
            } else {
                display.postSenderMessage(null, null, 0, false);
            }
        }
    }

    public void loadData(boolean isFirstPage) {
        // Without a positive userId nothing is requested. The view shows NoData, and the 8859
        // message is still posted, as the observers do for every response.
        if (UserInfoManager.getInstance().getUserInfo().userId <= 0) {
            view.onStateChanged(BaseCallBack.State.NoData);

            //发送广播主页面刷新
            Message message = Message.obtain();
            message.what = 8859;
            AppEventBus.getInstance().post(message);
            return;
        }
        // isRefresh tells the observers whether to clear the list first. A call that is not for
        // the first page keeps pageIndex where the last success left it.
        isRefresh = isFirstPage;

        view.onStateChanged(BaseCallBack.State.Lodding);
        if (isFirstPage) {
            pageIndex = 1;
        }

        if (orderType == 0) {
            // Both list calls take the page index, and the request call also passes statusType as
            // the filter.
            tripOrderSupport.getMyTrips(pageIndex, false, 0L);
        } else {
            tripOrderSupport.getMyRequests(pageIndex, 0L, false, statusType);
        }
    }
}
