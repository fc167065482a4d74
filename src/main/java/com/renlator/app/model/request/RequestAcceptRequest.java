/*
 * Accepts or declines a trip from the request side.
 */
package com.renlator.app.model.request;

public class RequestAcceptRequest {
    public boolean toAccept;
    public long tripId;
}
