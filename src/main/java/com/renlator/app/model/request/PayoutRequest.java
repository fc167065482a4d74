/*
 * Payout to a payee account through a channel, with an integer amount for a user.
 */
package com.renlator.app.model.request;

public class PayoutRequest {
    public String payee_type;
    public String payee_account;
    public String channel;
    public Integer amount;
    public long user_id;
    public String real_name;

    public PayoutRequest(){

    }
    /**
     * Parses the amount text with Integer.valueOf. Text such as "10.5", an empty string or null
     * throws NumberFormatException. channel is not set here.
     */
    public PayoutRequest(String payee_type,String payee_account,String amount,long user_id,String real_name) {
        this.payee_type=payee_type;
        this.payee_account=payee_account;
        this.amount=Integer.valueOf(amount);
        this.user_id=user_id;
        this.real_name = real_name;
    }
}
