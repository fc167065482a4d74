/*
 * Does for OkCallBack what HttpResponse does for ResponseCallback. okSuccess reads the body text,
 * parses it only for a StringParseCallback, closes the response, and posts onSuccess or onError
 * followed by onFinish to the main thread. okError wraps a failure the same way. It keeps no
 * status code and treats every HTTP status alike, so a 500 reply with a readable body reaches
 * onSuccess.
 */
package com.synofen.xlib.network.response;

import com.synofen.xlib.network.callback.OkCallBack;
import com.synofen.xlib.network.callback.StringParseCallback;
import com.synofen.xlib.network.utils.CallbackUtils;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The result handed to an OkCallBack (the OkRequest side of the library).
 */
public class OKResponse<T> {
    public T body;
    public String rawBody;
    public Throwable exception;
    public Response rawResponse;
    public Call rawCall;
    public String message;

    public T body() {
        return body;
    }

    /** Reads the body on the calling thread, parses it for a StringParseCallback, reports on the UI thread. */
    public static <T> void okSuccess(final OkCallBack<T> callback, Call call, Response response) {
        final OKResponse<T> res = new OKResponse<>();
        res.rawCall = call;
        res.rawResponse = response;
        res.message = response.message();
        try {
            ResponseBody body = response.body();
            res.rawBody = body == null ? null : body.string();
            // Any other OkCallBack leaves body null and receives only rawBody.
            if (callback instanceof StringParseCallback && res.rawBody != null) {
                res.body = ((StringParseCallback<T>) callback).parseResponse(res.rawBody);
            }
        } catch (Exception e) {
            res.exception = e;
            res.message = e.getMessage();
        } finally {
            // Closing in finally frees the connection even when reading or parsing threw.
            response.close();
        }
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (res.exception == null) callback.onSuccess(res);
                else callback.onError(res);
                callback.onFinish();
            }
        });
    }

    /** Reports the failure on the UI thread; response may be null. */
    public static <T> void okError(final OkCallBack<T> callback, Call call, Response response, Throwable e) {
        final OKResponse<T> res = new OKResponse<>();
        res.rawCall = call;
        res.rawResponse = response;
        res.exception = e;
        // A null Throwable gives a null message rather than a crash.
        res.message = e == null ? null : e.getMessage();
        if (response != null) response.close();
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(res);
                callback.onFinish();
            }
        });
    }
}
