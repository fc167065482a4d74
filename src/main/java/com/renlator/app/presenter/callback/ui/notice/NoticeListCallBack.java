/*
 * Reports notice list events: a deletion by position, count and unread-count changes, the list of
 * NoticeDto, and image strings together with the ImageView they belong to.
 */
package com.renlator.app.presenter.callback.ui.notice;

import android.widget.ImageView;

import com.renlator.app.model.dto.NoticeDto;
import com.renlator.app.presenter.callback.BaseCallBack;

import java.util.ArrayList;
import java.util.List;

public interface NoticeListCallBack extends BaseCallBack {
    void onNoticeDeleted(int position);
    void onCountChanged(int count);
    void showUnreadCount(int unreadCount);
    void showNotices(List<NoticeDto> noticeDtos);
    void showImages(ArrayList<String> images, ImageView view);
}
