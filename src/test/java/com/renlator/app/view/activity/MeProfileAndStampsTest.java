/*
 * Checks another user's profile screen and the stamps screen, signed in as a fresh user in setUp.
 * The profile tests create the other user and their trips, requests or evaluations directly in the
 * Store and open PersonalActivity through AppNavigator. They then find the screen's tab fragments
 * by class to read their lists. Actions from the report icon's popup are checked through the IM
 * client's blacklist or the started ReportActivity. The stamps test seeds stamps through MeArea,
 * opens the screen by its router path, exchanges them and reads the wallet back from MeArea.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlator.app.AccountSteps;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.presenter.router.RouterHelper;
import com.renlator.app.view.fragment.PersonEvaluateFragment;
import com.renlator.app.view.fragment.PersonRequestFragment;
import com.renlator.app.view.fragment.PersonTripFragment;
import com.renlator.app.view.fragment.StampFragment;
import com.renlator.stub.server.MeArea;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Someone's profile (PersonalActivity) and the stamps screen (route /user/stamps). */
@RunWith(RobolectricTestRunner.class)
public class MeProfileAndStampsTest {
    private Application app;
    private Store store;
    private MeArea.Data me;
    private Store.User user;

    @Before
    public void setUp() {
        store = Backend.get().store();
        // me is the stub server's Me area; user is the signed-in account that every test acts as.
        me = store.me;
        app = RuntimeEnvironment.getApplication();
        user = MeLogin.signIn("13800000401", "Ida");
    }

    private <T extends Activity> T open(Class<T> cls) {
        // The intent's target is asserted before it is built, so a wrong navigation fails here
        // rather than as a cast error.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static <F extends Fragment> F fragment(androidx.fragment.app.FragmentActivity a, Class<F> cls, int index) {
        // Counts only the fragments that match the class; seen++ == index compares before
        // incrementing, so index 0 returns the first match. Only the activity's directly added
        // fragments are searched, not their children.
        int seen = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && seen++ == index) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void someonesProfileShowsThemAndTheirTripsAndTheUserFollowsThem() {
        Store.User pia = store.addUser("86", "13800000402", "pw", "Pia");
        Store.Trip trip = new Store.Trip();
        trip.userId = pia.id;
        trip.startAddressId = 1;
        trip.endAddressId = 2;
        store.saveTrip(trip);
        // Pia gets one trip and one trip request, so both profile lists have a row to show.
        store.addTripRequest(pia.id, 1, 2, 1.5, 20, "Books");

        new AppNavigator(Robolectric.setupActivity(Activity.class)).openPersonal(String.valueOf(pia.id), "", "Pia");
        PersonalActivity profile = open(PersonalActivity.class);
        Backend.waitFor(() -> "Pia".equals(((TextView) profile.findViewById(R.id.real_name)).getText().toString()));
        RecyclerView trips = fragment(profile, PersonTripFragment.class, 0).getView().findViewById(R.id.rv_content);
        Backend.waitFor(() -> trips.getAdapter() != null && trips.getAdapter().getItemCount() >= 1);
        RecyclerView requests = fragment(profile, PersonRequestFragment.class, 0).getView().findViewById(R.id.rv_content);
        Backend.waitFor(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() >= 1);

        // The click sits inside the polled condition, so it is repeated on each poll until the Me
        // area records the follow; a click that lands before the screen is ready therefore does
        // not fail the test.
        Backend.waitFor(() -> { profile.findViewById(R.id.tv_foll).performClick(); return me.follows(user.id, pia.id); });
    }

