/*
 * Base for the request classes. It holds a concurrent tag-to-observer map that subclasses fill
 * through their own addObserver methods, and onReponse hands a response body to whichever observer
 * is stored under the request's tag.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BaseDataSupport {
    /**
     * ConcurrentHashMap rejects null keys and values, so putting a null tag or a null observer
     * throws NullPointerException.
     */
    protected ConcurrentMap<String, Observer> observerMap;

    {
        // The instance initializer runs for every subclass instance, so each request object has
        // its own map and observers are not shared between instances.
        observerMap = new ConcurrentHashMap<>();
    }

    /**
     * HttpCallBack返回调用 ,通知该TAG对应的观察者
     *
     * @param tag      请求的TAG
     * @param response 返回数据
     */
    protected void onReponse(String tag, BaseResponse response) {
        // A tag with no registered observer drops the response silently, while a null tag makes
        // ConcurrentHashMap.get throw NullPointerException.
        Observer observer = observerMap.get(tag);
        if (observer != null)
            observer.onDataChange(response);
    }
}
