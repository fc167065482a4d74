/*
 * Holds two private constants for a PKCS12 key store: its type and its password.
 */
package com.renlator.app.presenter.manager;

public class WXwithdrawManager {

    /**
     * 证书文件类型
     */
    private static final String KEY_STORE_TYPE_P12 = "PKCS12";

    /**
     * 证书密码
     */
    private static final String KEY_STORE_PASSWORD = "";

}
