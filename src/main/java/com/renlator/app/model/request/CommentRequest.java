/*
 * Review of a request's counterpart: rank, tags, text, target user and attached images.
 */
package com.renlator.app.model.request;

import com.renlator.app.model.request.bean.ImageBean;

import java.util.List;

public class CommentRequest {
    public int rank;
    public String tags;
    public String comment;
    public long requestId;
    public long commenteeId;
    public List<ImageBean> images;
}
