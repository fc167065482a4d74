/*
 * Adds the step that turns a raw response string into the callback's type T.
 */
package com.synofen.xlib.network.callback;

public abstract class StringParseCallback<T> extends AbsCallback<T> {

    public abstract T parseResponse(String response);
}
