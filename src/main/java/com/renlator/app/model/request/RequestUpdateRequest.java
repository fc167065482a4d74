/*
 * Generic update carrying an integer action code.
 */
package com.renlator.app.model.request;

public class RequestUpdateRequest {
    public int action;
}
