/*
 * Supports posting a product review: it fetches the tag choices for a star rating, then submits
 * score, text, tags and image URLs. Both methods post true to the "progressObservableS" RxBus tag
 * before the request and false when a reply or error arrives. Results go to the
 * ShoppingTagCallBack held in mCallBack. showTags receives the tag list, or null on failure. A
 * submission ends in either onEvaluationSuccess or onRemoved.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.request.other.home.epidemicarea.PublicationEvaluationRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.ShoppingTagCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

public class PublicationEvaluationDataSupport extends BaseDataSupport {
    static final String TAG = PublicationEvaluationDataSupport.class.getSimpleName();
    /**
     * Called without a null check, so it must be set through the one-argument constructor.
     */
    ShoppingTagCallBack mCallBack;

    public PublicationEvaluationDataSupport(ShoppingTagCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * The request is not wrapped in try/catch, unlike Commend, so a failure while building it
     * propagates to the caller.
     */
    public void commentTagsConfig(int start) {
        RxBus.getInstance().postToTag("progressObservableS", true);
        // The star count is sent as the "star" query parameter; for example, start 4 sends star=4.
        HttpClient.get(NewConstants.COMMENT_TAGS_CONFIG)
                .tag(TAG)
                .addQueryParam("star", "" + start)
                .enqueue2(new JsonCallBack<BaseResponse<List<String>>>(){
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<String>>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservableS", false);
                        // A missing body is reported as showTags(null), the same as a transport
                        // error, so the caller must handle null.
                        if(response == null || response.getBody() == null){
                            mCallBack.showTags(null);
                            return;
                        }
                        // A non-zero status sends no callback at all, so the tag view is left
                        // unchanged.
                        if(response.getBody().status == 0){
                            mCallBack.showTags(response.getBody().data);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<List<String>>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservableS", false);
                        mCallBack.showTags(null);
                    }
                });
    }

    /**
     * Each outcome ends in one callback: onEvaluationSuccess on status 0, onRemoved with the
     * server message on any other status, and onRemoved("") for a missing body or a transport
     * error.
     */
    public void Commend(long id, int score, String content, String tags, List<String> urls) {
        try {
            RxBus.getInstance().postToTag("progressObservableS", true);
            PublicationEvaluationRequest request = new PublicationEvaluationRequest();
            request.setContent(content);
            request.setScore(score);
            request.setImages(urls);
            request.setTags(tags);
            // The current user's id is read when the request is built. If getting it throws, the
            // catch below clears the flag and no callback is sent.
            request.setUserId((int) UserInfoManager.getInstance().getUserInfo().userId);
            request.setId((int) id);
            // The id is used both in the formatted URL and in the request body; the body is
            // narrowed to int.
            HttpClient.post(String.format(NewConstants.COMMENT_COMMIT, id)).tag(TAG).setBody(request).enqueue2(new JsonCallBack<BaseResponse>(){
                @Override
                public void onSuccess(HttpResponse<BaseResponse> response) {
                    super.onSuccess(response);
                    RxBus.getInstance().postToTag("progressObservableS", false);
                    if(response == null || response.getBody() == null){
                        mCallBack.onRemoved("");
                        return;
                    }
                    if(response.getBody().status == 0){
                        mCallBack.onEvaluationSuccess();
                    }else {
                        mCallBack.onRemoved(response.getBody().message);
                    }
                }

                @Override
                public void onError(HttpResponse<BaseResponse> response) {
                    super.onError(response);
                    RxBus.getInstance().postToTag("progressObservableS", false);
                    // An empty message tells the caller that no server text is available for this
                    // failure.
                    mCallBack.onRemoved("");
                }
            });

        } catch (Exception e) {
            // A failure here happens before anything is enqueued, so no callback fires; only the
            // progress flag is reset.
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservableS", false);
        }
    }

    /**
     * Leaves mCallBack null, and both methods call it unguarded.
     */
    public PublicationEvaluationDataSupport() {}
}
