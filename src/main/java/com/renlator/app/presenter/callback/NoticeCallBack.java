package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.NoticeDto;

import java.util.List;

/**
 * Callback for notices.
 */
public interface NoticeCallBack extends BaseCallBack {
    void showUnreadNotice(int count);

    void showNoticeRead(int position);

    /**
     * position is the list position of the deleted notice.
     */
    void onNoticeDeleted(int position);

    void showNotices(List<NoticeDto> list);
}
