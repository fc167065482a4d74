/*
 * Robolectric tests of the login entry points: FastLoginActivity's quick logins and
 * LoginActivity's password or texted-code login, plus register, reset and phone binding through
 * PhoneVerifyActivity2. Each test drives real screens through AccountSteps against the stub store,
 * solving the slider and reading back the texted code. It builds each following screen from the
 * intent just started, and checks the outcome through the saved user info, the stored token and
 * the Authorization header. WeChat and Facebook stop at their SDK: the WeChat answer is handed to
 * WXEntryActivity directly, and Facebook is followed only up to its own login screen.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import static com.renlator.app.AccountSteps.press;
import static com.renlator.app.AccountSteps.type;

import com.renlator.app.AccountSteps;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.Screens;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.renlator.app.model.bean.SortModel;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import java.time.Duration;
import java.util.concurrent.Executor;

import com.renlator.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-3 of the account area: quick login, phone login, register / reset / bind phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private Application app;
    private Store store;

    @Before
    public void setUp() {
        // Each test seeds its own users with distinct phone numbers in this store.
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
        AccountSteps.startProviders();
    }

    /** FastLoginActivity's "account login" opens LoginActivity. */
    private LoginActivity openLogin() throws Exception {
        Activity fast = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
        press(fast, R.id.account_login);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // LoginActivity is built from the intent that FastLoginActivity started, so it gets
        // whatever extras that screen passed.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensMain() throws Exception {
        Store.User u = store.addUser("86", "13900010001", "secret12", "Ann");
        LoginActivity login = openLogin();
        // LoginActivity opens in code mode, so this toggle is needed before a password is
        // accepted.
        press(login, R.id.check_photo_msg); // to password mode
        type(login, R.id.login_account, "13900010001");
        type(login, R.id.login_passwd, "secret12");
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        press(login, R.id.login_button);
        Backend.waitFor(() -> UserInfoManager.getInstance().getUserInfo().userId == u.id);
        String token = SharedPreferencesManager.getInstance().getToken();
        // The token saved locally must be the one the stub issued to this user.
        assertEquals(u.id, store.userForToken(token).id);
        // Later calls will carry the same token in the Authorization header.
        assertEquals(token, HttpClient.getInstance().getCommonHeaders().get("Authorization"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPasswordTypedBeforeThePhoneStillLogsIn() throws Exception {
        Store.User u = store.addUser("86", "13900010007", "secret12", "Flo");
        LoginActivity login = openLogin();
        press(login, R.id.check_photo_msg); // to password mode
        type(login, R.id.login_passwd, "secret12");
        // The phone goes in last, so the button must not depend on the order in which the fields
        // were filled.
        type(login, R.id.login_account, "13900010007");
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        press(login, R.id.login_button);
        Backend.waitFor(() -> UserInfoManager.getInstance().getUserInfo().userId == u.id);
    }

    /** The phone typed, the slider passed, the texted code typed, the terms ticked, then Log in. */
    private void logInByCode(LoginActivity login, String phone) throws Exception {
        type(login, R.id.login_account, phone);
        AccountSteps.solveSlider(login, R.id.getverify, store);
        AccountSteps.smsSent(store, phone);
        // In code mode, the password field is where the texted code goes.
        type(login, R.id.login_passwd, store.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        press(login, R.id.login_button);
    }

    @Test
    public void codeLoginPassesTheSliderSendsTheCodeAndLogsIn() throws Exception {
        // The user has no password, so only a code can log them in.
        Store.User u = store.addUser("86", "13900010002", null, "Bo");
        LoginActivity login = openLogin();
        logInByCode(login, "13900010002");
        Backend.waitFor(() -> UserInfoManager.getInstance().getUserInfo().userId == u.id);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeLoginWithAPickedAreaCodeOpensTheAccountUnderThatCode() throws Exception {
        LoginActivity login = openLogin();
        okhttp3.Dispatcher calls = HttpClient.getInstance().getOkHttpClient().dispatcher();
        // Waits for the area-code request to finish, so its reply cannot overwrite the code picked
        // below.
        Backend.waitFor(() -> calls.runningCallsCount() == 0); // the preselected area code has come
        press(login, R.id.select_code);
        ListView areas = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_contact);
        int uk = 0;
        while (!"United Kingdom".equals(((SortModel) areas.getItemAtPosition(uk)).getName())) uk++;
        // The row is built straight from the adapter, because the popup's list has not been laid
        // out.
        View row = areas.getAdapter().getView(uk, null, areas);
        assertEquals("+44", ((TextView) row.findViewById(R.id.codetv)).getText().toString());
        // Clicks the row at the UK's index; position and id are both that index.
        areas.performItemClick(row, uk, uk);
        assertEquals("+44", ((TextView) login.findViewById(R.id.select_code)).getText().toString());

        logInByCode(login, "7700900123");
        Backend.waitFor(() -> UserInfoManager.getInstance().getUserInfo().userId > 0);
        // The picked "+44" is stored on the new account as "44", without the plus sign.
        assertEquals("44", store.userByPhone("7700900123").countryCode);
    }

    /** The Facebook SDK cannot reach Facebook here: the job runs up to the SDK's own login screen. */
    @Test
    public void facebookLoginHandsOverToTheSdksLoginScreen() throws Exception {
        Executor sdkWork = FacebookSdk.getExecutor();
        // Every task the SDK queues is dropped, so nothing blocks or fails on a network call.
        FacebookSdk.setExecutor(task -> { }); // the SDK's own background calls to Facebook are not made here
        try {
            FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
            ((CheckBox) fast.findViewById(R.id.check)).setChecked(true);
            press(fast, R.id.feacebook_login);
            // The SDK starts its screen for a result, so it is read from the activity's own list,
            // not the application's.
            Intent sdk = shadowOf(fast).getNextStartedActivityForResult().intent;
            assertEquals(FacebookActivity.class.getName(), sdk.getComponent().getClassName());
        } finally {
            // Restored in finally, so later tests get the SDK's executor back even when an
            // assertion here fails.
            FacebookSdk.setExecutor(sdkWork);
        }
    }

    /** PhoneVerifyActivity2: phone, slider, SMS code, then (register, reset) the new password twice. */
    private PhoneVerifyActivity2 verifyPhone(Intent intent, String phone) throws Exception {
        PhoneVerifyActivity2 verify = Robolectric.buildActivity(PhoneVerifyActivity2.class, intent).setup().get();
        type(verify, R.id.phone_account, phone);
        ((CheckBox) verify.findViewById(R.id.check)).setChecked(true);
        AccountSteps.solveSlider(verify, R.id.getverify, store);
        AccountSteps.smsSent(store, phone);
        type(verify, R.id.verify_pwd, store.lastSmsCode(phone));
        press(verify, R.id.binding);
        return verify;
    }

    private void newPassword(PhoneVerifyActivity2 verify, String password) {
        // The new-password page shows only after the code has been accepted, so it is waited for.
        Backend.waitFor(() -> verify.findViewById(R.id.second_page).isShown());
        type(verify, R.id.edt_pwd, password);
        type(verify, R.id.edt_pwd_again, password);
        press(verify, R.id.finish_bt);
    }

    @Test
    public void registeringKeepsThePasswordForLaterLoginsAndOpensMain() throws Exception {
        PhoneVerifyActivity2 verify = verifyPhone(new Intent(app, PhoneVerifyActivity2.class).putExtra("type", 0), "13900010003");
        newPassword(verify, "newpass1");
        // The account exists only after the new password is sent, not after the code alone.
        Backend.waitFor(() -> store.userByPhone("13900010003") != null);
        Store.User u = store.userByPhone("13900010003");
        assertTrue(store.checkPassword(u, "newpass1"));
        Backend.waitFor(() -> { // the clock runs on through the success popup's 2 s pause
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return UserInfoManager.getInstance().getUserInfo().userId == u.id;
        });
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() throws Exception {
        Store.User u = store.addUser("86", "13900010004", "oldpass1", "Cy");
        LoginActivity login = openLogin();
        press(login, R.id.check_photo_msg);
        press(login, R.id.login_fogetpw);
        Intent forget = shadowOf(app).getNextStartedActivity();
        // The forgotten-password link opens the verify screen with type 1.
        assertEquals(1, forget.getIntExtra("type", -1));
        newPassword(verifyPhone(forget, "13900010004"), "newpass2");
        Backend.waitFor(() -> store.checkPassword(u, "newpass2"));
    }

    @Test
    public void weChatQuickLoginOfANewAccountBindsAPhoneThenOpensMain() throws Exception {
        // Without this, the WeChat press has no SDK to hand the request to.
        RenlaTorApplication.getInstance().initOtherSdk(null); // what agreeing to the privacy policy does (LaunchTest)
        FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
        ((CheckBox) fast.findViewById(R.id.check)).setChecked(true);
        press(fast, R.id.wechat_login);
        // The flag is read straight off the presenter; it is true once the request has been handed
        // over.
        assertTrue(fast.presenter.loginInProgress); // SendAuth handed to the WeChat SDK

        // WeChat's answer reaches WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-user-1";
        // The state marks this as a quick login, so WXEntryActivity completes the login instead of
        // a binding.
        resp.state = "fast";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneVerifyActivity2.class.getName(), bind.getComponent().getClassName());
        // A new WeChat account has no phone, so the app asks for one to bind, with type 2.
        assertEquals(2, bind.getIntExtra("type", -1));
        // The stub creates the account with the answer's code as its open id, so it can be found
        // that way.
        Store.User u = store.userByAccount(a -> "wx-user-1".equals(a.wxOpenId));

        verifyPhone(bind, "13900010005");
        // u is the store's own record, so the bind shows up on it directly.
        Backend.waitFor(() -> "13900010005".equals(u.phone));
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordOrCodeIsRefusedAndAnEmptyPhoneGetsNoCode() throws Exception {
        store.addUser("86", "13900010006", "secret12", "Ed");
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        // With no phone typed, the get-code button stays hidden.
        assertFalse(login.findViewById(R.id.getverify).isShown()); // no phone yet: no get-code button

        type(login, R.id.login_account, "13900010006");
        type(login, R.id.login_passwd, "123456"); // a code never sent
        press(login, R.id.login_button);
        // Each attempt is waited out through the presenter's flag before the next field change.
        Backend.waitFor(() -> !login.presenter.loginInProgress);
        press(login, R.id.check_photo_msg);
        type(login, R.id.login_passwd, "wrongpass");
        press(login, R.id.login_button);
        Backend.waitFor(() -> !login.presenter.loginInProgress);
        // Only the latest toast is checked, which is the one for the wrong password.
        assertEquals(login.getString(R.string.tip_Invalidpassward), ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserInfoManager.getInstance().getUserInfo().userId);
        // Neither refused attempt started any screen, and the saved user id stays 0.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
