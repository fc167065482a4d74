/*
 * Robolectric tests of the trip feed fragment against the in-process backend. Each test seeds
 * trips into the shared Store, adds a TripFragment through openFeed, and polls the adapter rows
 * via rows until they match. It then drives the fragment's TripController, through a filter or a
 * load-more, and checks the rows again.
 */
package com.renlator.app.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.dto.TripDto2;
import com.renlator.app.presenter.controller.TripController;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The older trip feed (TripFragment with TripController), hosted in an activity as a host would add it. */
@RunWith(RobolectricTestRunner.class)
public class TripsOldFeedTest {

    /** Adds the feed to an activity, with the location permissions granted, as a host would. */
    private static TripFragment openFeed() {
        // The permissions are granted before the fragment is added, so it already has them when it
        // starts.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TripFragment page = new TripFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null when openFeed
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static List<?> rows(TripFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_content);
        // A null result means the list has no adapter yet, which is why every wait condition
        // checks for null before it reads the size.
        return list.getAdapter() == null ? null : ((LoadMoreRecyclerAdapter<?, ?>) list.getAdapter()).getItems();
    }

    @Test
    public void theFeedListsTheBackendsTripsAndItsFilterNarrowsThem() {
        Store store = Backend.get().store();
        Store.User u = store.addUser("86", "13900000311", "pw", "Olga");
        Store.Trip t = new Store.Trip();
        t.userId = u.id;
        t.startAddressId = 9311;
        t.endAddressId = 9322;
        t.date = System.currentTimeMillis();
        store.saveTrip(t);
        TripFragment page = openFeed();
        // no location fix here: the country-wide list loads
        Backend.waitFor(() -> rows(page) != null && rows(page).size() == Math.min(store.allTrips().size(), 20));

        AddressData from = new AddressData();
        from.addressId = 9311;
        ((TripController) page.presenter).onFilter(from, null, 0);
        Backend.waitFor(() -> rows(page).size() == 1);
        assertEquals(Long.valueOf(t.id), ((TripDto2) rows(page).get(0)).id);
        assertEquals("1", ((android.widget.TextView) page.getView().findViewById(R.id.filter_count)).getText().toString());
    }

    @Test
    public void loadingMoreOfAShortCountryWideFeedAddsNoRowTwice() {
        Store store = Backend.get().store();
        for (Store.Trip old : store.allTrips()) store.removeTrip(old); // a feed shorter than 15 rows
        Store.User u = store.addUser("86", "13900000312", "pw", "Omar");
        for (int i = 0; i < 3; i++) {
            Store.Trip t = new Store.Trip();
            t.userId = u.id;
            t.startAddressId = 9311;
            t.endAddressId = 9322;
            // No date is set, so each trip keeps date 0.
            store.saveTrip(t);
        }
        TripFragment page = openFeed();
        Backend.waitFor(() -> rows(page) != null && rows(page).size() == 3);

        ((TripController) page.presenter).onLoadMore(); // scrolled to the end
        Backend.answered();
        // Three rows still means the second request appended nothing, so no row was added twice.
        assertEquals(3, rows(page).size());
    }
}
