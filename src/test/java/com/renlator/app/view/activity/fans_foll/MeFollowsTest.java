/*
 * Tests the follow lists, the fans list and the follow notices. Each test starts with Fay
 * following the signed-in Uma, set up directly in the Store's MeArea data. The screens are opened
 * through AppNavigator, and open() builds the activity from the intent it started. Clicks on
 * laid-out rows are then checked against me.follows and me.notices, which are polled because the
 * answers arrive asynchronously.
 */
package com.renlator.app.view.activity.fans_foll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
import com.renlator.stub.server.MeArea;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Follows and fans (routes /fans_fool/myconcern and /fans_fool/myfans) and the follow notices. */
@RunWith(RobolectricTestRunner.class)
public class MeFollowsTest {
    private Application app;
    private MeArea.Data me;
    private Store store;
    private Store.User user;
    private Store.User fan;

    @Before
    public void setUp() {
        // Backend.get() resets the app and yields the Store. The fan is added before signing in,
        // because MeLogin.signIn makes the user the app acts as.
        store = Backend.get().store();
        me = store.me;
        app = RuntimeEnvironment.getApplication();
        fan = store.addUser("86", "13800000302", "pw", "Fay");
        user = MeLogin.signIn("13800000301", "Uma");
        // follow(a, b, ...) records a following b, as the later me.follows(user.id, fan.id) check
        // reads it. The notice test adds nothing else, so its one notice comes from this setup.
        me.follow(fan.id, user.id, true, fan.realName);
    }

    private <T extends Activity> T open(Class<T> cls) {
        // Consumes the next started intent and checks its class. Building the activity from that
        // same intent keeps whatever extras the navigator put in.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The list's first row, laid out. */
    private static View firstRow(Activity a, int listId, int rows) {
        RecyclerView list = a.findViewById(listId);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        // measure(0, 0) passes unspecified specs. The fixed 480 by 800 layout then binds the first
        // row so its view holder is not null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void followingAFanBackMakesThemAFriendInTheFollowingList() {
        new AppNavigator(app).openMyFans();
        MyFansActivity fans = open(MyFansActivity.class);
        View row = firstRow(fans, R.id.my_concern, 1);
        assertEquals("Fay", ((TextView) row.findViewById(R.id.tv_header_title)).getText().toString());
        // Following back from the fans row must record Uma following Fay.
        row.findViewById(R.id.tv_foll).performClick();
        Backend.waitFor(() -> me.follows(user.id, fan.id));

        new AppNavigator(app).openMyConcern();
        MyConcernActivity following = open(MyConcernActivity.class);
        View friend = firstRow(following, R.id.my_concern, 1);
        assertEquals("Fay", ((TextView) friend.findViewById(R.id.tv_header_title)).getText().toString());
        // Now that both follow each other, the row in the following list shows the mutual marker.
        assertEquals(View.VISIBLE, friend.findViewById(R.id.tv_xianghu_foll).getVisibility());
    }

    @Test
    public void aFanRowShowsTheirTripsRequestsAndRatingAtItsOwnHeight() {
        Store.Trip trip = new Store.Trip();
        trip.userId = fan.id;
        store.saveTrip(trip);
        Store.Comment c = new Store.Comment();
        c.commenteeId = fan.id;
        c.rank = 4;
        // The comment is added while holding the Store's monitor, so code that reads comments
        // under the same lock sees it whole.
        synchronized (store) {
            store.comments.add(c);
        }
        new AppNavigator(app).openMyFans();
        MyFansActivity fans = open(MyFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.my_concern);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // One trip, no requests and one rating of 4 give "Travel 1  Request 0  Rating 4.0", with
        // two spaces between the parts.
        assertEquals(fans.getString(R.string.Travel) + " 1  " + fans.getString(R.string.Request) + " 0  " + fans.getString(R.string.Rating) + " 4.0",
                ((TextView) row.findViewById(R.id.tv_chuxing_label)).getText().toString());
        // Under an exact 800-pixel height, a row under 400 pixels keeps at least two rows on the
        // screen.
        assertTrue(row.getHeight() < 400);
    }

    @Test
    public void unfollowingAfterTheConfirmationAndFollowingAgain() {
        Store.User gus = store.addUser("86", "13800000303", "pw", "Gus");
        // Uma follows Gus. Fay only follows Uma, so Gus is the only row in Uma's following list.
        me.follow(user.id, gus.id, true, user.realName);
        new AppNavigator(app).openMyConcern();
        MyConcernActivity following = open(MyConcernActivity.class);
        View row = firstRow(following, R.id.my_concern, 1);
        row.findViewById(R.id.tv_foll).performClick();
        // Unfollowing asks for confirmation first, and the right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        Backend.waitFor(() -> !me.follows(user.id, gus.id));

        // the app has taken the answer once the row offers to follow again
        String follow = following.getString(R.string.add_Follow);
        // The row is fetched again on each poll, because the list may rebind after the answer.
        Backend.waitFor(() -> follow.contentEquals(((TextView) firstRow(following, R.id.my_concern, 1).findViewById(R.id.tv_foll)).getText()));
        firstRow(following, R.id.my_concern, 1).findViewById(R.id.tv_foll).performClick();
        Backend.waitFor(() -> me.follows(user.id, gus.id));
    }

    @Test
    public void aFollowNoticeIsListedReadAndCleared() {
        new AppNavigator(app).openNoticeOfConcern();
        NoticeOfConcernActivity notices = open(NoticeOfConcernActivity.class);
        View row = firstRow(notices, R.id.my_concern, 1);
        assertFalse(me.notices(user.id).get(0).read);
        row.performClick();
        // Tapping the row marks the notice read. The title bar's function button then clears all
        // of the user's notices.
        Backend.waitFor(() -> me.notices(user.id).get(0).read);
        notices.findViewById(R.id.titlebar).findViewById(R.id.function).performClick();
        Backend.waitFor(() -> me.notices(user.id).isEmpty());
    }
}
