/*
 * Builds the result for a finished okhttp call and delivers it to a ResponseCallback on the main
 * thread. The body is obtained in one of three ways: a ConvertCallback converts the Response
 * itself, a ParseCallback parses the body text, and any other callback just receives the text. The
 * response is closed on every path before the UI step, so the rawResponse given to callbacks can
 * no longer be read. Both entry points call onFinish after the success or error call.
 */
package com.synofen.xlib.network.response;

import com.synofen.xlib.network.callback.ConvertCallback;
import com.synofen.xlib.network.callback.ParseCallback;
import com.synofen.xlib.network.callback.ResponseCallback;
import com.synofen.xlib.network.utils.CallbackUtils;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The result handed to a ResponseCallback: the parsed body, the body text, the okhttp response
 * and, on failure, the exception.
 */
public class HttpResponse<T> {
    public T body;
    /** the body text as received (null for converted bodies) */
    public String rawBody;
    /** same text as rawBody, under the name some callers log */
    public String result;
    public Throwable exception;
    public Response rawResponse;
    public Call rawCall;
    /** the HTTP status message, or the exception's message on failure */
    public String message;
    public int code;

    public T body() {
        return body;
    }

    public T getBody() {
        return body;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        // False for a result from handleFailure with no response, because rawResponse is then
        // null.
        return exception == null && rawResponse != null && rawResponse.isSuccessful();
    }

    /**
     * Reads and parses the body on the calling (network) thread, then calls onSuccess, or onError
     * if reading or parsing threw, and onFinish on the UI thread.
     */
    public static <T> void handleResponse(final ResponseCallback<T> callback, Call call, Response response) {
        final HttpResponse<T> res = new HttpResponse<>();
        res.rawCall = call;
        res.rawResponse = response;
        res.code = response.code();
        res.message = response.message();
        try {
            if (callback instanceof ConvertCallback) {
                res.body = ((ConvertCallback<T>) callback).convertResponse(response);
            } else {
                ResponseBody body = response.body();
                // string() reads the whole body into memory on this thread and can be called only
                // once, which is why the text is kept in rawBody.
                res.rawBody = body == null ? null : body.string();
                res.result = res.rawBody;
                // A missing body leaves body null for a ParseCallback, and the result still goes
                // to onSuccess if the status allows it.
                if (callback instanceof ParseCallback && res.rawBody != null) {
                    res.body = ((ParseCallback<T>) callback).parseResponse(res.rawBody);
                }
            }
        } catch (Exception e) {
            res.exception = e;
            res.message = e.getMessage();
        } finally {
            response.close();
        }
        // As the requests' synchronous path does: 404 and 5xx report as failures.
        if (res.exception == null && (res.code == 404 || res.code >= 500)) {
            // So a 404 or 500 reply goes to onError with this message even though its body was
            // read and parsed, while codes such as 400 or 403 still go to onSuccess.
            res.exception = new RuntimeException("network error! http response code is " + res.code);
        }
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (res.exception == null) {
                    callback.onSuccess(res);
                } else {
                    callback.onError(res);
                }
                callback.onFinish();
            }
        });
    }

    /** Calls onError then onFinish on the UI thread; response may be null. */
    public static <T> void handleFailure(final ResponseCallback<T> callback, Call call, Response response, Throwable e) {
        final HttpResponse<T> res = new HttpResponse<>();
        res.rawCall = call;
        res.rawResponse = response;
        res.exception = e;
        res.message = e == null ? null : e.getMessage();
        if (response != null) {
            res.code = response.code();
            // Closed here because the failure path never reads the body.
            response.close();
        }
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(res);
                callback.onFinish();
            }
        });
    }
}
