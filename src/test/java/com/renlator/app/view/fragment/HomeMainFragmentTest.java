/*
 * Checks that HomeMainFragment, added by hand to a started MainActivity, fills its notice and
 * trip-count views from the backend's store. The store is seeded first. The fragment is then
 * committed synchronously so that its view exists at once. The test polls until both views are
 * filled and then compares them with the store.
 */
package com.renlator.app.view.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older home screen (HomeMainFragment), which nothing opens: hosted in MainActivity, it shows the system notice and the counts. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainFragmentTest {
    @Test
    public void hostedInMainItShowsTheSystemNoticeAndTheServersCounts() {
        Store store = Backend.get().store();
        // The nanosecond suffix makes the text unique, so the exact match below cannot pass on a
        // notice left by another test.
        String text = "Customs notice " + System.nanoTime();
        store.addNotice(0, 1, 0, text);
        Store.User u = store.addUser("86", "139" + System.nanoTime() % 100000000L, "pw", "Hm");
        Store.Trip t = new Store.Trip();
        t.userId = u.id;
        t.date = System.currentTimeMillis();
        store.saveTrip(t);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        HomeMainFragment home = new HomeMainFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, HomeMainFragment.TAG).commitNow();

        TextView notice = home.getView().findViewById(R.id.noticcontent);
        TextView trips = home.getView().findViewById(R.id.tripcount);
        Backend.waitFor(() -> notice.getText().toString().startsWith("Customs") && trips.getText().toString().matches("\\d+"));
        assertEquals(text, notice.getText().toString());
        // The expected count is read from the store after the save, so trips that were already
        // there count too.
        assertEquals(String.valueOf(store.allTrips().size()), trips.getText().toString());
    }
}
