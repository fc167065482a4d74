/*
 * Tests the carrier's photo uploads. Each test signs in, creates a trip, and walks to the upload
 * screen. UploadSteps.pickFromAlbum answers the image pick, and the Store must show the stored
 * image with uploaded bytes. Trip verification is reached from the detail screen's verify entry
 * and must set certStatus to 1 with one cert image; its example picture must open in
 * PhotoBrowseActivity. The delivery certificate is sent for an order on the trip and must move the
 * order from status 25 to 28 with one voucher.
 */
package com.renlator.app.view.activity.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.renlator.app.AccountSteps;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.UploadSteps;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The carrier's photo uploads: the trip's ticket for verification, the delivery certificate of an order. */
@RunWith(RobolectricTestRunner.class)
public class TripsUploadTest {

    @Before
    public void setUp() {
        Backend.get();
    }

    /** The trip's verification, from its detail screen's verify entry. */
    private static TripVerificationActivity openVerification(Store.Trip trip) throws Exception {
        android.app.Activity detail = TripsTestSupport.openDetail(trip);
        // the verify entry needs the trip's answer, which shows the bottom bar of an unverified trip
        Backend.waitFor(() -> detail.findViewById(R.id.lin_bottom_yz_type).isShown());
        // verilly is only pressed once the bottom bar shows, so the tap reaches a live entry.
        detail.findViewById(R.id.verilly).performClick();
        return (TripVerificationActivity) Screens.launch(TripsTestSupport.nextStarted());
    }

    @Test
    public void tripVerificationUploadsTheTicketPhoto() throws Exception {
        Store.User me = TripsTestSupport.signIn("13900000031", "Vera");
        Store.Trip trip = TripsTestSupport.trip(me, 11, 22);
        TripVerificationActivity verify = openVerification(trip);

        RecyclerView photos = verify.findViewById(R.id.rv_content);
        // The image of the list's last row is tapped to start the pick. The row is laid out first
        // so its view holder exists.
        TripsTestSupport.itemView(photos, photos.getAdapter().getItemCount() - 1).findViewById(R.id.image).performClick();
        UploadSteps.pickFromAlbum(verify);
        verify.findViewById(R.id.veificatonbt).performClick();

        // Fetched once before the wait. The poll reads this same object, so the Store must update
        // it in place.
        Store.TripState state = TripsTestSupport.store().tripState(trip.id);
        Backend.waitFor(() -> state.certStatus == 1);
        assertEquals(1, state.certImages.size());
        // UploadSteps.uploaded resolves the stored image to bytes. A non-empty array means the
        // file itself reached the server, not just a name.
        assertTrue(UploadSteps.uploaded(state.certImages.get(0)).length > 0);
    }

    @Test
    public void tripVerificationShowsItsExamplePicture() throws Exception {
        Store.User me = TripsTestSupport.signIn("13900000934", "Emil");
        Store.Trip trip = TripsTestSupport.trip(me, 11, 22);
        TripVerificationActivity verify = openVerification(trip);

        // The template entry opens the photo browser. Its first pager page must show a PhotoView
        // that holds a drawable.
        AccountSteps.press(verify, R.id.moban_tv);
        PhotoBrowseActivity browser = (PhotoBrowseActivity) Screens.launch(TripsTestSupport.nextStarted());
        ViewPager pages = browser.findViewById(R.id.pager);
        PhotoView example = pages.getChildAt(0).findViewById(R.id.photoView);
        assertTrue(example.isShown() && example.getDrawable() != null);
    }

    @Test
    public void deliveryCertificateUploadsThePhotoToTheOrder() throws Exception {
        Store.User me = TripsTestSupport.signIn("13900000032", "Dora");
        Store.User sender = TripsTestSupport.store().addUser("86", "13900000033", "pw", "Sol");
        Store.Trip trip = TripsTestSupport.trip(me, 11, 22);
        Store.TripRequest order = TripsTestSupport.store().addTripRequest(sender.id, 11, 22, 1, 30, "books");
        order.tripId = trip.id;
        // The order is tied to the trip and set to 25, the same starting status as in the handover
        // test.
        order.status = 25;
        // no screen of the app opens it to send (RequestDetailPresenter2 opens it to look, from = false)
        new AppNavigator(Robolectric.buildActivity(android.app.Activity.class).setup().get())
                .openSendCertificate(trip.id, order.id, true, null);
        // The navigator started the screen from a plain Activity context. nextStarted picks up
        // that intent for launching.
        SendCertificateActivity send = (SendCertificateActivity) Screens.launch(TripsTestSupport.nextStarted());

        send.findViewById(R.id.tv_image).performClick();
        UploadSteps.pickFromAlbum(send);
        send.findViewById(R.id.commit).performClick();

        // Commit uploads the picked photo as the order's one voucher and moves the order to 28.
        Backend.waitFor(() -> order.status == 28);
        assertEquals(1, order.vouchers.size());
        assertTrue(UploadSteps.uploaded(order.vouchers.get(0)).length > 0);
    }
}