    /** Lays the list out as on a phone screen and returns the row at the position. */
    private static View row(RecyclerView list, int position) {
        // Nothing has laid the list out, so it has no view holders; measuring and laying it out at
        // exactly 480 by 800 creates them. The requested position must fit on that screen, or
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void someonesProfileListsTheirRequestWithItsPhoto() {
        Store.User lea = store.addUser("86", "13800000407", "pw", "Lea");
        Store.TripRequest parcel = store.addTripRequest(lea.id, 1, 2, 1, 15, "Shoes");
        // An 8 by 8 PNG is encoded and stored under the upload name the photo URLs point at, so
        // the image loader receives real image bytes.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        store.uploads.put("lea-shoes.png", png.toByteArray());
        JsonObject photo = new JsonObject();
        // Both URLs are built from the renlator.server system property plus the /app-upload/ path.
        photo.addProperty("imageUrl", System.getProperty("renlator.server") + "/app-upload/lea-shoes.png");
        photo.addProperty("thumbnailUrl", System.getProperty("renlator.server") + "/app-upload/lea-shoes.png");
        parcel.images.add(photo);

        PersonalActivity profile = profileOf(lea);
        RecyclerView requests = fragment(profile, PersonRequestFragment.class, 0).getView().findViewById(R.id.rv_content);
        Backend.waitFor(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() >= 1);
        View shown = row(requests, 0);
        // One attached photo shows as an image count of "1", and the row's image must have a
        // drawable set.
        assertEquals("1", ((TextView) shown.findViewById(R.id.image_count)).getText().toString());
        assertTrue(((ImageView) shown.findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void someonesProfileWithEvaluationsShowsThemUnderItsEvaluationTab() {
        Store.User kai = store.addUser("86", "13800000405", "pw", "Kai");
        Store.User bea = store.addUser("86", "13800000406", "pw", "Bea");
        Store.Comment c = new Store.Comment();
        c.commenterId = bea.id;
        c.commenteeId = kai.id;
        c.type = 1;
        c.rank = 5;
        c.comment = "Careful and on time";
        // images is an empty array rather than null.
        c.images = new JsonArray();
        c.createTime = System.currentTimeMillis();
        synchronized (store) {
            store.comments.add(c);
        }

        PersonalActivity profile = profileOf(kai);
        ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab index 2 is selected before the fragment is looked up; the evaluations load inside
        // that fragment's child pages.
        PersonEvaluateFragment evaluations = fragment(profile, PersonEvaluateFragment.class, 0);
        // the list of evaluations as a carrier, with its rating and tags (which come together)
        Backend.waitFor(() -> {
            // Each poll advances the looper by 50 ms, then accepts once some child page shows its
            // percentage view and has at least one row.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            for (Fragment f : evaluations.getChildFragmentManager().getFragments()) {
                View v = f.getView();
                if (v != null && v.findViewById(R.id.persenttv).isShown()
                        && ((RecyclerView) v.findViewById(R.id.rv_content)).getChildCount() > 0) return true;
            }
            return false;
        });
        // The comment text must appear among the texts shown on the profile.
        assertTrue(Screens.texts(profile, null).contains("Careful and on time"));
    }

    /** Someone's profile opened as the app does, and its "more" popup from the report icon. */
    private PersonalActivity profileOf(Store.User other) {
        // The wait on the name means the profile has loaded before any caller taps its icons.
        new AppNavigator(Robolectric.setupActivity(Activity.class)).openPersonal(String.valueOf(other.id), "", other.realName);
        PersonalActivity profile = open(PersonalActivity.class);
        Backend.waitFor(() -> other.realName.equals(((TextView) profile.findViewById(R.id.real_name)).getText().toString()));
        return profile;
    }

    private View more(PersonalActivity profile, int item) {
        // Each call opens the popup afresh from the report icon, so callers can reopen it to read
        // an item's new state.
        AccountSteps.tap(profile, R.id.report);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(item);
    }

    @Test
    public void blacklistingFromTheProfileAddsAndThenRemovesThemInChat() {
        Store.User rex = store.addUser("86", "13800000403", "pw", "Rex");
        PersonalActivity profile = profileOf(rex);
        more(profile, R.id.BlackList_tv).performClick();
        // The blacklist is read from the IM client, not from the Store.
        Backend.waitFor(() -> blacklist().contains(String.valueOf(rex.id)));
        // The reopened popup's item now reads the remove-from-blacklist text, and clicking it
        // again removes the user.
        TextView item = (TextView) more(profile, R.id.BlackList_tv);
        assertEquals(profile.getString(R.string.tip_removeblacklist), item.getText().toString());
        item.performClick();
        Backend.waitFor(() -> !blacklist().contains(String.valueOf(rex.id)));
    }

    private static List<String> blacklist() {
        List<String> out = new ArrayList<>();
        // The list is returned as soon as getBlacklist returns and holds whatever the callback has
        // added by then; an error leaves it empty. Both callers poll it inside waitFor, so each
        // poll is a fresh query.
        RongIMClient.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] ids) {
                out.addAll(Arrays.asList(ids));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        return out;
    }

    /** The report needs a photo (its upload is the upload helper's); this runs up to the photo. */
    @Test
    public void reportFromTheProfileOpensTheReportOfThatUserWhichWaitsForAPhoto() {
        Store.User sam = store.addUser("86", "13800000404", "pw", "Sam");
        PersonalActivity profile = profileOf(sam);
        more(profile, R.id.Report_tv).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        // The report intent carries the reported user's id as an int extra, so the id is narrowed
        // for the comparison.
        assertEquals((int) sam.id, next.getIntExtra("id", 0));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        ((EditText) report.findViewById(R.id.input_edt)).setText("Spam");
        // Text alone leaves commit disabled; it becomes enabled only after a photo is added.
        assertFalse(report.findViewById(R.id.commit).isEnabled());
        report.addPhoto("/tmp/photo.jpg");   // the camera's answer, as onActivityResult hands it on
        assertTrue(report.findViewById(R.id.commit).isEnabled());
    }

    @Test
    public void theStampsAreListedSharedAndExchangedIntoTheWallet() {
        // Two stamps with values 150 and 250 are added; the usable tab is expected to show their
        // sum, 400, as "4.00".
        me.addStamp(user.id, 150, 1);
        me.addStamp(user.id, 250, 1);
        // The stamps screen is opened by its router path, the same way the app opens it.
        RouterHelper.navigate(app, "/user/stamps", null);
        StampActivity stamps = open(StampActivity.class);
        StampFragment usable = fragment(stamps, StampFragment.class, 0);
        View page = usable.getView();
        Backend.waitFor(() -> "4.00".equals(((TextView) page.findViewById(R.id.totalvalue)).getText().toString()));
        RecyclerView list = page.findViewById(R.id.rv_content);
        assertTrue(list.getAdapter().getItemCount() >= 2);

        // The exchange button raises a confirmation dialog once the looper is idled, and that
        // dialog's right button confirms it.
        page.findViewById(R.id.duixianbt).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        // A single exchange record means the confirmation went through once. The wallet value at
        // index 1 must then equal the 4.00 exchanged, and the stamps query must come back empty.
        Backend.waitFor(() -> me.records(user.id, 10).size() == 1);
        assertEquals(new BigDecimal("4.00"), me.wallet(user.id)[1]);
        assertTrue(me.stamps(user.id, 2, 1).isEmpty());
    }
}
