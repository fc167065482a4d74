/*
 * Drives an order-detail screen for one request, either from the sender's side or from another
 * user's side. attachView must run first: it builds three data-support objects and registers
 * tagged observers that handle their responses. loadOrder records the trip id, the sender flag and
 * the request id, then asks for the request. The TAG_INFO observer stores the result in the shared
 * request field and calls fillOrderView, which sets buttons and steps from status, refundStatus
 * and isCommented. User actions go through acceptOrder, rejectOrder, showAcceptDialog and the
 * popup callbacks; their observers refresh the request, post event-bus messages and send chat
 * messages.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.KuaiDiRespones;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.bean.fans_foll.MeFollowInfo;
import com.renlator.app.model.datasupport.ReFundDataSupport;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.ExpressDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.OrderDetailCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.costom.PhotoSelectPopup;
import com.renlator.app.view.costom.SelectRefundprogressPopupWindow;
import com.renlator.app.view.costom.SelectTripPopupWindow;
import com.renlator.app.view.costom.ViewPageImgView;
import com.renlator.app.view.costom.CertificatePopup;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.renlator.app.view.costom.CancelReasonPopup;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements several popup listener interfaces, so popup buttons reach this presenter through the
 * overridden callbacks below. Each callback acts on whatever request was loaded last.
 */
