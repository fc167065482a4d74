/*
 * Builds transaction records from server JSON, one at a time through the JSONObject constructor or
 * as a list through fromJsonArray, which can first step into a nested object in each element.
 * parse fills the private fields, and the getters turn them into display values: a status through
 * TransactionStatus, an amount in hundredths shown with a yuan sign, and a date string from a
 * timestamp in seconds.
 */
package com.renlator.app.model.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionBean {

    private int id;
    private long timestamp;
    private int amount;
    private String currency;

    private int requestId;
    private String platform;
    private int statusId;
    String trade_no;
    String custom_string1;




    public TransactionBean(JSONObject jsonObject) throws JSONException {
        parse(jsonObject);
    }

    public TransactionBean(){

    }


    /**
     * When detailProp is non-null, every element must hold an object under that key, or
     * getJSONObject throws and the whole call fails with no partial list; with null, each element
     * is parsed directly. An empty array gives an empty list.
     */
    public static List<TransactionBean> fromJsonArray(JSONArray ticketsArray, String detailProp)
            throws JSONException {
        List<TransactionBean> transactionBeans = new ArrayList<TransactionBean>();

        for (int i = 0 ; i < ticketsArray.length() ; i ++){
            JSONObject object = ticketsArray.getJSONObject(i);
            if (detailProp != null){
                object = object.getJSONObject(detailProp);
            }
            transactionBeans.add(new TransactionBean(object));
        }

        return transactionBeans;
    }
    public TransactionStatus getStatus() {
        return TransactionStatus.getStatus(statusId);
    }
    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTransactionAmount() {
        // amount is kept in hundredths, so 12345 becomes 123.45 and is returned as "¥123.45".
        Double transactionAmount = amount / 100.0;
        return "¥" + String.format("%.2f", transactionAmount);
    }

    public String getTransactionDate() {
        // timestamp holds seconds, and Date expects milliseconds; since timestamp is a long, the
        // multiplication by 1000 is done in long arithmetic.
        Date date = new Date( timestamp * 1000);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
        return format.format(date);
    }




    /**
     * id, timestamp, amount, currency, platform and status_id are required and throw JSONException
     * when missing; request_id, trade_no and custom_string1 are optional, where optInt gives 0 and
     * optString gives "".
     */
    public void parse(JSONObject json) throws JSONException {
        id = json.getInt("id");
        timestamp = json.getInt("timestamp");
        amount = json.getInt("amount");
        currency = json.getString("currency");
        requestId = json.optInt("request_id");
        platform = json.getString("platform");
        statusId = json.getInt("status_id");
        trade_no = json.optString("trade_no");
        custom_string1 = json.optString("custom_string1");
    }

}
