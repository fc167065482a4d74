/*
 * A text entry with a long time, filled from the JSON keys context and time.
 */
package com.renlator.app.model.bean;

import org.json.JSONObject;

import java.io.Serializable;

public class KuaiDiRespones implements Serializable {
    private String context;
    private long time;

    public KuaiDiRespones() {
    }

    public KuaiDiRespones(JSONObject json) {
        // optString returns an empty string rather than null for a missing key, and optLong
        // returns 0.
        context = json.optString("context");
        time = json.optLong("time");
    }

    public String getContext() {
        return context;
    }

    public long getTime() {
        return time;
    }
}
