/*
 * Holds the last account, its real name and its account type, read from JSON by the constructor,
 * which wraps any parse failure in a plain Exception.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class WalletWithdrawBean implements Serializable {

    public String getLastAccount() {
        return lastAccount;
    }

    public String getLastAccountRealName() {
        return lastAccountRealName;
    }

    private String lastAccount, lastAccountRealName, lastAccountType;

    public WalletWithdrawBean(JSONObject json) throws Exception {
        try {
            parse(json);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * last_account and last_account_type are required and throw when missing;
     * last_account_real_name becomes "" when absent.
     */
    public void parse(JSONObject json) throws Exception {
        lastAccount = json.getString("last_account");
        lastAccountRealName = json.optString("last_account_real_name");
        lastAccountType = json.getString("last_account_type");
    }

}
