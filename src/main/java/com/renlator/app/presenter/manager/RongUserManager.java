/*
 * Caches chat UserInfo objects by user id in one map shared through a single instance.
 */
package com.renlator.app.presenter.manager;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserManager {

    static final String TAG = "RongUserManager";

    static RongUserManager manager = new RongUserManager();

    public static RongUserManager getInstance() {
        return manager;
    }

    private Map<String, UserInfo> UserMap;

    public Map<String, UserInfo> getUserMap() {
        return UserMap;
    }

    /**
     * Must run before setUserMap, which otherwise has no map to write to. Calling it again
     * discards every cached user.
     */
    public void init() {
        UserMap = new HashMap<>();
    }

    /**
     * Null is ignored, and a repeated user id replaces the earlier entry.
     */
    public void setUserMap(UserInfo mUserInfo) {
        if (mUserInfo != null) {
            UserMap.put(mUserInfo.getUserId(), mUserInfo);
        }
    }
}
