/*
 * Drives one order screen from RequestDetailPresenter2 through the OrderCallBack hooks. initView
 * binds the views and wires the buttons, then calls bindRequest with the requestId extra, which
 * defaults to 0. showRequestSummary stores the loaded RequestDto in request. The primary-button
 * click and several later hooks read it, so the summary must come before them. Hooks without a
 * view of their own go through info, which keeps one keyed line per hook and rebuilds order_info
 * from them on every change.
 */
package com.renlator.app.view.activity.sender;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.dto.ExpressDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.presenter.callback.OrderCallBack;
import com.renlator.app.presenter.controller.RequestDetailPresenter2;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CancelReasonPopup;
import com.renlator.app.view.costom.PayPopup;
import com.renlator.app.view.costom.SelectRefundprogressPopupWindow;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My request's order (route /request/order/detail, extra requestId): its status, route, price, the carrier and
 * trip it is bound to, and the actions of its state (pay / confirm / reset, refund, cancel, chat). What has no view
 * of its own (the bargain, the parcel's position, the goods' link, money added, the courier and its latest tracking)
 * is one line each in one plain text (order_info).
 * Left empty: the hooks RequestDetailPresenter2 never calls (showAgreement, showQuantity, showStamps, showRefundStep,
 * showNotify, showTimestamp, setAutoMode, showNote2, showError3, onClear, showName); those only its uncalled methods
 * call (showAddress from loadAddress, showRequestItem from showRequestActions, showPhoneInfo from showPriceDialog);
 * and the switches of parts this screen does not have: the map (setMapMode), the progress grid and steps
 * (showGridState, showLoadingStep, showLayout, setActive), the bargain's editor (setReadOnly, setExpanded), the
 * delivery photos and the request's photos (setCouponState, showPhotoAmount), adding money (showSize), and the
 * states the status text and buttons already show (onBack at a cancelled order, onCancelOrder, onDismiss).
 */
public class RequestOrderDetailActivity extends BaseActivity<RequestDetailPresenter2> implements OrderCallBack {

    TextView mStatus;
    TextView mStart;
    TextView mEnd;
    TextView mWeight;
    TextView mNote;
    TextView mPrice;
    TextView mCarrier;
    TextView mTrip;
    TextView mReceiver;
    TextView mMessage;
    TextView mPrimary;
    TextView mRefund;
    TextView mCancel;
    TextView mInfo;
    /**
     * The keys are hook names such as "bargain", "tracking" and "position". A LinkedHashMap keeps
     * each key where it was first put. Updating "bargain" keeps it above a later "tracking", while
     * removing it and putting it back moves it to the end.
     */
    private final Map<String, String> infoLines = new LinkedHashMap<>();
    /**
     * Null until showRequestSummary runs. The primary click and showColorText check for null, but
     * setPaymentEnabled and showBargain read it directly, so the summary must have arrived before
     * they are called.
     */
    private RequestDto request;

    @Override
    protected RequestDetailPresenter2 createPresenter() {
        return new RequestDetailPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_order_detail;
    }

