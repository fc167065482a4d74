/*
 * Generic envelope that stamps every request with the app token, a Unix timestamp in seconds, and
 * the current user's token and username around a data payload.
 */
package com.renlator.app.model.request;

import com.synofen.xlib.manager.HttpParamsManager;

public class BaseUserTokenAndTimeRequest<T> {
    public String app_token = "0123456789012345678901234567890123456789012345678901234567890123";
    public long timestamp = System.currentTimeMillis() / 1000;
    /**
     * The token and name are read once, at construction; a null from HttpParamsManager becomes "".
     * An envelope built before login keeps empty values.
     */
    public String user_token = HttpParamsManager.getInstance().getToken() == null ? "" : HttpParamsManager.getInstance().getToken();
    public String username = HttpParamsManager.getInstance().getUname() == null ? "" : HttpParamsManager.getInstance().getUname();
    public T data;
}
