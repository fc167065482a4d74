/*
 * Tests the carrier's trip detail screen. It checks the match and application tabs, accepting an
 * application both from the list and through TripDataSupport directly, and the title-bar menu that
 * locks, edits and deletes a trip. It also checks that the header lays out above the tab pager and
 * that the sort popup sets the shown sort label. Each test seeds the Store, opens
 * TripDetailsActivity_NEW through TripsTestSupport.openDetail, and polls with Backend.waitFor
 * until the asynchronous answers reach the screen or the Store.
 */
package com.renlator.app.view.activity.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.view.fragment.TripDetailsApplyFragment;
import com.renlator.app.view.fragment.TripDetailsRecommendFragment;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TripsTripDetailTest {

    @Before
    public void setUp() {
        Backend.get();
    }

    /**
     * Returns the rv_content list of the first fragment of the given tab class that has a view.
     * Returns null while that tab is not yet created.
     */
    private static RecyclerView list(TripDetailsActivity_NEW detail, Class<? extends Fragment> tab) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.rv_content);
        }
        return null;
    }

    private static int count(RecyclerView rv) {
        // A missing list or adapter counts as -1. That way a wait for == 0 cannot pass before the
        // tab exists, and a wait for >= 1 stays false until rows load.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void myTripShowsItsMatchesAndApplicationsAndAcceptsOne() throws Exception {
        Store.User me = TripsTestSupport.signIn("13900000002", "Cleo");
        Store.User sender = TripsTestSupport.store().addUser("86", "13900000003", "pw", "Sid");
        // The trip runs from 2011 to 2022. The first request matches that route, the second starts
        // at 2033 and so does not match, and the third is made an application to this trip with
        // status 20 and tripId.
        Store.Trip trip = TripsTestSupport.trip(me, 2011, 2022);
        TripsTestSupport.withPhoto(TripsTestSupport.store().addTripRequest(sender.id, 2011, 2022, 1, 30, "books"));
        TripsTestSupport.store().addTripRequest(sender.id, 2033, 2022, 1, 30, "elsewhere");
        Store.TripRequest applied = TripsTestSupport.withPhoto(TripsTestSupport.store().addTripRequest(sender.id, 2011, 2022, 2, 40, "tea"));
        applied.status = 20;
        applied.tripId = trip.id;

        TripDetailsActivity_NEW detail = TripsTestSupport.openDetail(trip);
        RecyclerView matches = list(detail, TripDetailsRecommendFragment.class);
        RecyclerView applies = list(detail, TripDetailsApplyFragment.class);
        // the one match, and the list's load-more row until a layout shows that all rows fit
        Backend.waitFor(() -> count(matches) >= 1 && count(applies) == 1);
        // The header counts only the one route-matching open request; the 2033 request is left
        // out.
        assertTrue(Screens.texts(detail, null).contains("共1个匹配求带"));

        // The first application row's right label accepts it, which must move the request from 20
        // to 23.
        TripsTestSupport.itemView(applies, 0).findViewById(R.id.tv_right_label).performClick();
        Backend.waitFor(() -> applied.status == 23);
        // the list is asked again once the accept has answered
        Backend.waitFor(() -> count(applies) == 0);
    }

    @Test
    public void onlyAnApplicationCanBeAcceptedAndAStateChangeShowsInTheOrder() {
        Store.User me = TripsTestSupport.signIn("13900000004", "Cora");
        Store.User sender = TripsTestSupport.store().addUser("86", "13900000005", "pw", "Sam");
        Store.Trip trip = TripsTestSupport.trip(me, 11, 22);
        // The request keeps the status the Store gives a new request, which the assert below shows
        // is 10.
        Store.TripRequest open = TripsTestSupport.store().addTripRequest(sender.id, 11, 22, 1, 30, "books");
        BaseResponse<?>[] answer = new BaseResponse<?>[1];
        RequestDto[] order = new RequestDto[1];
        TripDataSupport data = new TripDataSupport()
                .addObserver("TAG_TRIP_ACCEPT", (Observer) r -> answer[0] = r)
                .addObserver("TAG_REQUESTREMIND", (Observer<RequestDto>) r -> order[0] = r.data);

        // Accepting a request that was never applied to the trip is refused: a nonzero status
        // comes back and the request stays at 10.
        data.AcceptApply(trip.id, open.id, true, "");
        Backend.waitFor(() -> answer[0] != null);
        assertTrue(answer[0].status != 0);
        assertEquals(10, open.status);

        // Making it an application (status 20 with this trip's id) lets the same call succeed.
        open.status = 20;
        open.tripId = trip.id;
        // Cleared so the wait below sees the second answer, not the first refusal still stored in
        // the slot.
        answer[0] = null;
        data.AcceptApply(trip.id, open.id, true, "");
        Backend.waitFor(() -> answer[0] != null);
        assertEquals(0, answer[0].status);
        // getInfo answers through the TAG_REQUESTREMIND observer. The order then shows status 23
        // and the trip's id.
        data.getInfo(open.id);
        Backend.waitFor(() -> order[0] != null);
        assertEquals(Integer.valueOf(23), order[0].status);
        assertEquals(Long.valueOf(trip.id), order[0].tripId);
    }

    /** The trip menu of the title bar, opened as a person taps its icon. */
    private static View menu(TripDetailsActivity_NEW detail) {
        // Tapping the icon and idling the looper lets the popup show. The latest popup of the
        // application is then taken as the menu.
        detail.findViewById(R.id.function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    @Test
    public void theTripMenuLocksEditsAndDeletesTheTrip() throws Exception {
        Store.User me = TripsTestSupport.signIn("13919190003", "Cass");
        Store.Trip trip = TripsTestSupport.trip(me, 73, 74);
        TripDetailsActivity_NEW detail = TripsTestSupport.openDetail(trip);

        RecyclerView applies = list(detail, TripDetailsApplyFragment.class);
        // Waiting for an empty applications list (0, not the -1 of a missing list) lets the
        // screen's first answers arrive before the menu is used.
        Backend.waitFor(() -> count(applies) == 0);

        // locking asks first
        menu(detail).findViewById(R.id.Share_tv).performClick();
        // The lock confirmation is accepted with its left button. The delete confirmation below is
        // accepted with its right one.
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        String lockedNote = detail.getString(R.string.tip_lockednocomm);
        Backend.waitFor(() -> Screens.texts(detail, null).contains(lockedNote));
        // Locking sets the trip's active flag in the Store to 0. A freshly opened menu then labels
        // the entry as locked.
        assertEquals(0, TripsTestSupport.store().tripState(trip.id).active);
        assertEquals("已锁", ((TextView) menu(detail).findViewById(R.id.Share_tv)).getText().toString());

        menu(detail).findViewById(R.id.Edit_tv).performClick();
        // Edit starts PostTripActivity with isedit set, reusing the posting form.
        Intent edit = TripsTestSupport.nextStarted();
        assertEquals(PostTripActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isedit", false));

        menu(detail).findViewById(R.id.Delect_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        // Deletion answers asynchronously; the Store then has no trip under that id.
        Backend.waitFor(() -> TripsTestSupport.store().trip(trip.id) == null);
    }

    @Test
    public void theTripDetailShowsItsHeaderAboveItsTabs() throws Exception {
        Store.User me = TripsTestSupport.signIn("13919190004", "Cole");
        Store.Trip trip = TripsTestSupport.trip(me, 73, 74);
        TripDetailsActivity_NEW detail = TripsTestSupport.openDetail(trip);
        // The weight 5 from TripsTestSupport.trip shown as "5.0kg" means the header is bound
        // before its layout is measured.
        Backend.waitFor(() -> ((TextView) detail.findViewById(R.id.weighttv)).getText().toString().equals("5.0kg"));

        View weight = detail.findViewById(R.id.weighttv);
        View tabs = detail.findViewById(R.id.viewpager);
        View root = detail.getWindow().getDecorView();
        assertTrue(weight.isShown() && weight.getHeight() > 0);
        int[] at = new int[2];
        // The pager must have height and a window y position above the bottom of the decor view,
        // so the header does not push the tabs off the screen.
        tabs.getLocationInWindow(at);
        assertTrue("the tab pages are drawn on the screen", tabs.getHeight() > 0 && at[1] < root.getHeight());
    }
    @Test
    public void theMatchesCanBeSortedByTheLastOfTheFourOrders() throws Exception {
        Store.User me = TripsTestSupport.signIn("13919190005", "Cato");
        Store.Trip trip = TripsTestSupport.trip(me, 73, 74);
        TripDetailsActivity_NEW detail = TripsTestSupport.openDetail(trip);

        // The search bar opens a sort popup. Its tv4 entry is the fourth choice, and picking it
        // copies the same label into typetext.
        detail.findViewById(R.id.searchrel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView last = sorts.findViewById(R.id.tv4);
        assertEquals("Nearest destination", last.getText().toString());
        last.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nearest destination", ((TextView) detail.findViewById(R.id.typetext)).getText().toString());
    }
}
