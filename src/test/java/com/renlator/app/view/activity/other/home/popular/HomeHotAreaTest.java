package com.renlator.app.view.activity.other.home.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.bean.other.home.HomePopularInfo;
import com.renlator.app.model.bean.other.home.popular.HomeHotAreaInfo;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Hot-area trips (HomeHotAreaActivity, TRIPS_LIST): the area's trips first, the pickup-date order label. */
@RunWith(RobolectricTestRunner.class)
public class HomeHotAreaTest {

    @SuppressWarnings("unchecked")
    private static List<HomeHotAreaInfo> items(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_label);
        return list.getAdapter() == null ? java.util.Collections.emptyList() : ((LoadMoreRecyclerAdapter<HomeHotAreaInfo, ?>) list.getAdapter()).getItems();
    }

    @Test
    public void theAreasTripsAreListedFirstAndThePickupDateLabelOrdersThem() throws Exception {
        Store store = Backend.get().store();
        Store.User u = store.addUser("86", "13900000401", "pw", "Hal");
        long now = System.currentTimeMillis(), day = 86_400_000L;
        Store.Trip later = new Store.Trip(), sooner = new Store.Trip(), elsewhere = new Store.Trip();
        for (Store.Trip t : new Store.Trip[]{later, sooner, elsewhere}) {
            t.userId = u.id;
            t.startAddressId = 1;
            t.endAddressId = t == elsewhere ? 9512 : 9511;
            t.date = now + (t == later ? 5 : 2) * day;
            store.saveTrip(t);
        }
        // as HomePresenter2.openHotArea starts it for a popular area
        HomePopularInfo area = new HomePopularInfo();
        area.setAddressId(9511);
        area.setArea("Hotland");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeHotAreaActivity.class);
        intent.putExtra("homePopularInfo", area);
        intent.putExtra("activityCreateType", 2);
        Activity screen = Screens.launch(intent);

        Backend.waitFor(() -> items(screen).size() >= 2);
        assertTrue(((TextView) screen.findViewById(R.id.tv_top_num)).getText().toString().contains("Hotland"));
        assertTrue(java.util.Arrays.asList(items(screen).get(0).getId(), items(screen).get(1).getId()).containsAll(java.util.Arrays.asList(later.id, sooner.id)));

        screen.findViewById(R.id.tv_label_2).performClick();
        Backend.waitFor(() -> items(screen).size() >= 2 && items(screen).get(0).getId() == sooner.id);
        assertEquals(later.id, items(screen).get(1).getId());
    }
}
