/*
 * Builds a GET with no body: createBody gives null, buildRequest ignores its argument, and all
 * data travels in the query string built by BaseRequest.
 */
package com.synofen.xlib.network.request;

import com.synofen.xlib.network.model.HttpMethod;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest<T> extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }
    @Override
    protected RequestBody createBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return requestBuilder.get().build();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
