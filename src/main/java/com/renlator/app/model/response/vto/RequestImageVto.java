/*
 * Image record with an id, a boxed status, both URLs and a requestId.
 */
package com.renlator.app.model.response.vto;

public class RequestImageVto {
    public Long id;
    public Integer status;
    public String imageUrl;
    public String thumbnailUrl;
    public Long requestId;
}
