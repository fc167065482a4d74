/*
 * Uploads certificate images for a single request.
 */
package com.renlator.app.model.request;

import com.renlator.app.model.request.bean.ImageBean;

import java.util.List;

public class SendCertificateRequest {

    public List<ImageBean> images;
    public long requestId;

}
