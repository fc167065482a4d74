/*
 * Parses two lists of requests, invited and applied, out of one JSON object into a serializable
 * holder. Both lists start empty and are replaced only when parsing yields a non-null list.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestsPending  implements Parseable, Serializable {
    private List<CARequest> requestsInvited = new ArrayList<>();
    private List<CARequest> requestApplied = new ArrayList<>();

    public RequestsPending(JSONObject jsonObject) throws JSONException {
        parse(jsonObject);
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this bean.
     */
    public List<CARequest> getRequestsInvited() {
        return requestsInvited;
    }

    public List<CARequest> getRequestApplied() {
        return requestApplied;
    }

    /**
     * Both arrays are required: getJSONArray throws JSONException when "requests_invited" or
     * "requests_applied" is missing or not an array, and the constructor passes that on.
     */
    @Override
    public void parse(JSONObject jsonObject) throws JSONException {
        ArrayList<CARequest> requestsInvited = CARequest.fromJsonArray(jsonObject.getJSONArray("requests_invited"));
        if (requestsInvited != null) {
            this.requestsInvited = requestsInvited;
        }

        ArrayList<CARequest> requestApplied = CARequest.fromJsonArray(jsonObject.getJSONArray("requests_applied"));
        if (requestApplied != null) {
            this.requestApplied = requestApplied;
        }
    }
}
