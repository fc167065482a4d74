/*
 * Carries a name and an ID-card number string.
 */
package com.renlator.app.model.request.fans_foll;

public class AlipayRequest {
    public String name;
    public String idCard; //身份证
}
