/*
 * Trip owner's accept or reject of a request, with a reason.
 */
package com.renlator.app.model.request;

public class TripAcceptRequest {

    public String reason;
    public long requestId;
    public boolean toAccept;
    public long tripId;
}
