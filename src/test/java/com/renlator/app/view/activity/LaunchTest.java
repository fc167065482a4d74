/*
 * Follows the app's start from SplashActivity: the guide and privacy dialog on a first run, the
 * direct hop to MainActivity for a returning user, deep links handed on through MainActivity, the
 * server's version check and a saved login refreshed from the server. The state that decides which
 * path is taken lives in preferences (guide version, welcome and privacy flags) and in the user
 * and token singletons, so helpers set it before the splash is built. The splash moves on after a
 * countdown and most of the work is network calls, so tests advance the main looper's clock or
 * wait on the backend rather than asserting at once.
 */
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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.preference.PreferenceUtil;
import com.renlator.app.view.activity.sender.PostMailActivity;
import com.renlator.app.view.costom.dialog.DownLoadApkDialog2;
import com.renlator.app.view.costom.dialog.PrivacyPolicyDialog;
import com.renlator.app.view.fragment.MineFragment;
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
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
    }

    private SplashActivity launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // the splash counts down about 3 s before it moves on
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    private static void clickOnGuidePage(ViewPager guide, int id) {
        // Only the pages near the current item are attached to the ViewPager, so every attached
        // child is searched and the first one holding a view with the id is clicked.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View button = guide.getChildAt(i).findViewById(id);
            if (button != null) {
                button.performClick();
                return;
            }
        }
        // A missing button fails here with its own message rather than later as a null pointer.
        throw new AssertionError("no such view on the guide");
    }

    private void returningUser() {
        // Sets the guide version to 75 and both the welcome and privacy flags, the same three
        // values the first-launch test sees written on agreeing; with them in place the splash
        // skips the guide.
        AppSettings.getInstance().setGuideVersion(75);
        PreferenceUtil.putBoolean(PreferenceUtil.welcomeKey, true);
        PreferenceUtil.putBoolean(PreferenceUtil.privateKey, true);
    }

    @Test
    public void firstLaunchShowsTheGuideAndThePrivacyDialogAndAgreeingOpensMain() {
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        ViewPager guide = splash.findViewById(R.id.in_viewpager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Moves to the guide's second page without animation and idles the looper so that page is
        // attached before its button is searched for.
        guide.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickOnGuidePage(guide, R.id.button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());
        // The privacy dialog holds the flow: nothing has been started while it is unanswered.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The dialog's right button is the agreement, and pressing it is what writes the flags and
        // the guide version checked next.
        dialog.findViewById(R.id.right).performClick();
        assertTrue(PreferenceUtil.getBoolean(PreferenceUtil.privateKey));
        assertTrue(PreferenceUtil.getBoolean(PreferenceUtil.welcomeKey));
        assertEquals(75, AppSettings.getInstance().getGuideVersion());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // All four bottom tabs must be visible, and a fragment must sit in the main container.
        for (int tab : new int[]{R.id.main_tab_home, R.id.main_tab_orders, R.id.main_tab_messages, R.id.main_tab_me}) {
            assertTrue(main.findViewById(tab).isShown());
        }
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    @Test
    public void aLaterLaunchGoesStraightToMain() {
        returningUser();
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        // A returning user sees no dialog, and the splash finishes itself once it has started
        // main.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedLoginRefreshesTheUserInfoFromTheServer() {
        savedLogin("13800000011", "Bea");

        launch(new Intent(app, SplashActivity.class));
        // The saved info starts as "old name", so seeing the server's "Bea" proves the splash
        // refreshed the user from the server.
        Backend.waitFor(() -> "Bea".equals(UserInfoManager.getInstance().getUserInfo().realName));
    }

    @Test
    public void aDeepLinksUrlReachesTheMainScreenWhichOpensItOrAsksForALogin() {
        returningUser();
        String url = NewConstants.SERVER + "/pages/shared-trip";
        // The VIEW intent names SplashActivity explicitly, and the splash is expected to forward
        // the whole URL to main as the url extra.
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
        // Saving a user with a non-zero id is enough for the app to count as logged in, so a
        // second MainActivity built from the same intent opens the link in FullBrowseActivity
        // instead.
        saved.userId = 7;
        UserInfoManager.getInstance().saveUserInfo(saved);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(FullBrowseActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(url, browser.getStringExtra("url"));
    }

    /** A returning user signed in on the server and in the app, as a saved login leaves it. */
    private Store.User savedLogin(String phone, String name) {
        // Creates and logs in the user on the server, then gives the app the same token in
        // preferences and as the Authorization header; the realName is kept stale so that a
        // refresh can be seen.
        returningUser();
        Store.User user = store.addUser("86", phone, "pw", name);
        String token = store.login(user);
        UserInfoData saved = new UserInfoData();
        saved.userId = user.id;
        saved.realName = "old name";
        UserInfoManager.getInstance().saveUserInfo(saved);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);
        return user;
    }

    private static void callsAnswered() {
        // Waits until OkHttp's dispatcher has neither running nor queued calls, so a test
        // asserting that something did not happen only does so after every request has been
        // answered.
        okhttp3.Dispatcher calls = HttpClient.getInstance().getOkHttpClient().dispatcher();
        Backend.waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
    }

    @Test
    public void theUpdateIsOfferedOnlyForANewerVersionAndSettingsShowsTheInstalledOne() {
        returningUser();
        String reported = store.androidVersion;
        try {
            // With the server reporting the same version as the one installed, there is nothing to
            // wait for, so callsAnswered is what makes the missing dialog meaningful.
            store.androidVersion = "75";
            Robolectric.buildActivity(MainActivity.class).setup();
            callsAnswered();
            assertTrue(!(ShadowDialog.getLatestDialog() instanceof DownLoadApkDialog2));

            // A server version of "76" must raise the dialog, which shows it as "V 1." followed by
            // the server value, giving "V 1.76".
            store.androidVersion = "76";
            Robolectric.buildActivity(MainActivity.class).setup();
            Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownLoadApkDialog2);
            assertEquals("V 1.76", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.versoncode)).getText().toString());
        } finally {
            // Restored so that later tests' main screens are not offered an update.
            store.androidVersion = reported;
        }
        // Settings shows the installed version in its own format, with no space: "V1.75".
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1.75", ((TextView) settings.findViewById(R.id.setting_version)).getText().toString());
    }

    @Test
    public void aRefreshedSavedLoginShowsTheNameAndTheRatingOfTheUsersEvaluationsOnTheMeTab() {
        Store.User user = savedLogin("13800000012", "Cleo");
        // Ranks 4 and 5 are expected to appear on the Me tab as their mean, (4 + 5) / 2 = 4.50.
        // They are added while holding the store's lock, and nextReviewId gives each one its own
        // id.
        synchronized (store) {
            for (int rank : new int[]{4, 5}) {
                Store.Comment c = new Store.Comment();
                c.id = store.nextReviewId();
                c.commenteeId = user.id;
                c.rank = rank;
                store.comments.add(c);
            }
        }
        launch(new Intent(app, SplashActivity.class));
        // Waiting for the refresh before opening main means the Me tab reads the server's name.
        Backend.waitFor(() -> "Cleo".equals(UserInfoManager.getInstance().getUserInfo().realName));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Tapping the Me tab commits its fragment; idling runs that commit so the fragment can be
        // found by MineFragment.TAG.
        main.findViewById(R.id.main_tab_me).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View me = main.getSupportFragmentManager().findFragmentByTag(MineFragment.TAG).getView();
        // The name and rating load asynchronously, so the test waits on the name before reading
        // the rating.
        Backend.waitFor(() -> "Cleo".equals(((TextView) me.findViewById(R.id.name)).getText().toString()));
        assertEquals("4.50", ((TextView) me.findViewById(R.id.rating)).getText().toString());
    }

    @Test
    public void aSharedTripLinkOpensThePostMailFormForThatTrip() {
        savedLogin("13800000013", "Dora");
        Store.User traveller = store.addUser("86", "13800000014", "pw", "Ed");
        // The trip belongs to another user and is saved before the link is built, because the link
        // uses trip.id.
        Store.Trip trip = new Store.Trip();
        trip.userId = traveller.id;
        trip.startAddressId = 11;
        trip.endAddressId = 22;
        store.saveTrip(trip);

        // The custom-scheme link carries the trip id in its query.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("renlator://tripShare?tripId=" + trip.id)).setClass(app, SplashActivity.class));
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(PostMailActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the trip id as a long extra and no data extra, so it is opened from
        // the id alone.
        assertEquals(trip.id, form.getLongExtra("tripId", 0));
        assertNull(form.getSerializableExtra("data"));
    }

    @Test
    public void theMainScreenTellsTheBackendThatTheAppIsInTheForeground() {
        Store.User user = savedLogin("13800000015", "Flo");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The server keeps the foreground state per user id; building main with a saved login must
        // set it to true for that user.
        Backend.waitFor(() -> Boolean.TRUE.equals(store.foreground.get(user.id)));
    }
}
