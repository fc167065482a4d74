/*
 * Empty implementations of every OkCallBack method, so a subclass overrides only the events it
 * needs; StringParseCallback builds on it by adding a string-to-T parse step.
 */
package com.synofen.xlib.network.callback;

import com.synofen.xlib.network.model.Progress;
import com.synofen.xlib.network.request.OkRequest;
import com.synofen.xlib.network.response.OKResponse;

public abstract class AbsCallback<T> implements OkCallBack<T> {

    @Override
    public void onStart(OkRequest request) {
    }
    @Override
    public void onFinish() {
    }
    @Override
    public void uploadProgress(Progress progress) {
    }
    @Override
    public void downloadProgress(Progress progress) {
    }
    @Override
    public void onSuccess(OKResponse<T> response) {
    }
    @Override
    public void onError(OKResponse<T> response) {
    }
}
