/*
 * Issues the requests behind a post's detail view: fetching the post, liking it, paging its
 * comments, sending a comment and liking a comment. Each method builds a URL from NewConstants,
 * wraps ids and text in a ThreadRequest sent as JSON where a body is needed, and on success
 * forwards the parsed body through onReponse under that request's own tag. Observers must be
 * registered with addObserver for the matching TAG_ constant, because an unregistered tag drops
 * the result. Only the comment-list request overrides onError, and that override only logs.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.BbsEvaluateBean;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.BbsListBean;
import com.renlator.app.model.dto.ThreadDto;
import com.renlator.app.model.dto.ThreadEvaluateDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.ThreadRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.Logger;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class BbsDetailsDataSupport extends BaseDataSupport{

    static final String TAG = BbsDetailsDataSupport.class.getSimpleName();

    /** 帖子详情 **/
    public static final String TAG_THREADDETAILS = "TAG_THREADDETAILS";

    /** 帖子点赞 **/
    public static final String TAG_THREADZAN = "TAG_THREADZAN";

    /** 评论列表 **/
    public static final String TAG_EVALUATELIST = "TAG_EVALUATELIST";

    /** 评论点赞 **/
    public static final String TAG_COMENTZAN = "TAG_COMENTZAN";

    /** 发送评论 **/
    public static final String TAG_SENDCOMMENT = "TAG_SENDCOMMENT";


    /**
     * 社区详情获取
     *
     */
    public void GetDetails(int id) {
        // String.format places the int id into the BBS_Details pattern's placeholder to form the
        // detail URL.
        String url = String.format(new NewConstants().BBS_Details, id);
        HttpClient.get(url).tag(TAG).execute(new JsonCallBack<BaseResponse<BbsListBean>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<BbsListBean>> response) {
                super.onSuccess(response);
                // The check comes after super.onSuccess, so the base handler always sees the
                // response; only logging and notification are skipped when it is null.
                if (response == null)
                    return;
                Logger.logMessage("帖子详情--------->" + response.result);
                onReponse(BbsDetailsDataSupport.TAG_THREADDETAILS, response.body());
            }
        });

    }


    /**
     *
     * 帖子点赞
     */

    public void PostZan(int id) {
        ThreadRequest request = new ThreadRequest();
        // ThreadRequest holds the id as a String, so the int is joined to an empty string; for
        // example, 15 becomes "15".
        request.threadId = id+"";
        String url = new NewConstants().BBS_CLICK_ZAN;
        // Sends a POST with the JSON body, parses the reply as a ThreadDto and delivers it under
        // TAG_THREADZAN.
        HttpClient.post(url).tag(TAG).jsonBody(request).execute(new JsonCallBack<BaseResponse<ThreadDto>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<ThreadDto>> response) {
                super.onSuccess(response);
                if (response == null)
                    return;
                Logger.logMessage("帖子点赞--------->" + response.result);

                onReponse(BbsDetailsDataSupport.TAG_THREADZAN, response.body());
            }
        });
    }


    /**
     *  获取评论列表
     */

    public void GetEvaluateList(int page,int pageCount,int id) {
        String url = new NewConstants().BBS_EVALUATE_LIST;
        // page, rows and threadId are sent as query strings; for example, page 1, pageCount 10 and
        // id 3 send page=1, rows=10 and threadId=3.
        HttpClient.get(url).tag(TAG)
                .params("page",""+page)
                .params("rows",""+pageCount)
                .params("threadId",""+id)
                .execute(new JsonCallBack<BaseResponse<ThreadEvaluateDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<ThreadEvaluateDto>> response) {
                        super.onSuccess(response);
                        if (response == null)
                            return;

                        onReponse(TAG_EVALUATELIST, response.body());
                    }

                    // This override takes a raw HttpResponse and only logs the result, so the
                    // observer is never told that the list request failed.
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        Logger.logMessage("评论列表2--------->"+response.result);
                    }
                });
    }


    /**
     * 发表评论
     */

    public void PostEvaluate(String id,String commentId,String content) {
        ThreadRequest request = new ThreadRequest();
        // Joining commentId with "" turns a null commentId into the text "null" instead of leaving
        // the field null, while a non-null value passes through unchanged.
        request.commentId = commentId+"";
        // The thread id is stored as given, so a null id stays null in the request.
        request.threadId = id;
        request.content = content;
        String url = new NewConstants().BBS_SEND_EVALUATE;
        // Uses PUT, unlike the POST used for both likes, parses the reply as a BbsEvaluateBean and
        // delivers it under TAG_SENDCOMMENT.
        HttpClient.put(url).tag(TAG).jsonBody(request).execute(new JsonCallBack<BaseResponse<BbsEvaluateBean>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<BbsEvaluateBean>> response) {
                super.onSuccess(response);
                if (response == null)
                    return;
                Logger.logMessage("发表评论--------->" + response.result);

                onReponse(BbsDetailsDataSupport.TAG_SENDCOMMENT, response.body());
            }
        });
    }

    /**
     * 评论点赞
     */

    public void PostEvaluateZan(String commentId) {
        ThreadRequest request = new ThreadRequest();
        // Same joining as in PostEvaluate, so null becomes "null"; threadId and content are left
        // unset in this request.
        request.commentId = commentId+"";
        String url = new NewConstants().BBS_EVALUATE_ZAN;
        // The reply is parsed as a ThreadDto like the post like, but it is delivered under
        // TAG_COMENTZAN, so the two like results reach different observers.
        HttpClient.post(url).tag(TAG).jsonBody(request).execute(new JsonCallBack<BaseResponse<ThreadDto>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<ThreadDto>> response) {
                super.onSuccess(response);
                if (response == null)
                    return;
                Logger.logMessage("评论点赞--------->" + response.result);

                onReponse(BbsDetailsDataSupport.TAG_COMENTZAN, response.body());
            }
        });
    }


    /**
     * Stores one observer per tag, replacing any earlier one, and returns this so registrations
     * for several TAG_ constants can be chained.
     */
    public BbsDetailsDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }

}
