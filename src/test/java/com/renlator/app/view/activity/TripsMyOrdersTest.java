package com.renlator.app.view.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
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
        Store store = Backend.get().store();
        Store.User me = store.addUser("86", "13900000032", "pw", "Mia");
        com.renlator.app.model.response.data.UserInfoData info = new com.renlator.app.model.response.data.UserInfoData();
        info.userId = me.id;
        com.renlator.app.presenter.manager.UserInfoManager.getInstance().saveUserInfo(info);
        String token = store.login(me);
        com.synofen.xlib.manager.SharedPreferencesManager.getInstance().saveToken(token);
        com.synofen.xlib.network.HttpClient.getInstance().addHeader("Authorization", token);
        for (int i = 0; i < 2; i++) {
            Store.Trip trip = new Store.Trip();
            trip.userId = me.id;
            trip.startAddressId = 11;
            trip.endAddressId = 22 + i;
            trip.date = System.currentTimeMillis() + 86_400_000L;
            store.saveTrip(trip);
        }

        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_tab_orders).performClick();
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor(() -> {
            for (Fragment host : main.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    // page 0 of the tab's pager: my trips
                    if (f instanceof TripOrderFragment && f.getArguments().getInt("pos") == 0 && f.getView() != null) {
                        list[0] = f.getView().findViewById(R.id.rv_content);
                    }
                }
            }
            // my two trips and the load-more row
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 3;
        });
        assertTrue(list[0].isShown());
    }
}
