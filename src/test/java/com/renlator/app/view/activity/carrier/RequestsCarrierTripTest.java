/*
 * The first test goes from a pending request's match page to a matching trip's detail and applies
 * the request there. The second starts on the home feed's trips page, applies one of two requests
 * through the detail's picker popup, and then signs in as the trip's owner. As owner it checks the
 * trip's apply tab and a transaction message that opens the order preview. positionOf finds an
 * item in any LoadMoreRecyclerAdapter list by predicate. RequestsSupport.laidOut makes a list lay
 * out its rows before a row is taken by position. Every step that waits on the network ends in a
 * Backend.waitFor on a screen or Store value.
 */
package com.renlator.app.view.activity.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AccountSteps;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto2;
import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.fragment.HomeFragment;
import com.renlator.app.view.fragment.MessagesTabTest;
import com.renlator.app.view.fragment.TripDetailsApplyFragment;
import com.renlator.app.view.activity.sender.RequestsSupport;
import com.renlator.app.view.fragment.MailPreViewRecommendFragment;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A carrier's trip, opened from the trips matching my request: it shows the trip and applies my request to it. */
@RunWith(RobolectricTestRunner.class)
public class RequestsCarrierTripTest {

    @Test
    public void aMatchingTripOpensItsDetailWhichAppliesTheRequest() throws Exception {
        Store store = Backend.get().store();
        Store.User sender = RequestsSupport.signIn();
        Store.TripRequest r = store.addTripRequest(sender.id, 1031, 1042, 2, 40, "books");
        // Status 10 with no trip keeps the request open, so the match page can recommend trips for
        // it.
        r.status = 10;
        // The trip is on the same route, 1031 to 1042, and one day ahead, so it matches the
        // request.
        Store.Trip trip = RequestsSupport.trip(store, 1031, 1042, System.currentTimeMillis() + 86_400_000L);
        trip.note = "Flying Friday";
        RequestsSupport.navigator().openRequestMatch(r.id, 0);
        Activity page = Screens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The class is checked by simple name only.
        assertEquals("MailPreviewActivity", page.getClass().getSimpleName());
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                // The recommended trips are on a MailPreViewRecommendFragment page; its list is
                // taken once the fragment has a view.
                if (f instanceof MailPreViewRecommendFragment) list[0] = f.requireView().findViewById(R.id.rv_content);
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        RequestsSupport.laidOut(list[0]).findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarrierTravelDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(trip.id, intent.getLongExtra("tripid", 0));
        // The started intent carries the trip id and a from value of 1.
        assertEquals(1, intent.getIntExtra("from", 0));
        // The detail is built straight from the captured intent instead of through Screens.launch.
        Activity detail = Robolectric.buildActivity(CarrierTravelDetailsActivity.class, intent).setup().get();
        TextView note = detail.findViewById(R.id.trip_note);
        Backend.waitFor(() -> "Flying Friday".contentEquals(note.getText()));
        assertEquals("Cara", ((TextView) detail.findViewById(R.id.trip_name)).getText().toString());
        // The apply button must be visible for a trip the signed-in sender doesn't own.
        assertTrue(detail.findViewById(R.id.trip_apply).isShown());

        detail.findViewById(R.id.trip_apply).performClick();
        Backend.waitFor(() -> r.status == 20);
        // Applying attaches the request to the trip at status 20.
        assertEquals(trip.id, (long) r.tripId);
    }

    /** The position of the item that matches in the list's adapter. */
    private static int positionOf(RecyclerView list, java.util.function.Predicate<Object> item) {
        java.util.List<?> items = ((LoadMoreRecyclerAdapter<?, ?>) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) if (item.test(items.get(i))) return i;
        return -1;
    }

