/*
 * Accepts or rejects a refund on a request.
 */
package com.renlator.app.model.request;

public class RefundAcceptRequest {
    public Long requestId;
    public boolean toAccept;
}
