/*
 * Feeds the app messages from outside any screen and checks where they end up. The push receivers
 * are called directly, the websocket is driven through an HTTP endpoint of the test backend, and
 * the chat kit's banner is found by scanning the window list. Websocket tests clear
 * WsManager.instance first so the main screen opens a fresh connection, wait until it is connected
 * before pushing, and disconnect in finally. BusProbe records the what code of every Message
 * posted on the app bus.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.huawei.hms.support.api.push.PushReceiver;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.Screens;
import com.renlator.app.presenter.websocket.WsManager;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.push.huawei.HWNotifyReceiver;
import com.renlator.app.view.costom.push.huawei.HuaweiPushRevicer;
import com.renlator.app.view.fragment.MessagesTabTest;
import com.renlator.stub.server.Store;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Messages that reach the app from outside a screen: a push notification, the push token, the websocket. */
@RunWith(RobolectricTestRunner.class)
public class MessagesLiveTest {

    @Test
    public void aTappedPushOpensItsScreenAndTheTokenIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        Store store = Backend.get().store();
        Store.User me = MessagesTabTest.signIn("Pia");
        MessagesTabTest.openMessagesTab();

        // onToken is called directly, as the push service would call it; the token embeds the
        // user's id so the wait matches this test's registration.
        new HuaweiPushRevicer().onToken(app, "hw-token-" + me.id, new Bundle());
        // The token reaches the store asynchronously, keyed by user id.
        Backend.waitFor(() -> ("hw-token-" + me.id).equals(store.pushTokens.get(me.id)));

        Bundle extras = new Bundle();
        // pushMsg holds a JSON array whose first entry's url names the screen to open.
        extras.putString("pushMsg", "[{\"url\":\"renlator://system_msg?id=1\"}]");
        new HWNotifyReceiver().onEvent(app, PushReceiver.Event.NOTIFICATION_OPENED, extras);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Other screens may be started first, so the loop drains started intents until one names
        // NoticeActivity; next ends as null if the notice screen never opened.
        while (next != null && !NoticeActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the notice screen opens", next);
    }

    public static class BusProbe {
        final List<Integer> seen = new ArrayList<>();

        /**
         * Once the probe is registered, Otto delivers every posted Message to this method.
         */
        @Subscribe
        public void onEvent(Message m) {
            seen.add(m.what);
        }
    }

    @Test
    public void aWebsocketMessagePostsBus1280AndShowsItsDialog() throws Exception {
        // Cleared so the wait below sees the connection opened by this test's main screen, not one
        // left by another test.
        WsManager.instance = null;
        String server = Backend.get().baseUrl();
        Store.User me = MessagesTabTest.signIn("Ola");
        MessagesTabTest.openMessagesTab(); // signed in: the main screen opens the websocket
        BusProbe probe = new BusProbe();
        AppEventBus.getBus().register(probe);
        try {
            Backend.waitFor(() -> WsManager.instance != null && WsManager.instance.isConnected());
            // The endpoint answers 200 after sending the text down the socket to that user.
            assertEquals(200, push(server, me.id, "https://example.com/news"));
            // Waits for a Message with what 1280 on the bus, then for any dialog to show.
            Backend.waitFor(() -> probe.seen.contains(1280));
            Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Unregistering keeps the probe out of later tests' events, and disconnect stops this
            // socket from running into the next test.
            AppEventBus.getBus().unregister(probe);
            WsManager.instance.disconnect();
        }
    }

    @Test
    public void aWebsocketSystemMessageShowsItsTextAndOpensTheNotices() throws Exception {
        WsManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        String server = Backend.get().baseUrl();
        Store.User me = MessagesTabTest.signIn("Sol");
        MainActivity main = MessagesTabTest.openMessagesTab();
        try {
            Backend.waitFor(() -> WsManager.instance != null && WsManager.instance.isConnected());
            assertEquals(200, push(server, me.id, "renlator://system_msg?text=Your%20request%20was%20removed&status=85"));
            // The latest dialog must be a TipDialog, be showing and carry the message's text.
            Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing()
                    && Screens.texts(main, ShadowDialog.getLatestDialog()).contains("Your request was removed"));
            // Clearing the started intents first means the next one can only come from the ok
            // click.
            shadowOf(app).clearNextStartedActivities();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            assertEquals(NoticeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            WsManager.instance.disconnect();
        }
    }

    @Test
    public void aReceivedChatMessageShowsTheSendersBanner() {
        Store store = Backend.get().store();
        MessagesTabTest.signIn("Uma");
        // The phone number takes digits from nanoTime so repeated runs are unlikely to add the
        // same number twice.
        Store.User lea = store.addUser("86", "139" + System.nanoTime() % 100000000L, "pw", "Lea Banner");
        MessagesTabTest.openMessagesTab();
        RenlaTorApplication.getInstance().initOtherSdk(null); // what agreeing to the privacy policy does

        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "" + lea.id, "" + lea.id,
                null, TextMessage.obtain("Hi Uma"), null);
        // The banner is a window added outside any activity, so it is found through the window
        // manager's views rather than a screen.
        Backend.waitFor(() -> "Lea Banner".equals(bannerTitle()));
        // read, so that its unread count is not left in the tab bar of later tests
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "" + lea.id, null);
    }

    /** The title of the banner window shown over the screen, if any. */
    private static String bannerTitle() {
        try {
            // Reads WindowManagerGlobal's mViews list by reflection: the root views of every
            // window that is currently added.
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Field views = wmg.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object v : (List<?>) views.get(wmg.getMethod("getInstance").invoke(null))) {
                TextView t = ((android.view.View) v).findViewById(R.id.titletv);
                // The first root that contains a titletv view is taken as the banner; the method
                // returns null when there is none.
                if (t != null) return String.valueOf(t.getText());
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of reading as no banner.
            throw new AssertionError(e);
        }
        return null;
    }

    /** Has the stand-in's websocket send the text to the user, as the backend pushes a message. */
    public static int push(String server, long userId, String text) throws Exception {
        // POSTs to /websocket/{userId} with the text as a UTF-8, URL-encoded form field, and
        // returns the HTTP status for the caller to assert.
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/websocket/" + userId).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("text=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
        }
        // getResponseCode completes the request and blocks until the server answers.
        return c.getResponseCode();
    }
}
