package com.renlator.app.presenter.im;

import android.content.Context;
import android.net.Uri;

import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * The signed-in user's chat session: connected after login and at start, the user's own chat
 * profile refreshed from the saved user info, disconnected at logout.
 */
public class RongManager {
    private static final RongManager instance = new RongManager();

    public static RongManager getRongManager(Context context) {
        return instance;
    }

    public void connect() {
        AppUtils.connectRongIM();
    }

    public void refresh() {
        UserInfoData user = UserInfoManager.getInstance().getUserInfo();
        Uri avatar = user.headerThumbnailUrl == null ? null : Uri.parse(user.headerThumbnailUrl);
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + user.userId, user.realName, avatar));
    }

    public void disconnect() {
        RongIM.getInstance().disconnect();
    }
}
