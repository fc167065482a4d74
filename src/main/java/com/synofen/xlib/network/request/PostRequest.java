/*
 * Builds a POST from BodyRequest's body, which is never null because createBody falls back to an
 * empty form.
 */
package com.synofen.xlib.network.request;

import com.synofen.xlib.network.model.HttpMethod;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BodyRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }


    @Override
    public Request buildRequest(RequestBody requestBody) {
        try {
            // A length that cannot be read is printed, and the POST is still built.
            headers.set("Content-Length", String.valueOf(requestBody.contentLength()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return requestBuilder.post(requestBody).build();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
