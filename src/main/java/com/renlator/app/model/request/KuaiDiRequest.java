/*
 * Express tracking query that can also render itself as an org.json JSONObject. Use the no-arg
 * constructor for field-by-field filling, or the four-argument one to set all at once. jsonObject
 * converts the current field values into a new object on each call.
 */
package com.renlator.app.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaiDiRequest {
    public String com;
    public String num;
    public String from;
    public String to;

    public KuaiDiRequest() {
    }

    public KuaiDiRequest(String com, String num, String from, String to) {
        this.com = com;
        this.num = num;
        this.from = from;
        this.to = to;
    }

    /**
     * Writes the four fields under keys with the same names. With org.json, a null field leaves
     * its key out. If put throws JSONException, the stack trace is printed and null is returned,
     * so callers must check for null.
     */
    public JSONObject jsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("com", com);
            jsonObject.put("num", num);
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }
}