    @Test
    public void aSenderAppliesOneOfTheirRequestsToATripOfTheHomeListAndItsOwnerSeesIt() throws Exception {
        Store store = Backend.get().store();
        Store.User sender = RequestsSupport.signIn();
        Store.TripRequest other = TripsTestSupport.withPhoto(store.addTripRequest(sender.id, 1051, 1062, 1, 20, "tea"));
        Store.TripRequest picked = TripsTestSupport.withPhoto(store.addTripRequest(sender.id, 1051, 1062, 2, 30, "books"));
        // 12.5 is later shown as ¥12.50, with two decimals.
        picked.totalValue = 12.5;
        Store.Trip trip = RequestsSupport.trip(store, 1051, 1062, System.currentTimeMillis() + 86_400_000L);
        // the home feed's trips page (HomeMainPagerAdapter's HomeFragment with "pos" 1)
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = FragmentFactory.getFragmentByTag(HomeFragment.TAG);
        Bundle args = new Bundle();
        args.putInt("pos", 1);
        page.setArguments(args);
        // commitNow makes the fragment's view exist at once, so requireView on the next line won't
        // throw.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView trips = page.requireView().findViewById(R.id.rv_content);
        // The same predicate is evaluated again on the next line, as the list may have changed
        // order between the wait and the click.
        Backend.waitFor(() -> trips.getAdapter() != null && positionOf(trips, t -> ((TripDto2) t).id == trip.id) >= 0);
        RequestsSupport.laidOut(trips).findViewHolderForAdapterPosition(positionOf(trips, t -> ((TripDto2) t).id == trip.id)).itemView.performClick();

        Activity detail = Screens.launch(TripsTestSupport.nextStarted());
        assertEquals(CarrierTravelDetailsActivity.class, detail.getClass());
        Backend.waitFor(() -> "Cara".contentEquals(((TextView) detail.findViewById(R.id.trip_name)).getText()));
        // The apply button opens a popup listing the signed-in sender's requests, not a direct
        // apply.
        AccountSteps.press(detail, R.id.trip_apply);
        // the picker of my requests: take the second one and confirm
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView mine = picker.getContentView().findViewById(R.id.rv_content);
        Backend.waitFor(() -> mine.getAdapter() != null && positionOf(mine, x -> ((RequestDto) x).id == picked.id) >= 0);
        View row = RequestsSupport.laidOut(mine).findViewHolderForAdapterPosition(positionOf(mine, x -> ((RequestDto) x).id == picked.id))
                .itemView;
        // the reward and the item's value, each its own
        assertEquals("Reward ¥30.00", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals("Item value ¥12.50", ((TextView) row.findViewById(R.id.totalvalue)).getText().toString());
        row.findViewById(R.id.rootview).performClick();
        AccountSteps.press(picker.getContentView().findViewById(R.id.surelly));
        Backend.waitFor(() -> picked.status == 20);
        // Only the request picked changes; the other stays at status 10.
        assertEquals(10, other.status);

        // the trip's owner, signed in on the app, finds the application on the trip's apply tab
        Backend.get();
        AccountSteps.loggedIn(store, store.user(trip.userId));
        TripDetailsActivity_NEW owned = TripsTestSupport.openDetail(trip);
        RecyclerView[] applies = new RecyclerView[1];
        Backend.waitFor(() -> {
            for (Fragment f : owned.getSupportFragmentManager().getFragments()) {
                if (f instanceof TripDetailsApplyFragment && f.getView() != null) applies[0] = f.getView().findViewById(R.id.rv_content);
            }
            // The owner's apply tab lists one application: the picked request.
            return applies[0] != null && applies[0].getAdapter() != null && applies[0].getAdapter().getItemCount() == 1;
        });
        // and a transaction message naming the sender, which opens the order preview
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MessagesTabTest.openMessagesTab().findViewById(R.id.lin_jiaoyi).performClick();
        Activity trade = Screens.launch(TripsTestSupport.nextStarted());
        RecyclerView notes = trade.findViewById(R.id.rv_content);
        // A match at position 0 for a predicate that accepts everything just means the list has at
        // least one item.
        Backend.waitFor(() -> notes.getAdapter() != null && positionOf(notes, x -> true) == 0);
        // Lays the list out so getChildAt(0) below returns a row.
        RequestsSupport.laidOut(notes);
        // The message text is the REQUEST_SEND_APPLY string formatted with the sender's name.
        assertTrue(Screens.texts(trade, null).contains(trade.getString(R.string.REQUEST_SEND_APPLY, "Sam")));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600)); // a person's pause between taps
        notes.getChildAt(0).performClick();
        Intent order = TripsTestSupport.nextStarted();
        assertEquals(OrderPreviewActivity.class.getName(), order.getComponent().getClassName());
        // The preview opens with the picked request's id.
        assertEquals(picked.id, order.getLongExtra("id", 0));
    }
}
