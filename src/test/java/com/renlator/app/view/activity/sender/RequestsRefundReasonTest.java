package com.renlator.app.view.activity.sender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The refund form of a paid request: the reason a sender picks is the one the refund carries. */
@RunWith(RobolectricTestRunner.class)
public class RequestsRefundReasonTest {

    /** A tap, then the main looper runs (ButterKnife takes one tap per looper turn). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenReasonIsShownAndSentWithTheRefund() throws Exception {
        Store store = Backend.get().store();
        Store.User sender = RequestsSupport.signIn();
        Store.TripRequest paid = store.addTripRequest(sender.id, 1051, 1062, 2, 40, "books");
        paid.status = 25;
        paid.tripId = RequestsSupport.trip(store, 1051, 1062, System.currentTimeMillis()).id;
        com.google.gson.JsonObject photo = new com.google.gson.JsonObject();
        photo.addProperty("imageUrl", System.getProperty("renlator.server") + "/p.jpg");
        photo.addProperty("thumbnailUrl", System.getProperty("renlator.server") + "/p.jpg");
        paid.images.add(photo);

        RequestsSupport.navigator().openRequestOrderDetail(paid.id);
        Activity detail = Screens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Backend.waitFor(() -> detail.findViewById(R.id.order_refund).isShown());
        tap(detail.findViewById(R.id.order_refund));
        ReFundActivity form = (ReFundActivity) Screens.launch(shadowOf(detail).getNextStartedActivity());

        tap(form.findViewById(R.id.resonrel));
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(reasons.findViewById(R.id.reson_layout2));
        tap(reasons.findViewById(R.id.finish_bt));
        String reason = form.getString(R.string.tv_reson2);
        assertEquals(reason, ((TextView) form.findViewById(R.id.choosetv)).getText().toString());

        tap(form.findViewById(R.id.finish_bt));
        Backend.waitFor(() -> paid.refundStatus == 1);
        assertEquals(reason, paid.refundReason);
    }
}
