/*
 * Wraps the single code string that is sent at login.
 */
package com.renlator.app.model.request.other.user;

/**
 * 微信登录
 */
public class WeChatRequest {
    public String code;
}
