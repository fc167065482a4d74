/*
 * Builds a PUT whose body, from BodyRequest.createBody, is never null and is wrapped for upload
 * progress when sent through buildCall.
 */
package com.synofen.xlib.network.request;

import com.synofen.xlib.network.model.HttpMethod;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PutRequest extends BodyRequest<PutRequest>{

    public PutRequest(String url) {
        super(url);
    }


    @Override
    public Request buildRequest(RequestBody body) {
        return requestBuilder.put(body).build();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.PUT;
    }
}
