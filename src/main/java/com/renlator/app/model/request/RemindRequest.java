/*
 * Reminder tied to one request id.
 */
package com.renlator.app.model.request;

public class RemindRequest {

    public long requestId;
}
