/*
 * Alipay payout parameters for one user's withdrawal to a payee account.
 */
package com.renlator.app.model.request;

public class AlipayPayoutRequest {
    public String payee_account;

    public float amount;
    public String payee_type;
    public String user_id;
    public AlipayPayoutRequest(){

    }
    /**
     * Argument order differs from the field order: type, amount, user, then account. Callers must
     * pass them in that order.
     */
    public AlipayPayoutRequest(String payee_type,float amount,String user_id,String payee_account) {
        this.payee_type=payee_type;
        this.payee_account=payee_account;
        this.amount=amount;
        this.user_id=user_id;
    }
}
