/*
 * Delivers MyConcernInfo lists through separate show and append calls, with distinct signals for
 * an untyped success, no data, and a failed page.
 */
package com.renlator.app.presenter.callback.concern;

import com.renlator.app.model.bean.fans_foll.MyConcernInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface ConcernListCallBack extends BaseCallBack{
    void showConcerns(List<MyConcernInfo> concernInfos);
    void appendConcerns(List<MyConcernInfo> concernInfos);
    void onSuccess(Object object);
    void onEmpty();
    void onError(int currentPage);
}
