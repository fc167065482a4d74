/*
 * Hooks that a request reports to: start, finish, success or error with the wrapped response, and
 * upload or download progress.
 */
package com.synofen.xlib.network.callback;

import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.model.Progress;
import com.synofen.xlib.network.request.BaseRequest;

public interface ResponseCallback<T> {
     void onFinish();
     void onStart(BaseRequest baseRequest);
     void onSuccess(HttpResponse<T> response);
     void onError(HttpResponse<T> response);
     void uploadProgress(Progress progress);
     void downloadProgress(Progress progress);

}
