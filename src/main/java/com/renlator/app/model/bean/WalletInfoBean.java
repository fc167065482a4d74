/*
 * Reads the wallet record: its id, its timestamp, a Stripe customer id and the last account fields
 * for the ali and wechat keys. The constructor wraps any parse failure in a plain Exception.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class WalletInfoBean implements Serializable {

    private int id;
    private int timestamp;
    private String lastAccountTypeAli, lastAccountAli;
    private String stripeCustomerId;
    private String lastAccountWechat,lastAccountTypeWechat,lastAccountRealNameWeChat,lastAccountOpenId;

    /**
     * A JSONException from parse, for example a missing id, timestamp or stripe_customer_id, is
     * rethrown as a new Exception with the original as its cause.
     */
    public WalletInfoBean(JSONObject json) throws Exception {
        try {
            parse(json);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public void parse(JSONObject json) throws Exception {
        id = json.getInt("id");
        timestamp = json.getInt("timestamp");
        stripeCustomerId = json.getString("stripe_customer_id");
        // The last-account keys are optional and become "" when absent.
        lastAccountAli = json.optString("last_account_ali");
        lastAccountTypeAli = json.optString("last_account_type_ali");
        lastAccountWechat = json.optString("last_account_wechat");
        lastAccountTypeWechat = json.optString("last_account_type_wechat");
        lastAccountOpenId = json.optString("last_account_open_id");
        lastAccountRealNameWeChat = json.optString("last_account_real_name_wechat");
    }

}
