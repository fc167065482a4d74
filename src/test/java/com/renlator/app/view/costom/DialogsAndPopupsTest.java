/*
 * Checks the add menu's popup and the stamp dialog that a websocket push brings up, each over a
 * MainActivity restored on its messages tab. latestPopup waits out the popup's 600 ms entry
 * animation before fetching it, and nextScreen skips recorded starts that have no component. Each
 * test destroys its main screen in finally, and the stamp test also resets and disconnects the
 * WsManager singleton.
 */
package com.renlator.app.view.costom;

import static com.renlator.app.AccountSteps.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.PopupWindow;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.presenter.websocket.WsManager;
import com.renlator.app.view.activity.FullBrowseActivity;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.activity.MessagesLiveTest;
import com.renlator.app.view.activity.carrier.PostTripActivity;
import com.renlator.app.view.activity.sender.PostMailActivity;
import com.renlator.app.view.costom.dialog.StampSendDialog;
import com.renlator.app.view.fragment.MessagesTabTest;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;

/** Shared dialogs and popups whose controls a person could not see or tap. */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndPopupsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen, restored on its messages tab (the home tab is not built). */
    private static ActivityController<MainActivity> openMain() {
        Bundle saved = new Bundle();
        saved.putInt("tab", 2);
        // setup(Bundle) passes the bundle to the activity as its saved state, so MainActivity
        // comes back on the tab stored under "tab".
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup(saved);
    }

    private PopupWindow latestPopup() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the add menu's entries rise in one by one
        return shadowOf(app).getLatestPopupWindow();
    }

    private String nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theAddMenuOpensTheTripAndTheParcelForms() {
        MessagesTabTest.signIn("Ada Add");
        ActivityController<MainActivity> main = openMain();
        try {
            // Clearing here means that only starts caused by the presses below count.
            shadowOf(app).clearNextStartedActivities();
            press(main.get(), R.id.main_add);
            // Each press reopens the menu first, because choosing an entry is expected to leave it
            // closed. tripllys leads to PostTripActivity and requestlly to PostMailActivity.
            press(latestPopup().getContentView().findViewById(R.id.tripllys));
            assertEquals(PostTripActivity.class.getName(), nextScreen());

            press(main.get(), R.id.main_add);
            press(latestPopup().getContentView().findViewById(R.id.requestlly));
            assertEquals(PostMailActivity.class.getName(), nextScreen());
        } finally {
            main.pause().stop().destroy(); // it leaves the app's bus, which later tests share
        }
    }

    @Test
    public void aStampFromTheWebsocketShowsItsValueAndItsJoinButtonOpensTheStampPage() throws Exception {
        // Clears the static singleton so that the wait below can only pass on the socket that this
        // main screen opens.
        WsManager.instance = null;
        Store.User me = MessagesTabTest.signIn("Sam Stamp");
        ActivityController<MainActivity> main = openMain(); // signed in: the main screen opens the websocket
        try {
            Backend.waitFor(() -> WsManager.instance != null && WsManager.instance.isConnected());
            // The stamp JSON is URL-encoded because it travels as the data query of a renlator
            // link. push must answer HTTP 200.
            String stamp = URLEncoder.encode("{\"id\":7,\"parValue\":500,\"expireDate\":1900000000000}", "UTF-8");
            assertEquals(200, MessagesLiveTest.push(Backend.get().baseUrl(), me.id, "renlator://get_stamp?data=" + stamp));
            // The push handling ends in a dialog, so the test waits until the latest dialog is a
            // StampSendDialog and is showing.
            Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof StampSendDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog must show the stamp's parValue, 500, as text.
            assertTrue(Screens.texts(main.get(), dialog).contains("500"));
            shadowOf(app).clearNextStartedActivities();
            press(dialog.findViewById(R.id.join_bt));
            // join_bt must both close the dialog and start FullBrowseActivity.
            assertFalse(dialog.isShowing());
            assertEquals(FullBrowseActivity.class.getName(), nextScreen());
        } finally {
            // Closes the socket this test opened before the main screen is torn down.
            WsManager.instance.disconnect();
            main.pause().stop().destroy();
        }
    }
}
