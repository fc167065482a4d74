/*
 * Drives an order detail screen: it loads one request by id, turns its status, refund state, type
 * and comment flag into calls on the view, and starts follow-up actions such as confirming,
 * cancelling, refunding, bargaining and paying. bindRequest must run first, because it creates the
 * data supports, registers an observer per reply tag and starts the first load. Every TAG_INFO
 * reply replaces the request and reruns refreshOrderState. Most other replies reload the request,
 * post a numbered Message on AppEventBus or send a trip chat message. Payment goes out through
 * PayDataSupport, and WeChat and Alipay results come back as bus Messages 888 and 890 in onEvent,
 * where isAddingMoney decides whether they count as the main payment or as a supplement.
 */
package com.renlator.app.presenter.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateFormat;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.AppNavigator;
import com.renlator.app.model.bean.KanSharequeryParams;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.KuaiDiRespones;
import com.renlator.app.model.bean.ReceiveAddress;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.bean.StampData;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.datasupport.AddressDataSupport;
import com.renlator.app.model.datasupport.PayDataSupport;
import com.renlator.app.model.datasupport.ReFundDataSupport;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.datasupport.StampDataSupport;
import com.renlator.app.model.dto.ExpressDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.GPSData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.OrderCallBack;
import com.renlator.app.presenter.callback.WeChatCallBack;
import com.renlator.app.presenter.manager.PayManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.ShareUtils;
import com.renlator.app.view.costom.CancelReasonPopup;
import com.renlator.app.view.costom.PayPopup;
import com.renlator.app.view.costom.SelectEditRequestPopupWindow;
import com.renlator.app.view.costom.SelectRefundprogressPopupWindow;
import com.renlator.app.view.costom.SelectStampPopupWindow;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RequestDetailPresenter2 extends BasePresenter<OrderCallBack> implements PayPopup.PayListener, WeChatCallBack, SelectRefundprogressPopupWindow.RefundActionListener, CancelReasonPopup.ReasonListener, SelectStampPopupWindow.StampConfirmListener, SelectEditRequestPopupWindow.OnEditRequestActionListener {

    /**
     * Created in bindRequest and null until then, so every method that uses it needs bindRequest
     * to have run.
     */
    RequestDataSupport requestDataSupport;
    AddressDataSupport addressDataSupport;
    /**
     * Tracking entries from the latest non-empty TAG_KUAIDI reply; the first entry is shown as the
     * latest step, and openRequest passes the whole list to the tracking screen.
     */
    List<KuaiDiRespones> kuaiDiList = new ArrayList<>();
    private StampDataSupport stampDataSupport;
    /**
     * Replaced by each TAG_INFO reply and null until the first one arrives, which is why many
     * public methods return early when it is null.
     */
    private RequestDto request;
    /**
     * Copied from request.trip in refreshOrderState; the chat actions and the GPS observer read
     * it, so it stays null until a loaded request has a trip.
     */
    private TripDto trip;
    private PayDataSupport payDataSupport;
    /**
     * Trade number taken from the last successful WeChat prepay reply.
     */
    private String outTradeNo;
    /**
     * Set when a WeChat prepay reply arrives, and cleared by a WeChat result (event 888) or by
     * clearWxPaying.
     */
    private boolean wxPaying;
    ReFundDataSupport refundDataSupport;
    /**
     * Mirrors request.status after each refreshOrderState. It stays 0 before the first load, so
     * performPrimaryAction, cancel and checkAndSetAction match none of their cases until then.
     */
    private int currentStatus;
    /**
     * Set by performPrimaryAction for statuses 25, 27 and 28. When the reloaded request reaches
     * status 29 with isCommented 0 or 10, refreshOrderState opens the evaluation screen, and every
     * status-29 pass clears the flag.
     */
    boolean pendingSend = false;
    /**
     * Payment ids handed to the WeChat and Alipay payment calls in onFinish.
     */
    List<Long> payIds = new ArrayList<>();
    /**
     * Id given to bindRequest; refreshRequest reloads with it, so a reload works even while
     * request is still null.
     */
    Long requestId;
    /**
     * -1 means no position is selected; any other value makes an Alipay result (event 890) post
     * follow-up event 9005.
     */
    private int selectedPosition = -1;
    /**
     * Set by onSupplement; onEvent checks it to treat payment results as a supplement (tip,
     * reload, supplementSuccess) rather than as a flag on the request.
     */
    boolean isAddingMoney = false;

    @Override
    public void attachView(OrderCallBack view) {
        super.attachView(view);
    }


    /**
     * Sends the image URLs and weight to the view only when the request has at least one image; a
     * null or empty list makes no view call at all.
     */
    private void showImages() {

        ArrayList<String> imgUrls = new ArrayList<>();
        if (null == request.images || request.images.size() == 0) {
        } else {

            for (ImageBean imageBean : request.images) {
                imgUrls.add(imageBean.imageUrl);
            }
            view.showPhotoAmount(imgUrls, request.weight);
        }
    }

    // Prefers the address with status 2; falls back to the first one.
    private void handleAddressResponse(BaseResponse<List<UserAddressBean>> response) {
        // Code 701, a null reply or null data clears the shown address. Any other non-zero status
        // returns without touching the view, so the last address stays on screen. For example, a
        // list whose statuses are 1 then 2 shows the second address, and a list with no status 2
        // shows the first one.
        if (response == null || response.data == null || response.status == 701) {
            view.showAddress(null);
            return;
        }
        if (response.status != 0) {
            return;
        }
        if (response.data.size() == 0) {
            view.showAddress(null);
            return;
        }
        UserAddressBean defaultAddress = null;
        for (UserAddressBean address : response.data) {
            if (address.status == 2) {
                defaultAddress = address;
                break;
            }
        }
        view.showAddress(defaultAddress != null ? defaultAddress : response.data.get(0));
    }

    /**
     * Maps the loaded request onto the screen and runs after every TAG_INFO reply; with no request
     * loaded it does nothing.
     */
    private void refreshOrderState() {
        if (request == null) {
            return;
        }
        view.showRequestSummary(request);
        currentStatus = request.status;
        // Statuses 27 and above mark the order inactive, so 26 stays active and 27 does not.
        if (request.status >= 27) {
            view.setActive(false);
        } else {
            view.setActive(true);
        }

        // Step 1 covers statuses 23 to 28 and step 2 covers everything else; status 29, for
        // example, shows step 2.
        if (((currentStatus >= 23) && (currentStatus < 29))) {
            view.showLoadingStep(1);
        } else {
            view.showLoadingStep(2);
        }

        // Payment is enabled only from status 23 upward, except 24, and only while refundStatus is
        // 0. For example, status 25 with refundStatus 0 is enabled, while status 25 with
        // refundStatus 1 is disabled and switches the view to map mode.
        if (request.status >= 23 && request.status != 24&&request.refundStatus==0) {
            view.setPaymentEnabled(true);
        } else {
            view.setPaymentEnabled(false);
            if (request.refundStatus != 0) {
                view.setMapMode(true);
            }

        }
        if (request.status == 23) {
            view.setReadOnly(true);
            view.setExpanded(false);
            if (request.type == 3) {
                // compareTo returns only -1, 0 or 1, so ">= 1" means a strictly positive kan
                // total. A null or zero total takes the hideBargain branch instead.
                if (request.kan.totalPrice != null && request.kan.totalPrice.compareTo(BigDecimal.ZERO) >= 1) {
                    view.showBargain(request.getPriceDisplayText());
                } else {
                    view.hideBargain();
                }
            }
        } else if (request.status > 23) {
            view.hideBargain();
            if (request.type == 3) {
                if (request.kan.totalPrice != null && request.kan.totalPrice.compareTo(BigDecimal.ZERO) >= 1) {
                    view.setReadOnly(true);
                } else {
                    view.setReadOnly(false);
                    view.setExpanded(false);
                }
            } else {
                view.setReadOnly(false);
                view.setExpanded(false);
            }
        }

        // Codes 2 and 6 dismiss first, and then the refund step is chosen below.
        if (request.refundStatus > 0 && request.refundStatus != 5) {
            if (request.refundStatus == 2 || request.refundStatus == 6) {
                view.onDismiss();
            }
            // The refund codes map to refund steps as follows: 1 to 0, 3 or 6 to 1, and 2 to 2.
            // Any other positive code except 5 gets no showRefundState call.
            if (request.refundStatus == 2) {
                view.showRefundState(2, request.refundStatus);
            } else if (request.refundStatus == 1) {
                view.showRefundState(0, request.refundStatus);
            } else if (request.refundStatus == 3 || request.refundStatus == 6) {
                view.showRefundState(1, request.refundStatus);
            }
        } else {
            // With no refund, or refund code 5, statuses 25 to 29 turn payment back on and leave
            // map mode before onCancelOrder runs.
            if (currentStatus >= 25 && currentStatus <= 29) {
                view.setPaymentEnabled(true);
                view.setMapMode(false);
            }
            view.onCancelOrder();
        }

        // True only when the status is above 25 and the request has at least one voucher; status
        // 27 with one voucher gives true, and status 25 gives false whatever the vouchers are.
        boolean haveGoodPhoto = currentStatus <= 25 || (request.vouchers == null) || (request.vouchers.size() <= 0) ? false : true;

        view.setCouponState(haveGoodPhoto);

        // Each status sets its own texts, primary button and grid step. Statuses with no case
        // here, such as 26, keep whatever the earlier steps set.
        switch (currentStatus) {

            case 21:
                view.showOrderTexts(getString2(R.string.transaction_shipper_cancel), getString2(R.string.transaction_shipper_pairing));
                break;
            case 22:
                view.hidePrimaryAction();
                view.showLogistics(getString2(R.string.transaction_reset));
                break;
            case 23:
                view.hidePrimaryAction();
                view.showPayAction();
                view.showGridState(0, currentStatus, false);
                break;
            case 24:
                view.onBack();
                view.hidePrimaryAction();
                view.showLogistics(getString2(R.string.transaction_reset));
                break;
            case 25:
                view.hidePrimaryAction();
                view.showPrimaryAction(getString2(R.string.transaction_shipper_confirm));
                view.showOrderMessage(getString2(R.string.tixingfahuo_value), false);
                view.showSize(request.offsetTimes,request.maxTimes);
                view.showGridState(1,currentStatus,false);
                break;

            case 27:
                view.showOrderMessage(getString2(R.string.tixingfahuo_value), false);
                view.showGridState(1,currentStatus,false);
                view.hidePrimaryAction();
                if (request.express != null){
                    view.showExpressOf(getString2(R.string.transaction_shipper_confirm), request.express);
                    // Asks for parcel tracking; the reply is handled by the TAG_KUAIDI observer,
                    // which fills kuaiDiList.
                    requestDataSupport.PostKuaiDi(request.id + "");
                }else{
                    view.showPrimaryAction(getString2(R.string.transaction_shipper_confirm));
                }
                view.showSize(request.offsetTimes,request.maxTimes);
                break;
            case 28:
                view.showOrderMessage(getString2(R.string.tixingfahuo_value), false);

                if (request.express != null){
                    // With an express record the grid is drawn with its third argument set to true
                    // and the express block replaces the primary button; without one, only the
                    // confirm button is shown.
                    view.showGridState(2,currentStatus,true);
                    view.hidePrimaryAction();
                    view.showExpressOf(getString2(R.string.transaction_shipper_confirm), request.express);
                    requestDataSupport.PostKuaiDi(request.id + "");
                }else{
                    view.showGridState(2,currentStatus,false);
                    view.hidePrimaryAction();
                    view.showPrimaryAction(getString2(R.string.transaction_shipper_confirm));
                }

                view.showSize(request.offsetTimes,request.maxTimes);
                break;
            // Status 29 marks payment finished and shows the balance. isCommented then picks the
            // layout: 0 or 10 offer rating, 1 shows grid step 3, and 11 also dismisses.
            case 29:
                view.showOrderMessage(getString2(R.string.tixingfahuo_value), false);
                view.setPaymentEnabled(true);
                view.setMapMode(false);
                view.onPayFinish();
                view.showBalance(request.offsetAmount);
                if (request.express != null) {
                    switch (request.isCommented) {
                        case 0:
                        case 10:
                            view.hidePrimaryAction();
                            view.showExpressOf(getString2(R.string.transaction_allow_rating), request.express);
                            view.showGridState(2,currentStatus,false);
                            // A confirm tapped earlier through performPrimaryAction goes straight
                            // on to the evaluation screen once the order reaches this state.
                            if (pendingSend) {
                                openEvaluate();
                            }
                            break;
                        case 1:
                            view.showGridState(3,currentStatus,false);
                            view.showExpress(request.express);
                            break;
                        case 11:
                            view.onDismiss();
                            view.showGridState(3,currentStatus,false);
                            view.showExpress(request.express);
                            break;

                    }
                    requestDataSupport.PostKuaiDi(request.id + "");
                } else {
                    switch (request.isCommented) {
                        case 0:
                        case 10:
                            if (pendingSend) {
                                openEvaluate();
                            }
                            view.hidePrimaryAction();
                            view.showPrimaryAction(getString2(R.string.transaction_allow_rating));
                            view.showGridState(2,currentStatus,false);
                            break;
                        case 1:
                        case 11:
                            view.onDismiss();
                            view.showGridState(3,currentStatus,false);
                            break;

                    }
                }
                // Cleared on every status-29 pass, even when no rating branch matched, so a stale
                // confirm cannot open evaluation later.
                pendingSend = false;
                break;
        }
        // Any active refund, meaning a positive code other than 5, also shows the payment-finished
        // state whatever the order status.
        if (request.refundStatus > 0 && request.refundStatus != 5) {
            view.onPayFinish();
        }

        showImages();
        trip = request.trip;
        // A request without a trip stops here, so carrier, receiver, price, trip, position, goods
        // link and order detail are not updated.
        if (trip == null) {
            return;
        }

        view.showCarrier(trip.imageUrl, trip.realName);
        view.showReceiver(request.receiveAddress.name, request.receiveAddress.phone, request.receiveAddress.description, currentStatus, request.refundStatus,request.endAddressId);
        view.showPrice(request.getPriceDisplayTextNo(), request.note,request.getshijizhifu());
        // An address id of 0 becomes an empty string, so a missing end shows blank instead of "0".
        String startAddress = request.trip.startAddressId != 0 ? request.trip.startAddressId + "" : "";
        String endAddress = request.trip.endAddressId != 0 ? request.trip.endAddressId + "" : "";
        RenlaTorApplication.getInstance();
        // Both branches of the language check build the same text: the tip template filled with
        // the pickup date as MM-dd.
        String sendinfortip = RenlaTorApplication.isEnglish ? String.format(getString2(R.string.sendinfortip), DateFormat.format("MM-dd", trip.pickupDate).toString()) : String.format(getString2(R.string.sendinfortip), DateFormat.format("MM-dd", trip.pickupDate).toString());
        view.showTrip(startAddress, endAddress, sendinfortip);

        // Only status 27 polls where the parcel is. The reply goes to TAG_GPS, which drops a 0,0 fix.
        if (currentStatus == 27) {
            requestDataSupport.getGps(request.id);
        } else {
            view.hidePosition();
        }
        view.showGoodsLink(request.goodUrl);
        view.showOrderDetail(request);
    }


    @Override
    public void onReasonSelected(String mReason, int mType) {
        requestDataSupport.Cancel(request.id, mReason);
    }

    @Override
    public void onStampsConfirmed(List<Long> mDatalistid, String stampprice) {

    }

    /**
     * The address screen opens only up to status 27, while showPreviousNotice allows it only below
     * 27.
     */
    public void openAddress() {
        if (request == null) {
            return;
        }
        if (request.status <= 27) {

            display.openMyAddress(true);
        }
    }

    public void openEvaluate() {
        if (request == null) {
            return;
        }
        display.openEvaluate(request, true);

    }

    /**
     * Uses request.trip.id directly, so it needs a loaded request that has a trip.
     */
    public void openSendCertificate() {
        if (request == null) {
            return;
        }
        display.openSendCertificate(request.trip.id, request.id, false,request);
    }

    public void openUrl(String url) {
        display.openBrowserFrom(url, true);
    }

    @Override
    public void onRefund() {
        if (request == null) {
            return;
        }
        display.openRefund(request);

    }

    public void openRuleUrl() {
        display.openBrowser("https://www.shipping.example/activity/201906/kanjia/rule/index.html");
    }

    /**
     * Lets the screen drop the WeChat-in-progress flag, for example when payment is abandoned
     * without a result event.
     */
    public void clearWxPaying() {
        if (wxPaying) {
            wxPaying = false;
        }

    }

    /**
     * A cancelled WeChat payment is reported to the view as a failed result for this request.
     */
    @Override
    public void onWeChatCancel() {
        if (request != null) {

            view.showFlagId(true, request.id);
        }
    }

    /**
     * Shows the sender's price with "0" as the second value; it reads request without a null
     * check.
     */
    public void showPriceDialog() {
        view.showPhoneInfo(request.priceBySender + "", "0");
    }

    /**
     * The error string is passed to Alipay as an order string, the same as in onWeChatCode.
     */
    @Override
    public void onWeChatError(String result) {
        PayManager.aliPay(result, (Activity) display.getContext());
    }

    @Override
    public void onServiceClick() {
        showMainPage((Activity) display.getContext());
    }

    /**
     * Forwards the result only once bindRequest has created payDataSupport.
     */
    public void onPayResult(boolean success, Long requestId) {
        if (payDataSupport != null) {
            payDataSupport.payResult(success, requestId);
        }
    }

    /**
     * 0 pays the supplement through WeChat and any other value through Alipay, using the amount
     * given earlier to setAddMoneyAmount; the result returns as event 888 or 890.
     */
    @Override
    public void onSupplement(int i) {
        isAddingMoney = true;
        view.onStateChanged(BaseCallBack.State.Lodding);
        if (i == 0) {
            payDataSupport.wxPayAddMoney(addMoneyAmount, request.id);
        } else {
            payDataSupport.aliPayAddMoney(addMoneyAmount, request.id);
        }
    }

    @Override
    public void onWeChatLogin(BaseResponse<WeChatResponseDto> dto) {
        try {
            wxPaying = true;
            if (dto.status == 307) {
                if (request != null) {
                    view.showFlagId(true, request.id);
                }
            } else {
                outTradeNo = dto.data.out_trade_no;
                PayManager.wxPay(dto.data.appid, dto.data.partnerid, dto.data.prepayid, dto.data.packages, dto.data.noncestr, dto.data.timestamp, dto.data.sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("e------------>" + e.toString());
        }

    }


    @Override
    public void onWeChatCode(String mOrderString) {
        PayManager.aliPay(mOrderString, (Activity) display.getContext());
    }

    @Override
    public void onWeChatBind(BaseResponse<WeChatResponseDto> dto) {
        if (dto.status == 0) {
            outTradeNo = dto.data.out_trade_no;
            PayManager.wxPay(dto.data.appid, dto.data.partnerid, dto.data.prepayid, dto.data.packages, dto.data.noncestr, dto.data.timestamp, dto.data.sign);
        }
    }

    @Override
    public void onWeChatState(int status) {
        view.onStateChanged(BaseCallBack.State.Success);
        if (request != null) {
            view.showFlagId(status == 200, request.id);
        }
    }

    /**
     * Shows a tip, logs the reminder event and sends chat message type 212 to the trip owner, so
     * it needs a request with a trip.
     */
    public void remindShipment() {
        if (request == null) {
            return;
        }
        AppUtils.showShortTip(getString2(R.string.tip_remind));
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.request_reminder_shipment.name());
        ChatMessageSender.sendTripMessageToUser(this.request, request.trip, request.trip.userId, 212, 0L);
    }

    /**
     * Supplement amount; it must be set before onSupplement, which passes it straight to the
     * payment call.
     */
    BigDecimal addMoneyAmount;

    public void setAddMoneyAmount(BigDecimal amount) {
        this.addMoneyAmount = amount;
    }

    /**
     * Builds a mini-program share for the whole request with one tracking label for each platform,
     * and lets ShareRequest fetch its share code.
     */
    public void shareRequest() {
        ShareRequest mShareEntity = new ShareRequest();
        mShareEntity.Class = request;
        mShareEntity.isMiniPragram = true;
        ShareplatformDto shareplatformDto = new ShareplatformDto("request-share-wechat", "request-share-moment", "request-share-weibo", "request-share-qq", "request-share-cancel");
        mShareEntity.fabricnames = shareplatformDto;
        mShareEntity.getShareCode(display.getContext());
    }


    public void loadAddress() {
        addressDataSupport.getAddress();
    }

    public void loadVestUsers() {
        addressDataSupport.usersVestUsers();
    }

    public void showPreviousNotice() {
        if (request == null) {
            return;
        }
        if (request.status < 27) {

            display.openMyAddress(true);
        }
    }


    /**
     * Creates the payment, address, request, refund and stamp supports and registers every reply
     * observer before getInfo is called, so the first TAG_INFO reply already has a handler. It
     * then closes the launch activities.
     */
    public void bindRequest(long mRequestId) {
        requestId = mRequestId;
        payDataSupport = new PayDataSupport(this);


        addressDataSupport = new AddressDataSupport().addObserver("TAG_GETADDRESS",
                new Observer<List<UserAddressBean>>() {
                    @Override
                    public void onDataChange(BaseResponse<List<UserAddressBean>> response) {
                        handleAddressResponse(response);
                    }

                }).addObserver("TAG_USERSVESTUSERS", new Observer<Object>() {
            @Override
            public void onDataChange(BaseResponse<Object> mData) {
                // Replies without data are ignored; codes 0 and 701 are matched but trigger
                // nothing.
                if (mData == null || mData.data == null) {
                    return;
                }
                switch (mData.status) {
                    case 0:
                        break;
                    case 701:
                        break;
                }
            }
        });
        requestDataSupport = new RequestDataSupport().addObserver("TAG_INFO", new Observer<RequestDto>() {
            @Override
            public void onDataChange(BaseResponse<RequestDto> dto) {
                // onRequestLoaded runs even for a null reply, so the loading state ends either way.
                view.onRequestLoaded();
                if (dto == null) {
                    return;
                }
                request = dto.data;
                refreshOrderState();
                // A supplement confirmed in onEvent is announced to the trip owner as chat type
                // 211 only after this reload, and the flag is then cleared so the message is sent
                // once.
                if (supplementSuccess ){
                ChatMessageSender.sendTripMessageToUser(request, request.trip, request.trip.userId, 211, 0L);
                supplementSuccess = false;
                }
            }
        }).addObserver("TAG_PUT_REQUEST", new Observer<RequestDto>() {
            @Override
            public void onDataChange(BaseResponse<RequestDto> dto) {
            }
        }).addObserver("TAG_RESET", new Observer() {
            @Override
            public void onDataChange(BaseResponse dto) {
                if (dto == null) {
                    return;
                }
                if (dto.status == 0) {
                    Message msg = Message.obtain();
                    msg.what = 889;
                    AppEventBus.getInstance().post(msg);
                    view.onRetry();
                }
            }
        }).addObserver("TAG_GPS", new Observer<GPSData>() {
            @Override
            public void onDataChange(BaseResponse<GPSData> dto) {
                if (dto == null || dto.data == null) {
                    return;
                }
                // A 0,0 fix is dropped. Any other fix is drawn with the carrier's image, which
                // relies on trip having been set by refreshOrderState.
                if (dto.data.latitude == 0 && dto.data.longitude == 0) {

                } else {
                    view.showCoordinates(trip.imageUrl
                            , dto.data.latitude, dto.data.longitude
                    );
                }
            }
        }).addObserver("TAG_DEL", new Observer() {
            @Override
            public void onDataChange(BaseResponse dto) {
                if (dto == null) {
                    return;
                }
                if (dto.status == 0) {
                    Message msg = Message.obtain();
                    msg.what = 998;
                    AppEventBus.getInstance().post(msg);
                    view.onRetry();
                }
            }
        }).addObserver("UPDATE_REQUEST", new Observer<Integer>() {
            @Override
            public void onDataChange(BaseResponse<Integer> dto) {
                Message msg = Message.obtain();
                msg.what = 998;
                AppEventBus.getInstance().post(msg);
                refreshRequest();
                try {
                    if (dto.status == 0) {
                        ChatMessageSender.sendTripMessageToUser(request, request.trip, request.trip.userId, 207, 0L);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        })
                .addObserver("TAG_SUPPLEMENT", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse dto) {
                        if (dto.status == 0) {
                            Message msg = Message.obtain();
                            msg.what = 998;
                            AppEventBus.getInstance().post(msg);

                        }
                    }
                })
                .addObserver("TAG_CANCEL", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse dto) {

                        if (dto != null && dto.status == 0) {
                            refreshRequest();
                            Message msg = Message.obtain();
                            msg.what = 998;
                            AppEventBus.getInstance().post(msg);
                            ChatMessageSender.sendTripMessageToUser(request, request.trip, request.trip.userId, 205, 0L);

                        }
                    }
                }).addObserver("TAG_KUAIDI", new Observer<KuaiDiGroupRespones>() {
            @Override
            public void onDataChange(BaseResponse<KuaiDiGroupRespones> mData) {
                if ((mData != null) && (null != mData.data) && (null != mData.data.getProgressList()) && (mData.data.getProgressList().size() != 0)) {
                    kuaiDiList.clear();
                    kuaiDiList.addAll(mData.data.getProgressList());
                    try {
                        view.showLatestTracking(kuaiDiList.get(0).getContext(), DateUtils.formatTime(kuaiDiList.get(0).getTime(), "yyyy-MM-dd HH:mm:ss"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mData.data.getState() == 3 && request.refundStatus == 0) {
                        try {
                            if (request.status == 29){
                                return;
                            }

                            view.showLayout(4,currentStatus);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
            }
        }).addObserver("TAG_KANDAN", new Observer() {
            @Override
            public void onDataChange(BaseResponse dto) {

                if (dto == null) {
                    return;
                }
                if (dto.status == 0) {
                    refreshRequest();
                    shareKan();
                }
            }
        });
        refundDataSupport = new ReFundDataSupport().addObserver("TAG_REFUND", new Observer() {
            @Override
            public void onDataChange(BaseResponse dto) {
                if (dto.status == 0) {
                    view.onStateChanged(BaseCallBack.State.Success);
                    Message msg = Message.obtain();
                    msg.what = 4589;
                    AppEventBus.getInstance().post(msg);
                    refreshRequest();
                    ChatMessageSender.sendTripMessageToUser(request, request.trip, request.trip.userId, 209, 0L);

                }
            }
        });
        stampDataSupport = new StampDataSupport().addObserver("TAG_LIST", new Observer<StampData>() {
            @Override
            public void onDataChange(BaseResponse<StampData> mData) {
                switch (mData.status) {
                    case 0:

                        break;
                    case 804:

                        break;
                }
            }
        });
        requestDataSupport.getInfo(mRequestId);
        RenlaTorApplication.getInstance().finishLaunchActivities();
    }

    @Override
    public void onRefundProgress(RequestDto refundData) {
        if (refundData != null) {
            view.showRequest(refundData);
        } else if (request != null) {
            view.showRequest(request);


        }

    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    public void showRequestActions() {
        if (request == null) {
            return;
        }
        view.showRequestItem(request);

    }

    /**
     * Sends the action for the loaded request, and the reply is handled by UPDATE_REQUEST. Action
     * 1 is the confirm used by performPrimaryAction and is also logged; checkAndSetAction sends
     * action 3.
     */
    public void updateRequestAction(int action) {
        requestDataSupport.update(request.id, action);

        if (action == 1) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.navibar_order_request_confirm.name());

        }
    }

    /**
     * Reloads by the bound requestId, and the reply passes through TAG_INFO back into
     * refreshOrderState.
     */
    public void refreshRequest() {
        requestDataSupport.getInfo(requestId);
    }


    public void openChatWithSender() {
        if (trip == null) {
            return;
        }
        display.openPersonal(trip.userId + "", trip.imageUrl, trip.realName);

    }

    @Subscribe
    public void onEvent(Message msg) {
        if (msg == null) {
            view.onStateChanged(BaseCallBack.State.Error);
            return;
        }
        switch (msg.what) {
            case 8628:
                refreshRequest();
                break;
            case 888:
                // WeChat result: code 0 is success. During a supplement it shows a tip, sets
                // supplementSuccess and reloads, so the TAG_INFO handler sends chat 211; otherwise
                // it only flags the request as paid or not.
                wxPaying = false;
                if (msg.getData() != null) {
                    int code = msg.getData().getInt("code");
                    if(isAddingMoney){
                        if (code==0){
                            AppUtils.showShortTip(getString2(R.string.tip_addmoneytip));
                            supplementSuccess = true;
                            refreshRequest();
                            AnalyticsHelper.logEvent(display.getContext(),UMEvent.requst_supplement_successful.name());
                        }else{
                            supplementSuccess = false;
                            AppUtils.showShortTip(getString2(R.string.tip_bukuanfa));
                        }
                        view.onStateChanged(BaseCallBack.State.Success);
                    }else{
                        if (request != null) {

                            view.showFlagId(code == 0 ? true : false, request.id);
                        }
                    }

                }
                break;
            case 8866:
                refreshRequest();
                break;
            case 4583:
                Message msg1 = Message.obtain();
                msg1.what = 4589;
                AppEventBus.getInstance().post(msg1);
                refreshRequest();
                break;
            case 890:
                try {
                    // Alipay result: an empty result string counts as failure. Otherwise the code
                    // inside alipay_trade_app_pay_response decides, where "10000" is success. Any
                    // parse or cast error is swallowed and no view call is made.
                    String result = (String) ((Map) msg.getData().getSerializable("data")).get("result");
                    if (result == null || result.length() == 0) {

                        if (request != null) {
                            view.showFlagId(false, request.id);
                        }
                    } else {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getJSONObject("alipay_trade_app_pay_response").getString("code");
                        if (isAddingMoney) {
                            if (status.equals("10000")){
                                supplementSuccess = true;
                                AppUtils.showShortTip(getString2(R.string.tip_addmoneytip));
                                AnalyticsHelper.logEvent(display.getContext(),UMEvent.requst_supplement_successful.name());
                                refreshRequest();
                            }else{
                                supplementSuccess = false;
                                AppUtils.showShortTip(getString2(R.string.tip_bukuanfa));
                            }
                            view.onStateChanged(BaseCallBack.State.Success);
                        } else {
                            if (request != null) {
                                view.showFlagId(status.equals("10000") ? true : false, request.id);
                            }

                        }

                        if (selectedPosition != -1) {
                            Message followUpMessage = Message.obtain();
                            followUpMessage.what = 9005;
                            AppEventBus.getInstance().post(followUpMessage);
                        }

                    }
                } catch (Exception e) {
                }
                break;
            case 987:
                Bundle mData = msg.getData();
                if (mData != null) {
                    UserAddressBean userAddress = (UserAddressBean) mData.getSerializable("data");
                    if (userAddress != null) {
                        view.showSavedAddress(userAddress);
                    }
                }
                break;
        }

    }

    public void performPrimaryAction() {
        // 22 and 24 reset the order. 25, 27 and 28 confirm with action 1 and set pendingSend so
        // evaluation follows at status 29. 29 opens evaluation when there is a trip. Any other
        // status does nothing.
        switch (currentStatus) {
            case 22:
            case 24:
                requestDataSupport.reset(request.id);
                break;
            case 25:
            case 27:
            case 28:
                pendingSend = true;
                updateRequestAction(1);
                break;

            case 29:
                if (request.trip != null) {
                    openEvaluate();
                }
                break;
        }
    }

    public void cutPrice() {
        // At status 23 with bargain data, a type-3 request shares at once, and any other type
        // first starts a bargain whose TAG_KANDAN reply reloads and then shares. Every other case
        // shares directly, and the event is logged in all loaded cases.
        if(request==null){
            return;
        }
        if (request.status == 23 && request.kan != null) {
            if (request.type == 3) {
                shareKan();
            } else {
                requestDataSupport.StartKan(request.id);
            }
        } else {

            shareKan();
        }
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_cut_price.name());
    }

    public void shareKan() {
        // Builds a WeChat mini-program share, without the platform dialog, whose page query
        // carries the request id as Gson JSON of a KanSharequeryParams; it reads request.id
        // without a null check.
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.isMiniPragram = true;
        shareRequest.platform = "wechat";
        shareRequest.isShowDialog = false;
        shareRequest.jump_url = "https://shipping.example/#/index";
        shareRequest.MinipragramIconResource = R.drawable.minikanicon;
        KanSharequeryParams queryParams = new KanSharequeryParams();
        queryParams.requestId = request.id;
        shareRequest.MinipragramPage = "/pages/activity/bargin?queryParams=" + RenlaTorApplication.getInstance().getGson().toJson(queryParams);
        shareRequest.desc = "砍掉多少，你赚多少";
        shareRequest.title = "快帮我砍价吧，还送你现金(可立即提现)";
        ShareUtils.share(shareRequest, display.getContext());
    }

    public void openRequest() {
        // Opens the tracking screen with the cached entries and the express company name, so it
        // needs a loaded request with both a trip and an express record.
        display.openKuaiDiShow(request.trip.id, request.id, kuaiDiList, companyNameOf(request.express), request.express.expressNo, false, "" + request.express.companyCode);
    }


    public void supplementInfo(String name, String phone, String description) {
        // Sends the new receiver details; TAG_SUPPLEMENT only posts 998 and does not reload this
        // screen.
        if (request == null) {
            return;
        }

        requestDataSupport.supplement(request.id, description, phone, name);
    }

    public void checkAndSetAction() {
        // Only status 21 sends action 3; every other status is ignored.
        if (currentStatus == 21) {
            updateRequestAction(3);
        }
    }

    /**
     * After payment it ends loading, posts 998 and 8565, reloads and sends chat type 206 to the
     * trip owner.
     */
    public void onPayDone() {
        view.onStateChanged(BaseCallBack.State.Success);
        Message msg = Message.obtain();
        msg.what = 998;
        AppEventBus.getInstance().post(msg);
        Message followUpMessage = Message.obtain();
        followUpMessage.what = 8565;
        AppEventBus.getInstance().post(followUpMessage);

        refreshRequest();
        ChatMessageSender.sendTripMessageToUser(request, request.trip, request.trip.userId, 206, 0L);
    }

    public void confirmDelete() {
        // The left button deletes the request, and the reply goes to TAG_DEL; the right button
        // only closes the dialog.
        if (display.getContext() == null || request == null) {
            return;
        }
        TwoButtonDialog dialog = new TwoButtonDialog(display.getContext());
        dialog.setLeftText(getString2(R.string.confirm));
        dialog.setTitleText(request.getColorText(display.getContext()).RejTitleSend);
        dialog.setContentText(request.getColorText(display.getContext()).RejContentSend);
        dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onLeftClick() {

                requestDataSupport.delete(request.id);
            }

            @Override
            public void onRightClick() {
            }
        });
        dialog.show();
    }

    public void confirmDialog(Boolean isrightbutton) {
        // When the request gives no title text, the confirm or cancel action runs at once without
        // a dialog. Otherwise the left button runs it after the user agrees.
        if (display.getContext() == null || request == null) {
            return;
        }
        TwoButtonDialog dialog = new TwoButtonDialog(display.getContext());
        dialog.setLeftText(getString2(R.string.confirm));
        if (isrightbutton) {
            if (request.getColorText(display.getContext()).TitleSend == null) {
                performPrimaryAction();
                return;
            }
            dialog.setTitleText(request.getColorText(display.getContext()).TitleSend);
            dialog.setContentText(request.getColorText(display.getContext()).ContentSend);
        } else {
            if (request.getColorText(display.getContext()).RejTitleSend == null) {
                cancel();
                return;
            }
            dialog.setTitleText(request.getColorText(display.getContext()).RejTitleSend);
            dialog.setContentText(request.getColorText(display.getContext()).RejContentSend);
        }

        dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onLeftClick() {
                if (isrightbutton) {
                    performPrimaryAction();
                } else {
                    cancel();
                }

            }

            @Override
            public void onRightClick() {


            }
        });
        dialog.show();
    }

    public void cancel() {
        // Only status 23 opens the cancel reasons; other statuses ignore the call.
        if (currentStatus == 23) {
            onCancel();
        }

    }

    public String companyNameOf(ExpressDto express) {
        // Looks up the code in one array and returns the name at the same index, so both arrays
        // must stay in the same order. A code at index 2 returns the name at index 2, and a code
        // that is not found gives an empty string.
        String[] companycode = display.getContext().getResources().getStringArray(R.array.kuaidicode);

        String[] companyname = display.getContext().getResources().getStringArray(R.array.kuaidiname);

        for (int i = 0; i < companycode.length; i++) {
            if (companycode[i].equals(express.companyCode)) {
                return companyname[i];
            }
        }
        return "";
    }

    @Override
    public void onCancel() {

        view.showCancelReasons();

    }


    public void openChat() {
        if (trip != null) {
            display.startPrivateConversation(trip.userId + "", trip.realName, trip.imageUrl);
        }
    }

    @Override
    public void onRefundClick() {
        view.onStateChanged(BaseCallBack.State.Lodding);
        refundDataSupport.Refund("", request.id, "", "", true);
    }

    @Override
    public void onEdit() {
        if (request == null) {
            return;
        }
        SenderDTO dto = new SenderDTO();
        dto.startAddressId = request.startAddressId;
        dto.endAddressId = request.endAddressId;
        dto.requestId = request.id;
        dto.mark = request.note;
        dto.name = request.receiveAddress.name;
        dto.phone = request.receiveAddress.phone;
        dto.detail = request.receiveAddress.description;
        dto.weight = request.weight;
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; request.images != null && i < request.images.size(); i++) {
            imgUrls.add(request.images.get(i).thumbnailUrl);
        }
        dto.images = RenlaTorApplication.getInstance().getGson().toJson(imgUrls);
        dto.requestImages = request.images;
        dto.incloud = request.billingType;
        dto.flag = SenderDTO.FLAG.ORDEREDIT.getValue();
        dto.price = request.totalValue.doubleValue();
        dto.reward = request.transitFee.doubleValue();
        dto.totalValue = request.priceBySender.doubleValue();
        dto.suggestPrice = request.priceStd.doubleValue();
        dto.status = 1;
        dto.goodUrl = request.goodUrl;
        display.openPostMail(dto, null, 0, true);
    }

    public void showMainPage(Activity activity) {
        display.startCustomerService();
    }



    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void netError(int... mCode) {

    }

    @Override
    public void onFinish(int i) {
        view.onStateChanged(BaseCallBack.State.Lodding);
        if (i == 0) {
            payDataSupport.wxPay(request.priceBySender, request.id, payIds);
            Message msg = new Message();
            msg.what = 998;
            AppEventBus.getInstance().post(msg);
        } else {
            payDataSupport.aliPay(request.priceBySender, request.id, payIds);
        }
    }



    /**
     * Set by a successful supplement result in onEvent, and read and cleared by the next TAG_INFO
     * reply to send chat type 211.
     */
    boolean supplementSuccess = false;
}
