/*
 * Carries a cancellation reason.
 */
package com.renlator.app.model.request;

public class CancelRequest {
    public String reason;
}
