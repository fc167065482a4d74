/*
 * Holds a courier company code, request id and tracking number, and serializes them into a
 * JSONObject for sending.
 */
package com.renlator.app.model.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaiDiCreatBean {
    public String company_code;
    public String request_id;
    public String express_number;


    public KuaiDiCreatBean(String company_code, String request_id, String expresss_number) {
        this.company_code = company_code;
        this.request_id = request_id;
        this.express_number = expresss_number;
    }

    /**
     * Builds a fresh object on each call. On a JSONException it prints the trace and returns null,
     * so callers must handle a null result.
     */
    public JSONObject jsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("request_id", request_id);
            jsonObject.put("expresss_number", express_number);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
