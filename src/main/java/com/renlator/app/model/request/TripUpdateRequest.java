/*
 * Update for a request carrying an integer action code.
 */
package com.renlator.app.model.request;

public class TripUpdateRequest {
    public Long requestId;
    public int action;
}
