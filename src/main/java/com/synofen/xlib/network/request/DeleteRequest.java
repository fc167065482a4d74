package com.synofen.xlib.network.request;

import com.synofen.xlib.network.model.HttpMethod;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Never sends a body; body setters and params2 are ignored.
 */
public class DeleteRequest extends BodyRequest<DeleteRequest> {
    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody createBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        // The requestBody argument is ignored.
        return requestBuilder.delete().build();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.DELETE;
    }
}
