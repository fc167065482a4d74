/*
 * Cancels, or keeps, an invitation on a request, with a reason.
 */
package com.renlator.app.model.request;

public class TripInviteRequest {

    public String reason;
    public long requestId;
    public boolean toCancel;
}
