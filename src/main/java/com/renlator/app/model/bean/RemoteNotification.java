/*
 * Holds a push notification payload parsed from JSON: request and status ids, title, url,
 * timestamp, badge, sound, and a page string that maps to a user type. The constructor runs parse.
 * RemoteNotificationEvent wraps one instance so it can be passed around as a single object.
 */
package com.renlator.app.model.bean;

import com.renlator.app.model.Constants;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteNotification implements Serializable {
    private int requestId;
    private int requestStatusId;
    private String title;
    private String url;
    private int timestamp;
    private int badge;
    private String sound;
    private String page;

    public RemoteNotification(JSONObject jsonObject)
            throws JSONException {
        parse(jsonObject);
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestStatusId() {
        return requestStatusId;
    }

    public void setRequestStatusId(int requestStatusId) {
        this.requestStatusId = requestStatusId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Derives the user type from page on every call through Constants.USER_TYPE.userTypeForString.
     * Nothing is cached.
     */
    public Constants.USER_TYPE getUserType() {
        return Constants.USER_TYPE.userTypeForString(page);
    }

    public void parse(JSONObject jsonObject) throws JSONException {
        requestId = jsonObject.optInt("request_id");
        requestStatusId = jsonObject.optInt("request_status_id");
        title = jsonObject.optString("title");
        timestamp = jsonObject.optInt("timestamp");
        badge = jsonObject.optInt("badge");
        sound = jsonObject.optString("sound");
        // url is the one required key. getString throws a JSONException when it is missing, and
        // that exception propagates out of the constructor, while every other key falls back to
        // zero or an empty string.
        url = jsonObject.getString("url");
        page = jsonObject.optString("page");
    }

    public static class RemoteNotificationEvent {
        public RemoteNotification notification;

        public RemoteNotificationEvent(RemoteNotification notification) {
            this.notification = notification;
        }
    }

}
