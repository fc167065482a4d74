/*
 * Generic wrapper that carries a single data payload.
 */
package com.renlator.app.model.request;

public class BaseTokenAndTimeRequest<T> {
    public T data;

}
