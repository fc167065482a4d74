/*
 * Parses the response text into a Gson tree once and checks that tree for a numeric status_code.
 * It then maps the same tree to the callback's declared type, so the text is never parsed twice.
 * bodyType climbs from the runtime class to the direct subclass of JsonCallBack and reads its type
 * argument.
 */
package com.synofen.xlib.network.callback;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synofen.xlib.base.AppConfig;
import com.synofen.xlib.eventbus.AppEventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the body with Gson into the type argument given to the (anonymous) subclass; a raw
 * subclass gets Gson's plain object form. A reply with status_code 401 also posts the logout
 * message (what 401) on the app bus, as JsonCallback does.
 */
public abstract class JsonCallBack<T> extends ParseCallback<T> {
    private static final Gson GSON = new Gson();

    @Override
    public T parseResponse(String json) {
        // parseString throws on malformed text; HttpResponse catches that and routes it to
        // onError.
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement code = object.get("status_code");
            // These checks guard getAsInt. A missing key, a nested object or a string value such
            // as "401" is skipped instead of throwing.
            if (code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber() && code.getAsInt() == 401) {
                Message message = Message.obtain();
                message.what = AppConfig.LOGINOUT_EVENT;
                AppEventBus.getInstance().post(message);
            }
        }
        return GSON.fromJson(element, bodyType());
    }

    private Type bodyType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != JsonCallBack.class) c = c.getSuperclass();
        // For example, a subclass declared as extends JsonCallBack<List<Item>> yields List<Item>
        // here.
        Type superType = c.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
