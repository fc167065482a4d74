/*
 * Checks the messages tab of MainActivity against the store. It covers the newest notice's text
 * and its fit beside the time, the newest BBS thread, and the notice, transaction and tab-bar
 * unread counts. It also covers the thread row's link into BbsActivity and the customer-service
 * row fed by ZhiChiNotificationReceiver. Its two static helpers are shared with other tests:
 * signIn leaves a user signed in as a saved login would, and openMessagesTab restores MainActivity
 * straight onto that tab. Tests call signIn before openMessagesTab, so the activity starts with
 * the user already saved.
 */
package com.renlator.app.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.activity.FastLoginActivity;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.receiver.ZhiChiNotificationReceiver;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The messages tab of MainActivity: the newest notice, the transaction count, the newest BBS thread. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    private Store store;

    /** A signed-in user, as a saved login leaves the app. */
    public static Store.User signIn(String name) {
        Store store = Backend.get().store();
        // The phone number is "139" followed by the nanosecond clock modulo 10^8, so each call
        // registers a new number; a clock of 123456789012 gives 13956789012.
        Store.User user = store.addUser("86", "139" + System.nanoTime() % 100000000L, "pw", name);
        String token = store.login(user);
        // The token from the store's login goes into the saved user info, the saved token and the
        // HTTP client's Authorization header, so both the app and its requests see the user as
        // signed in.
        UserInfoData saved = new UserInfoData();
        saved.userId = user.id;
        saved.realName = name;
        UserInfoManager.getInstance().saveUserInfo(saved);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);
        return user;
    }

    /** MainActivity restored on its messages tab (the state it saves), so the home tab is not built. */
    public static MainActivity openMessagesTab() {
        Bundle saved = new Bundle();
        // This goes into the saved-state Bundle passed to setup, so MainActivity starts as if
        // restoring tab index 2.
        saved.putInt("tab", 2);
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup(saved).get();
    }

    @Before
    public void setUp() {
        store = Backend.get().store();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTheNewestNoticeTheUnreadCountsAndTheNewestThread() {
        Store.User me = signIn("Mia");
        store.addNotice(me.id, 4, 83, "older notice");
        // Six repeats make the newest notice far longer than one line, for the layout check below.
        String newest = "your feedback was answered: " + "the parcel may hold tea, books and clothes, but no liquids. ".repeat(6);
        store.addNotice(me.id, 4, 83, newest);
        store.addNotice(me.id, 2, 9, "a match").requestId = 5L;
        store.addThread("Summer routes", "");
        MainActivity main = openMessagesTab();

        Backend.waitFor(() -> text(main, R.id.message).equals(newest));
        // a long notice ends before its time, once the next frame has laid it out
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(main.findViewById(R.id.message).getRight() <= main.findViewById(R.id.time).getLeft());
        Backend.waitFor(() -> text(main, R.id.message2).equals("Summer routes"));
        assertEquals("2", text(main, R.id.drag_notify));
        Backend.waitFor(() -> text(main, R.id.drag_jiaoyi).equals("1"));
        // the notice row's badge counts notices only (not the transaction count that comes after them); the tab bar all
        assertEquals("2", text(main, R.id.notic_num));
        // The tab bar total is the 2 notices plus the 1 transaction, which gives 3.
        Backend.waitFor(() -> text(main, R.id.main_unread).equals("3"));
        assertTrue(main.findViewById(R.id.gonggao_num).isShown());

        // the thread row opens the BBS list at the newest thread
        main.findViewById(R.id.gonggaorel).performClick();
        Intent bbs = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.renlator.app.view.activity.BbsActivity", bbs.getComponent().getClassName());
        // The id extra must be the first thread in the store's list; the default of -1 makes a
        // missing extra fail.
        assertEquals(store.threads().get(0).id, bbs.getIntExtra("id", -1));
    }

    @Test
    public void theCustomerServiceRowOpensTheServiceOrTheLoginAndShowsItsUnreadCount() {
        signIn("Ada");
        MainActivity main = openMessagesTab();
        Intent received = new Intent().putExtra("noReadCount", 2).putExtra("content", "We replied");
        // The receiver is called directly with the extras it reads; idling the looper lets the tab
        // show them.
        new ZhiChiNotificationReceiver().onReceive(main, received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(main, R.id.zhichi_num));
        assertEquals("We replied", text(main, R.id.zhichimessage));

        main.findViewById(R.id.zhichirel).performClick();
        // With a user signed in, the row only shows this toast.
        assertEquals("Customer service is not available", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame

        // An empty UserInfoData replaces the signed-in user, after which the same row sends the
        // user to FastLoginActivity.
        UserInfoManager.getInstance().saveUserInfo(new UserInfoData());
        main.findViewById(R.id.zhichirel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FastLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
