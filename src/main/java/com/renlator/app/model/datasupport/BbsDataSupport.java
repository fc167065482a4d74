/*
 * Fetches one page of the community list and passes the parsed list body to the observer
 * registered under TAG_THREAD_LIST. GetBbsList sends the page number and row count as query
 * parameters, and addObserver registers the receiver and returns this for chaining. Only the
 * success path notifies: a failure runs JsonCallBack's default onError and no observer hears of
 * it.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.BbsListBean;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

/**
 * 处理社区列表请求
 */

public class BbsDataSupport extends BaseDataSupport{

    static final String TAG = BbsDataSupport.class.getSimpleName();

    public static final String TAG_THREAD_LIST = "TAG_THREAD_LIST";

    public void GetBbsList(int page, int pagecount) {
        String url = new NewConstants().BBS_LIST;
        // The ints are turned into strings for params; for example, page 2 with pagecount 20 sends
        // page=2 and rows=20.
        HttpClient.get(url).tag(TAG).params("page", page + "").params("rows", pagecount + "").execute(new JsonCallBack<BaseResponse<List<BbsListBean>>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<List<BbsListBean>>> response) {
                super.onSuccess(response);
                onReponse(TAG_THREAD_LIST, response.body());
            }
        });
    }


    /**
     * One observer per tag; a second registration under the same tag replaces the first.
     */
    public BbsDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }

}
