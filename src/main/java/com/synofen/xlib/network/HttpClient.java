/*
 * Offers static factories that start a new request builder for each HTTP method, plus an instance
 * whose methods reach OkManager's single client and its shared header set. The header methods
 * change state that lives in OkManager rather than in this object, and each returns this so calls
 * can be chained. getInstance and getDefault return the same object.
 */
package com.synofen.xlib.network;

import com.synofen.xlib.network.request.DeleteRequest;
import com.synofen.xlib.network.request.GetRequest;
import com.synofen.xlib.network.request.PostRequest;
import com.synofen.xlib.network.request.PutRequest;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

/**
 * Entry point for requests: static builders per method, and the one shared client and common
 * headers, both kept by OkManager.
 */
public class HttpClient {
    /**
     * Built when the class loads, so no lazy check or locking is needed to hand it out.
     */
    private static final HttpClient instance = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return instance;
    }

    public static HttpClient getDefault() {
        return instance;
    }

    /**
     * get and request both return a new GetRequest for the url, so every call starts a fresh
     * builder with no shared state.
     */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** A plain GET. */
    public static GetRequest request(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return OkManager.getInstance().getOkHttpClient();
    }

    public Headers getCommonHeaders() {
        return OkManager.getInstance().getCommonHeaders();
    }

    /** Adds a common header to every later request, keeping earlier values of that name. */
    public HttpClient addHeader(String name, String value) {
        OkManager.getInstance().addHeader(name, value);
        return this;
    }

    /** Sets a common header for every later request, replacing earlier values of that name. */
    public HttpClient setHeader(String name, String value) {
        OkManager.getInstance().header(name, value);
        return this;
    }

    /** Drops all common headers (logout). */
    public HttpClient reset() {
        OkManager.getInstance().clearHeaders();
        return this;
    }
}
