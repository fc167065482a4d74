/*
 * Holds trip and request ids, a user type string and an integer action for an update.
 */
package com.renlator.app.model.request;

public class UpdateRequest {
    public int trip_id;
    public int request_id;
    public String user_type;
    public int action;
}
