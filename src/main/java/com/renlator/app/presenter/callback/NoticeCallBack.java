package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.NoticeDto;

import java.util.List;

/**
 * Callback for notices.
 */
public interface NoticeCallBack extends BaseCallBack {
    void showUnreadNotice(int count);

    void showNoticeBadge(int unread);

    /**
     * type selects which kind of notice is shown.
     */
    void showNoticeType(int type);

    void showNotices(List<NoticeDto> list);
}
