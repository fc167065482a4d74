package com.renlator.app.view.activity.sender;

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
import java.util.ArrayList;
import java.util.List;

/**
 * My request's order (route /request/order/detail, extra requestId): its status, route, price, the carrier and
 * trip it is bound to, and the actions of its state (pay / confirm / reset, refund, cancel, chat).
 * Hooks for parts this screen does not draw (stamps, map, coupons) are left empty.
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
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.order_chat).setOnClickListener(v -> presenter.openChat());
        mPrimary.setOnClickListener(v -> {
            if (request != null && request.status != null && request.status == 23) {
                new PayPopup(this, presenter, 1).showAtLocation(mStatus, Gravity.BOTTOM, 0, 0);
            } else {
                presenter.performPrimaryAction();
            }
        });
        mRefund.setOnClickListener(v -> presenter.onRefund());
        mCancel.setOnClickListener(v -> presenter.cancel());
        presenter.bindRequest(getIntent().getLongExtra("requestId", 0));
    }

    /** The request as loaded: route, weight, note, price and its status text. */
    @Override
    public void showRequestAlt(RequestDto requestDto) {
        request = requestDto;
        AppUtils.setRouteShortNames(mStart, mEnd, requestDto.startAddressId == 0 ? null : "" + requestDto.startAddressId,
                requestDto.endAddressId == 0 ? null : "" + requestDto.endAddressId);
        mWeight.setText(AppUtils.formatDecimal(requestDto.weight + "") + "kg");
        mNote.setText(requestDto.note);
        mPrice.setText(requestDto.getPriceDisplayText());
        showColorText(requestDto.getColorTextSender(this));
        mCancel.setVisibility(requestDto.status != null && requestDto.status == 23 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showColorText(RequestDto.ColorText colorText) {
        mStatus.setText(request != null && request.refundStatus != 0 ? getString(R.string.order_refunding) : colorText.getContent());
    }

    /** An order with payment under way: a paid one (not the accepted one still to pay) can ask for a refund. */
    @Override
    public void setPaymentEnabled(boolean enabled) {
        mRefund.setVisibility(enabled && request.status != 23 ? View.VISIBLE : View.GONE);
    }

    /** An active refund: its progress, from which it can be withdrawn. */
    @Override
    public void showRange(int currentStep, int totalSteps) {
        mRefund.setVisibility(View.GONE);
        mStatus.setText(R.string.order_refunding);
    }

    @Override
    public void showRequest(RequestDto requestDto) {
        new SelectRefundprogressPopupWindow(this, presenter, true, requestDto, 0).showAtLocation(mStatus, Gravity.BOTTOM, 0, 0);
    }

    /** The carrier's picture and name. */
    @Override
    public void showOrderError(String message, String actionLabel) {
        mCarrier.setText(actionLabel);
    }

    @Override
    public void showParcelInfo(String description, String imageUrl, String userId, int count, int state, int tag) {
        mReceiver.setText(description + " " + imageUrl);
    }

    @Override
    public void showFullInfo(String address, String phone, String remark) {
        mPrice.setText(address);
    }

    /** The trip's start and end address ids and its date line. */
    @Override
    public void showTripleInfo(String name, String phone, String address) {
        mTrip.setText(address);
    }

    @Override
    public void showOrderTexts(String first, String second) {
        mCancel.setText(first);
        mPrimary.setText(second);
        mPrimary.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogistics(String status) {
        mPrimary.setText(status);
        mPrimary.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage3(String message) {
        mPrimary.setText(message);
        mPrimary.setVisibility(View.VISIBLE);
    }

    @Override
    public void showExpressOf(String requestId, ExpressDto expressDto) {
        showMessage3(requestId);
    }

    @Override
    public void showPaymentStatus(String orderCode, boolean hasError) {
        mMessage.setText(orderCode);
    }

    @Override
    public void onRelease() {
        new CancelReasonPopup(this, presenter, 1).showAtLocation(mStatus, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onNetworkRetry() {
        mPrimary.setVisibility(View.GONE);
    }

    @Override
    public void showFlagId(boolean isDeleted, Long requestId) {
        presenter.refreshRequest();
    }

    @Override
    public void showAgreement(boolean agreed, String agreementUrl) {
    }

    @Override
    public void showOrderDetail(RequestDto requestDto) {
    }

    @Override
    public void showPhotoAmount(ArrayList<String> photoUrls, double amount) {
    }

    @Override
    public void showBalance(BigDecimal money) {
    }

    @Override
    public void showQuantity(int quantity) {
    }

    @Override
    public void showStamps(List<StampDto> stampDtos, int selectedIndex) {
    }

    @Override
    public void onPaymentStart() {
    }

    @Override
    public void showExpress(ExpressDto expressDto) {
    }

    @Override
    public void onHome() {
    }

    @Override
    public void onReceive() {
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

    @Override
    public void showPaymentPair(String method, String label) {
    }

    /** An accepted order waits for its payment: the primary button pays it (WeChat or Alipay). */
    @Override
    public void onWithdraw() {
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

    @Override
    public void showCoordinates(String location, double lon, double lat) {
    }

    @Override
    public void setMapMode(boolean mapMode) {
    }

    @Override
    public void showSavedAddress(UserAddressBean addressBean) {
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

    @Override
    public void onPayFinish() {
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

    @Override
    public void showEmail(String email) {
    }

    @Override
    public void showCode3(String code) {
    }
}