    @Override
    public void initView() {
        mStatus = findViewById(R.id.order_status);
        mStart = findViewById(R.id.start_address);
        mEnd = findViewById(R.id.end_address);
        mWeight = findViewById(R.id.weighttv);
        mNote = findViewById(R.id.note);
        mPrice = findViewById(R.id.price);
        mCarrier = findViewById(R.id.order_carrier);
        mTrip = findViewById(R.id.order_trip);
        mReceiver = findViewById(R.id.order_receiver);
        mMessage = findViewById(R.id.order_message);
        mPrimary = findViewById(R.id.order_primary);
        mRefund = findViewById(R.id.order_refund);
        mCancel = findViewById(R.id.order_cancel);
        mInfo = findViewById(R.id.order_info);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.order_chat).setOnClickListener(v -> presenter.openChat());
        mPrimary.setOnClickListener(v -> {
            // status is a boxed Integer, so the null check comes first and the comparison with 23
            // cannot throw on unboxing. At 23 the pay popup opens at the bottom of the window; at
            // every other status the presenter performs its own primary action.
            if (request != null && request.status != null && request.status == 23) {
                new PayPopup(this, presenter, 1).showAtLocation(mStatus, Gravity.BOTTOM, 0, 0);
            } else {
                presenter.performPrimaryAction();
            }
        });
        mRefund.setOnClickListener(v -> presenter.onRefund());
        mCancel.setOnClickListener(v -> presenter.cancel());
        // Binding runs last, so every view and listener already exists when the presenter starts
        // calling back.
        presenter.bindRequest(getIntent().getLongExtra("requestId", 0));
    }

    /** The request as loaded: route, weight, note, price and its status text. */
    @Override
    public void showRequestSummary(RequestDto requestDto) {
        request = requestDto;
        // An address id of 0 is passed as null, and any other id as its decimal string (120
        // becomes "120").
        AppUtils.setRouteShortNames(mStart, mEnd, requestDto.startAddressId == 0 ? null : "" + requestDto.startAddressId,
                requestDto.endAddressId == 0 ? null : "" + requestDto.endAddressId);
        mWeight.setText(AppUtils.formatDecimal(requestDto.weight + "") + "kg");
        mNote.setText(requestDto.note);
        mPrice.setText(requestDto.getPriceDisplayText());
        // The status text goes through showColorText, so a refund that is under way overrides it.
        showColorText(requestDto.getColorTextSender(this));
        // The cancel button is visible only at status 23 and hidden at every other status.
        mCancel.setVisibility(requestDto.status != null && requestDto.status == 23 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showColorText(RequestDto.ColorText colorText) {
        // Any nonzero refundStatus replaces the colour text with order_refunding. With no request
        // stored yet, the colour text is shown as it is.
        mStatus.setText(request != null && request.refundStatus != 0 ? getString(R.string.order_refunding) : colorText.getContent());
    }

    /** An order with payment under way: a paid one (not the accepted one still to pay) can ask for a refund. */
    @Override
    public void setPaymentEnabled(boolean enabled) {
        // For example, enabled at status 23 hides the refund button, and enabled at any other
        // status shows it. Not enabled always hides it.
        mRefund.setVisibility(enabled && request.status != 23 ? View.VISIBLE : View.GONE);
    }

    /** A refund: in progress (step 0), refused by the carrier (step 1), or done (step 2, the carrier accepted it). */
    @Override
    public void showRefundState(int step, int refundStatus) {
        mRefund.setVisibility(View.GONE);
        // Step 2 maps to tip_refund_mess2 and step 1 to tip_refundreject. Every other step, 0
        // included, shows order_refunding. The refund button is hidden in every case.
        mStatus.setText(step == 2 ? R.string.tip_refund_mess2 : step == 1 ? R.string.tip_refundreject : R.string.order_refunding);
    }

    @Override
    public void showRequest(RequestDto requestDto) {
        // The refund-progress popup gets the presenter and the request, and is shown at the bottom
        // of the window.
        new SelectRefundprogressPopupWindow(this, presenter, true, requestDto, 0).showAtLocation(mStatus, Gravity.BOTTOM, 0, 0);
    }

    /** The carrier's picture and name. */
    @Override
    public void showCarrier(String imageUrl, String realName) {
        mCarrier.setText(realName);
    }

    @Override
    public void showReceiver(String name, String phone, String address, int status, int refundStatus, int endAddressId) {
        mReceiver.setText(name + " " + phone);
    }

    @Override
    public void showPrice(String price, String note, String amountPaid) {
        mPrice.setText(price);
    }

    /** The trip's start and end address ids and its date line. */
    @Override
    public void showTrip(String startAddressId, String endAddressId, String pickupDateText) {
        // Of the trip, only its date line is written here.
        mTrip.setText(pickupDateText);
    }

    @Override
    public void showOrderTexts(String first, String second) {
        // The first text labels the cancel button and the second labels the primary button. Only
        // the primary button is made visible; the cancel button keeps the visibility that
        // showRequestSummary gave it.
        mCancel.setText(first);
        mPrimary.setText(second);
        mPrimary.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogistics(String status) {
        // The logistics status is shown as the primary button's text.
        mPrimary.setText(status);
        mPrimary.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPrimaryAction(String label) {
        mPrimary.setText(label);
        mPrimary.setVisibility(View.VISIBLE);
    }

    @Override
    public void showExpressOf(String actionLabel, ExpressDto expressDto) {
        // The label goes on the primary button, then the courier's line is written into the info
        // text.
        showPrimaryAction(actionLabel);
        showExpress(expressDto);
    }

    @Override
    public void showOrderMessage(String message, boolean hasError) {
        mMessage.setText(message);
    }

    @Override
    public void showCancelReasons() {
        // The cancel-reasons popup reports the chosen reason to the presenter.
        new CancelReasonPopup(this, presenter, 1).showAtLocation(mStatus, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void hidePrimaryAction() {
        mPrimary.setVisibility(View.GONE);
    }

    @Override
    public void showFlagId(boolean isDeleted, Long requestId) {
        // The presenter reloads the request whatever the flag says.
        presenter.refreshRequest();
    }

    @Override
    public void showAgreement(boolean agreed, String agreementUrl) {
    }

    /** Sets (or, with no text, drops) the hook's line of the plain text. */
    private void info(String hook, String line) {
        // A null or empty line removes the key; anything else puts it. The whole text is then
        // rebuilt, so for example "bargain" set to x and "tracking" set to y gives "x\ny".
        // Dropping "bargain" leaves "y", and dropping every line hides the view.
        if (line == null || line.isEmpty()) infoLines.remove(hook);
        else infoLines.put(hook, line);
        mInfo.setText(TextUtils.join("\n", infoLines.values()));
        mInfo.setVisibility(infoLines.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The order's amounts: the item's value, the carrier's fee and the total. */
    @Override
    public void showOrderDetail(RequestDto requestDto) {
        // The three amounts share one line separated by two spaces. This replaces the price text
        // that showRequestSummary wrote.
        mPrice.setText(getString(R.string.mail_details_item_value) + " " + requestDto.getItemValueDisplayText() + "  "
                + getString(R.string.mail_details_fee) + " " + requestDto.getTransitText() + "  "
                + getString(R.string.mail_details_total) + " " + requestDto.getPriceDisplayText());
    }

    @Override
    public void showPhotoAmount(ArrayList<String> photoUrls, double amount) {
    }

    /** The money added to the order. */
    @Override
    public void showBalance(BigDecimal money) {
        // The BigDecimal goes into the order_added format through its toString, so 10.50 becomes
        // "10.50".
        info("added", getString(R.string.order_added, "" + money));
    }

    @Override
    public void showQuantity(int quantity) {
    }

    @Override
    public void showStamps(List<StampDto> stampDtos, int selectedIndex) {
    }

    /** Called at the statuses whose parcel's position is not asked for (all but 27): the position goes. */
    @Override
    public void hidePosition() {
        info("position", null);
    }

    @Override
    public void showExpress(ExpressDto expressDto) {
        // The line is the presenter's company name, a space, then the express number, so
        // expressDto must not be null.
        info("express", presenter.companyNameOf(expressDto) + " " + expressDto.expressNo);
    }

    /** The request's answer has come: the loading ends. */
    @Override
    public void onRequestLoaded() {
        // Hides the loading indicator that the base activity shows.
        hideLoading();
    }

    /** No bargained amount to show (none cut yet, or the order is paid): the bargain's line goes. */
    @Override
    public void hideBargain() {
        info("bargain", null);
    }

    @Override
    public void setCouponState(boolean activated) {
    }

    @Override
    public void showRefundStep(int currentStep) {
    }

    @Override
    public void showAddress(UserAddressBean addressBean) {
    }

    @Override
    public void showLoadingStep(int step) {
    }

    /** The latest tracking entry and its time. */
    @Override
    public void showLatestTracking(String trackingText, String time) {
        // The time comes first, then the entry. Concatenation never yields an empty string, so
        // this call always sets the line and never removes it.
        info("tracking", time + " " + trackingText);
    }

    /** An accepted order waits for its payment: the primary button pays it (WeChat or Alipay). */
    @Override
    public void showPayAction() {
        // Only the label changes here; the click listener set in initView decides what a tap does.
        mPrimary.setText(R.string.tip_statuspay);
        mPrimary.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelOrder() {
    }

    @Override
    public void showNotify(String title, boolean success) {
    }

    @Override
    public void onBack() {
    }

    /** Where the parcel is (carrierImageUrl is the carrier's picture, which the carrier's line stands for). */
    @Override
    public void showCoordinates(String carrierImageUrl, double lat, double lon) {
        // Latitude and longitude go into order_position as their string forms (31.2 becomes
        // "31.2"). The line is never empty, so this always sets it.
        info("position", getString(R.string.order_position, "" + lat, "" + lon));
    }

    @Override
    public void setMapMode(boolean mapMode) {
    }

    /** A receiver picked from my addresses. */
    @Override
    public void showSavedAddress(UserAddressBean addressBean) {
        // The picked address's consignee and phone replace the receiver line, in the same "name
        // phone" form that showReceiver uses.
        mReceiver.setText(addressBean.consignee + " " + addressBean.phone);
    }

    @Override
    public void showTimestamp(String location, long time) {
    }

    @Override
    public void showRequestItem(RequestDto requestDto) {
    }

    @Override
    public void setAutoMode(boolean auto) {
    }

    /** Paying and confirming are over (a delivered order, or a refund under way): the primary button goes. */
    @Override
    public void onPayFinish() {
        mPrimary.setVisibility(View.GONE);
    }

    @Override
    public void showNote2(String message) {
    }

    @Override
    public void setReadOnly(boolean readonly) {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void setExpanded(boolean expanded) {
    }

    @Override
    public void showError3(String message) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void showGridState(int currentIndex, int selectedIndex, boolean isAdded) {
    }

    @Override
    public void showSize(int width, int height) {
    }

    @Override
    public void showName(String name) {
    }

    @Override
    public void showLayout(int width, int height) {
    }

    @Override
    public void showPhoneInfo(String phone, String address) {
    }

    /** The goods' link (an online shop's order). */
    @Override
    public void showGoodsLink(String goodsUrl) {
        // A null or empty URL drops the link line instead of showing an empty one.
        info("link", goodsUrl);
    }

    /** A bargain with some cut: the price and what friends have bargained off. */
    @Override
    public void showBargain(String price) {
        // The bargained total is cut to two decimals without rounding up, so 3.456 becomes "3.45".
        // toPlainString avoids exponent notation, so 1E+3 prints as "1000.00". Both request and
        // request.kan must be set.
        info("bargain", getString(R.string.order_bargain, price, request.kan.totalPrice.setScale(2, RoundingMode.DOWN).toPlainString()));
    }
}
