/*
 * Pairs one request id with one image URL; the no-argument constructor leaves both fields null.
 */
package com.renlator.app.model.request;

public class UploadImageRequest {
    public Long requestId;
    public String url;
    public UploadImageRequest(){

    }
    public UploadImageRequest(Long requestId, String url) {
        this.requestId = requestId;
        this.url = url;
    }
}
