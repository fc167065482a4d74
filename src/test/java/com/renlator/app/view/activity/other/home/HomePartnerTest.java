/*
 * Tests the travel partner screen. A user id in store.partners makes that user's trips eligible,
 * and only the upcoming ones are listed: a partner's trip of three days ago and a non-partner's
 * trip of tomorrow must not appear. With no partners at all, the screen shows its empty view.
 */
package com.renlator.app.view.activity.other.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Travel partners (PartnerActivity, TRIPS_PARTNER). */
@RunWith(RobolectricTestRunner.class)
public class HomePartnerTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store();
    }

    /**
     * Every trip uses the fixed route 1 to 2, so only the owner and the date decide whether it is
     * listed.
     */
    private Store.Trip trip(long userId, long date) {
        Store.Trip t = new Store.Trip();
        t.userId = userId;
        t.startAddressId = 1;
        t.endAddressId = 2;
        t.date = date;
        return store.saveTrip(t);
    }

    /**
     * Opens the screen as the navigator starts it and launches the intent that was recorded.
     */
    private Activity open() throws Exception {
        new AppNavigator(RuntimeEnvironment.getApplication()).openPartnerActivity();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Screens.launch(intent);
    }

    @Test
    public void thePartnersUpcomingTripsAreListedAndOthersAreNot() throws Exception {
        Store.User partner = store.addUser("86", "13900000301", "pw", "Pat");
        Store.User other = store.addUser("86", "13900000302", "pw", "Oli");
        store.partners.add(partner.id);
        long day = 86_400_000L;
        Store.Trip soon = trip(partner.id, System.currentTimeMillis() + day);
        trip(partner.id, System.currentTimeMillis() - 3 * day);
        trip(other.id, System.currentTimeMillis() + day);

        Activity screen = open();
        assertEquals(PartnerActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.my_concern);
        // Waits for at least one item, then the size check below demands exactly one, so no other
        // trip sneaks in.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        // The one listed item must carry the tripCode the Store gave the upcoming partner trip.
        assertEquals(soon.tripCode, ((com.renlator.app.view.adapter.LoadMoreRecyclerAdapter<com.renlator.app.model.bean.other.home.TravelPartnerInfo, ?>) list.getAdapter()).getItems().get(0).tripCode);
        assertEquals(1, ((com.renlator.app.view.adapter.LoadMoreRecyclerAdapter<?, ?>) list.getAdapter()).getItems().size());
    }

    @Test
    public void withNoPartnersTheEmptyViewShows() throws Exception {
        Activity screen = open();
        Backend.waitFor(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }
}
