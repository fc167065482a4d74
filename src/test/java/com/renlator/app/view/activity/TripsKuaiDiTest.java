/*
 * Robolectric tests of the courier-number flow on a carrier's paid order: entering a number by
 * hand or by the keyboard's search lookup, following the tracking events and correcting the
 * number, and the older sender screen showing the latest event. Each test seeds the in-memory
 * Store behind Backend with a carrier, a sender and a trip with an order on it, then signs the
 * carrier in through signIn. The screens are then driven by clicks, and each test ends by waiting
 * until the Store's own record of the order carries the new status, number or company code. Fields
 * set on the returned order after creation are what the screens receive on their next fetch.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TripsKuaiDiTest {

    @Before
    public void setUp() {
        // Runs before every test, so the sign-out that Backend.get() performs never undoes a
        // signIn made inside the test.
        Backend.get();
    }

    /**
     * Sets the signed-in state in three places, all from the same Store user: the cached user info
     * gets the user's id, the token issued by store.login is saved to preferences, and the same
     * token is added as the Authorization header of every HTTP request.
     */
    private static void signIn(Store store, Store.User me) {
        com.renlator.app.model.response.data.UserInfoData info = new com.renlator.app.model.response.data.UserInfoData();
        info.userId = me.id;
        com.renlator.app.presenter.manager.UserInfoManager.getInstance().saveUserInfo(info);
        String token = store.login(me);
        com.synofen.xlib.manager.SharedPreferencesManager.getInstance().saveToken(token);
        com.synofen.xlib.network.HttpClient.getInstance().addHeader("Authorization", token);
    }

    /** A signed-in carrier's trip with a paid order of a sender named Kim on it. */
    private static Store.TripRequest paidOrder(String carrierPhone, String senderPhone) {
        // The carrier and sender share a password; only their phones must differ from test to
        // test, which is why each test passes its own pair.
        Store store = Backend.get().store();
        Store.User me = store.addUser("86", carrierPhone, "pw", "Kai");
        Store.User sender = store.addUser("86", senderPhone, "pw", "Kim");
        signIn(store, me);
        Store.Trip trip = new Store.Trip();
        trip.userId = me.id;
        trip.startAddressId = 11;
        trip.endAddressId = 22;
        // One day in milliseconds ahead of now, so the trip lies in the future.
        trip.date = System.currentTimeMillis() + 86_400_000L;
        store.saveTrip(trip);
        // The order's addresses 11 and 22 are the trip's own, and status 25 plus the tripId put it
        // on the carrier's trip. Callers keep changing this returned record, and the waits on its
        // fields show the screens' requests change the same record.
        Store.TripRequest paid = store.addTripRequest(sender.id, 11, 22, 2, 40, "books");
        paid.status = 25;
        paid.tripId = trip.id;
        return paid;
    }

    /**
     * Opens the order's detail through AppNavigator, launches the intent it started, and returns
     * only once the sender's name is on screen, which means the order has loaded.
     */
    private static android.app.Activity orderDetail(Store.TripRequest order) throws Exception {
        new AppNavigator(RuntimeEnvironment.getApplication()).openTripOrderDetailFrom(order.id, true);
        android.app.Activity detail = Screens.launch(
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Backend.waitFor(() -> Screens.texts(detail, null).contains("Kim"));
        return detail;
    }

    /** The courier number form of the paid order, from its detail's courier entry. */
    private static KuaiDiActivity courierForm(Store.TripRequest paid) throws Exception {
        android.app.Activity detail = orderDetail(paid);
        // On an order still at the status paidOrder sets, the invite entry starts KuaiDiActivity;
        // the first test clicks the same entry on an order at status 27 and gets the tracking
        // screen instead.
        detail.findViewById(R.id.invite).performClick();
        return (KuaiDiActivity) Screens.launch(Shadows.shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theCarrierFollowsTheParcelAndCorrectsTheNumber() throws Exception {
        Store store = Backend.get().store(); // before the sign-in: Backend.get() signs the app out
        Store.TripRequest sent = paidOrder("13900000024", "13900000025");
        // Status 27 with a number and company code, plus two tracking events in the Store, make
        // the detail show tracking rather than the entry form.
        sent.status = 27;
        sent.expressNo = "YT100";
        sent.companyCode = "yuantong";
        store.addExpressEvent(sent, "Picked up in Shanghai");
        store.addExpressEvent(sent, "Arrived in Beijing");

        android.app.Activity detail = orderDetail(sent);
        // the tracking comes on a request of its own, once the order has answered
        android.widget.TextView latest = detail.findViewById(R.id.wuliutv);
        // The detail shows the event added last, so the wait ends on the second event, not the
        // first.
        Backend.waitFor(() -> "Arrived in Beijing".equals(latest.getText().toString()));
        detail.findViewById(R.id.invite).performClick();
        KuaiDiShowActivity tracking = (KuaiDiShowActivity) Screens.launch(Shadows.shadowOf(detail).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView list = tracking.findViewById(R.id.rv_content);
        // Both Store events are listed, one row each.
        assertEquals(2, list.getAdapter().getItemCount());
        // the company by its name, as the courier list names it
        String[] codes = tracking.getResources().getStringArray(R.array.kuaidicode);
        // The two string arrays are parallel: the company's name is the kuaidiname entry at the
        // index where kuaidicode holds the order's code, and the screen must show that name rather
        // than the code.
        assertEquals(tracking.getResources().getStringArray(R.array.kuaidiname)[java.util.Arrays.asList(codes).indexOf("yuantong")],
                ((android.widget.TextView) tracking.findViewById(R.id.company)).getText().toString());

        tracking.findViewById(R.id.edit).performClick();
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.content)).setText("YT200");
        // The main looper runs its pending work before the dialog's confirm button is clicked, as
        // press in OldCarrierScreensTest does for its dialogs.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        edit.findViewById(R.id.right).performClick();
        // The edit is saved only once the Store's record holds the new number.
        Backend.waitFor(() -> "YT200".equals(sent.expressNo));
    }

    @Test
    public void theCarrierEntersTheCourierNumberOfAPaidOrder() throws Exception {
        Store.TripRequest paid = paidOrder("13900000022", "13900000023");
        // from the paid order's detail, as the carrier reaches it
        KuaiDiActivity screen = courierForm(paid);
        EditText number = screen.findViewById(R.id.Num_tv);
        // The form starts empty, showing only its hint.
        assertEquals("", number.getText().toString());
        assertEquals(screen.getString(R.string.trip_kuaidi_number_hint), number.getHint().toString());
        // the scan icon asks for the camera and storage, granted here, and starts the scanner (not available here)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.image_qr).performClick();
        // The scanner is reached once the permissions are granted; the toast is the sign the scan
        // was attempted.
        Backend.waitFor(() -> "Scanner not available".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // nothing typed: nothing is sent
        screen.findViewById(R.id.commit).performClick();
        // Committing an empty number must send nothing, which the later wait shows: the status
        // changes only after the second commit.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.showKuaiDiInfo("SF Express", "shunfeng"); // as the company picker answers
        number.setText("SF1234567890");
        screen.findViewById(R.id.commit).performClick();

        // After a commit with a number and a company, the order moves to status 27 with both
        // values stored.
        Backend.waitFor(() -> paid.status == 27);
        assertEquals("SF1234567890", paid.expressNo);
        assertEquals("shunfeng", paid.companyCode);
    }

    @Test
    public void theTypedCourierNumberPicksItsCompanyFromTheBackend() throws Exception {
        Store.TripRequest paid = paidOrder("13900000026", "13900000027");
        KuaiDiActivity screen = courierForm(paid);
        EditText number = screen.findViewById(R.id.Num_tv);
        number.setText("YT9876543210");
        // The search key starts the company lookup for the typed number.
        number.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);   // the keyboard's search key
        android.widget.TextView company = screen.findViewById(R.id.company_tv);
        // The label shows the name the backend returned for the number; the wait is needed because
        // the lookup is a network call.
        Backend.waitFor(() -> "YTO Express".equals(company.getText().toString()));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.commit).performClick();

        Backend.waitFor(() -> paid.status == 27);
        assertEquals("YT9876543210", paid.expressNo);
        // The company code stored is the one the lookup gave, not one typed or picked.
        assertEquals("yuantong", paid.companyCode);
    }

    @Test
    public void theOldSenderOrderScreenShowsTheLatestTrackingOfItsCourierNumber() throws Exception {
        Store store = Backend.get().store();
        Store.TripRequest sent = paidOrder("13900000028", "13900000029");
        sent.status = 27;
        sent.expressNo = "ZT500";
        sent.companyCode = "zhongtong";
        store.addExpressEvent(sent, "Picked up in Shanghai");
        store.addExpressEvent(sent, "Arrived in Beijing");
        // The order's userId is the sender, so this switches the signed-in user from carrier to
        // sender.
        signIn(store, store.user(sent.userId));
        // the sender's order as the old order list loads it, on the old sender screen
        java.util.List<java.util.List<com.renlator.app.model.bean.TripOrder>> got = new java.util.ArrayList<>();
        // Loads the sender's first page of old orders, 20 items from offset 0; the observer adds
        // each delivered page to got.
        new com.renlator.app.model.datasupport.TripCenterDataSupport(new com.renlator.app.presenter.obs.observable.SendObservable()
                .addObserver((com.renlator.app.presenter.obs.observer.DataObserver) got::add)).getTripByType("sender", 0, 20);
        Backend.waitFor(() -> !got.isEmpty());
        // The first order of the first page is handed to the old sender screen as its data extra,
        // the way the old list opens it.
        android.app.Activity screen = Screens.launch(new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.renlator.app.view.activity.sender.SenderInfoActivity.class).putExtra("data", got.get(0).get(0)));
        android.widget.TextView latest = screen.findViewById(R.id.wulzuizhong);
        // The screen fetches tracking itself and shows the event added last.
        Backend.waitFor(() -> "Arrived in Beijing".equals(latest.getText().toString()));
    }
}
