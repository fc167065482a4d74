/*
 * Base for one HTTP request: subclasses supply the method, body and final okhttp3.Request, while
 * this class gathers query params, headers and a tag through chainable setters typed as the
 * subclass. getRawCall merges these into the Request.Builder, wraps any body for upload progress
 * and creates an OkHttp Call. execute runs it on the calling thread and enqueue runs it
 * asynchronously; both pass results to OKResponse, which reports them to the OkCallBack.
 */
package com.synofen.xlib.network.request;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.synofen.xlib.manager.HttpParamsManager;
import com.synofen.xlib.network.OkManager;
import com.synofen.xlib.network.callback.OkCallBack;
import com.synofen.xlib.network.model.HttpMethod;
import com.synofen.xlib.network.model.Progress;
import com.synofen.xlib.network.response.OKResponse;
import com.synofen.xlib.network.utils.CallbackUtils;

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

/**
 * 对请求的最外层封装
 */
public abstract class OkRequest<T extends OkRequest> {
    protected String url;
    protected Object tag;
    protected OkHttpClient okHttpClient;
    protected Headers.Builder mHeaderBuilder;
    protected Request.Builder builder;
    /**
     * Insertion-ordered so the query string lists keys in the order added; adding a key again
     * replaces its value in place.
     */
    protected Map<String, String> params = new LinkedHashMap<>();

    /**
     * Both are set by getRawCall; execute() without arguments reuses request.
     */
    private Call call;
    private Request request;

    public OkRequest(String url) {
        this.url = url;

        OkManager myOkHttp = OkManager.okManager();
        okHttpClient = myOkHttp.getOkHttpClient();
        // A builder copy of OkManager's common headers, so per-request changes don't touch the
        // shared set.
        mHeaderBuilder = myOkHttp.getCommonHeaders().newBuilder();
        builder = new Request.Builder();
    }

    public abstract HttpMethod getMethod();

    /**
     * okhttp3.Request生成
     */
    public abstract Request generateRequest(RequestBody requestBody);

    /**
     * post或者put时，创建RequestBody的抽象方法
     */
    protected abstract RequestBody getRequestBody();

    /**
     * 将urlParams追加到url的后面
     */
    public String generateRequestUrl(String url) {
        StringBuilder urlSb = new StringBuilder();
        urlSb.append(url);
        // A '?' or '&' past index 0 counts as an existing query, so params are joined with '&'
        // rather than starting a new query.
        if (url.indexOf("?") > 0 || url.indexOf("&") > 0) {
            urlSb.append("&");
        } else {
            urlSb.append("?");
        }
        for (String urlKey : params.keySet()) {
            urlSb.append(Uri.encode(urlKey)).append("=").append(Uri.encode(params.get(urlKey))).append("&");
        }
        urlSb.deleteCharAt(urlSb.length() - 1);
        return urlSb.toString();
    }

    public T tag(Object object) {
        tag = object;
        return (T) this;
    }

    /**
     * Appends another value, so one name may occur several times.
     */
    public T addHeader(String key, String value) {
        mHeaderBuilder.add(key, value);
        return (T) this;
    }

    /**
     * Replaces every existing value for this name with the single given value.
     */
    public T header(String key, String value) {
        mHeaderBuilder.set(key, value);
        return (T) this;
    }

    public T addUrlParam(String key, String value) {
        params.put(key, value);
        return (T) this;
    }

    public Call getRawCall(final OkCallBack okCallBack) {
        // Rebuilds from the unchanged url field each time, so repeated calls never append the
        // params twice.
        appendUrlParams();

        RequestBody requestBody = getRequestBody();

        // A null body, as for GET, passes through; otherwise each upload progress update is
        // forwarded to the callback.
        if (requestBody != null) {
            request = generateRequest(new ProgressRequestBody(requestBody, new ProgressRequestBody.UploadListener() {
                @Override
                public void uploadProgress(Progress progress) {
                    okCallBack.uploadProgress(progress);
                }
            }));
        } else {
            request = generateRequest(requestBody);
        }

        if (okHttpClient == null) {
            okHttpClient = OkManager.getInstance().getOkHttpClient();
        }

        return okHttpClient.newCall(request);
    }

    private void appendUrlParams() {
        String requestUrl = generateRequestUrl(url);
        builder.tag(tag).url(requestUrl).headers(mHeaderBuilder.build());
    }

    public void execute(final OkCallBack okCallBack){
        Response response = null;
        try {
            call = getRawCall(okCallBack);
            response = call.execute() ;
            int code = response.code();
            // 404 and 5xx are reported as errors wrapping a RuntimeException; successful codes are
            // reported as success.
            if (code == 404 || code >= 500) {
                Exception e = new RuntimeException("network error! http response code is 404 or 5xx!");
                OKResponse.okError(okCallBack,call,response,e);
            }else if(response != null && response.isSuccessful()){
                OKResponse.okSuccess(okCallBack,call,response);
            }
        }
        catch (IOException e){
            OKResponse.okError(okCallBack,call,response,e);
        }
    }

    public Response execute(){
        try {
           // Needs a request left by an earlier getRawCall; an IOException is printed and null is
           // returned.
           return  okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void enqueue(final OkCallBack okCallBack) {
        // A null or empty url returns at once without calling any callback method.
        if (TextUtils.isEmpty(url)) {
            Log.e("OkManager", "url不能为空");
            return;
        }

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                okCallBack.onStart(OkRequest.this);
            }
        });

        call = getRawCall(okCallBack);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport failures have no response, so null is passed.
                OKResponse.okError(okCallBack,OkRequest.this.call,null,e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                OKResponse.okSuccess(okCallBack,OkRequest.this.call,response);
            }
        });
    }



    public T addTokenAndTimestamp(){
        // Adds the fixed app_token and the current Unix time in whole seconds, e.g. 1700000000123
        // ms becomes "1700000000".
        this.addUrlParam("app_token","0123456789012345678901234567890123456789012345678901234567890123");
        this.addUrlParam("timestamp",String.valueOf(System.currentTimeMillis()/1000));
        return (T) this;
    }

    public T addUsernameAndToken(){
        // A null token or username becomes an empty string, so these params never hold null.
        this.addUrlParam("user_token", HttpParamsManager.getInstance().getToken() == null ? "" : HttpParamsManager.getInstance().getToken());
        this.addUrlParam("username", HttpParamsManager.getInstance().getUname() == null ? "" : HttpParamsManager.getInstance().getUname());
        return (T) this;
    }

    public static String userToken;
    public static String username;
}
