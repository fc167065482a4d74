/*
 * Base for callbacks that build their result from the body read as text.
 */
package com.synofen.xlib.network.callback;

public abstract class ParseCallback<T> extends DefaultCallback<T> {
    public abstract T parseResponse(String response);
}
