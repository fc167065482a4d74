/*
 * Drives the wallet screens under Robolectric against the backend's in-memory store. setUp signs a
 * user in and gives them two credit records; each test then navigates through the router, builds
 * the started activity by hand, waits on the store or a view, and asserts. open checks each
 * started intent and keeps every controller so closeScreens can tear them all down afterwards. A
 * withdrawal runs end to end: a confirm click, then an authorisation answer posted on the app
 * event bus or handed to WXEntryActivity, then a wait until the store holds a type 4 record.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.presenter.router.RouterHelper;
import com.renlator.app.wxapi.WXEntryActivity;
import com.renlator.stub.server.MeArea;
import com.renlator.stub.server.Store;
import com.synofen.xlib.eventbus.AppEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The wallet (route /user/wallet), a transaction's detail and a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class MeWalletTest {
    private Application app;
    /**
     * The store's account area, read directly by the tests to check balances and records without
     * going through any screen.
     */
    private MeArea.Data me;
    private Store.User user;

    @Before
    public void setUp() {
        // The store is seeded through its own methods here, not through the app, so the screens
        // find this data already on the server side.
        Store store = Backend.get().store();
        me = store.me;
        app = RuntimeEnvironment.getApplication();
        // user.id keys every wallet and record lookup below, so sign-in must come before the
        // credits are made.
        user = MeLogin.signIn("13800000201", "Wes");
        // the income of a parcel that Sol sent on the user's trip, delivered and confirmed
        Store.User sol = store.addUser("86", "13800000202", "pw", "Sol");
        Store.TripRequest parcel = store.addTripRequest(sol.id, 1, 2, 1, 20, "Tea");
        // Set on the request object that addTripRequest returned, so later reads of this request
        // see this status.
        parcel.status = 29;
        // The credits of 20 and 5.25 add up to the 25.25 that the wallet and withdraw screens are
        // expected to show.
        MeArea.Record income = me.credit(user.id, 3, "20");
        // Linking the record to the request and to its sender is what the detail test checks,
        // through the sender's name and the tip.
        income.requestId = parcel.id;
        income.otherId = sol.id;
        // Credited last, this record is expected at list position 0 and the 20 income at position
        // 1, the positions the detail test opens.
        me.credit(user.id, 1, "5.25");
    }

    /** The screens this test opened; closed after it so that their presenters stop answering the bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Runs each controller through pause, stop and destroy, in that order; a screen left alive
        // would keep its bus subscriptions into the next test.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> cls) {
        // Consumes the next started intent, so each call must follow the click or navigate that
        // started that screen, with one open per start.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails at once if a different screen was started than the one expected.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so on
        // return it has begun loading its data.
        ActivityController<T> screen = Robolectric.buildActivity(cls, next).setup();
        opened.add(screen);
        return screen.get();
    }

    private WalletActivity openWallet() {
        RouterHelper.navigate(app, "/user/wallet", null);
        return open(WalletActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The wallet's record at the position opens its detail, shown once its amount has come. */
    private WalletDetailsAcivity openRecord(int position, String amount) {
        WalletActivity wallet = openWallet();
        RecyclerView list = wallet.findViewById(R.id.balance_list);
        // The adapter ends in an extra row, so more than position plus one items means the record
        // at position is there; for position 1 that is three items.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position + 1);
        // Without a measure and layout pass the RecyclerView attaches no children, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        WalletDetailsAcivity detail = open(WalletDetailsAcivity.class);
        // The price is filled in after a server answer, so the test polls for it; amounts are
        // compared as the screen formats them, such as 20.0 for a credit of 20.
        Backend.waitFor(() -> amount.equals(text(detail, R.id.price)));
        return detail;
    }

    @Test
    public void theWalletShowsTheBalanceAndRecordsAndEachRecordOpensItsDetail() {
        WalletActivity wallet = openWallet();
        RecyclerView list = wallet.findViewById(R.id.balance_list);
        // the two records and the end-of-list row
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Both the balance and the withdrawable figure show 25.25, the sum of the two credits.
        assertEquals("25.25", text(wallet, R.id.amount_sum));
        assertEquals("25.25", text(wallet, R.id.withdrawtv));

        // Each openRecord starts from a fresh wallet screen; the earlier screens stay open until
        // closeScreens.
        WalletDetailsAcivity reward = openRecord(0, "5.25");
        // The detail intent carries the record's id under id; records(user.id, 1) returns the type
        // 1 credits, whose first entry is the 5.25 one.
        assertEquals(me.records(user.id, 1).get(0).id, reward.getIntent().getLongExtra("id", 0));
        // the order's income names the sender and says the deal is done
        WalletDetailsAcivity income = openRecord(1, "20.0");
        assertEquals("Sol", text(income, R.id.username));
        assertEquals(income.getString(R.string.tip_ijaoyisuc), text(income, R.id.tip));
    }

    private WalletWithdrawActivity openWithdraw(String amount) {
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.withdraw).performClick();
        WalletWithdrawActivity withdraw = open(WalletWithdrawActivity.class);
        // Waits until the screen shows the 25.25 balance, so the amount is typed into a loaded
        // screen.
        Backend.waitFor(() -> text(withdraw, R.id.tv_amount).endsWith("25.25"));
        ((EditText) withdraw.findViewById(R.id.tv_withdraw)).setText(amount);
        return withdraw;
    }

    /** What PayManager.auth posts when Alipay answers an authorised account. */
    private static void alipayAnswers(String userId) {
        // The result string holds its fields as key=value pairs joined by ampersands, with the
        // given user id last.
        alipayAnswersWith("success=true&result_code=200&auth_code=A1&user_id=" + userId);
    }

    /** The same, with Alipay's result string as given. */
    private static void alipayAnswersWith(String result) {
        HashMap<String, String> answer = new HashMap<>();
        // The answer map goes into the message's data under the key data, and the message is
        // posted with what 891 on the app event bus.
        answer.put("resultStatus", "9000");
        answer.put("result", result);
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putSerializable("data", answer);
        msg.setData(data);
        msg.what = 891;
        // Subscribers get this message only if they are registered now, so it must come after the
        // confirm click that starts the withdrawal.
        AppEventBus.getBus().post(msg);
    }

    @Test
    public void aWithdrawalToAlipayLeavesTheWalletWithARecord() {
        WalletWithdrawActivity withdraw = openWithdraw("10");
        // The confirm click comes before the answer, in the order the app would receive them.
        withdraw.findViewById(R.id.bt_sure).performClick();
        alipayAnswers("2088000000000001");
        // Polls the store until exactly one type 4 record, the withdrawal, exists.
        Backend.waitFor(() -> me.records(user.id, 4).size() == 1);
        // 25.25 minus the 10 withdrawn leaves 15.25 in slot 1 of the user's wallet array.
        assertEquals(new BigDecimal("15.25"), me.wallet(user.id)[1]);
        Backend.answered(); // the app takes the withdrawal's answer (and refreshes its wallets) first
        // The record stores the withdrawal as a negative amount: -10.0 for 10.
        assertEquals(new BigDecimal("-10.0"), me.records(user.id, 4).get(0).amount);
    }

    @Test
    public void aWithdrawalToAlipayWhoseAnswerHasAnEmptyFieldLeavesARecord() {
        WalletWithdrawActivity withdraw = openWithdraw("10");
        withdraw.findViewById(R.id.bt_sure).performClick();
        // Same flow, but the result string carries an empty alipay_open_id field among the others;
        // the test checks that the withdrawal still goes through.
        alipayAnswersWith("success=true&result_code=200&auth_code=A1&alipay_open_id=&user_id=2088000000000001");
        Backend.waitFor(() -> me.records(user.id, 4).size() == 1);
        assertEquals(new BigDecimal("15.25"), me.wallet(user.id)[1]);
        Backend.answered(); // the app takes the withdrawal's answer (and refreshes its wallets) first
    }

    @Test
    public void aWithdrawalToWeChatIsTypedSentAndItsRecordNamesWeChat() {
        RenlaTorApplication.getInstance().initOtherSdk(null); // what agreeing to the privacy policy does (LaunchTest)
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.withdraw).performClick();
        WalletWithdrawActivity withdraw = open(WalletWithdrawActivity.class);
        Backend.waitFor(() -> text(withdraw, R.id.tv_amount).endsWith("25.25"));
        // The amount field starts empty; the amount is typed only after WeChat is chosen.
        assertEquals("", text(withdraw, R.id.tv_withdraw));
        withdraw.findViewById(R.id.wechatpayrel).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per frame
        ((EditText) withdraw.findViewById(R.id.tv_withdraw)).setText("10");
        withdraw.findViewById(R.id.bt_sure).performClick();
        // WeChat's answer to the withdrawal's authorisation reaches WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code; the code and state are set as the response the
        // withdrawal's authorisation should get.
        resp.errCode = 0;
        resp.code = "wx-code";
        resp.state = "withdrawal";
        // The WXEntryActivity is built only to call onResp; it is not added to opened, so
        // closeScreens does not destroy it.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        Backend.waitFor(() -> me.records(user.id, 4).size() == 1);
        assertEquals(new BigDecimal("15.25"), me.wallet(user.id)[1]);
        Backend.answered(); // the app takes the withdrawal's answer (and refreshes its wallets) first

        // The new withdrawal is now the record at position 0 and shows as -10.0.
        WalletDetailsAcivity detail = openRecord(0, "-10.0");
        assertEquals(detail.getString(R.string.tip_wechat), text(detail, R.id.username));
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() {
        WalletWithdrawActivity withdraw = openWithdraw("25");
        // the balance went down on the server since the screen read it
        me.wallet(user.id)[1] = new BigDecimal("3");
        withdraw.findViewById(R.id.bt_sure).performClick();
        alipayAnswers("2088000000000001");
        // No event marks a refusal, so the test waits a fixed 1.5 seconds and then checks that no
        // withdrawal was recorded and the balance is still 3.
        long until = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > until);
        List<MeArea.Record> withdrawals = me.records(user.id, 4);
        assertTrue(withdrawals.isEmpty());
        assertEquals(new BigDecimal("3"), me.wallet(user.id)[1]);
    }
}
