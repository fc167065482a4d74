/*
 * Adds a list of images to the request named by request_id.
 */
package com.renlator.app.model.request;

import com.renlator.app.model.request.bean.ImageBean;

import java.util.List;

public class AddImageRequest {
    public List<ImageBean> images;
    public String request_id;

}
