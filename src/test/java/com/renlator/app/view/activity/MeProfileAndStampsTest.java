package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
import com.renlator.app.presenter.router.RouterHelper;
import com.renlator.app.view.fragment.PersonTripFragment;
import com.renlator.app.view.fragment.StampFragment;
import com.renlator.stub.server.MeArea;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** Someone's profile (PersonalActivity) and the stamps screen (route /user/stamps). */
@RunWith(RobolectricTestRunner.class)
public class MeProfileAndStampsTest {
    private Application app;
    private Store store;
    private MeArea.Data me;
    private Store.User user;

    @Before
    public void setUp() {
        store = Backend.get().store();
        me = store.me;
        app = RuntimeEnvironment.getApplication();
        user = MeLogin.signIn("13800000401", "Ida");
    }

    private <T extends Activity> T open(Class<T> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static <F extends Fragment> F fragment(androidx.fragment.app.FragmentActivity a, Class<F> cls, int index) {
        int seen = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && seen++ == index) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void someonesProfileShowsThemAndTheirTripsAndTheUserFollowsThem() {
        Store.User pia = store.addUser("86", "13800000402", "pw", "Pia");
        Store.Trip trip = new Store.Trip();
        trip.userId = pia.id;
        trip.startAddressId = 1;
        trip.endAddressId = 2;
        store.saveTrip(trip);

        new AppNavigator(Robolectric.setupActivity(Activity.class)).openPersonal(String.valueOf(pia.id), "", "Pia");
        PersonalActivity profile = open(PersonalActivity.class);
        Backend.waitFor(() -> "Pia".equals(((TextView) profile.findViewById(R.id.real_name)).getText().toString()));
        RecyclerView trips = fragment(profile, PersonTripFragment.class, 0).getView().findViewById(R.id.rv_content);
        Backend.waitFor(() -> trips.getAdapter() != null && trips.getAdapter().getItemCount() >= 1);

        Backend.waitFor(() -> { profile.findViewById(R.id.tv_foll).performClick(); return me.follows(user.id, pia.id); });
    }

    @Test
    public void theStampsAreListedSharedAndExchangedIntoTheWallet() {
        me.addStamp(user.id, 150, 1);
        me.addStamp(user.id, 250, 1);
        RouterHelper.navigate(app, "/user/stamps", null);
        StampActivity stamps = open(StampActivity.class);
        StampFragment usable = fragment(stamps, StampFragment.class, 0);
        View page = usable.getView();
        Backend.waitFor(() -> "4.00".equals(((TextView) page.findViewById(R.id.totalvalue)).getText().toString()));
        RecyclerView list = page.findViewById(R.id.rv_content);
        assertTrue(list.getAdapter().getItemCount() >= 2);

        page.findViewById(R.id.duixianbt).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        Backend.waitFor(() -> me.records(user.id, 10).size() == 1);
        assertEquals(new BigDecimal("4.00"), me.wallet(user.id)[1]);
        assertTrue(me.stamps(user.id, 2, 1).isEmpty());
    }
}
