/*
 * Refund claim on a request, with reason, image and notes.
 */
package com.renlator.app.model.request;

public class RefundRequest {
    public Long requestId;
    public String reason;
    public boolean toCancel;
    public String imageUrl;
    public String readme;
}
