/*
 * Test steps that act on the app's screens the way a person does, plus helpers that set up a
 * logged-in state. Taps advance the main looper's clock before clicking and run it afterwards, so
 * the app's click guards let them through and the work they post finishes. solveSlider first waits
 * for the screen's own slider dialog to hold its model, then taps until the dialog shows and
 * reports the gap the server's store expects. smsSent and startUpRefetch use Backend.waitFor so
 * that HTTP answers can arrive on other threads.
 */
package com.renlator.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.facebook.internal.FacebookInitProvider;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.costom.dialog.DragImageDialog;
import com.renlator.stub.server.Store;
import com.torlefen.sanshi.sliderlibrary.model.DragImageModel;
import com.torlefen.sanshi.sliderlibrary.widget.DragImageView;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** What a person does on the account screens: taps, typing, the slider check; and a saved login. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /** The system starts the manifest's providers at launch (the Facebook SDK's among them); Robolectric only on demand. */
    public static void startProviders() {
        // Registers the provider under this authority, so that its start-up code runs in the test
        // process.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.renlator.app.FacebookInitProvider");
    }

    /** A tap; ButterKnife drops a second tap in the same main-looper turn, so the looper runs after each. */
    /** A person's tap: a moment after the last one (the app ignores taps closer than 1.5 s), then the tap. */
    public static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        a.findViewById(id).performClick();
        // Running the looper afterwards lets the work the click posted, such as dialogs or
        // requests, start before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a control that a person can see: shown, with a size. */
    public static void press(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        press(a.findViewById(id));
    }

    /** The same for a view of a fragment or a popup. */
    public static void press(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = v.getResources().getResourceEntryName(v.getId());
        // Fails the test with the view's resource name when the view is hidden or has no laid-out
        // size, which performClick alone would not notice.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError(name + " cannot be seen");
        if (!showsSomething(v)) throw new AssertionError(name + " shows no word or picture");
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A word or a picture on the view or inside it: what tells a person what the tap does. */
    private static boolean showsSomething(View v) {
        if (!v.isShown()) return false;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) return true;
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) return true;
        // Checkable and editable controls count as showing something even when they have no text.
        if (v instanceof android.widget.CompoundButton || v instanceof android.widget.EditText) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (showsSomething(((android.view.ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /**
     * Sets the text directly, without key events or taps, and does not advance the looper.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the get-code button until the slider dialog shows, then slides the block into the gap. */
    public static void solveSlider(Activity a, int button, Store store) throws Exception {
        // The dialog's private model field, read by reflection; the first wait below holds until
        // it is non-null.
        Field f = DragImageDialog.class.getDeclaredField("model");
        f.setAccessible(true);
        // the screen's slider fetches its slide when made; a tap before it arrives only fetches another
        Object own = null;
        // Takes the activity's own DragImageDialog field if it declares one. With none, own stays
        // null and the first wait passes at once.
        for (Field d : a.getClass().getDeclaredFields()) {
            if (d.getType() == DragImageDialog.class) {
                d.setAccessible(true);
                own = d.get(a);
            }
        }
        Object slider = own;
        Backend.waitFor(() -> {
            try {
                return slider == null || f.get(slider) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        int[] turns = {0};
        Backend.waitFor(() -> {
            // Taps on turns 0, 40, 80 and so on, so a slow answer gets about 40 looper turns
            // before another tap asks again.
            if (turns[0]++ % 40 == 0) tap(a, button);
            return slider() != null;
        });
        Dialog dialog = slider();
        // The store's slideX, given the model's getGuest() value, yields the offset that is fed in
        // as the drag distance.
        int gap = store.slideX(((DragImageModel) f.get(dialog)).getGuest());
        DragImageView view = dialog.findViewById(R.id.dragView);
        // Calls the dialog's listener as a release would, with gap as the move and 260 as the
        // limit, instead of dispatching touch events.
        view.getDragListenner().onDrag(gap, 260);
    }

    /** Waits for the texted code and for the app's answer to the send: a person types the code after both. */
    public static void smsSent(Store store, String phone) {
        okhttp3.Dispatcher calls = HttpClient.getInstance().getOkHttpClient().dispatcher();
        // Both conditions must hold: the store has recorded a code for the phone, and no OkHttp
        // call is still running, so the answer to the send has arrived.
        Backend.waitFor(() -> store.lastSmsCode(phone) != null && calls.runningCallsCount() == 0);
    }

    /** The slider dialog when it shows, else null. */
    public static Dialog slider() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DragImageDialog && d.isShowing()) return d;
        }
        return null;
    }

    /** The user info as the app holds it after its start-up refetch (SplashActivity): the server's, saved. */
    public static void startUpRefetch() {
        boolean[] done = {false};
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void netError(int... e) {
            }
        });
        // netError is ignored, so a failed fetch ends in waitFor's 10 s timeout rather than
        // returning.
        Backend.waitFor(() -> done[0]);
    }

    /** A user logged in as the app keeps it: the saved user info, the token and the header. */
    public static void loggedIn(Store store, Store.User u) {
        String token = store.login(u);
        UserInfoData info = new UserInfoData();
        info.userId = u.id;
        info.phone = u.phone;
        info.bindPhone = u.phone != null;
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        // The token is also set as the Authorization header of the shared HTTP client, so later
        // requests carry it.
        HttpClient.getInstance().setHeader("Authorization", token);
    }
}
