/*
 * Mirrors the concern list callback for MyFansInfo: show and append calls, an untyped onSuccess,
 * onEmpty, and onError with the failing page.
 */
package com.renlator.app.presenter.callback.concern;

import com.renlator.app.model.bean.fans_foll.MyFansInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

public interface FansListCallBack extends BaseCallBack{
    void showFans(List<MyFansInfo> mFansInfos);
    void appendFans(List<MyFansInfo> mFansInfos);
    void onSuccess(Object object);
    void onEmpty();
    void onError(int currentPage);
}