public class RequestOrderPresenter extends BasePresenter<OrderDetailCallBack> implements PhotoSelectPopup.OnPhotoSelectListener
        , ViewPageImgView.OnImageClickListener
        , SelectRefundprogressPopupWindow.RefundActionListener
        , CancelReasonPopup.ReasonListener
        , SelectTripPopupWindow.TripSelectListener
        , CertificatePopup.OnCertificateSourceListener {
    /**
     * Holds the last request delivered by the TAG_INFO observer. It stays null until the first
     * response arrives, which is why most public actions return early on null.
     */
    private RequestDto request;
    /**
     * Set in attachView together with the two fields below. Calling any action before attachView
     * would dereference null.
     */
    TripDataSupport tripDataSupport;
    RequestDataSupport requestDataSupport;
    ReFundDataSupport refundDataSupport;
    /**
     * Set by loadOrder. It picks the branch in fillOrderView, and acceptOrder and rejectOrder use
     * it to decide which status actions are possible.
     */
    private boolean isSender;
    /**
     * Kept so refreshRequestInfo can reload the same request without being given the id again.
     */
    private Long requestId;
    /**
     * Null when loadOrder received 0. A non-null value makes non-sender loads trip-scoped and lets
     * acceptOrder send invites instead of only showing request info.
     */
    Long tripId;

    // Maps the express company code to its display name
    public String getExpressCompanyName(ExpressDto e) {
        if (e == null) return null;
        String[] kuaiDiCompanyNumber = display.getContext().getResources().getStringArray(
                R.array.kuaidicode);
        String[] kuaiDiCompanyName = display.getContext().getResources().getStringArray(
                R.array.kuaidiname);
        String expressCompanyName = "";
        for (int i = 0; i < kuaiDiCompanyNumber.length; i++) {
            if (kuaiDiCompanyNumber[i].equals(e.companyCode)) {
                expressCompanyName = kuaiDiCompanyName[i];
                break;
            }
        }
        return expressCompanyName;
    }

    /**
     * Starts as the toView value passed to loadOrder and is replaced by request.flag on every
     * TAG_INFO response. fillOrderView passes it to showOrderStep.
     */
    int inviteCode = 0;
    /**
     * Filled only by the TAG_KUAIDI observer. acceptOrder and deliverExpress pass it to the
     * tracking screen, and acceptOrder does nothing for the tracking cases while it is empty.
     */
    List<KuaiDiRespones> progressList = new ArrayList<>();
    /**
     * Set just before AcceptApply so the TAG_TRIP_ACCEPT observer knows which chat message code to
     * send, and whether to add the wait-payment notice.
     */
    boolean acceptingApply = false;
    /**
     * Set just before RefundAccept so the TAG_REFUND_ACCEPT observer can choose between chat codes
     * 109 and 110.
     */
    boolean refundAccepting = false;
    /**
     * Makes setFollowEnabled run only on the first successful load, not on every refresh.
     */
    private boolean dataLoaded = false;


    /**
     * Called by the TAG_INFO observer with a non-null request. It renders the shared fields first,
     * then either the sender branch or the other-user branch. Refund states 1 and 2 in statuses 25
     * to 28 return early, which skips ship enabling, the status switch and the second
     * delivery-info block.
     */
    private void fillOrderView() {
        // Only the first image's thumbnail is shown, along with the count as text. For example,
        // three images give "3".
        if (request.images != null && request.images.size() != 0) {
            view.showRefundInfo(request.images.get(0).thumbnailUrl, request.images.size() + "");
        }

        // An address id of 0 counts as unset and is passed to showRoute as null rather than "0".
        String startCityId = null;
        if (request.startAddressId != 0)
            startCityId = request.startAddressId + "";
        String destCityId = null;
        if (request.endAddressId != 0)
            destCityId = request.endAddressId + "";
        view.showRoute(startCityId, destCityId);
        RenlaTorApplication.getInstance();
        // The language flag selects the date pattern: "MM-dd" for English, otherwise a month/day
        // pattern with Chinese unit characters. The formatted date fills the tip_sendertip format
        // string.
        if (RenlaTorApplication.isEnglish) {
            view.showExpressNo(String.format(getString2(R.string.tip_sendertip), "" + DateFormat.format("MM-dd", request.time).toString()));
        } else {
            view.showExpressNo(String.format(getString2(R.string.tip_sendertip), "" + DateFormat.format("MM月dd日", request.time).toString()));
        }
        view.showGender(request.getGender());

        view.setCommentEnabled(request.billingType);

        view.showIncome(request.getReward());
        // Any exception from these four view calls is printed and swallowed, so the
        // sender-specific or other-user rendering below still runs.
        try {
            view.showAddressInfo(request.imageUrl, request.realName, request.getRatingDrawable());
            view.showPhotosWithPrice(request.getImgUrl(), request.getItemValueDisplayTextNo(), request.weight);
            view.showOrderNote(request.note);
            view.showOrderError(request.goodUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isSender) {
            view.showAmount(request.offsetAmount);
            // Pay is enabled only when status is at least 23, is not 24 and refundStatus is 0. For
            // example, status 25 with refund 0 enables it. Status 24 disables it and shows the
            // order actions.
            if (request.status >= 23 && request.status != 24 && request.refundStatus == 0) {
                view.setPayEnabled(true);
            } else {
                view.setPayEnabled(false);
                if (request.refundStatus != 0) {
                    view.setReceiveEnabled(true);
                }

                if (request.status == 24 || request.status < 23) {
                    view.showOrderActions();

                }
            }
            // Statuses 25 to 28 show the delivery address and then branch on refundStatus. Every
            // branch that has an express record requests tracking, and states 1 and 2 stop the
            // method there.
            if (request.status >= 25 && request.status < 29) {
                if (request.receiveAddress != null) {
                    try {
                        view.showDeliveryInfo(request.receiveAddress.name, request.receiveAddress.phone, request.receiveAddress.description, request.endAddressId);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Refund state 1 returns right after requesting tracking, so the switch below and
                // its buttons never apply while this refund state is active.
                if (request.refundStatus == 1) {
                    view.showOrderSuccess();
                    view.showActionButton(getString2(R.string.tip_refunct_mess));
                    view.showTimeRange(0, request.refundStatus);
                    if (request.express != null) {
                        // Requests courier tracking for the request id. The TAG_KUAIDI observer
                        // receives the response and refills progressList.
                        requestDataSupport.PostKuaiDi(request.id + "");
                    }
                    return;
                } else if (request.refundStatus == 3 || request.refundStatus == 6) {
                    view.showTimeRange(1, request.refundStatus);
                    if (request.express != null) {
                        requestDataSupport.PostKuaiDi(request.id + "");
                    }
                } else if (request.refundStatus == 5) {
                    view.setPayEnabled(true);
                    view.setReceiveEnabled(false);
                    if (request.express != null) {
                        requestDataSupport.PostKuaiDi(request.id + "");
                    }
                } else if (request.refundStatus == 2) {
                    // Refund state 2 hides the actions and returns. Like state 1, it skips
                    // everything that follows.
                    view.showTimeRange(2, request.refundStatus);
                    view.hideOrderActions();
                    if (request.express != null) {
                        requestDataSupport.PostKuaiDi(request.id + "");
                    }
                    return;
                } else {
                    if (request.express != null) {
                        requestDataSupport.PostKuaiDi(request.id + "");
                    }
                }
            }
            // Ship is enabled only when status is above 25 and there are no vouchers. Status 27
            // with an empty voucher list gives true, and status 25 gives false whatever the
            // vouchers.
            view.setShipEnabled((request.status > 25 && (request.vouchers == null || request.vouchers.size() == 0)));
            // Each listed status sets its own buttons and step. Unlisted values, such as 26, leave
            // the view as the code above set it.
            switch (request.status) {
                case 20:
                    view.hideOrderActions();
                    break;
                case 21:
                    view.showAcceptAndReject(getString2(R.string.transaction_carrier_accept), getString2(R.string.transaction_carrier_reject));
                    break;
                case 22:
                    view.showOrderId(getString2(R.string.trip_info_delete_button));
                    break;
                case 23:
                    view.showActionButton(getString2(R.string.transaction_carrier_cancel));
                    view.showStatusStep(0, request.status, false);
                    break;
                case 24:
                    view.showOrderId(getString2(R.string.trip_info_delete_button));
                    break;
                case 25:
                case 27:
                    view.showStatusStep(1, request.status, false);
                    view.showActionButton(getString2(R.string.transaction_carrier_ship));
                    view.showOrderCancelled();
                    break;
                case 28:
                    // At status 28, the step's last argument is true only when an express record
                    // exists. Only in that case is tracking requested.
                    if (request.express != null) {
                        view.showStatusStep(2, request.status, true);
                        requestDataSupport.PostKuaiDi(request.id + "");
                    } else {
                        view.showStatusStep(2, request.status, false);
                    }
                    view.showExpressInfo(request.express);
                    break;
                case 29:
                    view.setPayEnabled(true);
                    view.setReceiveEnabled(false);
                    if (request.express != null) {
                        // With an express record, isCommented 0 or 1 shows the rating action,
                        // while 10 shows tracking and 11 hides the actions. Tracking is requested
                        // afterwards in every one of these cases.
                        switch (request.isCommented) {
                            case 0:
                            case 1:
                                view.showStatusStep(2, request.status, false);
                                view.showExpress(getString2(R.string.transaction_allow_rating), request.express);
                                // When the screen was opened from a websocket event, the rating
                                // page opens automatically. This repeats on every reload while
                                // fromWebsocket stays true.
                                if (fromWebsocket) {
                                    openRatingPage();
                                }
                                break;
                            case 10:
                                view.showExpressTracking(getString2(R.string.tip_wuliu_message), request.express);
                                view.showStatusStep(3, request.status, false);
                                break;
                            case 11:
                                view.hideOrderActions();
                                view.showStatusStep(3, request.status, false);
                                break;
                        }
                        requestDataSupport.PostKuaiDi(request.id + "");
                    } else {
                        // Without an express record, isCommented 10 and 11 are handled the same
                        // way: actions hidden and step 3 shown.
                        switch (request.isCommented) {
                            case 0:
                            case 1:
                                view.showStatusStep(2, request.status, false);
                                view.showActionButton(getString2(R.string.transaction_allow_rating));
                                if (fromWebsocket) {
                                    openRatingPage();
                                }
                                break;
                            case 10:
                            case 11:
                                view.hideOrderActions();
                                view.showStatusStep(3, request.status, false);
                                break;
                        }
                    }

                    break;
            }

            // 显示收货信息
            if (request.status != 20 && request.receiveAddress != null) {
                try {
                    view.showDeliveryInfo(request.receiveAddress.name, request.receiveAddress.phone, request.receiveAddress.description, request.endAddressId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Other-user branch: it shows actions and the refund section first, and the next check
            // may hide the actions again.
            view.showOrderActions();
            view.showOrderRefund();
            // If the request belongs to someone other than the logged-in user, the step for
            // inviteCode is shown. If it is the user's own request, the actions and chat image are
            // hidden.
            if (request != null && request.userId != UserInfoManager.getInstance().getUserInfo().userId) {
                view.showOrderStep(inviteCode);
            } else {
                view.hideOrderActions();
                view.hideCharImage();
            }
            // Without a trip id, status 23 or higher shows the taken state and the empty
            // placeholder. Below 23, flag 1 shows the invited state.
            if (tripId == null) {
                if (request.status >= 23) {
                    view.showPayState(getString2(R.string.tip_yijiedan));
                    view.showOrderEmpty();
                } else {
                    if (request.flag == 1) {
                        view.showPayState(getString2(R.string.tip_yiyaoqing));
                    }
                }
            }
        }
    }

    /**
     * Does nothing before the first load. Otherwise it hands the current request to the view with
     * the flag set to true.
     */
    public void refreshOrderInfo() {
        if (request == null) return;
        view.showRequestStatusFlag(request, true);
    }

    /**
     * Any text starting with "http", https included, is opened as-is. Other text is passed to
     * extractUrl and opened only if a link is found. url must not be null.
     */
    public void openLink(String url) {
        if (url.startsWith("http")) {
            display.openBrowserFrom(url, true);
        } else {
            String linkurl = AppUtils.extractUrl(url);
            if (linkurl != null)
                display.openBrowserFrom(linkurl, true);
        }
    }

    /**
     * mTripId must not be null, because comparing the boxed Long with 0 unboxes it. A value of 0
     * means no trip and stores null. Must run after attachView.
     */
    public void loadOrder(Long mTripId, Long requestId, boolean fromSender, int toView, boolean fromWebsocket) {
            if (mTripId == 0) {
                tripId = null;
            } else {
                tripId = mTripId;
            }
        this.fromWebsocket = fromWebsocket;
        inviteCode = toView;
        view.setRefreshEnabled(fromSender);
        isSender = fromSender;
        this.requestId = requestId;
        // Sender loads always use the request id alone. Other users load by trip and request when
        // a trip id exists, which gives a trip-scoped response.
        if (fromSender) {
            requestDataSupport.getInfo(requestId);
        } else {
            if (tripId != null) {
                requestDataSupport.getInfo(requestId, mTripId);
            } else {
                requestDataSupport.getInfo(requestId);
            }
        }
        // Closes the settings activities each time an order is loaded.
        RenlaTorApplication.getInstance().finishSettingsActivities();
    }

    /**
     * mTrip must be non-null, because its certStatus is read when display exists.
     */
    public void openTripCert(TripDto mTrip) {
        if (display != null) {
            display.openTripVerificationStatus(mTrip, mTrip.certStatus);
        }
    }

    @Override
    public void onRefundClick() {
        refundAccepting = false;
        refundDataSupport.RefundAccept(request.id, false);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.navibar_order_trip_refuse.name());
    }

    @Override
    public void onCameraClick2() {
        TwoButtonDialog dialogConfirm = new TwoButtonDialog(display.getContext());
        dialogConfirm.setLeftText(getString2(R.string.confirm));
        dialogConfirm.setTitleText(request.getColorText(display.getContext()).Title);
        dialogConfirm.setContentText(request.getColorText(display.getContext()).Content);
        dialogConfirm.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onLeftClick() {
                tripDataSupport.delivery(request.tripId, request.id, null, null, 1);
            }

            @Override
            public void onRightClick() {

            }
        });
        dialogConfirm.show();
    }

    @Override
    public void onAlbumClick() {
        // Needs both the request and its trip. It reloads the request, posts bus message 568 and
        // sends chat code 106, the same sequence as bus event 2860 at status 25.
        if (request == null || request.trip == null) return;
        refreshRequestInfo();
        Message msg = Message.obtain();
        msg.what = 568;
        AppEventBus.getInstance().post(msg);
        ChatMessageSender.sendTripMessageToUser(request, request.trip, request.userId, 106, 0L);
    }

    @Override
    public void onServiceClick() {
        // Accepts the refund. The flag is set first so the TAG_REFUND_ACCEPT observer sends chat
        // code 109.
        refundAccepting = true;
        refundDataSupport.RefundAccept(request.id, true);
    }

    @Override
    public void onItemClick(int position, TripDto mTrips) {
        // certStatus 2 opens the trip from the order through openTripByCert. Values 0, 1 and 3
        // open the verification status screen, and any other value is ignored.
        switch (mTrips.certStatus) {
            case 0:
                display.openTripVerificationStatus(mTrips, mTrips.certStatus);
                break;
            case 1:
                display.openTripVerificationStatus(mTrips, mTrips.certStatus);
                break;
            case 2:
                openTripByCert(mTrips);
                break;
            case 3:
                display.openTripVerificationStatus(mTrips, mTrips.certStatus);
                break;
        }
    }

    public void openTripByCert(TripDto mTrip) {
        if (mTrip != null && display != null) {
            display.openTripVerificationFromOrder(mTrip, mTrip.certStatus);
        }
    }

    /**
     * Copies the loaded request into a SenderDTO in ORDEREDIT mode and opens the posting screen.
     * Thumbnails are stored both as a JSON array built with the app's Gson and as the raw image
     * list. request.images and the four numeric fields read below must be non-null.
     */
    public void editOrder() {
        if (request == null) return;
        SenderDTO senderDTO = new SenderDTO();
        senderDTO.startAddressId = request.startAddressId;
        senderDTO.endAddressId = request.endAddressId;

        senderDTO.mark = request.note;

        // Without a receive address, the name, phone and detail fields stay unset in the DTO.
        if (request.receiveAddress != null) {
            senderDTO.name = request.receiveAddress.name;
            senderDTO.phone = request.receiveAddress.phone;
            senderDTO.detail = request.receiveAddress.description;
        }
        senderDTO.weight = request.weight;
        List<String> imglist = new ArrayList<>();
        for (int i = 0; i < request.images.size(); i++) {
            imglist.add(request.images.get(i).thumbnailUrl);
        }
        senderDTO.images = RenlaTorApplication.getInstance().getGson().toJson(imglist);
        senderDTO.requestImages = request.images;
        senderDTO.incloud = request.billingType;
        senderDTO.flag = SenderDTO.FLAG.ORDEREDIT.getValue();
        senderDTO.price = request.totalValue.doubleValue();
        senderDTO.reward = request.transitFee.doubleValue();
        senderDTO.totalValue = request.priceBySender.doubleValue();
        senderDTO.suggestPrice = request.priceStd.doubleValue();
        senderDTO.status = 1;
        senderDTO.goodUrl = request.goodUrl;
        display.openPostMail(senderDTO, null, 0, false);
    }

    public void previewUserAvatar() {
        // Opens the request owner's profile only when id, avatar and name are all present.
        // Otherwise it does nothing and logs no event.
        if (request != null && request.userId != null && request.imageUrl != null
                && request.realName != null) {
            display.openPersonal("" + request.userId, request.imageUrl, request.realName);
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_request_preview_avatar.name());
        }
    }

    public void previewTripAvatar() {
        // Same rule as previewUserAvatar, applied to the trip owner. Both methods log the same
        // analytics event.
        if (request != null && request.trip != null && request.trip.userId != null
                && request.trip.imageUrl != null
                && request.trip.realName != null) {
            display.openPersonal("" + request.trip.userId, request.trip.imageUrl, request.trip.realName);
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_request_preview_avatar.name());
        }
    }

    /**
     * Always reloads by request id alone, even for a non-sender with a trip id, so refreshes go
     * through the single-argument getInfo.
     */
    public void refreshRequestInfo() {
        requestDataSupport.getInfo(requestId);
    }

    @Override
    public void attachView(OrderDetailCallBack orderPreviewCallBack) {
        super.attachView(orderPreviewCallBack);
        requestDataSupport = new RequestDataSupport()
                .addObserver("TAG_INFO", new Observer<RequestDto>() {
                    @Override
                    public void onDataChange(BaseResponse<RequestDto> response) {
                        // The loading state is shown before the request field is replaced. A
                        // response with null data leaves request null and the view unfilled.
                        view.showOrderLoading();
                        request = response.data;
                        if (request != null) {
                            // The server's flag replaces the toView value given to loadOrder.
                            inviteCode = request.flag;
                            fillOrderView();
                            if (!dataLoaded) {
                                dataLoaded = true;
                                view.setFollowEnabled(dataLoaded);
                            }
                            view.showRequestDetail(request);
                        }
                    }
                }).addObserver("TAG_KUAIDI", new Observer<KuaiDiGroupRespones>() {
                    @Override
                    public void onDataChange(BaseResponse<KuaiDiGroupRespones> response) {
                        // Missing or empty progress lists are ignored, so the previous
                        // progressList is kept rather than cleared.
                        if (response != null && response.data != null && response.data.getProgressList() != null && response.data.getProgressList().size() != 0) {
                            progressList.clear();
                            progressList.addAll(response.data.getProgressList());
                            try {
                                // The first progress entry is treated as the latest. Its time is
                                // formatted as yyyy-MM-dd HH:mm:ss, and formatting errors are
                                // printed and skipped.
                                view.showLatestTracking(progressList.get(0).getContext(), DateUtils.formatTime(progressList.get(0).getTime(), "yyyy-MM-dd HH:mm:ss"));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Tracking state 3 with no refund shows progress step 4, except at
                            // status 29, which returns early. request must already be loaded when
                            // this observer runs.
                            if (response.data.getState() == 3 && request.refundStatus == 0) {
                                try {
                                    if (request.status == 29) return;
                                    view.showOrderProgress(4, request.status);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }).addObserver("TAG_REMIND", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // The tip appears for any response, failures included. The chat message
                        // with code 111 is sent only when status is 0.
                        AppUtils.showShortTip(getString2(R.string.tip_remind));
                        if(response!=null && response.status == 0){
                            ChatMessageSender.sendTripMessageToUser(request, request.trip, request.userId, 111, 0L);
                        }
                    }
                }).addObserver("TAG_ORDER_FOLLOWINFO", new Observer<MeFollowInfo>() {
                    @Override
                    public void onDataChange(BaseResponse<MeFollowInfo> response) {
                        // Follower info is shown only when the response succeeded with status 0
                        // and carries data.
                        if (response != null && response.status == 0 && response.data != null) {
                            view.showFollowerInfo(response.data);
                        }
                    }
                });

        tripDataSupport = new TripDataSupport()
                .addObserver("TAG_TRIP_ACCEPT", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // On success, the view retries, bus messages 568 and 667 are posted, and
                        // the chat code follows acceptingApply: 103 with a wait-payment notice on
                        // accept, 104 on reject.
                        if (response.status == 0) {
                            view.onRetry();
                            Message msg = Message.obtain();
                            msg.what = 568;
                            AppEventBus.getInstance().post(msg);
                            Message msg2 = Message.obtain();
                            msg2.what = 667;
                            AppEventBus.getInstance().post(msg2);
                            if (acceptingApply) {
                                ChatMessageSender.sendTripMessageToUser(request, null, request.userId, 103, tripId);
                                AppUtils.insertWaitPaymentNotice(request.userId + "", request.userId + "");
                            } else {
                                ChatMessageSender.sendTripMessageToUser(request, null, request.userId, 104, tripId);
                            }
                        }
                    }
                }).addObserver("TAG_TRIP_INVITE", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // On success, posts message 332 with the request id as an int under
                        // "data". It then flips the local flag: 1 becomes 2 with chat code 102,
                        // and 0 or 2 becomes 1 with chat code 101. For example, flag 0 becomes 1,
                        // and showOrderStep then receives 1.
                        if (response.status == 0) {
                            Message msg = Message.obtain();
                            msg.what = 332;
                            Bundle bundle = new Bundle();
                            bundle.putInt("data", request.id.intValue());
                            msg.setData(bundle);
                            AppEventBus.getInstance().post(msg);
                            if(request.flag == 1){
                                request.flag = 2;
                                ChatMessageSender.sendTripMessageToUser(request, null, request.userId, 102, tripId);
                            }else if(request.flag == 2 || request.flag == 0){
                                request.flag = 1;
                                ChatMessageSender.sendTripMessageToUser(request, null, request.userId, 101, tripId);
                            }
                            view.showOrderStep(request.flag);
                        }
                    }
                }).addObserver("TAG_TRIP_CANCEL", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // On success, reloads the request, posts bus message 333 and sends chat
                        // code 105 including the trip.
                        if (response.status == 0) {
                            refreshRequestInfo();
                            Message msg = Message.obtain();
                            msg.what = 333;
                            AppEventBus.getInstance().post(msg);
                            ChatMessageSender.sendTripMessageToUser(request, request.trip, request.userId, 105, 0L);
                        }
                    }
                }).addObserver("TAG_TRIP_CANCELBIND", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // On success, posts bus message 568 and tells the view to retry. No chat
                        // message is sent.
                        if (response.status == 0) {
                            Message msg = Message.obtain();
                            msg.what = 568;
                            AppEventBus.getInstance().post(msg);
                            view.onRetry();
                        }
                    }
                }).addObserver("TAG_TRIP_DELIVERY", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // On success, reloads the request, posts bus message 568 and sends chat
                        // code 107.
                        if (response.status == 0) {
                            refreshRequestInfo();
                            Message msg = Message.obtain();
                            msg.what = 568;
                            AppEventBus.getInstance().post(msg);
                            ChatMessageSender.sendTripMessageToUser(request, request.trip, request.userId, 107, 0L);
                        }
                    }
                });

        refundDataSupport = new ReFundDataSupport()
                .addObserver("TAG_REFUND_ACCEPT", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // Runs on any response without checking its status. It shows loading,
                        // posts 568, reloads the request, and sends 109 or 110 according to
                        // refundAccepting.
                        view.onStateChanged(BaseCallBack.State.Lodding);
                        Message msg = Message.obtain();
                        msg.what = 568;
                        AppEventBus.getInstance().post(msg);
                        refreshRequestInfo();
                        if (refundAccepting) {
                            ChatMessageSender.sendTripMessageToUser(request, request.trip, request.userId, 109, 0L);
                        } else {
                            ChatMessageSender.sendTripMessageToUser(request, request.trip, request.userId, 110, 0L);
                        }
                    }
                });
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(android.os.Message msg) {
        if (msg == null) return;
        switch (msg.what) {
            case 2860:
                if (request != null && request.status == 25) {
                    if (request == null || request.trip == null) return;
                    refreshRequestInfo();
                    Message msgRefresh = Message.obtain();
                    msgRefresh.what = 568;
                    AppEventBus.getInstance().post(msgRefresh);
                    ChatMessageSender.sendTripMessageToUser(request, request.trip, request.userId, 106, 0L);
                } else {
                    view.setShipEnabled(false);
                }
                break;
            case 206:
                refreshRequestInfo();
                Message msgRefresh = Message.obtain();
                msgRefresh.what = 568;
                AppEventBus.getInstance().post(msgRefresh);
                break;
            case 8555:
                view.showPayState(getString2(R.string.tip_yiyaoqing));
                break;
        }
    }

    /**
     * Starts a private conversation with the request owner. It needs a loaded request with a user
     * id.
     */
    public void openUserProfile() {
        if (request != null && request.userId != null) {
            display.startPrivateConversation("" + request.userId, request.realName, request.imageUrl);
        }
    }

    /**
     * Set by loadOrder. While true, fillOrderView opens the rating page at status 29 when
     * isCommented is 0 or 1.
     */
    private boolean fromWebsocket = false;

    /**
     * For the sender, it dispatches on status to accept, open the courier flow, open tracking or
     * open rating. For other users, it sends an invite when a trip exists and otherwise shows the
     * request info.
     */
    public void acceptOrder() {
        if (request == null) return;
        if (isSender) {
            // For statuses 25 to 28 with refund state 1, the refund popup opens (refuse or accept)
            // and no status action runs.
            if (request.status >= 25 && request.status < 29 && request.refundStatus == 1) {
                view.showOrderEmptyState();
                return;
            }
            switch (request.status) {
                // Statuses 20 and 21 both accept the application with an empty reason.
                // acceptingApply is set so the observer sends code 103.
                case 20:
                    acceptingApply = true;
                    tripDataSupport.AcceptApply(tripId, request.id, true, "");
                    break;
                case 21:
                    acceptingApply = true;
                    tripDataSupport.AcceptApply(tripId, request.id, true, "");
                    break;
                case 23:
                    view.showOrderBadge(0);
                    break;
                case 25:
                    onAlbumClick2();
                    break;
                // With an express record, status 27 opens the tracking screen in request-view
                // mode, but only once progressList has entries; until then it returns silently.
                // Without an express record, it opens the courier entry screen.
                case 27:
                    if (request.express != null) {
                        if (progressList.size() <= 0) return;
                        display.openKuaiDiShow(request.trip.id, request.id, progressList, getExpressCompanyName(request.express), request.express.expressNo + "", true, request.express.companyCode + "");
                    } else {
                        onAlbumClick2();
                    }
                    break;
                case 29:
                    // At status 29, isCommented 10 or 11 opens tracking in non-request-view mode
                    // when progress exists. Any other value, or no express record, opens the
                    // rating page.
                    if (request.express != null) {
                        if (request.isCommented == 10 || request.isCommented == 11) {
                            if (progressList.size() <= 0) return;
                            display.openKuaiDiShow(request.trip.id, request.id, progressList, getExpressCompanyName(request.express), request.express.expressNo + "", false, request.express.companyCode + "");
                        } else {
                            openRatingPage();
                        }
                    } else {
                        openRatingPage();
                    }
            }
        } else {
            // Flag 1 sends Invite with true, and any other flag sends false. The TAG_TRIP_INVITE
            // observer then flips the flag locally.
            if (tripId != null) {
                if (request.flag == 1) {
                    tripDataSupport.Invite(tripId, request.id, true);
                } else {
                    tripDataSupport.Invite(tripId, request.id, false);
                }
            } else {
                view.showRequestInfo(request);
            }
        }
    }

    /**
     * Acts only for the sender. Status 20 rejects the application, 21 shows badge 2, and 22 or 24
     * cancel the trip binding when the trip has an owner. Other statuses do nothing.
     */
    public void rejectOrder() {
        if (request == null) return;
        if (isSender) {
            switch (request.status) {
                case 20:
                    acceptingApply = false;
                    tripDataSupport.AcceptApply(tripId, request.id, false, "");
                    break;
                case 21:
                    view.showOrderBadge(2);
                    break;
                case 24:
                case 22:
                    if (request.trip != null && request.trip.userId != null) {
                        tripDataSupport.CancelBind(request.trip.id, request.id);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a share request that carries the loaded request, with mini-program sharing on and one
     * analytics event name per platform. getShareCode then starts the share.
     */
    public void shareRequest() {
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_request_preview_share.name());
        ShareRequest<RequestDto> shareTrip = new ShareRequest<>();
        shareTrip.Class = request;
        shareTrip.isMiniPragram = true;

        ShareplatformDto shareplatformDto = new ShareplatformDto(
                UMEvent.order_request_wechat_share.name(),
                UMEvent.order_request_moment_share.name(),
                UMEvent.order_request_weibo_share.name(),
                UMEvent.order_request_qq_share.name(),
                "request-share-cancel");
        shareTrip.fabricnames = shareplatformDto;
        shareTrip.reportvisibility = true;
        shareTrip.getShareCode(display.getContext());
    }

    @Override
    public void onConfirm() {// 发行程
        // Opens the trip-posting screen for this request with type 1 and logs the matching
        // analytics event.
        display.openPostTripWithType(request, 1);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_request_review_post_trip.name());
    }

    @Override
    public void onInviteSuccess() {
        // Shows the same invited-state text that bus code 8555 triggers.
        view.showPayState(getString2(R.string.tip_yiyaoqing));
    }

    public void loadFollowInfo(int userId) {
        // The user id is sent as a string. The TAG_ORDER_FOLLOWINFO observer receives the
        // response.
        requestDataSupport.getFollowInfo(userId + "");
    }

    public void deliverExpress() {
        // Request-view mode is on only at status 28 with an express record. request.trip and
        // request.express are read without checks, so both must be present.
        boolean isRequestView = false;
        if (request.status == 28) {
            isRequestView = request.express != null;
        }
        display.openKuaiDiShow(request.trip.id, request.id, progressList,
                getExpressCompanyName(request.express), request.express.expressNo + "", isRequestView, request.express.companyCode + "");
    }

    public void openRatingPage() {
        // Opens the rating screen with the flag set to false. It does nothing before a request is
        // loaded.
        if (request == null) return;
        display.openEvaluate(request, false);
    }

    public void remindShipping() {
        // Status 28 sends a shipping reminder, handled by TAG_REMIND. Status 29 opens tracking in
        // non-request-view mode. Other statuses do nothing.
        if (request.status == 28) {
            requestDataSupport.RemindPost(request.id);
        } else if (request.status == 29)
            display.openKuaiDiShow(request.trip.id, request.id, progressList,
                    getExpressCompanyName(request.express), request.express.expressNo + "", false, request.express.companyCode + "");
    }

    /**
     * Created once on first use with the request loaded at that moment. Later reloads reuse the
     * same popup instance.
     */
    SelectRefundprogressPopupWindow refundProgressPopup;

    /**
     * Anchors the popup at the bottom of the window of the given view, with zero offsets.
     */
    public void showRefundProgress(View view) {
        if (refundProgressPopup == null) {
            refundProgressPopup = new SelectRefundprogressPopupWindow(display.getContext(), this, false, request, -1);
        }
        refundProgressPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onCameraClick() {
        if (request == null) return;
        display.openCarrierTravelDetails(request.trip.id);
    }

    /**
     * Decides whether to confirm first. Accept runs directly when the colour-text title is null,
     * when status is 25 or 27, when refundStatus is 1, or when the user is not the sender;
     * otherwise a dialog shows the title and content. Reject runs directly when RejTitle is null
     * or the user is not the sender; otherwise a dialog shows the rejection text.
     */
    public void showAcceptDialog(Boolean accept) {
        if (request == null) return;
        TwoButtonDialog dialogConfirm = new TwoButtonDialog(display.getContext());
        dialogConfirm.setLeftText(getString2(R.string.confirm));
        if (accept) {
            if (request.getColorText(display.getContext()).Title == null) {
                acceptOrder();
                return;
            } else {
                if (request.status == 25 || request.status == 27) {
                    acceptOrder();
                    return;
                } else if (request.refundStatus == 1 || !isSender) {
                    acceptOrder();
                    return;
                } else {
                    dialogConfirm.setTitleText(request.getColorText(display.getContext()).Title);
                    dialogConfirm.setContentText(request.getColorText(display.getContext()).Content);
                }
            }
        } else {
            if (request.getColorText(display.getContext()).RejTitle == null) {
                rejectOrder();
                return;
            } else {
                if (isSender) {
                    dialogConfirm.setTitleText(request.getColorText(display.getContext()).RejTitle);
                    dialogConfirm.setContentText(request.getColorText(display.getContext()).RejContent);
                } else {
                    rejectOrder();
                    return;
                }
            }
        }
        // Only the left button acts, running the same accept or reject path the caller asked for.
        // The right button just closes.
        dialogConfirm.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onLeftClick() {
                if (accept) {
                    acceptOrder();
                } else {
                    rejectOrder();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        dialogConfirm.show();
    }

    @Override
    public void onImageClick(ArrayList<String> arrayList, int id) {
        // Passes the clicked image list and index straight to the view's photo viewer.
        view.showPhotoList(arrayList, id);
    }

    @Override
    public void onAlbumClick2() {
        display.openKuaiDi(request.id.intValue(), request.trip.id.intValue(), request);
    }

    @Override
    public void onReasonSelected(String reason, int type) {
        switch (type) {
            case 2:
                acceptingApply = false;
                tripDataSupport.AcceptApply(tripId, request.id, false, reason);
                break;
            case 0:
                tripDataSupport.Cancel(request.trip.id, request.id, reason);
                break;
        }
    }

    @Override
    public void onCancel() {
        view.dismissOrder();
    }
}
