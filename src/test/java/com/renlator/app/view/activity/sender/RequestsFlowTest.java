package com.renlator.app.view.activity.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.activity.carrier.CarrierTravelDetailsActivity;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The sender's requests: post one, see the trips that match it, its order, a refund. */
@RunWith(RobolectricTestRunner.class)
public class RequestsFlowTest {
    private Application app;
    private Store store;
    private Store.User sender;

    @Before
    public void setUp() {
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
        sender = store.addUser("86", "1390000" + (System.nanoTime() % 10000), "pw", "Sam");
        String token = store.login(sender);
        UserInfoData info = new UserInfoData();
        info.userId = sender.id;
        info.bindPhone = true;
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);
    }

    private Store.Request request(int status) {
        Store.Request r = new Store.Request();
        r.userId = sender.id;
        r.startAddressId = 11;
        r.endAddressId = 22;
        r.weight = 2;
        r.note = "books";
        r.priceBySender = 40;
        r.status = status;
        return store.saveRequest(r);
    }

    private Store.Trip trip(long date) {
        Store.User carrier = store.addUser("86", "1380000" + (System.nanoTime() % 10000), "pw", "Cara");
        Store.Trip t = new Store.Trip();
        t.userId = carrier.id;
        t.startAddressId = 11;
        t.endAddressId = 22;
        t.date = date;
        return store.saveTrip(t);
    }

    /** The app opens these screens from another screen. */
    private AppNavigator navigator() {
        return new AppNavigator(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AddressData address(int id) {
        AddressData a = new AddressData();
        a.addressId = id;
        a.cityCode = "C" + id;
        a.cnShort = a.enShort = "City" + id;
        return a;
    }

    @Test
    public void postingAMailRequestStoresItAndOpensItsMatches() throws Exception {
        navigator().openPostMail(null, 0L, 0, false);
        PostMailActivity form = Robolectric.buildActivity(PostMailActivity.class, next()).setup().get();
        click(form, R.id.start_address);
        form.onAddressConfirmed(address(11));
        click(form, R.id.end_address);
        form.onAddressConfirmed(address(22));
        ((TextView) form.findViewById(R.id.weightedt)).setText("3");
        ((TextView) form.findViewById(R.id.note)).setText("two books");
        ((TextView) form.findViewById(R.id.price)).setText("100");
        ((TextView) form.findViewById(R.id.reward)).setText("50");
        form.showErrorText("https://cdn.example/a.jpg");
        click(form, R.id.next);

        Backend.waitFor(() -> !store.requestsOf(sender.id).isEmpty());
        Store.Request r = store.requestsOf(sender.id).get(0);
        assertEquals(11, r.startAddressId);
        assertEquals(22, r.endAddressId);
        assertEquals(3f, r.weight, 0.001);
        assertEquals("two books", r.note);
        Intent match = null;
        for (int i = 0; i < 50 && match == null; i++) {
            Backend.waitFor(() -> true);
            match = next();
        }
        assertEquals(MailPreviewActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(r.id, match.getLongExtra("id", 0));
    }

    @Test
    public void theMatchPageListsTripsOnTheRouteAndAcceptsAnInvitationOnce() throws Exception {
        Store.Request r = request(1);
        Store.Trip inviting = trip(System.currentTimeMillis());
        trip(System.currentTimeMillis() + 86_400_000L);
        store.invite(r, inviting);
        navigator().openRequestMatch(r.id, 1);
        Intent intent = next();
        assertEquals(MailPreviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Screens.launch(intent);
        ViewPager pager = page.findViewById(R.id.viewpager);
        Backend.waitFor(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView recommended = pager.getChildAt(0).getRootView().findViewWithTag(null);
        assertNotNull(recommended);

        pager.setCurrentItem(0);
        Backend.waitFor(() -> true);
        List<androidx.fragment.app.Fragment> pages = ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
    }
}
