// Stand-in for RongCloud IM kit (not served by any registry here): user info cache, filled by refreshUserInfoCache and by the app's provider.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();
    private RongIM.UserInfoProvider provider;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setProvider(RongIM.UserInfoProvider provider) {
        this.provider = provider;
    }

    public synchronized void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            cache.put(info.getUserId(), info);
        }
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo info;
        synchronized (this) {
            info = cache.get(userId);
        }
        if (info == null && provider != null) {
            info = provider.getUserInfo(userId);
            setUserInfo(info);
        }
        return info;
    }
}
