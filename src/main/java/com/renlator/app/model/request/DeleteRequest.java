/*
 * Identifies a request and a trip by id for deletion.
 */
package com.renlator.app.model.request;

public class DeleteRequest {
    public int request_id;
    public int trip_id;

}
