/*
 * Tests HomeFragment pages built as the pager builds them: FragmentFactory's fragment with a "pos"
 * argument, attached to a bare FragmentActivity with commitNow so that its view exists on return.
 * pos 1 lists trips, and filters reach it through HomePresenter2.onFilterConfirmed; pos 0 lists
 * only open requests. A location passed to onLocationChanged for a signed-in user must land in the
 * store's positions. All tests share Backend's store, so expected counts are read from it rather
 * than fixed.
 */
package com.renlator.app.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.presenter.controller.HomePresenter2;
import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home feed pages (HomeFragment): the requests page, the trips page, its filter and the location upload. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store();
    }

    /**
     * Trips are dated now, which the store then saves for the test to read back.
     */
    private Store.Trip trip(long userId, int start, int end) {
        Store.Trip t = new Store.Trip();
        t.userId = userId;
        t.startAddressId = start;
        t.endAddressId = end;
        t.date = System.currentTimeMillis();
        return store.saveTrip(t);
    }

    /** The trips page as HomeMainPagerAdapter makes it: the factory's HomeFragment with "pos" 1. */
    private HomeFragment tripsPage() {
        return page(1);
    }

    private HomeFragment page(int pos) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = FragmentFactory.getFragmentByTag(HomeFragment.TAG);
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return (HomeFragment) page;
    }

    /**
     * -1 means the adapter is not set yet, which keeps waits on a count of 0 from passing early.
     */
    private static int rows(HomeFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_content);
        return list.getAdapter() == null ? -1 : ((com.renlator.app.view.adapter.LoadMoreRecyclerAdapter<?, ?>) list.getAdapter()).getItems().size();
    }

    @Test
    public void theTripsPageListsEveryonesTripsAndTheFilterNarrowsThem() {
        Store.User a = store.addUser("86", "13900000201", "pw", "Ann");
        Store.Trip wanted = trip(a.id, 9011, 9022);
        trip(a.id, 9033, 9044);
        HomeFragment page = tripsPage();
        // The store is shared with other tests, so the expected count is all trips, at most 20.
        // For example, 35 trips give 20 rows and 2 trips give 2.
        Backend.waitFor(() -> rows(page) == Math.min(store.allTrips().size(), 20));

        AddressData from = new AddressData();
        from.addressId = 9011;
        from.cityCode = "c9011";
        // Filters on the start address 9011 with no end address. Only the wanted trip starts
        // there, so one row should remain.
        new HomePresenter2().onFilterConfirmed(from, null, 0, 1, "", 0, 0);
        Backend.waitFor(() -> rows(page) == 1);
        // FilterRel shown and norel hidden mean that the filter matched something.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.FilterRel).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.norel).getVisibility());

        // a filter nothing matches falls back to the whole list and says so
        from.addressId = 9099;
        // 9099 is a start address that no trip here uses, so the page should show norel and go
        // back to the full list.
        new HomePresenter2().onFilterConfirmed(from, null, 0, 1, "", 0, 0);
        Backend.waitFor(() -> page.getView().findViewById(R.id.norel).getVisibility() == View.VISIBLE);
        Backend.waitFor(() -> rows(page) == Math.min(store.allTrips().size(), 20));
        assertTrue(store.allTrips().contains(wanted));
    }

    @Test
    public void theRequestsPageListsOpenRequestsOnly() {
        Store.User s = store.addUser("86", "13900000203", "pw", "Sue");
        Store.TripRequest closed = store.addTripRequest(s.id, 9711, 9722, 1, 10, "closed");
        // Closing is done by setting status 24 directly on the store object, after it was added.
        closed.status = 24;
        Store.TripRequest open = store.addTripRequest(s.id, 9711, 9722, 2, 20, "open");
        HomeFragment page = page(0);
        // Waits for any row only: the shared store may hold other open requests, so the checks
        // below test membership, not a count.
        Backend.waitFor(() -> rows(page) > 0);
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (Object o : ((com.renlator.app.view.adapter.LoadMoreRecyclerAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.rv_content)).getAdapter()).getItems()) {
            // Items of page 0 are RequestDto2, unlike the RequestDto items of the orders tab.
            ids.add(((com.renlator.app.model.dto.RequestDto2) o).id);
        }
        assertTrue(ids.contains(open.id));
        assertTrue(!ids.contains(closed.id));
    }

    @Test
    public void aLocationFixIsUploadedForASignedInUser() {
        Store.User me = store.addUser("86", "13900000202", "pw", "Gus");
        // Signs in by hand, writing the same three places as RequestsSupport.signIn but without
        // setting bindPhone.
        String token = store.login(me);
        UserInfoData info = new UserInfoData();
        info.userId = me.id;
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);
        HomeFragment page = tripsPage();

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.5);
        fix.setLongitude(114.1);
        page.onLocationChanged(fix); // the map SDK's callback
        // The upload is stored in positions under the user's id, as a JSON object with the
        // latitude and an "open" flag that must be true.
        Backend.waitFor(() -> store.positions.containsKey(me.id));
        assertEquals(22.5, store.positions.get(me.id).get("latitude").getAsDouble(), 1e-9);
        assertTrue(store.positions.get(me.id).get("open").getAsBoolean());
    }
}
