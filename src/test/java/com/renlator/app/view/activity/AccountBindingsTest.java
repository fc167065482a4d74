/*
 * Robolectric tests of the account screens that follow login: the older PhoneVerifyActivity
 * register and reset flow, the bindings screen for WeChat, Weibo and the password, and the
 * Messages tab's WeChat subscription offer. Each test seeds a user in the stub store, drives the
 * screens through AccountSteps, and builds every following screen from the intent the current one
 * started, checking its class as it goes. SDK answers are handed in directly: WeChat responses go
 * to WXEntryActivity.onResp, and the Weibo answer is posted on the app's event bus. Results are
 * confirmed by polling the store and the saved user info.
 */
package com.renlator.app.view.activity;

import static com.renlator.app.AccountSteps.press;
import static com.renlator.app.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlator.app.AccountSteps;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.wxapi.WXEntryActivity;
import com.renlator.stub.server.Store;
import com.synofen.xlib.eventbus.AppEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Account jobs 4, 6, 7: the older register / reset flow, account bindings, setting a password. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindingsTest {
    /**
     * Set again in every setUp, like the store.
     */
    private Application app;
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each one starts with AccountSteps' providers in place.
        AccountSteps.startProviders();
    }

    /** The next screen the app starts, built from its intent. */
    private <T extends Activity> T next(Class<T> screen) {
        // Screens are started from asynchronous replies, so this waits for an intent before taking
        // it.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Checking the class first means a wrong screen fails here, not later on a missing view.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** PhoneVerifyActivity: phone, slider, the SMS code into the code input (a wrong one first: refused). */
    private void verifyOld(int type, String phone) throws Exception {
        PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class,
                new Intent(app, PhoneVerifyActivity.class).putExtra("type", type)).setup().get();
        type(verify, R.id.et_phoneverify, phone);
        AccountSteps.solveSlider(verify, R.id.send, store);
        AccountSteps.smsSent(store, phone);
        String code = store.lastSmsCode(phone);
        // Picks a code that is sure to differ from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(verify, R.id.veriy_codeinput, code.equals("000000") ? "111111" : "000000");
        Backend.waitFor(() -> verify.findViewById(R.id.input_error_tip).getVisibility() == View.VISIBLE);
        // A refused code must not start any screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Typing the right code is the last step; the caller waits for the screen it leads to.
        type(verify, R.id.veriy_codeinput, code);
    }

    @Test
    public void olderFlowRegistersANewPhoneOnlyWithMatchingPasswordsAndOpensMain() throws Exception {
        verifyOld(0, "13900040001"); // an unknown phone turns the flow to registering
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.register_account, "Fay");
        type(register, R.id.register_pwd, "regpass1");
        // The repeat entry differs on purpose; the first press must be refused.
        type(register, R.id.register_re_pwd, "regpass2");
        ((CheckBox) register.findViewById(R.id.check)).setChecked(true);
        press(register, R.id.register_button);
        assertNull(store.userByPhone("13900040001")); // mismatched passwords: nothing sent
        type(register, R.id.register_re_pwd, "regpass1");
        press(register, R.id.register_button);
        Backend.waitFor(() -> store.userByPhone("13900040001") != null);
        Store.User u = store.userByPhone("13900040001");
        // Checks that the password was stored as well as the account.
        assertTrue(store.checkPassword(u, "regpass1"));
        assertEquals("Fay", u.realName);
        Backend.waitFor(() -> { // past the success popup's 2 s pause
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return UserInfoManager.getInstance().getUserInfo().userId == u.id;
        });
        // Registration ends on the main screen, with the new user saved as the current one.
        next(MainActivity.class);
    }

    @Test
    public void olderFlowResetsAKnownPhonesPassword() throws Exception {
        Store.User u = store.addUser("86", "13900040002", "oldpass1", "Gil");
        // This is the same flow and type as registering; because the phone is already known, it
        // leads to the reset screen instead.
        verifyOld(0, "13900040002");
        ForgetPasswdActivity forget = next(ForgetPasswdActivity.class);
        type(forget, R.id.register_re_pwd, "newpass9");
        press(forget, R.id.forget_passwd_button);
        Backend.waitFor(() -> store.checkPassword(u, "newpass9"));
    }

    /** A signed-in user as the app holds it after its start-up refetch, on the bindings screen from Settings. */
    private AccountBindActivity openBindings(Store.User u) {
        AccountSteps.loggedIn(store, u);
        // Fetches the user info again, as the app does at start-up, so the bindings screen reads
        // the account's current bindings.
        AccountSteps.startUpRefetch();
        // The Settings row is pressed so the bindings screen is reached through its real entry.
        press(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.user_BindPhone);
        return next(AccountBindActivity.class);
    }

    @Test
    public void bindingsBindWeChatFromItsAnswerAndUnbindWeibo() throws Exception {
        Store.User u = store.addUser("86", "13900040003", "secret12", "Hal");
        // Seeded as bound to Weibo, so pressing the Weibo row below unbinds it.
        store.account(u).wbUnionId = "wb-hal";
        // Sets up the third-party SDKs so the WeChat press has an SDK to hand its request to.
        RenlaTorApplication.getInstance().initOtherSdk(null);
        AccountBindActivity bind = openBindings(u);

        press(bind, R.id.wechat_bind); // SendAuth "bind" handed to the WeChat SDK; its answer:
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-hal";
        // The state matches the bind request, so WXEntryActivity treats the answer as a binding,
        // not as a login, whose state is "fast".
        resp.state = "bind";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // In the stub, the answer's code becomes the account's WeChat open id.
        Backend.waitFor(() -> "wx-hal".equals(store.account(u).wxOpenId));
        Backend.waitFor(() -> UserInfoManager.getInstance().getUserInfo().bindWx);
        // its name, once the row has the refreshed user info
        Backend.waitFor(() -> "wx-hal".equals(((TextView) bind.findViewById(R.id.wechat_type)).getText().toString()));

        press(bind, R.id.weibo_bind);
        // The row was bound, so pressing it sends an unbind, and the store clears the union id.
        Backend.waitFor(() -> store.account(u).wbUnionId == null);
    }

    @Test
    public void weiboAnswerBindsTheAccountAndItsRowShowsTheWeiboName() throws Exception {
        Store.User u = store.addUser("86", "13900040005", "secret12", "Ivy");
        AccountBindActivity bind = openBindings(u);
        // the Weibo SDK's answer (no Weibo SDK here), as the app's bus carries it to the bindings screen
        Message answer = Message.obtain();
        // The what code and the bundle keys below are the ones the bindings screen reads from the
        // bus.
        answer.what = 8588;
        Bundle account = new Bundle();
        account.putString("unionid", "wb-ivy");
        account.putString("openid", "wbo-ivy");
        account.putString("nickname", "Ivy on Weibo");
        answer.setData(account);
        AppEventBus.getInstance().post(answer);
        Backend.waitFor(() -> UserInfoManager.getInstance().getUserInfo().bindWb);
        // The bound union id comes from the bundle's "unionid" entry.
        assertEquals("wb-ivy", store.account(u).wbUnionId);
        // the open screen shows the name too
        Backend.waitFor(() -> "Ivy on Weibo".equals(((TextView) bind.findViewById(R.id.tv_weibo_name)).getText().toString()));
        // Once the account is bound, the row's action reads as the unbind label.
        assertEquals(bind.getString(R.string.tip_unbind), ((TextView) bind.findViewById(R.id.weibo_type)).getText().toString());

        // A fresh screen gets no bus message, so the name here must come from the saved user info.
        AccountBindActivity again = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        assertEquals("Ivy on Weibo", ((TextView) again.findViewById(R.id.tv_weibo_name)).getText().toString());
        assertEquals(again.getString(R.string.tip_unbind), ((TextView) again.findViewById(R.id.weibo_type)).getText().toString());
    }

    /** The Messages tab's offer to follow the WeChat official account, as shown to a signed-in WeChat user. */
    private View subscriptionOffer() {
        // A new MainActivity each time, so the tab reads the saved state afresh.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        press(main, R.id.main_tab_messages);
        return main.findViewById(R.id.subscriptionrel);
    }

    @Test
    public void aSubscriptionConfirmedInWeChatIsSentAndTheMessagesTabStopsOfferingIt() throws Exception {
        Store.User u = store.addUser("86", "13900040006", "secret12", "Jan");
        store.account(u).wxOpenId = "wx-jan";
        AccountSteps.loggedIn(store, u);
        AccountSteps.startUpRefetch();
        RenlaTorApplication.getInstance().initOtherSdk(null);
        View offer = subscriptionOffer();
        // The user is bound to WeChat through the seeded open id, so the offer shows.
        assertEquals(View.VISIBLE, offer.getVisibility());

        // WeChat's answer to the one-time subscription that the person confirmed there
        SubscribeMessage.Resp resp = new SubscribeMessage.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The open id matches the seeded account, so the stub records the subscription for this
        // user.
        resp.openId = "wx-jan";
        resp.action = "confirm";
        resp.templateID = "tpl-follow";
        resp.scene = 1;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        Backend.waitFor(() -> ShadowToast.showedToast(app.getString(R.string.tip_submsg)));
        Backend.waitFor(() -> offer.getVisibility() == View.GONE);
        // The subscription was sent to the stub as well as hidden on screen.
        assertTrue(store.wxSubscribers.contains("wx-jan"));

        // the tab opened again from the info saved before: its subscribe button asks WeChat's status
        View again = subscriptionOffer();
        assertEquals(View.VISIBLE, again.getVisibility());
        // Pressing the offer's button on the new screen hides it as well.
        press(again.findViewById(R.id.dingyuetv));
        Backend.waitFor(() -> again.getVisibility() == View.GONE);
    }

    @Test
    public void settingAPasswordNeedsTheRightCodeAndMatchingEntries() throws Exception {
        // No password is given, so the bindings screen offers to set one.
        Store.User u = store.addUser("86", "13900040004", null, "Ida");
        press(openBindings(u), R.id.Pwd_bind);
        SettingBindPhoneActivity page = next(SettingBindPhoneActivity.class);
        // The page opens with type 0.
        assertEquals(0, page.getIntent().getIntExtra("type", -1));
        AccountSteps.solveSlider(page, R.id.getverify, store);
        AccountSteps.smsSent(store, "13900040004");
        String code = store.lastSmsCode("13900040004");

        // Chosen the same way as in verifyOld, so it never equals the real code.
        type(page, R.id.verify_pwd, code.equals("000000") ? "111111" : "000000");
        press(page, R.id.function);
        Backend.waitFor(() -> ShadowToast.showedToast(page.getString(R.string.tip_errormessage2)));
        type(page, R.id.verify_pwd, code);
        press(page, R.id.function);
        Backend.waitFor(() -> page.findViewById(R.id.second_page).getVisibility() == View.VISIBLE);

        type(page, R.id.edt_pwd, "setpass1");
        type(page, R.id.edt_pwd_again, "setpass2");
        press(page, R.id.function);
        // Checked at once, without waiting, and the store is left untouched: mismatched entries
        // are refused before anything is sent.
        assertTrue(ShadowToast.showedToast(page.getString(R.string.tip_mimamessagwe)));
        assertFalse(store.checkPassword(u, "setpass1"));
        type(page, R.id.edt_pwd_again, "setpass1");
        press(page, R.id.function);
        // Matching entries are sent, and the store now accepts the new password.
        Backend.waitFor(() -> store.checkPassword(u, "setpass1"));
    }
}
