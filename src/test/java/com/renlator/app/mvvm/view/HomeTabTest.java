/*
 * Exercises the main screen's home tab under Robolectric against the backend's store: each test
 * signs a user straight into the app's managers, opens MainActivity, finds the mail or trip child
 * fragment and taps through its forms. Results are then read from the store or the trip view model
 * once Backend.waitFor sees them arrive. The helpers share one way to drain the main looper, the
 * city dialog found by its "zsb" tag, and a depth-first search for shown text. Order matters
 * throughout: a picker must be opened and the looper idled before it is read, and the
 * started-activity queue is cleared before the tap whose intent a test checks.
 */
package com.renlator.app.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.UploadSteps;
import com.google.gson.JsonObject;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.activity.carrier.TripDetailsActivity_NEW;
import com.renlator.app.view.activity.sender.PostMailActivity;
import com.renlator.stub.server.Store;
import com.synofen.xlib.config.AppConfig;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The main screen's home tab: the send-mail entry and the trip tab (my trips, the quick post form). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Robolectric's application, used for the shadow's record of started activities and popup
     * windows.
     */
    private Application app;
    private Store store;

    @Before
    public void setUp() {
        // The store is fetched again before every test; the tests use distinct phone numbers, so
        // users from other tests do not clash with the one signed in here.
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a bare city with only an id, short names and a code; for example city(11) has id 11,
     * short name "C11" and code "c11", which the mail test then reads back from the start field.
     */
    static AddressData city(int id) {
        AddressData a = new AddressData();
        a.addressId = id;
        // Both short names are set, so the field shows "C11" whichever language the app displays.
        a.cnShort = a.enShort = "C" + id;
        a.cityCode = "c" + id;
        return a;
    }

    /** Signs a new user in the way the login screens leave it: saved user info, token and header. */
    static Store.User signIn(Store store, String phone, int realCert) {
        Store.User user = store.addUser("86", phone, "pw", "Tess");
        String token = store.login(user);
        UserInfoData info = new UserInfoData();
        info.userId = user.id;
        info.realCert = realCert;
        // The user info decides what the tab shows: a realCert of 0 makes the certification icon
        // visible, while 1 hides it.
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        // Without the header, requests made after this would go out without the token the store
        // just issued.
        HttpClient.getInstance().addHeader("Authorization", token);
        return user;
    }

    static void idle() {
        // Runs main-looper work posted up to half a second ahead, such as dialogs being shown; it
        // does not wait for background threads, which is why results from the backend are awaited
        // with Backend.waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** On the trip tab's form: the start and end cities picked, today confirmed, and the form's more fields opened. */
    private void pickRouteAndToday(HomeTabFragmentTrip trip, int start, int end) {
        View root = trip.getView();
        root.findViewById(R.id.start_address).performClick();
        idle();
        // The dialog is only opened; the pick is handed straight to the fragment's callback
        // instead of being tapped in the dialog.
        trip.onAddressPicked(city(start));
        root.findViewById(R.id.end_address).performClick();
        idle();
        trip.onAddressPicked(city(end));
        root.findViewById(R.id.date_tv).performClick();
        idle();
        // The date picker is a PopupWindow, so it is found through the application shadow rather
        // than the view tree.
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        // The content's first child is the button bar; its child at index 2 is taken as the
        // confirm button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(0);
        bar.getChildAt(2).performClick(); // confirm: today
        // Opening the more fields is what makes address_layout visible, which the trip test
        // asserts right after this helper.
        root.findViewById(R.id.more_tip).performClick();
        idle();
    }

    private FragmentActivity openMain() {
        // setup() takes the activity through create, start and resume; the idle then lets the
        // fragments' posted work run.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        idle();
        return main;
    }

    private static <T extends Fragment> T child(FragmentActivity main, Class<T> type) {
        // Only HomeTabFragment's own children are searched, and the first of the asked type wins;
        // failing with an AssertionError names the missing type in the test report.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeTabFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the home tab");
    }

    /** The shown view that reads exactly this text, inside root; null when there is none. */
    static View shownText(View root, String text) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole and its texts are never matched.
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** In the showing city dialog, types part of a name into the search box and taps the city it finds. */
    static void pickByTyping(Fragment host, String typed, String city) {
        idle();
        // The city dialog is added under the "zsb" tag to the host's parent fragment manager, not
        // to the host's own.
        DialogFragment dialog = (DialogFragment) host.getParentFragmentManager().findFragmentByTag("zsb");
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.searchedt)).setText(typed);
        idle();
        View row = shownText(root, city);
        assertTrue("no " + city + " for " + typed, row != null);
        row.performClick();
        idle();
    }

    @Test
    public void aCityFoundByTypingPartOfItsNameIsPostedAndShownInTheListAndOnTheDetail() {
        Store.User me = signIn(store, "13900000103", 1);
        FragmentActivity main = openMain();
        HomeTabFragmentTrip trip = child(main, HomeTabFragmentTrip.class);
        View root = trip.getView();
        root.findViewById(R.id.start_address).performClick();
        pickByTyping(trip, "shenz", "深圳市"); // the app speaks Chinese here: rows show the full name, the form the short one
        root.findViewById(R.id.end_address).performClick();
        pickByTyping(trip, "lond", "伦敦");
        assertEquals("深圳", ((TextView) root.findViewById(R.id.start_address)).getText().toString());
        assertEquals("伦敦", ((TextView) root.findViewById(R.id.end_address)).getText().toString());
        root.findViewById(R.id.date_tv).performClick();
        idle();
        ViewGroup bar = (ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        bar.getChildAt(2).performClick(); // confirm: today
        // Clearing the queue makes the next started activity at the end of the test the one that
        // posting opened.
        shadowOf(app).clearNextStartedActivities();
        root.findViewById(R.id.post_trip).performClick();

        // The store and the view model update separately, so the wait needs both before the list
        // and the detail are checked.
        Backend.waitFor(() -> store.tripsOf(me.id).size() == 1 && trip.getViewModel().trips.size() == 1);
        // The city found by typing "shenz" must carry address id 11 in the store's region table.
        assertEquals(11, store.tripsOf(me.id).get(0).startAddressId);
        RecyclerView list = root.findViewById(R.id.rv_content);
        // The list is not laid out by itself here; measuring and laying it out is what creates the
        // view holder looked up at position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("深圳", ((TextView) row.findViewById(R.id.start_address)).getText().toString());
        assertEquals("伦敦", ((TextView) row.findViewById(R.id.end_address)).getText().toString());

        Intent detail = shadowOf(app).getNextStartedActivity();
        ActivityController<TripDetailsActivity_NEW> shown = Robolectric.buildActivity(TripDetailsActivity_NEW.class, detail).setup();
        // The detail screen loads its trip asynchronously, so the test waits until both short
        // names appear among its texts.
        Backend.waitFor(() -> Screens.texts(shown.get(), null).containsAll(java.util.Arrays.asList("深圳", "伦敦")));
        shown.pause().stop().destroy(); // its pages leave the app's bus, which later tests share
    }

    @Test
    public void aCityAddedOnTheBackendReachesTheDialogAtTheNextStartAndTheHotCountriesComeInItsOrder() {
        // A level-3 city row as the backend holds it, including the query text that the dialog's
        // search matches "hachi" against.
        JsonObject city = new JsonObject();
        city.addProperty("addressId", 44);
        city.addProperty("lv", 3);
        city.addProperty("status", 1);
        city.addProperty("countryCode", "JP");
        city.addProperty("stateCode", "JP-13");
        city.addProperty("cityCode", "HAC");
        city.addProperty("cn", "八王子市");
        city.addProperty("cnShort", "八王子");
        city.addProperty("en", "Hachioji");
        city.addProperty("enShort", "Hachioji");
        city.addProperty("query", "Hachioji hachioji 八王子市");
        city.addProperty("latitude", 35.66);
        city.addProperty("longitude", 139.32);
        store.putRegion(city);
        // the start's check: Backend.get() dropped the stored table version, so the first fills the table from the
        // asset, as a first start does, and the next asks the backend for the rows added since
        AddressManager.getInstance().checkUpdate();
        AddressManager.getInstance().checkUpdate();
        // The app's saved table version catches up with the store's only after the second check
        // has fetched the added rows.
        Backend.waitFor(() -> AppConfig.getInstance().getVersion() == store.regionsVersion());

        FragmentActivity main = openMain();
        HomeTabFragmentMail mail = child(main, HomeTabFragmentMail.class);
        mail.getView().findViewById(R.id.start_address).performClick();
        pickByTyping(mail, "hachi", "八王子市");
        assertEquals("八王子", ((TextView) mail.getView().findViewById(R.id.start_address)).getText().toString());

        // the destination's hot countries, in the backend's end order (the UK first, China second)
        Backend.waitFor(() -> AddressManager.getInstance().getEndHotCountryDatas().get(0).addressId == 2);
        mail.getView().findViewById(R.id.end_address).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) mail.getParentFragmentManager().findFragmentByTag("zsb");
        RecyclerView hot = dialog.getDialog().getWindow().getDecorView().findViewById(R.id.rv_content);
        // Rows are read from the hot list's attached children, so index 0 and 1 are the first two
        // rows shown.
        assertEquals("英国", ((TextView) hot.getChildAt(0).findViewById(R.id.textView_address)).getText().toString());
        assertEquals("中国", ((TextView) hot.getChildAt(1).findViewById(R.id.textView_address)).getText().toString());
    }

    @Test
    public void pickingBothCitiesOnTheMailTabOpensThePostMailFormWhichSuggestsAPriceAndSends() throws Exception {
        Store.User me = signIn(store, "13900000104", 1);
        FragmentActivity main = openMain();
        // the fee that the form's suggestion uses comes with the config that the main screen asks for
        Backend.waitFor(() -> com.renlator.app.presenter.manager.ConfigManager.getConfigManager().getConfigData() != null);
        HomeTabFragmentMail mail = child(main, HomeTabFragmentMail.class);
        mail.getView().findViewById(R.id.start_address).performClick();
        idle();
        // Picking the second city of the pair is what opens PostMailActivity; the checks below
        // read that started intent.
        mail.onAddressPicked(city(11));
        mail.getView().findViewById(R.id.end_address).performClick();
        idle();
        mail.onAddressPicked(city(22));
        idle();

        assertEquals("C11", ((TextView) mail.getView().findViewById(R.id.start_address)).getText().toString());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PostMailActivity.class.getName(), next.getComponent().getClassName());
        SenderDTO sender = (SenderDTO) next.getSerializableExtra("data");
        assertEquals(11, sender.startAddressId);
        assertEquals(22, sender.endAddressId);
        // The form is opened in edit mode, carrying the two ids in a SenderDTO under "data".
        assertTrue(next.getBooleanExtra("isEdit", false));

        // the form suggests a price for the two cities from the backend's fee
        ActivityController<PostMailActivity> shown = Robolectric.buildActivity(PostMailActivity.class, next).setup();
        PostMailActivity form = shown.get();
        idle();
        String advice = ((TextView) form.findViewById(R.id.user_advice)).getText().toString();
        // The advice must be this prefix followed by a number; the rest must parse as a double
        // above zero.
        String use = form.getString(R.string.placeholder_use_suggestion) + form.getString(R.string.currency_value);
        assertTrue(advice, advice.startsWith(use) && Double.parseDouble(advice.substring(use.length())) > 0);
        java.io.File photoDir = UploadSteps.fillMailForm(form);
        com.renlator.app.AccountSteps.tap(form, R.id.next);
        // The wait matches on both the user and the end city, so the store's other requests cannot
        // satisfy it.
        Backend.waitFor(() -> store.tripRequests().stream().anyMatch(r -> r.userId == me.id && r.endAddressId == 22));
        OSSManager.PHOTO_DIR = photoDir;
        // the sent form is gone, as on a device: left subscribed, its presenter would send again on a later upload
        shown.destroy();
    }

    @Test
    public void theTripTabListsMyTripsAndPostsANewOneThenOpensIt() {
        Store.User me = signIn(store, "13900000101", 1);
        Store.Trip old = new Store.Trip();
        old.userId = me.id;
        old.startAddressId = 5;
        old.endAddressId = 6;
        // Seeded before the tab opens, so the first load already returns this one trip.
        store.saveTrip(old);

        FragmentActivity main = openMain();
        HomeTabFragmentTrip trip = child(main, HomeTabFragmentTrip.class);
        View root = trip.getView();
        Backend.waitFor(() -> trip.getViewModel().trips.size() == 1);
        assertEquals(old.tripCode, trip.getViewModel().trips.get(0).tripCode);
        // realCert 1 hides the certification icon.
        assertEquals(View.GONE, root.findViewById(R.id.cert_icon).getVisibility());

        // The post button stays disabled until the route, the date, the weight and the price are
        // all filled in.
        assertTrue(!root.findViewById(R.id.post_trip).isEnabled());
        pickRouteAndToday(trip, 31, 32);
        assertEquals(View.VISIBLE, root.findViewById(R.id.address_layout).getVisibility());
        ((EditText) root.findViewById(R.id.weight_tv)).setText("4");
        ((EditText) root.findViewById(R.id.price_tv)).setText("12.349");
        // With route, today, weight and price filled, the button is now enabled.
        assertTrue(root.findViewById(R.id.post_trip).isEnabled());
        shadowOf(app).clearNextStartedActivities();
        root.findViewById(R.id.post_trip).performClick();

        Backend.waitFor(() -> store.tripsOf(me.id).size() == 2);
        // Index 0 holds the trip just posted, so tripsOf lists newest first.
        Store.Trip posted = store.tripsOf(me.id).get(0);
        assertEquals(31, posted.startAddressId);
        assertEquals(32, posted.endAddressId);
        assertEquals(4f, posted.weight, 0.001);
        // The price typed as "12.349" is stored as 12.34, so the third decimal is cut off rather
        // than rounded up to 12.35.
        assertEquals(12.34, posted.thinkPrice, 0.001);
        assertTrue(!posted.acceptTake); // the accept-take switch was left off
        Backend.waitFor(() -> trip.getViewModel().trips.size() == 2);
        Intent detail = shadowOf(app).getNextStartedActivity();
        // Posting opens the detail of the new trip, passing its id under "tripId".
        assertEquals(posted.id, detail.getLongExtra("tripId", 0));
    }

    @Test
    public void aShortSecondPageOfMyTripsEndsTheListWithTheNoMoreRow() {
        Store.User me = signIn(store, "13900000106", 1);
        // 25 trips make one full first page of 20 and a short second page of 5.
        for (int i = 0; i < 25; i++) {
            Store.Trip t = new Store.Trip();
            t.userId = me.id;
            t.startAddressId = 5;
            t.endAddressId = 6;
            store.saveTrip(t);
        }
        FragmentActivity main = openMain();
        HomeTabFragmentTrip trip = child(main, HomeTabFragmentTrip.class);
        // The first page holds 20 of the 25 trips.
        Backend.waitFor(() -> trip.getViewModel().trips.size() == 20);
        trip.getViewModel().loadTrips(); // the next page, as the tab's next view start asks for it
        Backend.waitFor(() -> trip.getViewModel().trips.size() == 25);

        RecyclerView list = trip.getView().findViewById(R.id.rv_content);
        // An exact height of 40000 is tall enough for all 25 rows plus the footer to be laid out,
        // so a view holder exists at position 25.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 40000);
        // Position 25 is one past the last trip, the footer row.
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(25);
        assertTrue("no \"no more\" row", footer != null && footer.itemView.findViewById(R.id.endlly).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWeightOfOnlyTheDecimalPointPostsTheTripWithNoWeight() {
        Store.User me = signIn(store, "13900000105", 1);
        FragmentActivity main = openMain();
        HomeTabFragmentTrip trip = child(main, HomeTabFragmentTrip.class);
        View root = trip.getView();
        pickRouteAndToday(trip, 33, 34);
        ((EditText) root.findViewById(R.id.weight_tv)).setText(".");
        ((EditText) root.findViewById(R.id.price_tv)).setText("20");
        root.findViewById(R.id.post_trip).performClick();

        Backend.waitFor(() -> store.tripsOf(me.id).size() == 1);
        Store.Trip posted = store.tripsOf(me.id).get(0);
        assertEquals(33, posted.startAddressId);
        assertEquals(0f, posted.weight, 0.001);
        assertEquals(20, posted.thinkPrice, 0.001);
    }

    @Test
    public void anUncertifiedTravellerWithNoTripsSeesTheEmptyListAndIsAskedForTheirRealName() {
        // realCert 0 makes the user uncertified, and no trips are seeded.
        signIn(store, "13900000102", 0);
        FragmentActivity main = openMain();
        View root = child(main, HomeTabFragmentTrip.class).getView();
        // The empty view appears only after the first load returns no trips.
        Backend.waitFor(() -> root.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.cert_icon).getVisibility());
        shadowOf(app).clearNextStartedActivities();
        root.findViewById(R.id.cert_icon).performClick();
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().contains("RealName"));
    }
}
