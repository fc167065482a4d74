/*
 * Carries a decimal amount with an openId and a real name for a withdrawal.
 */
package com.renlator.app.model.request;

import java.math.BigDecimal;

public class WxWithdrawRequest {
    public BigDecimal amount;
    public String openId;
    public String realName;
}
