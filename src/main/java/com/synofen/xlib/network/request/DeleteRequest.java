/*
 * Builds a DELETE request. createBody returns null while no text content is set, so buildCall
 * skips the progress wrapper and buildRequest sends a DELETE with no body.
 */
package com.synofen.xlib.network.request;

import com.synofen.xlib.network.model.HttpMethod;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends a body only when a text body (setDeleteBody, jsonStringBody, ...) was given; params2 are ignored.
 */
public class DeleteRequest extends BodyRequest<DeleteRequest> {
    public DeleteRequest(String url) {
        super(url);
    }

    public DeleteRequest setDeleteBody(String jsonString) {
        return jsonStringBody(jsonString);
    }

    @Override
    protected RequestBody createBody() {
        // With content set, BodyRequest.createBody still chooses the body by the current
        // mediaType.
        return content == null ? null : super.createBody();
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return requestBody == null ? requestBuilder.delete().build() : requestBuilder.delete(requestBody).build();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.DELETE;
    }
}
