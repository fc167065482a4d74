/*
 * Holds the express record nested under a request's "express" key, filled once by parse from the
 * constructor. id, express_number, company_code, company and timestamp are required and throw
 * JSONException when missing; request_id defaults to 0. Only the number and company fields have
 * getters.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Express implements Parseable, Serializable{
    private int id;
    private String expressNumber;
    private String companyCode;
    private String company;
    private int requestId;
    private long timestamp;

    public Express(JSONObject json) throws JSONException {
        parse(json);
    }

    @Override
    public void parse(JSONObject jsonObject) throws JSONException {
        id = jsonObject.getInt("id");
        expressNumber = jsonObject.getString("express_number");
        requestId = jsonObject.optInt("request_id");
        companyCode = jsonObject.getString("company_code");
        company = jsonObject.getString("company");
        timestamp = jsonObject.getLong("timestamp");
    }

    public String getExpressNumber() {
        return expressNumber;
    }



    public String getCompany() {
        return company;
    }

    public String getCompanyCode() {
        return companyCode;
    }
}
