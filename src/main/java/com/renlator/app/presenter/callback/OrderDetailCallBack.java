/*
 * Lets an order-detail presenter drive its view: photos and prices, express and tracking data,
 * delivery and status steps, refund and income text, and follower info. The ship, pay, receive,
 * comment, follow and refresh controls each get their own on-off switch. Amounts arrive in two
 * forms: showPhotosWithPrice takes a double price, while showAmount takes a BigDecimal.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.fans_foll.MeFollowInfo;
import com.renlator.app.model.dto.ExpressDto;
import com.renlator.app.model.dto.RequestDto;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface OrderDetailCallBack extends BaseCallBack {
    void showPhotosWithPrice(ArrayList<String> photoList, String type, double itemPrice);

    void showOrderCancelled();

    void showPhotoList(ArrayList<String> photoList, int index);

    void showExpressNo(String expressNo);

    void showOrderTitle(String type);

    /**
     * deliveryFlag is an int here and again as the last argument of showDeliveryInfo, so both
     * calls can take the same value.
     */
    void showOrderStep(int deliveryFlag);

    void showOrderLoading();

    void showOrderNote(String userNote);

    void showExpressInfo(ExpressDto dto);

    void showOrderDate(String createDate);

    void showOrderEmpty();

    void showPayState(String state);

    /**
     * Shows the accept and reject buttons with their texts.
     */
    void showAcceptAndReject(String acceptText, String rejectText);

    void showRequestStatusFlag(RequestDto dto, boolean isTrip);

    void showAmount(BigDecimal amount);

    void showDeliveryInfo(String beforeSend, String type, String expressNo, int deliveryFlag);

    void showRequestInfo(RequestDto currentDto);

    void showOrderId(String orderNo);

    void showLatestTracking(String trackingText, String time);

    void showTimeRange(int start, int end);

    void showOrderSuccess();

    void showExpress(String actionLabel, ExpressDto dto);

    void showRequestDetail(RequestDto requestDto);

    void showOrderActions();

    /**
     * Each of the four set...Enabled methods from here on takes its own flag, so a caller sets
     * every control it needs with a separate call.
     */
    void setShipEnabled(boolean enabled);

    void setPayEnabled(boolean enabled);

    void setReceiveEnabled(boolean enabled);

    void setCommentEnabled(boolean enabled);

    void hideOrderActions();

    void hideCharImage();

    void dismissOrder();

    void showActionButton(String buttonText);

    void showIncome(String income);

    void showRefundInfo(String agreeDate, String rejectReason);

    /**
     * step is the position shown in the status view; status is the request's status.
     */
    void showStatusStep(int step, int status, boolean hasExpress);

    void showFollowerInfo(MeFollowInfo followInfo);

    void setRefreshEnabled(boolean isRefresh);

    /**
     * current and max are both ints, so a ratio worked out from them needs a cast to avoid integer
     * division; for example, 2 / 5 gives 0.
     */
    void showOrderProgress(int current, int max);

    /**
     * Shows the route from the start and end address ids (null when unset).
     */
    void showRoute(String startAddressId, String endAddressId);

    void showOrderEmptyState();

    void showGender(String gender);

    void showOrderRefund();

    void showExpressTracking(String actionLabel, ExpressDto dto);

    void setFollowEnabled(boolean enabled);

    void showOrderDone();

    void onOrderRefresh();

    void showOrderError(String message);

    /**
     * type is an int beside the two address strings, unlike showOrderTitle and showDeliveryInfo,
     * where type is a String.
     */
    void showAddressInfo(String suggestAddress, String receiverAddress, int type);

    void showOrderBadge(int sum);
}
