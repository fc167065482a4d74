package com.renlator.app.view.fragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/* Requests the user's info from the fragment; the result is delivered later, so nothing is returned here. */
public final class MessageUserInfoProvider implements RongIM.UserInfoProvider {
    public final MessageFragment fragment;

    public MessageUserInfoProvider(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public final UserInfo getUserInfo(String str) {
        this.fragment.loadUserInfo(str);
        return null;
    }
}
