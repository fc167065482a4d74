/*
 * Drives the account screens reached from the Me tab. setUp starts the backend and AccountSteps'
 * providers. openMeTab runs the start-up refetch, builds MainActivity, switches to the Me tab and
 * drains every start recorded so far. next() then skips componentless starts and asserts the class
 * of the next one. Tests chain each press with a next() so that queue order matches press order,
 * and build the opened screens from the returned intents.
 */
package com.renlator.app.view.fragment;

import static com.renlator.app.AccountSteps.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.renlator.app.AccountSteps;
import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
import com.renlator.app.view.activity.AboutRenlatorActivity;
import com.renlator.app.view.activity.AccountBindActivity;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.activity.MyAddressActivity;
import com.renlator.app.view.activity.MyEditActivity;
import com.renlator.app.view.activity.Real_nameActivity;
import com.renlator.app.view.activity.SettingActivity;
import com.renlator.app.view.activity.SwitchLanguageActivity;
import com.renlator.app.view.activity.other.me.RealNameAuthenticationActivity;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account screens as a signed-in person reaches them from the Me tab: settings, profile, real-name checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountMeTabTest {
    private Application app;

    @Before
    public void setUp() {
        Backend.get();
        app = RuntimeEnvironment.getApplication();
        AccountSteps.startProviders();
    }

    /** The Me tab's own view, for a user signed in as the app holds it after its start-up refetch. */
    private View openMeTab() {
        // The refetch runs before MainActivity is built, so the Me tab shows the user as held
        // after it.
        AccountSteps.startUpRefetch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        press(main, R.id.main_tab_me);
        // The empty loop consumes every recorded start, so the next() calls see only starts caused
        // by later presses.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start of MainActivity opened, not the Me tab
        }
        return main.getSupportFragmentManager().findFragmentByTag(MineFragment.TAG).getView();
    }

    /** The next screen that the app starts. */
    private Intent next(Class<? extends Activity> screen) {
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        // With nothing started, the assert compares against null and fails, naming the expected
        // class.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    private SettingActivity openSettings(View me) {
        press(me.findViewById(R.id.setting));
        // Building SettingActivity from the intent also asserts that the setting row opened it.
        return Robolectric.buildActivity(SettingActivity.class, next(SettingActivity.class)).setup().get();
    }

    @Test
    public void settingsShowEveryRowAndEachOpensItsScreen() {
        MeLogin.signIn("13900060001", "Lia");
        SettingActivity settings = openSettings(openMeTab());
        press(settings, R.id.user_EditUser);
        next(MyEditActivity.class);
        press(settings, R.id.user_BindPhone);
        next(AccountBindActivity.class);
        press(settings, R.id.user_address);
        next(MyAddressActivity.class);
        press(settings, R.id.Language);
        next(SwitchLanguageActivity.class);
        press(settings, R.id.versionrel);
        next(AboutRenlatorActivity.class);
        press(settings, R.id.loginout);
        // Logging out shows a confirm popup, not a new screen, so the popup is checked instead of
        // next().
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void editProfileOfAUserWhoNeverSetAGenderSavesTheOneChosenAndTheNewName() {
        Store.User me = MeLogin.signIn("13900060002", "Max");
        View tab = openMeTab();
        SettingActivity settings = openSettings(tab);
        press(settings, R.id.user_EditUser);
        MyEditActivity edit = Robolectric.buildActivity(MyEditActivity.class, next(MyEditActivity.class)).setup().get();
        // femalelly picks the female option, which the store saves as gender "F".
        press(edit, R.id.femalelly);
        AccountSteps.type(edit, R.id.real_name, "Maxine");
        press(edit, R.id.function);
        // The function button saves and finishes the screen. Waiting for isFinishing lets the save
        // reach the store before the gender is read.
        Backend.waitFor(edit::isFinishing);
        assertEquals("F", me.gender);
        // the Me tab shows the saved name (opened anew: Me tabs of earlier tests stay subscribed to the bus's refresh)
        assertEquals("Maxine", ((android.widget.TextView) openMeTab().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void realNameEntriesOpenTheAlipayAndTheDocumentChecks() {
        MeLogin.signIn("13900060003", "Noa");
        View me = openMeTab();
        press(me.findViewById(R.id.frame_authentication));
        next(RealNameAuthenticationActivity.class);
        press(me.findViewById(R.id.shimingrel));
        // The document check is opened with a status extra of 0. The default of -1 makes a missing
        // extra fail.
        assertEquals(0, next(Real_nameActivity.class).getIntExtra("status", -1));
    }
}
