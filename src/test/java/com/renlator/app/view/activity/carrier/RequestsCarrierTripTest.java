package com.renlator.app.view.activity.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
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
        r.status = 10;
        Store.Trip trip = RequestsSupport.trip(store, 1031, 1042, System.currentTimeMillis() + 86_400_000L);
        trip.note = "Flying Friday";
        RequestsSupport.navigator().openRequestMatch(r.id, 0);
        Activity page = Screens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("MailPreviewActivity", page.getClass().getSimpleName());
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                if (f instanceof MailPreViewRecommendFragment) list[0] = f.requireView().findViewById(R.id.rv_content);
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        RequestsSupport.laidOut(list[0]).findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarrierTravelDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(trip.id, intent.getLongExtra("tripid", 0));
        assertEquals(1, intent.getIntExtra("from", 0));
        Activity detail = Robolectric.buildActivity(CarrierTravelDetailsActivity.class, intent).setup().get();
        TextView note = detail.findViewById(R.id.trip_note);
        Backend.waitFor(() -> "Flying Friday".contentEquals(note.getText()));
        assertEquals("Cara", ((TextView) detail.findViewById(R.id.trip_name)).getText().toString());
        assertTrue(detail.findViewById(R.id.trip_apply).isShown());

        detail.findViewById(R.id.trip_apply).performClick();
        Backend.waitFor(() -> r.status == 20);
        assertEquals(trip.id, (long) r.tripId);
    }
}
