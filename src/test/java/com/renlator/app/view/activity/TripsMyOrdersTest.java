/*
 * Robolectric tests of the main screen's orders tab, which lists the signed-in user's trips and
 * shares one by link. myTrips does the shared setup: it adds a user with n future trips, signs
 * them in, opens MainActivity, taps the orders tab, and then searches the tab's child fragments
 * until the "my trips" page has a list holding n trips plus its load-more row. The share test then
 * lays that list out, taps the first row's share icon, picks WeChat in the popup sheet and checks
 * the text of the share intent wrapped in the chooser.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.fragment.TripOrderFragment;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TripsMyOrdersTest {

    @Test
    public void theOrdersTabListsMyTrips() throws Exception {
        // With n = 2 the wait inside myTrips ends when the adapter reports 3 items.
        myTrips("13900000032", 2);
    }

    @Test
    public void aTripOfTheOrdersTabIsSharedWithItsLink() throws Exception {
        RecyclerView list = myTrips("13919000001", 1);
        // With n = 1 the first item is the only trip, and its tripCode is what the shared link
        // must end with.
        TripDto trip = (TripDto) ((LoadMoreRecyclerAdapter<?, ?>) list.getAdapter()).getItems().get(0);
        // RecyclerView binds no rows until it is measured and laid out, so without these two calls
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Share_img).performClick();
        // A one-slot array lets the lambda keep the popup it finds; the wait ends only once that
        // popup is showing.
        PopupWindow[] sheet = new PopupWindow[1];
        Backend.waitFor(() -> (sheet[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && sheet[0].isShowing());
        sheet[0].getContentView().findViewById(R.id.wechat).performClick();

        // The share goes out as a chooser, whose EXTRA_INTENT holds the intent that carries the
        // text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/pages/share/trip/" + trip.tripCode));
    }

    /** Signs in a user with n trips and opens the orders tab: its "my trips" list once it shows them. */
    private static RecyclerView myTrips(String phone, int n) throws Exception {
        Store store = Backend.get().store();
        Store.User me = store.addUser("86", phone, "pw", "Mia");
        com.renlator.app.model.response.data.UserInfoData info = new com.renlator.app.model.response.data.UserInfoData();
        info.userId = me.id;
        com.renlator.app.presenter.manager.UserInfoManager.getInstance().saveUserInfo(info);
        String token = store.login(me);
        com.synofen.xlib.manager.SharedPreferencesManager.getInstance().saveToken(token);
        // The same three sign-in steps as signIn in TripsKuaiDiTest: user info with the id, saved
        // token, Authorization header.
        com.synofen.xlib.network.HttpClient.getInstance().addHeader("Authorization", token);
        for (int i = 0; i < n; i++) {
            Store.Trip trip = new Store.Trip();
            trip.userId = me.id;
            trip.startAddressId = 11;
            // Each trip gets its own end address, 22, 23 and so on, so the n trips differ.
            trip.endAddressId = 22 + i;
            trip.date = System.currentTimeMillis() + 86_400_000L;
            store.saveTrip(trip);
        }

        // The app is launched only after the trips exist, so the first fetch already returns all
        // n.
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_tab_orders).performClick();
        // A one-slot array so the wait's lambda can hand the list back.
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor(() -> {
            // The pager pages are child fragments of the tab's fragment, so the search goes two
            // levels deep.
            for (Fragment host : main.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    // page 0 of the tab's pager: my trips
                    if (f instanceof TripOrderFragment && f.getArguments().getInt("pos") == 0 && f.getView() != null) {
                        list[0] = f.getView().findViewById(R.id.rv_content);
                    }
                }
            }
            // my trips and the load-more row
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == n + 1;
        });
        // The list found must be on screen, not only attached to a hidden page.
        assertTrue(list[0].isShown());
        return list[0];
    }
}
