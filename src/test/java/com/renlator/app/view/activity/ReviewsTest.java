/*
 * Tests the evaluation, report, address and image-viewer screens against the store that Backend
 * serves. Each test signs in through login, opens a screen through nav(), launches the started
 * intent with next(), acts with tap and waits with settle or Backend.waitFor. Results are checked
 * in the store, whose lists are read under its monitor. Requests given to screens are built by
 * request, so their sender and carrier ids and names match the store's users.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.fragment.ImageDetailFragment;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Evaluations, reports, addresses and the image viewer, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    private Application app;
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Sets identity in three places: UserInfoManager for the screens' own user id, the preferences
     * for the stored token, and HttpClient's header for requests.
     */
    private Store.User login(String phone, String name) {
        Store.User user = store.addUser("86", phone, "pw", name);
        String token = store.login(user);
        UserInfoData info = new UserInfoData();
        info.userId = user.id;
        info.realName = name;
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);
        return user;
    }

    /** A request of the sender, carried on a trip of the carrier. */
    private static RequestDto request(long id, Store.User sender, Store.User carrier) {
        RequestDto r = new RequestDto();
        r.id = id;
        r.userId = sender.id;
        r.realName = sender.realName;
        r.trip = new TripDto();
        r.trip.userId = carrier.id;
        r.trip.realName = carrier.realName;
        return r;
    }

    /** The app's navigator on a running screen, as the presenters hold it. */
    private AppNavigator nav() {
        return new AppNavigator(Robolectric.setupActivity(Activity.class));
    }

    /** Waits as Backend.waitFor does, letting frames pass so that lists lay out their rows. */
    private static void settle(java.util.function.BooleanSupplier condition) {
        Backend.waitFor(() -> {
            // Each poll advances the main looper by 50 ms, so posted layout and adapter work runs
            // before the condition is tested.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** A tap; the looper then runs, as ButterKnife's click debounce waits for the next main-loop turn. */
    private static void tap(android.view.View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Launches the activity that the last navigation queued; the entry is consumed, so each call
     * takes the next one.
     */
    private Activity next() throws Exception {
        return Screens.launch(shadowOf(app).getNextStartedActivity());
    }

    private Store.Comment lastComment() {
        synchronized (store) {
            // Returns null when no comment exists; the newest comment is the last in the list.
            return store.comments.isEmpty() ? null : store.comments.get(store.comments.size() - 1);
        }
    }

    @Test
    public void aSenderEvaluatesTheCarrierWithStarsATagAndText() throws Exception {
        Store.User sender = login("13800000201", "Sam");
        Store.User carrier = store.addUser("86", "13800000202", "pw", "Cara");
        nav().openEvaluate(request(501, sender, carrier), true);
        PostEvatuateActivity screen = (PostEvatuateActivity) next();
        assertEquals("Cara", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        RecyclerView tags = screen.findViewById(R.id.rv_content);
        // Three tag rows must be laid out before the first tag's button can be tapped.
        settle(() -> tags.getChildCount() == 3);

        tap(screen.findViewById(R.id.ratingrel4));
        tap(tags.getChildAt(0).findViewById(R.id.bt));
        ((EditText) screen.findViewById(R.id.content_tv)).setText("Quick and careful");
        tap(screen.findViewById(R.id.commit));

        Backend.waitFor(screen::isFinishing);
        Store.Comment c = lastComment();
        assertEquals(carrier.id, c.commenteeId);
        assertEquals(sender.id, c.commenterId);
        assertEquals(4, c.rank);
        // The first tag is stored as the string "300", not as the tag's text.
        assertEquals("300", c.tags);
        assertEquals("Quick and careful", c.comment);
    }

    @Test
    public void aSendersEvaluationWithoutTextSendsTheDefaultPraise() throws Exception {
        Store.User sender = login("13800000281", "Sid");
        Store.User carrier = store.addUser("86", "13800000282", "pw", "Cleo");
        nav().openEvaluate(request(506, sender, carrier), true);
        PostEvatuateActivity screen = (PostEvatuateActivity) next();

        tap(screen.findViewById(R.id.ratingrel4));
        tap(screen.findViewById(R.id.commit));

        Backend.waitFor(screen::isFinishing);
        Store.Comment c = lastComment();
        assertEquals(sender.id, c.commenterId);
        // With no text typed, the stored comment is the tip_haoping_message resource rather than
        // an empty string.
        assertEquals(app.getString(R.string.tip_haoping_message), c.comment);
    }

    @Test
    public void onlyASendersEvaluationOffersAPhoto() throws Exception {
        Store.User sender = login("13800000203", "Sia");
        Store.User carrier = store.addUser("86", "13800000204", "pw", "Cody");
        nav().openEvaluate(request(504, sender, carrier), true);
        PostEvatuateActivity senders = (PostEvatuateActivity) next();
        assertTrue(senders.findViewById(R.id.tv_image).isShown());

        nav().openEvaluate(request(505, sender, carrier), false);
        PostEvatuateActivity carriers = (PostEvatuateActivity) next();
        // The carrier's screen hides the whole image row, while the sender's shows its image
        // field.
        assertFalse(carriers.findViewById(R.id.imgrel).isShown());
    }

    @Test
    public void aCompletedOrderOffersTheCarrierToEvaluateUntilTheyHave() throws Exception {
        Store.User carrier = login("13800000205", "Cleo");
        Store.User sender = store.addUser("86", "13800000206", "pw", "Sid");
        Store.Trip trip = new Store.Trip();
        trip.userId = carrier.id;
        trip.startAddressId = 1;
        trip.endAddressId = 2;
        store.saveTrip(trip);
        Store.TripRequest done = store.addTripRequest(sender.id, 1, 2, 1, 20, "Books");
        done.status = 29;
        done.tripId = trip.id;
        String evaluate = app.getString(R.string.transaction_allow_rating);

        nav().openTripOrderDetailFrom(done.id, true);
        Activity order = next();
        TextView offer = order.findViewById(R.id.invite);
        // The invite button shows other actions too, so the offer is matched on both visibility
        // and text.
        Backend.waitFor(() -> offer.isShown() && evaluate.contentEquals(offer.getText()));
        tap(offer);
        PostEvatuateActivity screen = (PostEvatuateActivity) next();
        tap(screen.findViewById(R.id.ratingrel5));
        tap(screen.findViewById(R.id.commit));
        Backend.waitFor(screen::isFinishing);

        nav().openTripOrderDetailFrom(done.id, true);
        Activity again = next();
        TextView action = again.findViewById(R.id.invite);
        // the order has come (its sender's name shows) and offers no evaluation
        Backend.waitFor(() -> Screens.texts(again, null).contains("Sid"));
        assertFalse(action.isShown() && evaluate.contentEquals(action.getText()));
    }

    @Test
    public void myEvaluationsListTheServersCommentsOnMe() throws Exception {
        Store.User me = login("13800000211", "Mia");
        Store.User other = store.addUser("86", "13800000212", "pw", "Otto");
        for (String text : new String[]{"Friendly carrier", "Parcel arrived safe"}) {
            Store.Comment c = new Store.Comment();
            c.commenterId = other.id;
            c.commenteeId = me.id;
            c.type = 1;
            c.rank = 5;
            c.comment = text;
            c.images = new com.google.gson.JsonArray();
            synchronized (store) {
                store.comments.add(c);
            }
        }
        // These arguments open the list of comments on the signed-in user, as the heading asserted
        // below confirms.
        nav().openCommentList(3, 0L);
        EvaluateActivity screen = (EvaluateActivity) next();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        settle(() -> list.getChildCount() > 0);
        // The newest comment is in the first row; the other comment's text appears only after
        // scrolling to position 1.
        assertTrue(Screens.texts(screen, null).containsAll(Arrays.asList("2 evaluations of me", "Otto", "Parcel arrived safe")));
        list.scrollToPosition(1);
        settle(() -> Screens.texts(screen, null).contains("Friendly carrier"));
    }

    @Test
    public void theQuickEvaluationRatesTheSenderAndAZeroStarOneIsRefused() throws Exception {
        Store.User carrier = login("13800000221", "Carl");
        Store.User sender = store.addUser("86", "13800000222", "pw", "Sue");
        RequestDto req = request(502, sender, carrier);
        Intent intent = new Intent(app, PingjiaSomeBodyActivity.class).putExtra("data", req).putExtra("from", true).putExtra("trip", req.trip);
        PingjiaSomeBodyActivity screen = (PingjiaSomeBodyActivity) Screens.launch(intent);
        assertEquals("Sue", ((TextView) screen.findViewById(R.id.Name_tv)).getText().toString());

        int before = store.comments.size();
        screen.presenter.submitComment("no stars", 0);
        // Nothing signals the refusal, so the test sleeps 300 ms and runs one waitFor pass so that
        // any request already sent has time to reach the store before counting.
        Thread.sleep(300);
        Backend.waitFor(() -> true);
        assertEquals(before, store.comments.size());
        assertFalse(screen.isFinishing());

        tap(screen.findViewById(R.id.rating3));
        ((EditText) screen.findViewById(R.id.content_tv)).setText("Packed well");
        tap(screen.findViewById(R.id.commit));
        Backend.waitFor(screen::isFinishing);
        Store.Comment c = lastComment();
        assertEquals(sender.id, c.commenteeId);
        assertEquals(3, c.rank);
        assertEquals("Packed well", c.comment);
        // The quick screen stores type 2, while the comments seeded in the list test use type 1.
        assertEquals(2, c.type);
    }

    @Test
    public void reportingARequestStoresItsReasonAndAUserReportOpensWithTheUsersId() throws Exception {
        Store.User me = login("13800000231", "Rita");
        Store.User sender = store.addUser("86", "13800000232", "pw", "Shady");
        nav().openReport((int) sender.id);
        ReportActivity report = (ReportActivity) next();
        // The user id travels as an int extra named id; a missing extra would read as 0.
        assertEquals((int) sender.id, report.getIntent().getIntExtra("id", 0));
        // a report on a user needs a photo and a text before it can be sent
        ((EditText) report.findViewById(R.id.input_edt)).setText("Asked for money");
        // The button needs both text and a photo; addPhotos supplies the photo path directly,
        // without the picker.
        assertFalse(report.findViewById(R.id.commit).isEnabled());
        report.addPhotos(new ArrayList<>(Arrays.asList("/tmp/proof.jpg")));
        assertTrue(report.findViewById(R.id.commit).isEnabled());

        nav().openRequestReport(request(503, sender, me));
        RequestReportActivity screen = (RequestReportActivity) next();
        RecyclerView reasons = screen.findViewById(R.id.rvtag_content);
        // Four reasons must be laid out before tapping; the one at index 1 is stored as "False
        // information".
        settle(() -> reasons.getChildCount() == 4);
        tap(reasons.getChildAt(1).findViewById(R.id.bt));
        ((EditText) screen.findViewById(R.id.content_tv)).setText("Not what it says");
        tap(screen.findViewById(R.id.commit));
        Backend.waitFor(() -> {
            synchronized (store) {
                return store.reports.stream().anyMatch(r -> r.requestId == 503 && r.reason != null);
            }
        });
        Store.Report r = store.reports.stream().filter(x -> x.requestId == 503).findFirst().get();
        assertEquals(me.id, r.reporterId);
        assertEquals("False information", r.reason);
        assertEquals("Not what it says", r.message);
    }

    @Test
    public void myAddressesAddOneThenDeleteIt() throws Exception {
        Store.User me = login("13800000241", "Ada");
        nav().openMyAddress(false);
        MyAddressActivity screen = (MyAddressActivity) next();
        // The empty view shows once the user's empty address list has loaded.
        Backend.waitFor(() -> screen.findViewById(R.id.nodataView).isShown());

        tap(screen.findViewById(R.id.add_address));
        // The form is a popup rather than part of the activity's views, so it is reached through
        // addressPopup.
        android.view.View form = screen.addressPopup.getContentView();
        ((EditText) form.findViewById(R.id.name)).setText("Ada Lee");
        ((EditText) form.findViewById(R.id.phone)).setText("13800000241");
        ((EditText) form.findViewById(R.id.address)).setText("1 Harbour Road");
        tap(form.findViewById(R.id.function));
        RecyclerView list = screen.findViewById(R.id.rv_content);
        settle(() -> list.getChildCount() == 1);
        assertTrue(Screens.texts(screen, null).contains("1 Harbour Road"));
        // The newest address belongs to the signed-in user, so the server took the user from the
        // request's token.
        assertEquals(me.id, store.addresses.get(store.addresses.size() - 1).userId);

        // btn_layout on the row deletes it; the empty view returning and no address left for the
        // user confirm the delete.
        tap(list.getChildAt(0).findViewById(R.id.btn_layout));
        Backend.waitFor(() -> screen.findViewById(R.id.nodataView).isShown());
        synchronized (store) {
            assertTrue(store.addresses.stream().noneMatch(a -> a.userId == me.id));
        }
    }

    @Test
    public void theImageViewerPagesThroughTheImagesFromTheGivenOne() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://img/1.jpg", "http://img/2.jpg", "http://img/3.jpg"));
        Intent intent = new Intent(app, ImagePagerActivity.class).putExtra("position", 1).putStringArrayListExtra("ImageList", urls);
        ImagePagerActivity screen = (ImagePagerActivity) Screens.launch(intent);
        ViewPager pager = screen.findViewById(R.id.pager);
        // Position 1 of three shows "2/3" because the indicator counts from 1; the resumed,
        // visible fragment is the page holding the second URL.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) screen.findViewById(R.id.indicator)).getText().toString());
        ImageDetailFragment page = (ImageDetailFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isResumed() && f.getUserVisibleHint()).findFirst().get();
        assertEquals("http://img/2.jpg", page.getArguments().getString("url"));
    }
}
