/*
 * Carries a decimal withdrawal amount together with a code string.
 */
package com.renlator.app.model.request;

import java.math.BigDecimal;

public class WithdrawRequest {
    public BigDecimal amount;
    public String code;
}
