/*
 * Carries a decimal amount, a list of ids and one request id for a payment.
 */
package com.renlator.app.model.request;

import java.math.BigDecimal;
import java.util.List;

public class WechatPayRequest {
    public  BigDecimal amount;
    public List<Long> ids;
    public Long requestId;
}
