/*
 * Withdrawal to an Alipay payee account, with the amount as text.
 */
package com.renlator.app.model.request;

public class AliPayWithdrawRequest {

    public String payeeAccount;
    public String amount;

}
