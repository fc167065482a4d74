/*
 * Events a request reports to its caller: start, upload and download progress, success or error
 * carrying an OKResponse, and finish; OkRequest.enqueue fires onStart and forwards upload
 * progress.
 */
package com.synofen.xlib.network.callback;

import com.synofen.xlib.network.model.Progress;
import com.synofen.xlib.network.request.OkRequest;
import com.synofen.xlib.network.response.OKResponse;

public interface OkCallBack<T> {

    /**网络请求开始*/
    public void onStart(OkRequest request);

    /**网络请求完成*/
    public void onFinish();

    /**上传进度*/
    public void uploadProgress(Progress progress);

    /**下载进度*/
    public void downloadProgress(Progress progress);

    /**网络请求成功*/
    public void onSuccess(OKResponse<T> response);

    /**网络请求失败*/
    public void onError(OKResponse<T> response);
}
