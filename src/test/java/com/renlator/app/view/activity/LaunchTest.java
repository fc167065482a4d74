package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.preference.PreferenceUtil;
import com.renlator.app.view.costom.dialog.PrivacyPolicyDialog;
import com.renlator.stub.server.Store;
import com.synofen.xlib.config.AppSettings;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start, from the manifest's launcher (SplashActivity) to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Application app;

    @Before
    public void setUp() {
        Backend.get();
        app = RuntimeEnvironment.getApplication();
    }

    private SplashActivity launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // the splash counts down about 3 s before it moves on
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    private static void clickOnGuidePage(ViewPager guide, int id) {
        for (int i = 0; i < guide.getChildCount(); i++) {
            View button = guide.getChildAt(i).findViewById(id);
            if (button != null) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no such view on the guide");
    }

    private void returningUser() {
        AppSettings.getInstance().setGuideVersion(75);
        PreferenceUtil.putBoolean(PreferenceUtil.welcomeKey, true);
        PreferenceUtil.putBoolean(PreferenceUtil.privateKey, true);
    }

    @Test
    public void firstLaunchShowsTheGuideAndThePrivacyDialogAndAgreeingOpensMain() {
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        ViewPager guide = splash.findViewById(R.id.in_viewpager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickOnGuidePage(guide, R.id.button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        dialog.findViewById(R.id.right).performClick();
        assertTrue(PreferenceUtil.getBoolean(PreferenceUtil.privateKey));
        assertTrue(PreferenceUtil.getBoolean(PreferenceUtil.welcomeKey));
        assertEquals(75, AppSettings.getInstance().getGuideVersion());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int tab : new int[]{R.id.main_tab_home, R.id.main_tab_orders, R.id.main_tab_messages, R.id.main_tab_me}) {
            assertTrue(main.findViewById(tab).isShown());
        }
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    @Test
    public void aLaterLaunchGoesStraightToMain() {
        returningUser();
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedLoginRefreshesTheUserInfoFromTheServer() {
        returningUser();
        Store.User user = Backend.get().store().addUser("86", "13800000011", "pw", "Bea");
        String token = Backend.get().store().login(user);
        UserInfoData saved = new UserInfoData();
        saved.userId = user.id;
        saved.realName = "old name";
        UserInfoManager.getInstance().saveUserInfo(saved);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);

        launch(new Intent(app, SplashActivity.class));
        Backend.waitFor(() -> "Bea".equals(UserInfoManager.getInstance().getUserInfo().realName));
    }

    @Test
    public void aDeepLinksUrlReachesTheMainScreenWhichOpensItOrAsksForALogin() {
        returningUser();
        String url = NewConstants.SERVER + "/pages/shared-trip";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, SplashActivity.class);
        launch(view);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(url, main.getStringExtra("url"));

        // not logged in: MainController.handleUrlIntent sends the user to log in first
        Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(FastLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // logged in: the link opens in the app's browser
        UserInfoData saved = new UserInfoData();
        saved.userId = 7;
        UserInfoManager.getInstance().saveUserInfo(saved);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(FullBrowseActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(url, browser.getStringExtra("url"));
    }
}
