/*
 * Accept or reject decision on a request for a trip; to_accept defaults to true.
 */
package com.renlator.app.model.request;

public class DecisionRequest {
    public int request_id;
    public boolean to_accept=true;
    public int trip_id;
}
