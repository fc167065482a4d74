/*
 * Reports a boolean result for one request id.
 */
package com.renlator.app.model.request.other.user;

/**
 * 发送结果
 */
public class PayResultRequest {
    public Long requestId;
    public boolean result;
}
