/*
 * Base for callbacks that turn the raw OkHttp Response into their result type.
 */
package com.synofen.xlib.network.callback;

import okhttp3.Response;

public abstract class ConvertCallback<T> extends DefaultCallback<T> {
    public abstract T convertResponse(Response response);
}
