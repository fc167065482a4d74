/*
 * Runs two account flows that both start from the bindings screen of a user signed in through
 * AccountSteps. fromBindings() presses a row there and returns the intent it starts, which each
 * test then launches. The phone change goes through the slider check, the text-message code the
 * store records and the commit, then checks that both the store's user and the locally saved user
 * info carry the new number. The real-name check registers the Alipay package, confirms the link
 * the screen hands off, and resumes the screen so that it completes.
 */
package com.renlator.app.view.activity.other.me;

import static com.renlator.app.AccountSteps.press;
import static com.renlator.app.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.renlator.app.AccountSteps;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.activity.AccountBindActivity;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

/** Account jobs 8 and 9, both reached from the bindings screen: change the phone, real-name check through Alipay. */
@RunWith(RobolectricTestRunner.class)
public class AccountPhoneAndRealNameTest {
    private Application app;
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
        AccountSteps.startProviders();
    }

    /** The bindings screen of a signed-in user; tapping a row starts the next screen. */
    private Intent fromBindings(Store.User u, int row) {
        AccountSteps.loggedIn(store, u);
        press(Robolectric.buildActivity(AccountBindActivity.class).setup().get(), row);
        Intent next = shadowOf(app).getNextStartedActivity();
        // A null intent means the row started nothing, which fails here instead of as a null
        // pointer in the caller.
        assertTrue(next != null);
        return next;
    }

    @Test
    public void changingThePhoneMovesTheAccountToTheNewNumber() throws Exception {
        Store.User u = store.addUser("86", "13900050001", "secret12", "Jo");
        Intent intent = fromBindings(u, R.id.user_BindPhone); // a bound phone opens the change-phone screen
        assertEquals(UpdataPhoneActivity.class.getName(), intent.getComponent().getClassName());
        UpdataPhoneActivity change = Robolectric.buildActivity(UpdataPhoneActivity.class, intent).setup().get();
        type(change, R.id.new_phone, "13900050002");
        AccountSteps.solveSlider(change, R.id.tv_code, store);
        // The code goes to the new number, not the old one, so that is where the store's last code
        // is read.
        AccountSteps.smsSent(store, "13900050002");
        type(change, R.id.code_number, store.lastSmsCode("13900050002"));
        press(change, R.id.tv_commit);
        Backend.waitFor(change::isFinishing);
        // The store's user object is changed in place, so the same reference shows the new number.
        assertEquals("13900050002", u.phone);
        assertEquals("13900050002", UserInfoManager.getInstance().getUserInfo().phone);
    }

    @Test
    public void realNameCheckOpensAlipayAndCompletesOnItsAnswer() throws Exception {
        Store.User u = store.addUser("86", "13900050003", "secret12", "Kim");
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering the package lets the screen find Alipay installed, so it takes the path that
        // opens it.
        shadowOf(app.getPackageManager()).installPackage(alipay);
        Intent intent = fromBindings(u, R.id.alpay_bind);
        ActivityController<RealNameAuthenticationActivity> screen =
                Robolectric.buildActivity(RealNameAuthenticationActivity.class, intent).setup();
        Activity check = screen.get();
        type(check, R.id.tv_old_phone, "Kim Lee");
        type(check, R.id.tv_id_num, "110105194912310021"); // wrong check digit: refused before any request
        press(check, R.id.tv_commit);
        // Peek leaves the recorded intents unchanged; null shows the refused number started
        // nothing.
        assertNull(shadowOf(app).peekNextStartedActivity());
        type(check, R.id.tv_id_num, "11010519491231002X");
        press(check, R.id.tv_commit);

        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent the wait above only peeked at.
        Uri link = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("alipays", link.getScheme());
        // The Alipay stand-in cannot certify; Alipay's side confirms on the page it was given, then the app resumes.
        HttpURLConnection page = (HttpURLConnection) new URL(link.getQueryParameter("url")).openConnection();
        // A 200 shows the backend accepted the confirmation at the page named in the url
        // parameter.
        assertEquals(200, page.getResponseCode());
        // Pausing and resuming plays the return from Alipay, which is when the screen finishes the
        // check.
        screen.pause().resume();
        Backend.waitFor(check::isFinishing);
        // realCert 1 in the saved user info and the name in the store's account show the check
        // took hold on both sides.
        assertEquals(1, UserInfoManager.getInstance().getUserInfo().realCert);
        assertEquals("Kim Lee", store.account(u).realName);
    }
}
