/*
 * Holds global settings for one lazily built OkHttpClient, hands out GET, POST and PUT request
 * builders, and cancels calls by tag. The chained setters only store values. getOkHttpClient reads
 * them once when it first builds and caches the client, so timeouts, limits and interceptors must
 * be set before that first call, and a value left at 0 means the default. Common headers collect
 * in a builder whose built Headers is cached until the next add, set or clear. Cancellation walks
 * the cached client's dispatcher.
 */
package com.synofen.xlib.network;

import com.synofen.xlib.network.request.GetRequest;
import com.synofen.xlib.network.request.PostRequest;
import com.synofen.xlib.network.request.PutRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OkHttpClient Wrap Class
 */
public class OkManager
{

    /**
     * Null until getOkHttpClient first runs; after that the same client is returned and later
     * setter calls do not reach it.
     */
    private OkHttpClient okHttpClient;

    // 全局的读取超时时间
    private long readTimeout;

    // 全局的写入超时时间
    private long writeTimeout;

    // 全局的连接超时时间
    private long connectTimeout;

    // 全局的访问最大请求数量
    private int maxRequest;

    // 每个主机最大请求数量
    private int maxRequestPerHost;

    public static long REFRESH_TIME = 5 * 60;

    /**
     * OkHttp 默认的最大请求数量
     */
    public static final int DEFAULT_MAX_REQUESTS = 64;

    public static final int DEFAULT_MAX_REQUESTS_PER_HOST = 5;

    /**
     * 60000 ms, that is 60 seconds, is used for each of the three timeouts left at 0.
     */
    public static final long DEFAULT_MILLISECONDS = 60000L; // 默认的超时时间

    // 存放全局拦截器
    private List<Interceptor> mInterceptors = new ArrayList<Interceptor>();

    // 存放全局网络拦截器
    private List<Interceptor> mNetworkInterceptors = new ArrayList<Interceptor>();

    /**
     * Accumulates common headers; headers below caches its build result and is reset to null by
     * every method that changes this builder.
     */
    private Headers.Builder headersBuilder = new Headers.Builder();

    // 公共的请求头
    private Headers headers;

    /**
     * Created when the class loads; getInstance and okManager both return this one object.
     */
    private static OkManager okManager = new OkManager();

    public static OkManager getInstance() {
        return okManager;
    }

    /**
     * Get请求
     */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    public static OkManager okManager() {
        return okManager;
    }

    /**
     * 读取超时时间
     */
    public OkManager readTimeout(long readTimeout) {
        // Read in milliseconds, and only when the client is first built.
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * 写入超时时间
     */
    public OkManager writeTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    /**
     * 连接超时时间
     */
    public OkManager connectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * 全局Client 访问的最大请求数量
     */
    public OkManager setMaxRequest(int maxRequest) {
        this.maxRequest = maxRequest;
        return this;
    }

    /**
     * 每个主机最大请求数，默认为 5
     */
    public OkManager setMaxRequestPerHost(int maxRequestPerHost) {
        this.maxRequestPerHost = maxRequestPerHost;
        return this;
    }

    /**
     * 全局添加Headers
     */
    public OkManager addHeader(String name, String value) {
        // add keeps earlier values of the same name, so a name added twice is sent twice; header
        // replaces them instead.
        headersBuilder.add(name, value);
        // Dropping the cache makes the next getCommonHeaders rebuild from the updated builder.
        headers = null;
        return this;
    }

    public OkManager header(String name, String value) {
        headersBuilder.set(name, value);
        headers = null;
        return this;
    }

    /**
     * Removes every common header.
     */
    public OkManager clearHeaders() {
        headersBuilder = new Headers.Builder();
        headers = null;
        return this;
    }

    public OkManager headers(Map<String, String> headers) {
        Set<String> keys = headers.keySet();
        for (String headerKey : keys) {
            // Uses add like addHeader, so a key already present gains a second value rather than
            // replacing the old one.
            headersBuilder.add(headerKey, headers.get(headerKey));
        }
        this.headers = null;
        return this;
    }

    /**
     * 全局请求拦截器
     */
    public OkManager addInterceptor(Interceptor interceptor) {
        // Null interceptors are skipped; the rest are handed to the builder in the order they were
        // added.
        if (interceptor != null && mInterceptors != null) {
            mInterceptors.add(interceptor);
        }
        return this;
    }

    /**
     * 全局网络请求拦截器
     */
    public OkManager addNetworkInterceptor(Interceptor interceptor) {
        if (interceptor != null && mNetworkInterceptors != null) {
            mNetworkInterceptors.add(interceptor);
        }
        return this;
    }

    /**
     * 获取okHttpClient对象，懒汉模式
     */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Each timeout left at 0 becomes DEFAULT_MILLISECONDS; for example readTimeout(0)
            // gives 60000 ms, while readTimeout(15000) keeps 15000 ms.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()//
                    .readTimeout(readTimeout == 0 ? DEFAULT_MILLISECONDS : readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout == 0 ? DEFAULT_MILLISECONDS : writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout == 0 ? DEFAULT_MILLISECONDS : connectTimeout, TimeUnit.MILLISECONDS);
            if (mInterceptors != null && !mInterceptors.isEmpty()) {
                for (Interceptor interceptor : mInterceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (mNetworkInterceptors != null && !mNetworkInterceptors.isEmpty()) {
                for (Interceptor interceptor : mNetworkInterceptors) {
                    builder.addNetworkInterceptor(interceptor);
                }
            }
            OkHttpClient client = builder.build();
            // Limits are set on the built client's own dispatcher; with both setters untouched
            // this gives 64 requests overall and 5 per host.
            int realMaxRequests = maxRequest == 0 ? DEFAULT_MAX_REQUESTS : maxRequest;
            client.dispatcher().setMaxRequests(realMaxRequests);//注意，默认阈值是64
            int realMaxRequestsPerHost = maxRequestPerHost == 0 ? DEFAULT_MAX_REQUESTS_PER_HOST : maxRequestPerHost;
            client.dispatcher().setMaxRequestsPerHost(realMaxRequestsPerHost);
            okHttpClient = client;
        }
        return okHttpClient;
    }

    /**
     * 返回公共请求头
     */
    public Headers getCommonHeaders() {
        // Built once and kept until a header is added, set or cleared.
        if (headers == null) {
            headers = headersBuilder.build();
        }
        return headers;
    }

    /**
     * 取消某个请求，tag 为 null 时取消所有
     */
    public static void cancelTag(Object tag) {
        // A null tag cancels every queued and running call, and returns before equals would be
        // called on null.
        if (tag == null) {
            cancelAll();
            return;
        }
        cancelTag(tag, okManager);
    }

    public static void cancelTag(Object tag, OkManager manager) {
        // Uses the field directly and returns early if no client was built yet, as no call exists
        // then; queued and running calls are both scanned because each list holds only its own calls.
        if (manager.okHttpClient == null) {
            return;
        }
        for (Call call : manager.okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : manager.okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 取消所有
     */
    public static void cancelAll() {
        // Unlike cancelTag, this builds the client if none exists yet before cancelling its queued
        // and running calls.
        OkManager.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }
}
