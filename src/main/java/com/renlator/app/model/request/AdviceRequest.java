/*
 * Feedback message text sent by the user.
 */
package com.renlator.app.model.request;

public class AdviceRequest {
    public String message;
}
