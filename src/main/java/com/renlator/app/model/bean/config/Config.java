/*
 * Built from a JSON object whose constructor parses it right away. Reading version, ios_version,
 * is_testing, android_version or is_android_testing throws JSONException if the key is missing.
 * The update title and description are optional and fall back to built-in text.
 */
package com.renlator.app.model.bean.config;

import com.renlator.app.model.bean.Parseable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Config implements Parseable, Serializable {
    private int version;
    private String iosVersion;
    private String androidVersion;
    private boolean isTesting;
    private boolean isAndroidTesting;
    private String android_update_desc;
    private String android_update_title;

    public Config(JSONObject json) throws JSONException {
        parse(json);
    }

    public String getDesc() {
        // optString yields "" for a missing key and "null" for a JSON null, so all three checks
        // are needed before the built-in default is used.
        if (android_update_desc != null && android_update_desc.length() != 0 && !android_update_desc.equals("null")) {
            return android_update_desc;
        } else {
            return "新版本推出啦！";
        }
    }

    public String getTite() {
        if (android_update_title != null && android_update_title.length() != 0 && !android_update_title.equals("null")) {
            return android_update_title;
        } else {
            return "更新提醒";
        }
    }

    /**
     * Returns the android_version string, not the parsed int version field.
     */
    public String getVersion() {
        return androidVersion;
    }

    /**
     * Reports is_android_testing, not is_testing.
     */
    public boolean isTesting() {
        return isAndroidTesting;
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        version = json.getInt("version");
        iosVersion = json.getString("ios_version");
        isTesting = json.getBoolean("is_testing");
        androidVersion = json.getString("android_version");
        isAndroidTesting = json.getBoolean("is_android_testing");
        android_update_desc = json.optString("android_update_desc");
        android_update_title = json.optString("android_update_title");
    }
}
