/*
 * WeChat payment parameters returned by the server for starting a client-side payment. The package
 * field is renamed through SerializedName because package is a Java keyword.
 */
package com.renlator.app.model.dto;

import com.google.gson.annotations.SerializedName;

public class WeChatResponseDto {

    public String appid;
    public String noncestr;
    @SerializedName("package")
    public String packages;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;

    public String out_trade_no;


}
