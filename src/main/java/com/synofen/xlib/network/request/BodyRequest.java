/*
 * Adds request bodies to BaseRequest: the builder methods store text, JSON, bytes, a file, or form
 * or multipart fields, and each one also sets mediaType. createBody later picks one kind by that
 * mediaType, so the last builder call decides what is sent, and data set earlier for other kinds
 * is ignored. Form fields here (params2) go into the body, while BaseRequest params stay in the
 * query string.
 */
package com.synofen.xlib.network.request;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedHashTreeMap;
import com.synofen.xlib.network.model.MediaTypes;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BodyRequest<T extends BodyRequest> extends BaseRequest<T> {
    protected RequestBody body;
    protected Map<String, String> params2 = new LinkedHashTreeMap<>();
    protected byte[] bytes;
    protected String content;
    protected MediaType mediaType;
    protected File file;
    protected Map<String, String> multipartParams = new LinkedHashTreeMap<>();
    protected Map<String, File> multipartFiles = new LinkedHashTreeMap<>();

    public BodyRequest(String url) {
        super(url);
    }

    /**
     * '#' characters are removed before the lookup by name; an empty path or an unknown type falls
     * back to MEDIA_TYPE_STREAM.
     */
    public static MediaType guessMediaType(String path) {
        if (TextUtils.isEmpty(path)) return MediaTypes.MEDIA_TYPE_STREAM;
        String type = URLConnection.getFileNameMap().getContentTypeFor(path.replace("#", ""));
        if (type == null) return MediaTypes.MEDIA_TYPE_STREAM;
        return MediaType.parse(type);
    }

    @Override
    protected RequestBody createBody() {
        // Checks run in this order: a preset body, text-like content, file, bytes, form fields,
        // multipart, then the empty form. Example: textBody("x") followed by addFormParam("a",
        // "1") sends the form a=1, because mediaType is then FORM.
        if (body != null) return body;

        //如果是文本、JSON或XML格式的请求,并且添加了content，使用content
        if (content != null && (MediaTypes.MEDIA_TYPE_PLAIN.equals(mediaType)
                || MediaTypes.MEDIA_TYPE_JSON.equals(mediaType)
                || MediaTypes.MEDIA_TYPE_XML.equals(mediaType)))
            return RequestBody.create(mediaType, content);

        //如果是文件格式的上传，优先使用文件
        if (file != null && MediaTypes.MEDIA_TYPE_STREAM.equals(mediaType))
            return RequestBody.create(guessMediaType(file.getName()), file);
        // Under MEDIA_TYPE_STREAM, a file set with fileBody wins over bytes.
        if (bytes != null && MediaTypes.MEDIA_TYPE_STREAM.equals(mediaType))
            return RequestBody.create(mediaType, bytes);

        // 返回表单提交
        if (params2 != null && MediaTypes.MEDIA_TYPE_FORM.equals(mediaType)) {
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : params2.keySet()) { // 设置map的参数
                builder.add(key, params2.get(key));
            }
            return builder.build();
        }

        // 返回表单提交
        if (params2 != null && MediaTypes.MEDIA_TYPE_MULTIPART.equals(mediaType)) {
            // Multipart fields come from multipartParams and multipartFiles, not from params2;
            // each file part carries the file's name and a type guessed from it.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (multipartParams != null && !multipartParams.isEmpty()) { // 设置multipart的普通参数
                for (String key : multipartParams.keySet()) {
                    builder.addFormDataPart(key, multipartParams.get(key));
                }
            }
            if (multipartFiles != null && !multipartFiles.isEmpty()) {
                for (String key : multipartFiles.keySet()) {
                    File file = multipartFiles.get(key);
                    RequestBody body = RequestBody.create(guessMediaType(file.getName()), file);
                    builder.addFormDataPart(key, file.getName(), body);
                }
            }
            return builder.build();
        }
        // Fallback, when no body has been set, is an empty form body.
        return new FormBody.Builder().build();
    }

    /**
     * Switches the whole body to multipart, so fields added by addFormParam are then not sent.
     */
    public T addMultipartParam(String key, String value) {
        multipartParams.put(key, value);
        mediaType = MediaTypes.MEDIA_TYPE_MULTIPART;
        return (T) this;
    }
    /**
     * A repeated key replaces the earlier value.
     */
    public T addFormParam(String key, String value) {
        params2.put(key, value);
        mediaType = MediaTypes.MEDIA_TYPE_FORM;
        return (T) this;
    }
    public T addParam(String key, String value) {
        params2.put(key, value);
        // createBody sends these params as a form body (MEDIA_TYPE_PARAMS does not parse, it is
        // null).
        mediaType = MediaTypes.MEDIA_TYPE_FORM;
        return (T) this;
    }

    public T bytesBody(byte[] bytes) {
        this.bytes = bytes;
        mediaType = MediaTypes.MEDIA_TYPE_STREAM;
        return (T) this;
    }

    public T fileBody(File file) {
        this.file = file;
        mediaType = MediaTypes.MEDIA_TYPE_STREAM;
        return (T) this;
    }

    /**
     * Serialises with a new Gson each time and logs the JSON at error level.
     */
    public T jsonBody(Object object) {
        Gson gson = new Gson();
        this.content = gson.toJson(object);
        Log.e("jsonbody------>",content.toString());
        mediaType = MediaTypes.MEDIA_TYPE_JSON;
        return (T) this;
    }

    public T jsonStringBody(String jsonString) {
        this.content = jsonString;
        mediaType = MediaTypes.MEDIA_TYPE_JSON;
        return (T) this;
    }

    /** Sends the object as JSON, as jsonBody. */
    public T body(Object object) {
        return jsonBody(object);
    }

    public T upJson(Object object) {
        return jsonBody(object);
    }

    public T upJson(String jsonString) {
        return jsonStringBody(jsonString);
    }

    public T upObject(Object object) {
        return jsonBody(object);
    }

    public T requestBody(Object object) {
        return jsonBody(object);
    }

    public T setBody(Object object) {
        return jsonBody(object);
    }

    public T setJsonBody(String jsonString) {
        return jsonStringBody(jsonString);
    }

    /**
     * The text is sent only while mediaType stays PLAIN; a later body call of another kind takes
     * over.
     */
    public T textBody(String content) {
        this.content = content;
        mediaType = MediaTypes.MEDIA_TYPE_PLAIN;
        return (T) this;
    }

    public T xmlBody(String content) {
        this.content = content;
        mediaType = MediaTypes.MEDIA_TYPE_XML;
        return (T) this;
    }
}
