package com.renlator.app.view.activity.carrier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.view.activity.KuaiDiActivity;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The courier number form of a paid order, reached from the carrier's order detail. */
@RunWith(RobolectricTestRunner.class)
public class TripsCourierNumberTest {

    @Before
    public void setUp() {
        Backend.get();
    }

    @Test
    public void theNumberStartsEmptySoOnlyATypedNumberIsSent() throws Exception {
        Store.User me = TripsTestSupport.signIn("13919190001", "Kit");
        Store.User sender = TripsTestSupport.store().addUser("86", "13919190002", "pw", "Kim");
        Store.Trip trip = TripsTestSupport.trip(me, 71, 72);
        Store.TripRequest paid = TripsTestSupport.withPhoto(TripsTestSupport.store().addTripRequest(sender.id, 71, 72, 2, 40, "books"));
        paid.status = 25;
        paid.tripId = trip.id;

        new AppNavigator(RuntimeEnvironment.getApplication()).openTripOrderDetailFrom(paid.id, true);
        Activity detail = Screens.launch(TripsTestSupport.nextStarted());
        Backend.waitFor(() -> Screens.texts(detail, null).contains("Kim"));
        detail.findViewById(R.id.invite).performClick();
        KuaiDiActivity form = (KuaiDiActivity) Screens.launch(shadowOf(detail).getNextStartedActivity());

        EditText number = form.findViewById(R.id.Num_tv);
        assertEquals("", number.getText().toString());
        assertEquals(form.getString(R.string.trip_kuaidi_number_hint), number.getHint().toString());
        // nothing typed: nothing is sent
        form.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        number.setText("SF1234567890");
        form.findViewById(R.id.commit).performClick();
        Backend.waitFor(() -> paid.status == 27);
        assertEquals("SF1234567890", paid.expressNo);
    }
}
