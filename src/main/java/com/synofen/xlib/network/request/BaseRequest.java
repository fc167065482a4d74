/*
 * Collects the URL, query parameters, headers and tag for one HTTP call and turns them into an
 * OkHttp call, while subclasses supply the body and the method. Builder methods return the
 * subclass type for chaining. buildCall applies the query string and headers to the shared
 * Request.Builder, asks createBody for a body, wraps a non-null body for upload progress and
 * stores the built request, which executeSync later reuses. enqueue2 and execute2 hand the outcome
 * to HttpResponse, asynchronously or on the calling thread.
 */
package com.synofen.xlib.network.request;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.synofen.xlib.manager.HttpParamsManager;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.ResponseCallback;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.utils.CallbackUtils;
import com.synofen.xlib.network.model.HttpMethod;
import com.synofen.xlib.network.model.Progress;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<T extends BaseRequest> {
    public static String defaultBaseUrl;
    public static String defaultTag;
    protected OkHttpClient client;
    protected Headers.Builder headers;
    protected Request.Builder requestBuilder;
    protected Object tag;
    protected String url;
    /**
     * Query parameters; buildUrl appends them in insertion order, and putting an existing key
     * replaces its value in place.
     */
    protected Map<String, String> params = new LinkedHashMap<>();
    private Request request;
    private Call call;

    /**
     * Headers start as a copy of HttpClient's common headers taken at construction, so later
     * changes to those need addCommonHeaders.
     */
    public BaseRequest(String url) {
        this.url = url;
        HttpClient okManager = HttpClient.getInstance();
        client = okManager.getOkHttpClient();
        headers = okManager.getCommonHeaders().newBuilder();
        requestBuilder = new Request.Builder();
    }


    /**
     * add keeps any earlier value of the same name, unlike setHeader, which replaces it.
     */
    public T addHeader(String key, String value) {
        headers.add(key, value);
        return (T) this;
    }

    /**
     * timestamp is the current Unix time in whole seconds.
     */
    public T addCommonParams() {
        params.put("app_token", "0123456789012345678901234567890123456789012345678901234567890123");
        params.put("timestamp", String.valueOf((System.currentTimeMillis()) / 1000));
        return (T) this;
    }

    public T addQueryParam(String key, String value) {
        params.put(key, value);
        return (T) this;
    }

    /** Same as addQueryParam. */
    public T params(String key, String value) {
        return addQueryParam(key, value);
    }

    public T param(String key, String value) {
        return addQueryParam(key, value);
    }

    /** Sets every current common header on this request again (replacing values of the same name). */
    public T addCommonHeaders() {
        Headers common = HttpClient.getInstance().getCommonHeaders();
        for (int i = 0; i < common.size(); i++) {
            headers.set(common.name(i), common.value(i));
        }
        return (T) this;
    }

    /**
     * A missing token or username is sent as an empty value rather than left out.
     */
    public T addUserParams() {
        params.put("user_token", HttpParamsManager.getInstance().getToken() == null ? "" : HttpParamsManager.getInstance().getToken());
        params.put("username", HttpParamsManager.getInstance().getUname() == null ? "" : HttpParamsManager.getInstance().getUname());
        return (T) this;
    }

    protected abstract RequestBody createBody();

    /**
     * An empty url only logs and returns, with no callback at all. onStart is posted to the UI
     * thread before the call is built; OkHttp then reports on its own thread, and both outcomes go
     * to HttpResponse with the call stored in the field.
     */
    public void enqueue2(final ResponseCallback callback) {
        if (TextUtils.isEmpty(url)) {
            Log.e("OkManager", "url不能为空");
            return;
        }

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(BaseRequest.this);
            }
        });
        call = buildCall(callback);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpResponse.handleFailure(callback, BaseRequest.this.call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse.handleResponse(callback, BaseRequest.this.call, response);
            }


        });
    }

    /** Sends asynchronously, as enqueue2. */
    public void execute(ResponseCallback callback) {
        enqueue2(callback);
    }

    public void enqueue(ResponseCallback callback) {
        enqueue2(callback);
    }

    /**
     * Uses the request from the last buildCall, or builds it (without upload progress) when none was
     * built yet. IO errors give a null response.
     */
    public Response executeSync() {
        Response response = null;
        try {
            if (request == null) {
                prepareRequest();
                request = buildRequest(createBody());
            }
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Runs on the calling thread and does not call onStart. A 404 or any 5xx goes to handleFailure
     * and a 2xx to handleResponse; any other code, such as 401 or 403, only closes the response.
     * An IO error passes a null response to handleFailure.
     */
    public void execute2(ResponseCallback callback) {
        Response response = null;
        try {
            call = buildCall(callback);
            response = call.execute();
            int code = response.code();
            if (code == 404 || code >= 500) {
                HttpResponse.handleFailure(callback, call, response, new RuntimeException("network error! http response code is 404 or 5xx!"));
            } else {
                if (response.isSuccessful()) {
                    HttpResponse.handleResponse(callback, call, response);
                } else {
                    response.close();
                }
            }
        } catch (IOException e) {
            HttpResponse.handleFailure(callback, call, response, e);
        }
    }


    public abstract Request buildRequest(RequestBody requestBody);



    public String buildUrl(String url) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        if (url.indexOf("?") > 0 || url.indexOf("&") > 0) {
            stringBuilder.append("&");
        } else {
            stringBuilder.append("?");
        }

        for (String s : params.keySet()) {
            stringBuilder.append(s);
            stringBuilder.append("=");
            stringBuilder.append(Uri.encode(params.get(s)));
            stringBuilder.append("&");
        }
        // 去掉末尾多余的分隔符
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * Each call rebuilds the URL and headers from the current fields. Upload progress from the
     * wrapper goes straight to callback.uploadProgress, since ProgressRequestBody already posts it
     * to the UI thread. A null client falls back to HttpClient.getDefault().
     */
    public Call buildCall(final ResponseCallback callback) {
        prepareRequest();
        RequestBody body = createBody();
        if (body != null) {
            request = buildRequest(new ProgressRequestBody<>(
                    body, new ProgressRequestBody.UploadListener() {
                @Override
                public void uploadProgress(Progress progress) {
                    callback.uploadProgress(progress);
                }
            })
            );
        } else request = buildRequest(null);
        if (client == null) client = HttpClient.getDefault().getOkHttpClient();
        return client.newCall(request);

    }

    /**
     * Writes the tag, the full URL with its query string and a snapshot of the current headers
     * into requestBuilder.
     */
    private void prepareRequest() {
        String url = buildUrl(this.url);
        requestBuilder.tag(tag).url(url).headers(headers.build());
    }

    public T setHeader(String key, String value) {
        headers.set(key, value);
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }


    public abstract HttpMethod getMethod();

}
