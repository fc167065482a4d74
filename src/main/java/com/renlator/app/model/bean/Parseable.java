/*
 * Contract for beans that fill their own fields from a JSONObject.
 */
package com.renlator.app.model.bean;

import org.json.JSONException;
import org.json.JSONObject;

public interface Parseable {
    public abstract void parse(JSONObject jsonObject) throws JSONException;
}
