/*
 * Cancels, or keeps, the link to a trip.
 */
package com.renlator.app.model.request;

public class RequestCancelRequest {
    public boolean toCancel;
    public Long tripId;
}
