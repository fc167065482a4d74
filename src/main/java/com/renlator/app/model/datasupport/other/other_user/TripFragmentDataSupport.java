/*
 * Loads comment lists and another user's profile, and publishes each reply through the inherited
 * onReponse under one of four tag keys. Commentlist picks its tag from the type argument, while
 * MyCommentlist and UserInfo each use a fixed tag. Both list requests page in fixed blocks of 20
 * rows. None of these requests touches the progress indicator. Failures are logged or ignored
 * rather than published, so observers hear only of replies that arrived.
 */
package com.renlator.app.model.datasupport.other.other_user;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.EvaluateBean;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.ui.evaluation.EvaluateCallBack;
import com.renlator.app.presenter.utils.Logger;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class TripFragmentDataSupport extends BaseDataSupport {
    public static final String TAG_REQUESTCOMMENT = "TripFragmentDataSupport_TAG_REQUESTCOMMENT";
    public static final String TAG_TRIPCOMMENT = "TripFragmentDataSupport_TAG_TRIPCOMMENT";
    public static final String TAG_MYCOMMENT = "TripFragmentDataSupport_TAG_MYCOMMENT";
    public static final String TAG_PERSONAL = "TripFragmentDataSupport_TAG_PERSONAL";
    static final String TAG = TripFragmentDataSupport.class.getSimpleName();
    /**
     * Callback stored by the first constructor; the no-argument constructor leaves it null, and
     * the request methods below report through observers instead.
     */
    EvaluateCallBack mCallBack;

    public TripFragmentDataSupport(EvaluateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public TripFragmentDataSupport() {
    }

    public TripFragmentDataSupport addObserver(String key, Observer observer) {
        observerMap.put(key, observer);
        return this;
    }

    /**
     * type and id are both formatted into the comment path. type 1 publishes under
     * TAG_REQUESTCOMMENT and every other value under TAG_TRIPCOMMENT, e.g. type 2 goes to
     * TAG_TRIPCOMMENT.
     */
    public void Commentlist(final int type, long id, int page) {

        HttpClient.get(String.format(new NewConstants().GET_COMMENT, type, id))
                .params("page", page + "")
                .params("rows", 20 + "")
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<EvaluateBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<EvaluateBean>> response) {
                        super.onSuccess(response);
                        // A null response is dropped, but a null body is still published, so
                        // observers must accept null.
                        if (response == null) {
                            return;
                        }
                        if (type == 1) {
                            onReponse(TAG_REQUESTCOMMENT, response.body());
                        } else {
                            onReponse(TAG_TRIPCOMMENT, response.body());
                        }
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Failures are only logged with the response's exception; no tag is
                        // published, so a waiting list gets no signal.
                        Logger.logMessage("error------->" + response.exception);
                    }
                });
    }

    /**
     * Uses the same paging as Commentlist, 20 rows per page, but only the id goes into the path
     * and results always go to TAG_MYCOMMENT.
     */
    public void MyCommentlist(long id, int page) {
        HttpClient.get(String.format(new NewConstants().GET_MYCOMMENT, id))
                .params("page", page + "")
                .params("rows", 20 + "")
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<EvaluateBean>>() {

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<EvaluateBean>> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_MYCOMMENT, response.body());
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        Logger.logMessage("error------->" + response.exception);
                    }
                });
    }

    public void UserInfo(final Long requester) {
        // The requester id is formatted into the profile path, and a non-null response's body is
        // published under TAG_PERSONAL.
        HttpClient.get(String.format(new NewConstants().GET_OTHER_USERINFO, requester))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<UserStatus>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<UserStatus>> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_PERSONAL, response.body());
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        // Errors are dropped without logging, unlike in the two comment requests.
                        super.onError(response);

                    }
                });

    }
}
