/*
 * Wide callback contract for an order or request detail screen. An implementer receives the
 * request itself, its carrier, receiver, address, express and tracking data, price, balance and
 * stamps, and refund progress. It also gets mode switches (map, auto, read-only, expanded, active)
 * and signals such as pay finished, cancel, back and dismiss. Nothing in the interface enforces an
 * order between these calls.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.dto.ExpressDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.StampDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public interface OrderCallBack extends BaseCallBack {
    void showCarrier(String imageUrl, String realName);

    void showAgreement(boolean agreed, String agreementUrl);

    void showOrderDetail(RequestDto requestDto);

    void showPhotoAmount(ArrayList<String> photoUrls, double amount);

    /**
     * The balance comes as BigDecimal, unlike the String and double amounts elsewhere in this
     * interface, so its exact decimal value is kept until display.
     */
    void showBalance(BigDecimal money);

    void showQuantity(int quantity);

    /**
     * selectedIndex refers to a position in stampDtos.
     */
    void showStamps(List<StampDto> stampDtos, int selectedIndex);

    void showOrderMessage(String message, boolean hasError);

    void hidePosition();

    void setPaymentEnabled(boolean enabled);

    void showExpress(ExpressDto expressDto);

    void onRequestLoaded();

    void showLogistics(String status);

    void hideBargain();

    void showRequest(RequestDto requestDto);

    void setCouponState(boolean activated);

    void showOrderTexts(String first, String second);

    /**
     * showRefundStep and showLoadingStep take bare step numbers; only showRefundState documents
     * its step values.
     */
    void showRefundStep(int currentStep);

    void showAddress(UserAddressBean addressBean);

    void showLoadingStep(int step);

    void showLatestTracking(String trackingText, String time);

    /**
     * step is the refund's position (0 in progress, 1 refused, 2 done); refundStatus is the
     * request's refund status.
     */
    void showRefundState(int step, int refundStatus);

    void showPayAction();

    void onCancelOrder();

    void showNotify(String title, boolean success);

    void showRequestSummary(RequestDto requestDto);

    void onBack();

    /**
     * Latitude comes before longitude in this call.
     */
    void showCoordinates(String carrierImageUrl, double lat, double lon);

    void setMapMode(boolean mapMode);

    void showSavedAddress(UserAddressBean addressBean);

    /**
     * time is a long, unlike the String date texts elsewhere; its unit is set by the caller.
     */
    void showTimestamp(String location, long time);

    void showRequestItem(RequestDto requestDto);

    /**
     * All three values arrive as preformatted strings, so any formatting happens before this call.
     */
    void showPrice(String price, String note, String amountPaid);

    void showTrip(String startAddressId, String endAddressId, String pickupDateText);

    void setAutoMode(boolean auto);

    void showCancelReasons();

    void showFlagId(boolean isDeleted, Long requestId);

    void showExpressOf(String actionLabel, ExpressDto expressDto);

    void onPayFinish();

    /**
     * The status, refundStatus and endAddressId ints are positional and must be passed in this order.
     */
    void showReceiver(String name, String phone, String address, int status, int refundStatus, int endAddressId);

    void showNote2(String message);

    void setReadOnly(boolean readonly);

    void onDismiss();

    void setActive(boolean active);

    void setExpanded(boolean expanded);

    void showColorText(RequestDto.ColorText colorText);

    void showPrimaryAction(String label);

    void showError3(String message);

    void onClear();

    /**
     * Three positional values, two indexes and a flag; keep the argument order when calling.
     */
    void showGridState(int currentIndex, int selectedIndex, boolean isAdded);

    /**
     * showSize and showLayout both take width first, then height.
     */
    void showSize(int width, int height);

    void showName(String name);

    void hidePrimaryAction();

    void showLayout(int width, int height);

    void showPhoneInfo(String phone, String address);

    void showGoodsLink(String goodsUrl);

    void showBargain(String price);
}
