/*
 * Maps numeric request status codes to enum constants and back, and turns each status into display
 * resources. Those resources are tag and text colors that depend on whether the viewer is a
 * carrier, a localized string resource id, and a fixed Chinese label. getStatus and getNumVal form
 * the two directions of the code mapping, so both must change together when a status is added.
 */
package com.renlator.app.model.bean;

import com.renlator.app.R;
import com.renlator.app.model.Constants;

public enum  RequestStatus {
    INVALID(-2),
    BAD_ID(-1),

    INITIATE(20),
    WAITING(21),
    REJECTED(22),
    ACCEPTED(23),
    CANCELLED(24),
    PAID(25),
    IN_DELIVERY(27),
    DELIVERED(28),
    DELIVERY_CONFIRMED(29);

    /**
     * Real stages use codes 20 to 29 with 26 unused. The two negative codes mark an invalid value
     * or a bad id rather than a stage.
     */
    private int numVal;

    RequestStatus(int numVal) {
        this.numVal = numVal;
    }

    public int getNumVal() {
        return numVal;
    }

    /**
     * Only ACCEPTED, WAITING and DELIVERED change with the viewer, and any user type other than
     * CARRIER, null included, gets the non-carrier color. REJECTED, CANCELLED, INVALID and BAD_ID
     * fall to default and get the ended color. For example, WAITING gives a carrier
     * colorRequestActive and everyone else colorRequestPassive.
     */
    public int tagColor(Constants.USER_TYPE userType) {
        boolean isCarrier = userType == Constants.USER_TYPE.CARRIER;
        switch (this) {
            case ACCEPTED:
                return isCarrier ? R.color.colorRequestPassive : R.color.colorRequestActive;
            case WAITING:
                return isCarrier ? R.color.colorRequestActive : R.color.colorRequestPassive;
            case DELIVERED:
                return isCarrier ? R.color.colorRequestNormal : R.color.colorRequestActive;
            case IN_DELIVERY:
            case INITIATE:
            case PAID:
            case DELIVERY_CONFIRMED:
                return R.color.colorRequestNormal;
            default:
                return R.color.colorRequestEnded;
        }
    }

    /**
     * Paired with tagColor: light text is returned exactly where tagColor returns
     * colorRequestActive. For example, ACCEPTED seen by a non-carrier gets an active tag and light
     * text.
     */
    public int textColor(Constants.USER_TYPE userType) {
        boolean isCarrier = userType == Constants.USER_TYPE.CARRIER;
        switch (this) {
            case ACCEPTED:
                return isCarrier ? R.color.colorNormalText: R.color.colorLightText;
            case WAITING:
                return isCarrier ? R.color.colorLightText : R.color.colorNormalText;
            case DELIVERED:
                return isCarrier ? R.color.colorNormalText: R.color.colorLightText;
            default:
                return R.color.colorNormalText;
        }
    }

    /**
     * Any code without a case, including 26 and out-of-range numbers, falls to INVALID, so the
     * result is never null. The -2 case only documents that it also means INVALID.
     */
    public static RequestStatus getStatus(int numVal) {
        switch (numVal) {
            case 20:
                return INITIATE;
            case 21:
                return WAITING;
            case 22:
                return REJECTED;
            case 23:
                return ACCEPTED;
            case 24:
                return CANCELLED;
            case 25:
                return PAID;
            case 27:
                return IN_DELIVERY;
            case 28:
                return DELIVERED;
            case 29:
                return DELIVERY_CONFIRMED;
            case -1:
                return BAD_ID;
            case -2:
            default:
                return INVALID;
        }
    }

    /**
     * Returns hard-coded Chinese text that ignores the device locale, unlike displayString.
     */
    public String reportingString() {
        switch (this) {
            case WAITING:
                return "等待接受";
            case ACCEPTED:
                return "等待付款";
            case PAID:
                return "已付款";
            case IN_DELIVERY:
                return "正在派送";
            case DELIVERED:
                return "已交付";
            case INITIATE:
                return "求带信息创建";
            case DELIVERY_CONFIRMED:
                return "已确认送达";
            case REJECTED:
                return "已拒绝";
            case CANCELLED:
                return "已取消";
            case INVALID:
                return "状态无效";
            case BAD_ID:
                return "错误单号";
            default:
                return "状态无效";
        }
    }

    /**
     * Returns an R.string id rather than text, so the label follows the app's translations once a
     * Context resolves it.
     */
    public int displayString() {
        switch (this) {
            case WAITING:
                return R.string.request_status_waiting;
            case ACCEPTED:
                return R.string.request_status_accepted;
            case PAID:
                return R.string.request_status_paid;
            case IN_DELIVERY:
                return R.string.request_status_in_delivery;
            case DELIVERED:
                return R.string.request_status_delivered;
            case INITIATE:
                return R.string.request_status_initiate;
            case DELIVERY_CONFIRMED:
                return R.string.request_status_delivery_confirmed;
            case REJECTED:
                return R.string.request_status_reject;
            case CANCELLED:
                return R.string.request_status_cancelled;
            case INVALID:
                return R.string.request_status_invalid;
            case BAD_ID:
                return R.string.request_status_bad_id;
            default:
                return R.string.request_status_invalid;
        }
    }
}
