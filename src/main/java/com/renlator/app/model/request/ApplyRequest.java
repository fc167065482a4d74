/*
 * Applies to a trip with a request, or cancels when to_cancel is true.
 */
package com.renlator.app.model.request;

public class ApplyRequest {
    public int trip_id;
    public int request_id;
    public boolean to_cancel;
}
