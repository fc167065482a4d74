/*
 * okhttp MediaType constants, parsed once when the class loads and shared by every builder.
 */
package com.synofen.xlib.network.model;

import okhttp3.MediaType;

/**
 * Body types the request builders choose between; PARAMS marks plain key/value params.
 */
public class MediaTypes {
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_XML = MediaType.parse("text/xml;charset=utf-8");
    public static final MediaType MEDIA_TYPE_FORM = MediaType.parse("application/x-www-form-urlencoded");
    public static final MediaType MEDIA_TYPE_MULTIPART = MediaType.parse("multipart/form-data");
    /**
     * Differs from MEDIA_TYPE_FORM only by its params suffix, so the two compare unequal while
     * sharing the same type and subtype.
     */
    public static final MediaType MEDIA_TYPE_PARAMS = MediaType.parse("application/x-www-form-urlencoded;params");
}
