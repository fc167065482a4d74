/*
 * Report against a user, with a reason, a message and supporting images.
 */
package com.renlator.app.model.request;

import com.renlator.app.model.request.bean.ImageBean;

import java.util.List;

public class ReportRequest {

    public String reason;
    public long reporteeId;
    public String message;
    public List<ImageBean> images;


}
