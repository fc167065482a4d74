package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.facebook.internal.FacebookInitProvider;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1-3 of the account area: quick login, phone login, register / reset / bind phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private Application app;
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
        // the system starts the manifest's providers at launch; Robolectric only on demand
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.renlator.app.FacebookInitProvider");
    }

    /** FastLoginActivity's "account login" opens LoginActivity. */
    private LoginActivity openLogin() throws Exception {
        Activity fast = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
        fast.findViewById(R.id.account_login).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** A tap; ButterKnife drops a second tap in the same main-looper turn, so the looper runs after each. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensMain() throws Exception {
        Store.User u = store.addUser("86", "13900000001", "secret12", "Ann");
        LoginActivity login = openLogin();
        tap(login, R.id.check_photo_msg); // to password mode
        type(login, R.id.login_account, "13900000001");
        type(login, R.id.login_passwd, "secret12");
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        tap(login, R.id.login_button);
        Backend.waitFor(() -> UserInfoManager.getInstance().getUserInfo().userId == u.id);
        String token = SharedPreferencesManager.getInstance().getToken();
        assertEquals(u.id, store.userForToken(token).id);
        assertEquals(token, HttpClient.getInstance().getCommonHeaders().get("Authorization"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
