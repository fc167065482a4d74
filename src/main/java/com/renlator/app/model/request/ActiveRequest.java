/*
 * Sets a trip's active flag, identified by trip_id.
 */
package com.renlator.app.model.request;

public class ActiveRequest {
    public int trip_id;
    public int active;
}
