/*
 * Applies to a trip, or withdraws when toApply is false.
 */
package com.renlator.app.model.request;

public class RequestApplyRequest {
    public boolean toApply;
    public long tripId;
}
