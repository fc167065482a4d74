/*
 * Holds app-wide constants: a fixed token string and integer codes for the login and logout
 * events.
 */
package com.synofen.xlib.base;

public class AppConfig {

    public static final String APP_TOKEN = "0123456789012345678901234567890123456789012345678901234567890123";//app token

    public static final int LOGIN_EVENT = 200;      //登录成功
    public static final int LOGINOUT_EVENT = 401;   //退出登录

}
