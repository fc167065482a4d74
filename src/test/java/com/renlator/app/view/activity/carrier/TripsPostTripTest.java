/*
 * Tests posting a trip through PostTripActivity. Two cities are fed to its address callback,
 * today's date is confirmed and weight, price and note are typed; the Store must then hold a
 * matching trip, and the app must start TripDetailsActivity_NEW with the new id and the isposttrip
 * flag. A second test checks that the post button stays disabled until both cities and a date are
 * set. It also checks that a direct putTrip call missing the cities is refused by the server and
 * stores nothing.
 */
package com.renlator.app.view.activity.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TripsPostTripTest {

    @Before
    public void setUp() {
        Backend.get();
    }

    /**
     * Every field comes from the id, so city(11) gives short names "C11" and city code "c11". That
     * lets the stored startAddressId and endAddressId be compared with the ids passed in.
     */
    private static AddressData city(int id) {
        AddressData a = new AddressData();
        a.addressId = id;
        a.cnShort = a.enShort = "C" + id;
        a.cityCode = "c" + id;
        return a;
    }

    @Test
    public void postingATripStoresItAndOpensItsDetail() throws Exception {
        Store.User me = TripsTestSupport.signIn("13900000001", "Carl");
        PostTripActivity post = Robolectric.buildActivity(PostTripActivity.class).setup().get();
        // the address dialog (MyDialogFragment, the home area's) hands back the picked city
        post.selectingStart = true;
        post.onAddressPicked(city(11));
        // Idling the main looper runs the work the pick posted before the next step reads the
        // form.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        post.selectingStart = false;
        post.onAddressPicked(city(22));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        post.findViewById(R.id.weekdaterel).performClick();
        // The picker is confirmed with its preselected date, so the trip leaves today.
        TripsTestSupport.confirmDatePicker(post);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) post.findViewById(R.id.weighttv)).setText("3.5");
        ((EditText) post.findViewById(R.id.pricetv)).setText("20");
        ((EditText) post.findViewById(R.id.et_remark)).setText("fragile ok");
        // Enabled only now that cities and a date are all set, which the second test shows are
        // required.
        assertTrue(post.findViewById(R.id.post_trip).isEnabled());
        post.findViewById(R.id.post_trip).performClick();
        // The post answers asynchronously. The user is new, so once the list is non-empty, get(0)
        // is the trip just posted.
        Backend.waitFor(() -> !TripsTestSupport.store().tripsOf(me.id).isEmpty());
        Store.Trip t = TripsTestSupport.store().tripsOf(me.id).get(0);
        assertEquals(11, t.startAddressId);
        assertEquals(22, t.endAddressId);
        // "3.5" typed into the weight field must arrive as 3.5f, compared with a tolerance of
        // 0.001.
        assertEquals(3.5f, t.weight, 0.001);
        assertEquals("fragile ok", t.note);
        android.content.Intent next = TripsTestSupport.nextStarted();
        assertEquals(TripDetailsActivity_NEW.class.getName(), next.getComponent().getClassName());
        assertEquals(t.id, next.getLongExtra("tripId", 0));
        assertTrue(next.getBooleanExtra("isposttrip", false));
    }

    @Test
    public void aTripWithoutADestinationOrDateCannotBePosted() throws Exception {
        Store.User me = TripsTestSupport.signIn("13900000006", "Cyd");
        PostTripActivity post = Robolectric.buildActivity(PostTripActivity.class).setup().get();
        post.selectingStart = true;
        post.onAddressPicked(city(11));
        // Checked straight after the pick without idling, so the button state is updated
        // synchronously by onAddressPicked.
        assertTrue(!post.findViewById(R.id.post_trip).isEnabled());
        post.selectingStart = false;
        post.onAddressPicked(city(22));
        // both cities but no date yet
        assertTrue(!post.findViewById(R.id.post_trip).isEnabled());

        // the server refuses a trip without its cities too
        Integer[] status = new Integer[1];
        // Calls the data layer directly, because the disabled button cannot send this request. The
        // one-element array carries the status out of the callback.
        new com.renlator.app.model.datasupport.PostTripDataSupport(new com.renlator.app.model.datacallback.PostTripDataCallBack() {
            @Override
            public void onResponse(com.renlator.app.model.response.BaseResponse<Long> r) {
                status[0] = r.status;
            }

            @Override
            public void netError(int... which) {
            }
        })
                .putTrip("0", 11, 0, System.currentTimeMillis(), "", 1, java.math.BigDecimal.ONE, false);
        // status[0] stays null until onResponse runs. A nonzero status is the refusal, and the
        // user must still have no trip.
        Backend.waitFor(() -> status[0] != null);
        assertTrue(status[0] != 0);
        assertTrue(TripsTestSupport.store().tripsOf(me.id).isEmpty());
    }
}
