/*
 * Generic envelope holding a status, state, message, log text, a count and a typed data payload.
 */
package com.renlator.app.model.response;

/**
 * 基类的相应数据
 */

public class BaseResponse<T> {
    public int status = 0;
    public int state;
    public String message = "";//描述
    public String log = "";
    public T data;
    public int NoDataStatus = 701;
    public int count;
}
