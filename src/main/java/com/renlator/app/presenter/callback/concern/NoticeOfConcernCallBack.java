package com.renlator.app.presenter.callback.concern;

import com.renlator.app.model.bean.fans_foll.NoticeOfConcernInfo;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.List;

/**
 * View callback for concern notices; mark-read, clear and remove each get their own result callback.
 */
public interface NoticeOfConcernCallBack extends BaseCallBack {
    void showNotices(List<NoticeOfConcernInfo> noticeOfConcernInfos);

    /**
     * Adds a further page after the first was shown.
     */
    void appendNotices(List<NoticeOfConcernInfo> noticeOfConcernInfos);

    void onMarkedRead(Object object);

    void onCleared(Object object);

    void onRemoved(Object object);

    void onSuccess(Object object);

    void onEmpty();

    /**
     * Receives the page that failed to load.
     */
    void onError(int currentPage);
}
