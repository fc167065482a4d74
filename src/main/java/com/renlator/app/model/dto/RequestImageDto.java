/*
 * Holds one image of a request with full and thumbnail URLs; NoticeDto.getRequestImgUrl reads the
 * thumbnail of the first one.
 */
package com.renlator.app.model.dto;

import java.io.Serializable;

public class RequestImageDto implements Serializable{
    public Long id;
    public Long requestId;//request id
    public String imageUrl;
    public String thumbnailUrl;
    public Integer status;
}
