/*
 * Robolectric tests of the older carrier and sender screens, run against the in-process Store.
 * Each test seeds users, a trip and trip requests in the Store, then opens a screen through
 * AndroidDisplay and launches the intent it started with Screens.launch. Backend.waitFor then
 * polls until the screen's lists or the Store's state show the expected result. The helpers attach
 * an uploaded photo to each request, load the user's Trip bean the way the old trip list does, and
 * press dialog buttons only after the main looper has idled.
 */
package com.renlator.app.view.activity.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AndroidDisplay;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.bean.TripOrder;
import com.renlator.app.model.datasupport.TripCenterDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.obs.observable.CarryObservable;
import com.renlator.app.presenter.obs.observer.DataObserver;
import com.renlator.app.view.activity.sender.JiJianPreviewActivity;
import com.renlator.app.view.activity.sender.MarryRequestActivity;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The older carrier/sender screens: the trip detail, the requests matched to a trip, the trips matched to a request, a request's preview. */
@RunWith(RobolectricTestRunner.class)
public class OldCarrierScreensTest {

    @Before
    public void setUp() {
        // Called only for its effect; the returned instance is discarded.
        Backend.get();
    }

    /** The old screens' navigator, on an activity as the app builds it. */
    private static AndroidDisplay display() {
        // The plain Activity goes through its full lifecycle so AndroidDisplay can start intents
        // from it, and each test then reads the started intent with
        // TripsTestSupport.nextStarted().
        return new AndroidDisplay(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static int count(RecyclerView rv) {
        // Returns -1 while no adapter is set, so a waitFor predicate such as count(applied) == 1
        // keeps polling instead of failing on a null adapter.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The user's trip as the old trip list loads it (TripCenterDataSupport.getTripByType). */
    private static Trip oldTrip(long id) {
        // The observer appends each list it receives, and only the first delivery is searched: the
        // "carrier" trips from offset 0, 20 rows at most. A trip beyond those rows, or missing,
        // gives null.
        List<List<TripOrder>> got = new ArrayList<>();
        new TripCenterDataSupport(new CarryObservable().addObserver((DataObserver) got::add)).getTripByType("carrier", 0, 20);
        Backend.waitFor(() -> !got.isEmpty());
        for (TripOrder o : got.get(0)) if (o.trip != null && o.trip.getId() == id) return o.trip;
        return null;
    }

    private static Store.TripRequest request(Store.User sender, Store.Trip trip, int status) {
        // The request is placed on the trip's own start and end addresses, so it lies on the
        // trip's route.
        Store.TripRequest r = TripsTestSupport.store().addTripRequest(sender.id, trip.startAddressId, trip.endAddressId, 1, 30, "books");
        r.status = status;
        // Status 10 leaves the request without a trip; any other status ties it to the given trip.
        r.tripId = status == 10 ? null : trip.id;
        // Writes an 8x8 PNG into the Store's uploads under "p.png", so the photo URL resolves to
        // real image bytes; every call overwrites the same key.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        TripsTestSupport.store().uploads.put("p.png", png.toByteArray());
        com.google.gson.JsonObject photo = new com.google.gson.JsonObject();
        // The image and thumbnail URLs are both built from the renlator.server system property and
        // point at the same upload.
        photo.addProperty("imageUrl", System.getProperty("renlator.server") + "/app-upload/p.png");
        photo.addProperty("thumbnailUrl", System.getProperty("renlator.server") + "/app-upload/p.png");
        r.images.add(photo);
        return r;
    }

    /** Presses a button of the dialog just shown (after the main looper re-enables butterknife's debounced clicks). */
    private static void press(int buttonId) {
        // Dialog is null when no dialog has been shown, and then findViewById throws.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(buttonId).performClick();
    }

    @Test
    public void tripDetailShowsTheTripAndItsRequestsThenLocksAndDeletesIt() throws Exception {
        Store.User me = TripsTestSupport.signIn("13910000001", "Olga");
        Store.User sender = TripsTestSupport.store().addUser("86", "13910000002", "pw", "Oleg");
        Store.Trip trip = TripsTestSupport.trip(me, 41, 42);
        // Of the three requests, the statuses 23 and 20 carry the trip's id, while the status 10
        // one has no tripId.
        Store.TripRequest carried = request(sender, trip, 23);
        request(sender, trip, 20);
        request(sender, trip, 10);

        display().gotoTripDetailActivity(oldTrip(trip.id));
        TripDetailActivity detail = (TripDetailActivity) Screens.launch(TripsTestSupport.nextStarted());
        RecyclerView carriedList = detail.findViewById(R.id.alreadly_RecView);
        RecyclerView applied = detail.findViewById(R.id.rv_content);
        // The two requests tied to the trip fill one row in each list; the status 10 request, with
        // no trip, appears in neither.
        Backend.waitFor(() -> count(applied) == 1);
        assertEquals(1, count(carriedList));
        assertTrue(Screens.texts(detail, null).contains(trip.tripCode));
        // the row shows the request's photo in place of the layout's placeholder
        ImageView photo = TripsTestSupport.itemView(applied, 0).findViewById(R.id.image);
        // The photo loads asynchronously, so the test polls until the drawable no longer comes
        // from the placeholder resource.
        Backend.waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.line_chat);

        detail.findViewById(R.id.lock_rel).performClick();
        // The left button confirms the lock, which the test then sees as the trip's active flag
        // dropping to 0 in the Store.
        press(R.id.left);
        Backend.waitFor(() -> TripsTestSupport.store().tripState(trip.id).active == 0);

        // The carried request is moved to 24 in the Store before the delete is confirmed with the
        // dialog's right button; success means the trip is gone from the Store.
        carried.status = 24;
        detail.findViewById(R.id.delete_button).performClick();
        press(R.id.right);
        Backend.waitFor(() -> TripsTestSupport.store().trip(trip.id) == null);
    }

    @Test
    public void matchedRequestsOfATripAreListedAndOneOpensItsOrderDetail() throws Exception {
        Store.User me = TripsTestSupport.signIn("13910000003", "Otto");
        Store.User sender = TripsTestSupport.store().addUser("86", "13910000004", "pw", "Opal");
        Store.Trip trip = TripsTestSupport.trip(me, 43, 44);
        Store.TripRequest open = request(sender, trip, 10);
        request(sender, trip, 21);

        // The navigator takes the trip id as an int, so the long is narrowed here.
        display().gotoMarryTripActivity((int) trip.id);
        MarryTripActivity marry = (MarryTripActivity) Screens.launch(TripsTestSupport.nextStarted());
        RecyclerView list = marry.findViewById(R.id.rv_content);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<RequestDto> items = ((LoadMoreRecyclerAdapter<RequestDto, ?>) list.getAdapter()).getItems();
        // the pending reply puts the invited request first
        Backend.waitFor(() -> items.size() == 2 && items.get(0).flag == 2);
        // The open (status 10) request ends up second, behind the invited one.
        assertEquals(open.id, (long) items.get(1).id);
        // Idling first lets the debounced row click through.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        TripsTestSupport.itemView(list, 1).performClick();
        Intent next = TripsTestSupport.nextStarted();
        assertEquals(OrderPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The order preview receives the request under "id" and the trip under "mTripId".
        assertEquals(open.id, next.getLongExtra("id", 0));
        assertEquals(trip.id, next.getLongExtra("mTripId", 0));
    }

    @Test
    public void tripsThatAcceptedARequestAreListed() throws Exception {
        Store.User me = TripsTestSupport.signIn("13910000005", "Omar");
        Store.User carrier = TripsTestSupport.store().addUser("86", "13910000006", "pw", "Orla");
        Store.Trip trip = TripsTestSupport.trip(carrier, 45, 46);
        // The request is created directly on the carrier trip's addresses 45 to 46, and status 21
        // with tripId ties it to that trip.
        Store.TripRequest mine = TripsTestSupport.store().addTripRequest(me.id, 45, 46, 1, 30, "tea");
        mine.status = 21;
        mine.tripId = trip.id;

        // An empty list and the request id narrowed to int are what this screen is opened with.
        display().gotoMarryRequestActivity(new ArrayList<>(), (int) mine.id);
        MarryRequestActivity marry = (MarryRequestActivity) Screens.launch(TripsTestSupport.nextStarted());
        RecyclerView list = marry.findViewById(R.id.rv_content);
        Backend.waitFor(() -> list.getAdapter() != null);
        List<TripDto> trips = ((LoadMoreRecyclerAdapter<TripDto, ?>) list.getAdapter()).getItems();
        assertEquals(1, trips.size());
        // TripDto.id is a boxed Long, so the expected value is boxed too to compare as objects.
        assertEquals(Long.valueOf(trip.id), trips.get(0).id);
    }

    @Test
    public void anOldRequestsPreviewShowsTheRatingOfItsSendersEvaluations() throws Exception {
        Store.User me = TripsTestSupport.signIn("13910000007", "Oona");
        // An evaluation of rank 3 written about the signed-in user; the preview is expected to
        // show it as the rating_3 drawable.
        Store.Comment c = new Store.Comment();
        c.commenteeId = me.id;
        c.rank = 3;
        synchronized (TripsTestSupport.store()) {
            TripsTestSupport.store().comments.add(c);
        }
        Store.TripRequest mine = TripsTestSupport.withPhoto(TripsTestSupport.store().addTripRequest(me.id, 47, 48, 1, 30, "jam"));

        display().gotoJiJianPreviewActivity(null, String.valueOf(mine.id));   // the preview fetches the request by its id
        JiJianPreviewActivity preview = (JiJianPreviewActivity) Screens.launch(TripsTestSupport.nextStarted());
        Backend.waitFor(() -> Screens.texts(preview, null).contains("Oona"));
        ImageView rating = preview.findViewById(R.id.rating);
        // The resource the drawable was created from identifies the rating image.
        assertEquals(R.drawable.rating_3, shadowOf(rating.getDrawable()).getCreatedFromResId());
    }
}
