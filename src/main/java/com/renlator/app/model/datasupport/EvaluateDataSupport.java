/*
 * Loads paged comment lists from the server, 20 rows per page. Commentlist loads comments on an
 * item picked by a type and an id, and MyCommentlist loads the list for a single id. Successful
 * bodies go to the inherited onReponse under a key chosen by the call. Failures are only logged,
 * so observers hear nothing when a load fails.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.EvaluateBean;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.Logger;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class EvaluateDataSupport extends BaseDataSupport {
    public static final String TAG_COMMENT = "TAG_PUT_REQUEST";
    public static final String TAG_REQUESTCOMMENT = "TAG_REQUESTCOMMENT";
    public static final String TAG_TRIPCOMMENT = "TAG_TRIPCOMMENT";
    public static final String TAG_MYCOMMENT = "TAG_MYCOMMENT";
    static final String TAG = EvaluateDataSupport.class.getSimpleName();


    public EvaluateDataSupport() {
    }

    public void Commentlist(final int type, long Id, int page) {
        NewConstants constants = new NewConstants();
        // The URL template receives type and then Id. page is sent as text, and rows is fixed at
        // 20.
        HttpClient.get(String.format(constants.GET_COMMENT, type, Id))
                .param("page", "" + page)
                .param("rows", "20")
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<EvaluateBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Only the exception text is logged, and nothing reaches observers.
                        Logger.logMessage("error------->" + response.exception);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<EvaluateBean>> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        // type 1 selects TAG_REQUESTCOMMENT and any other value selects
                        // TAG_TRIPCOMMENT, so type 2 lands under TAG_TRIPCOMMENT. type is final so
                        // the anonymous callback can read it.
                        if (type == 1) {
                            onReponse(TAG_REQUESTCOMMENT, response.body());
                        } else {

                            onReponse(TAG_TRIPCOMMENT, response.body());
                        }

                    }
                });
    }

    /**
     * 获取我的评论的数据
     *
     * @param Id
     * @param page
     */
    public void MyCommentlist(long Id, int page) {
        NewConstants constants = new NewConstants();
        // Only Id fills this URL template. Paging works as in Commentlist, with the page number
        // passed straight through.
        HttpClient.get(String.format(constants.GET_MYCOMMENT, Id))
                .param("page", "" + page)
                .param("rows", "20")
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<EvaluateBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        Logger.logMessage("error------->" + response.exception);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<EvaluateBean>> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_MYCOMMENT, response.body());


                    }
                });
    }

    /**
     * Returns this so several keys can be registered in one chain.
     */
    public EvaluateDataSupport addObserver(String key, Observer o) {
        observerMap.put(key, o);
        return this;
    }
}
