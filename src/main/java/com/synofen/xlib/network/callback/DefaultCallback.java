/*
 * Gives every ResponseCallback hook an empty body, so subclasses such as FileCallback and
 * StringCallback override only the hooks they need and leave the rest silent.
 */
package com.synofen.xlib.network.callback;

import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.model.Progress;
import com.synofen.xlib.network.request.BaseRequest;

public abstract class DefaultCallback<T> implements ResponseCallback<T> {
    @Override
    public void onFinish() {

    }

    @Override
    public void onStart(BaseRequest baseRequest) {

    }

    @Override
    public void onSuccess(HttpResponse<T> response) {

    }

    @Override
    public void onError(HttpResponse<T> response) {

    }

    @Override
    public void uploadProgress(Progress progress) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }
}
