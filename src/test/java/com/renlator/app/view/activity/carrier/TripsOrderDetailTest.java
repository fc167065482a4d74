/*
 * Exercises the carrier's face-to-face handover of an order through the real screens. A sender's
 * request on the carrier's trip is put in status 25. The detail screen is opened the way the
 * accepted tab opens it, and confirming the handover dialog must move that same Store object to
 * status 28 while keeping its trip.
 */
package com.renlator.app.view.activity.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TripsOrderDetailTest {

    @Before
    public void setUp() {
        // Backend.get() runs before every test; per TripsTestSupport it also signs the app out, so
        // each test signs in its own user.
        Backend.get();
    }

    @Test
    public void theCarrierHandsAPaidOrderOverInPerson() throws Exception {
        Store.User me = TripsTestSupport.signIn("13900000012", "Olga");
        Store.User sender = TripsTestSupport.store().addUser("86", "13900000013", "pw", "Otto");
        Store.Trip trip = TripsTestSupport.trip(me, 11, 22);
        Store.TripRequest paid = TripsTestSupport.store().addTripRequest(sender.id, 11, 22, 2, 40, "green tea");
        // The request is changed in place. Later checks poll this very object, so the screen's
        // call must reach the record the Store already holds.
        paid.status = 25;
        paid.tripId = trip.id;

        // as the accepted tab opens it
        new AppNavigator(RuntimeEnvironment.getApplication()).openTripOrderDetailFrom(paid.id, true);
        OrderPreviewActivity detail = (OrderPreviewActivity) Screens.launch(TripsTestSupport.nextStarted());
        // Seeing the sender's name and the weight 2 shown as "2.0kg" means the detail answer is
        // bound, so the button is pressed on a filled screen.
        Backend.waitFor(() -> Screens.texts(detail, null).containsAll(java.util.List.of("Otto", "2.0kg")));

        detail.findViewById(R.id.f2fjiaofu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife lets one click through per frame
        confirm.findViewById(R.id.left).performClick();
        // The handover answers asynchronously, so the status is polled rather than read right
        // after the click.
        Backend.waitFor(() -> paid.status == 28);
        assertEquals(Long.valueOf(trip.id), paid.tripId);
    }
}
