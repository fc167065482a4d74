/*
 * Carries only a username, with no other fields.
 */
package com.renlator.app.model.request;

public class ForceRequest {
    public String username;
}
