/*
 * Creates a user in the stub store and logs it in there. It then writes the same token and a saved
 * profile into the app, sets the guide version and the welcome and private flags, and returns the
 * store's user. Backend.get() runs first, so the app starts from a reset state.
 */
package com.renlator.app;

import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.preference.PreferenceUtil;
import com.renlator.stub.server.Store;
import com.synofen.xlib.config.AppSettings;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

/** For the Me-area tests: a returning user signed in on the server and in the app (as a saved login leaves it). */
public final class MeLogin {
    private MeLogin() {
    }

    public static Store.User signIn(String phone, String name) {
        Store store = Backend.get().store();
        Store.User user = store.addUser("86", phone, "pw", name);
        String token = store.login(user);
        AppSettings.getInstance().setGuideVersion(75);
        PreferenceUtil.putBoolean(PreferenceUtil.welcomeKey, true);
        PreferenceUtil.putBoolean(PreferenceUtil.privateKey, true);
        UserInfoData saved = new UserInfoData();
        saved.userId = user.id;
        saved.realName = name;
        saved.rating = 4.5;
        UserInfoManager.getInstance().saveUserInfo(saved);
        SharedPreferencesManager.getInstance().saveToken(token);
        // addHeader puts the token on the shared client's requests.
        HttpClient.getInstance().addHeader("Authorization", token);
        return user;
    }
}
