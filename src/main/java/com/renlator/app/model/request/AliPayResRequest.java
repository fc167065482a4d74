/*
 * Alipay app-pay result sent on with its signature; sign_type defaults to RSA2.
 */
package com.renlator.app.model.request;

import java.util.Map;

public class AliPayResRequest {
    public Map<String, String> alipay_trade_app_pay_response;
    public String sign_type="RSA2";
    public String sign;
}
