/*
 * Fetches the top-level category list over HTTP and hands it to the callback supplied at
 * construction. refresh enqueues one request tagged with the class name and sends no query
 * parameters, so its page argument does not affect the request. Every failure (transport error,
 * missing body, nonzero status, null or empty list) ends in onError(1). Only a nonempty list
 * reaches showClassifications. If the callback is null, the result is dropped.
 */
package com.renlator.app.model.datasupport.other.center;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.center.BandClassificationInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.ui.classification.BandClassificationCallBack;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

public class BandClassificationDataSupport extends BaseDataSupport {
    static final String TAG = BandClassificationDataSupport.class.getSimpleName();
    public static String TAG_BANDCLASSIFICATION_GETADDRESS = "TAG_BANDCLASSIFICATION_GETADDRESS";

    private BandClassificationCallBack mCallBack;

    public BandClassificationDataSupport(BandClassificationCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void refresh(final int page) {
        HttpClient.request(new NewConstants().TOP_CATEGORY_PATH)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<List<BandClassificationInfo>>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<List<BandClassificationInfo>>> response) {
                        super.onError(response);
                        // The null check lets the instance be built without a callback; the error
                        // is then simply discarded.
                        if (mCallBack != null) {
                            mCallBack.onError(1);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<BandClassificationInfo>>> response) {
                        super.onSuccess(response);
                        if (mCallBack != null) {
                            // A response with no body is treated the same as a transport error.
                            if (response == null || response.body() == null) {
                                mCallBack.onError(1);
                            } else {
                                // Status 0 marks success. Any other status is reported with the
                                // same code 1, so the view cannot tell the causes of failure
                                // apart.
                                if (response.body().status == 0) {
                                    List<BandClassificationInfo> data = response.body().data;
                                    // An empty list counts as failure, so showClassifications
                                    // never receives a null or empty list.
                                    if (data == null || data.size() == 0) {
                                        mCallBack.onError(1);
                                    } else {
                                        mCallBack.showClassifications(data);
                                    }
                                } else {
                                    mCallBack.onError(1);
                                }
                            }
                        }
                    }
                });
    }
}
