/*
 * Invites a request onto a trip, or cancels when to_cancel is true.
 */
package com.renlator.app.model.request;

public class InviteRequest {
    public boolean to_cancel;
    public int request_id;
    public int trip_id;
}
