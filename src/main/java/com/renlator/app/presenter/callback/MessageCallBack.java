/*
 * Feeds a message screen with unread counts by category, notification and notice items, a chat
 * title and user info, and an online state. It also switches loading-more and notifications and
 * shows empty or cleared states.
 */
package com.renlator.app.presenter.callback;

import io.rong.imlib.model.UserInfo;

public interface MessageCallBack extends BaseCallBack {

    /**
     * numSys：系统通知未读数 int  numRequest：求购相关未读数 int  numContact：联系人未读数 int
     */
    void showUnreadCounts(int numSys, int numRequest, int numContact);

    void clearMessages();

    /**
     * numContact comes in as a String here, but as an int in showCounts and showUnreadCounts.
     */
    void showNotification(String textTitle, String date, String numContact);

    void showCounts(int numContact, int captalCount);

    void setLoadingMore(boolean isLoading);

    void showNoticeItem(String textTitle, String date, int itemType);

    void showUserInfo(UserInfo info);

    void hideNotifications();

    void showChatTitle(String title, String id);

    void setOnlineState(boolean isOnLine);

    void showConcernUnreadCount(int count);

    void showNoticeEmpty();

    void showEmptyMessages();

    void setNotifyEnabled(boolean enabled);

}
