/*
 * Flat wallet entry with primitive amounts and times. requestStatus and withdrawStatus are boxed,
 * so they can be null when absent.
 */
package com.renlator.app.model.dto;

public class WalletDetailsDto {
    public long id;
    public long userId;
    public int type;
    public String plat;
    public double amount;
    public int status;
    public long time;
    public String realName;
    public long requestId;
    public String imageUrl;
    public int refundStatus;
    public Integer requestStatus;
    public Integer withdrawStatus;
    public int orderStatus;

}
