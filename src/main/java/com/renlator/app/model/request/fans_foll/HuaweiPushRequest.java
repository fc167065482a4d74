/*
 * Wraps one device token string for push registration.
 */
package com.renlator.app.model.request.fans_foll;

/**
 * 华为推送
 */

public class HuaweiPushRequest {
    public String deviceToken;
}
