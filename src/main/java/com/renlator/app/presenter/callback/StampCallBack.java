/*
 * Receives lifecycle-style signals (resume, stop, destroy, saved), a saved Bundle to restore, tab
 * and stamp data, unread chat and stamp counts, and menu control.
 */
package com.renlator.app.presenter.callback;

import android.os.Bundle;

import com.renlator.app.model.dto.StampDto;

public interface StampCallBack extends BaseCallBack {
    void restoreState(Bundle savedState);

    void showNotificationPrompt();

    void onOrdersEmptyChanged();

    void onResumeView();

    void onStopView();

    void showChatUnreadCount(int count);

    void onSaved();

    void onDestroy2();

    void showTab(int tabIndex);

    void showStamp(StampDto stamp);

    void showStampCount(int count);

    void hideAddMenu();

}
