/*
 * Exercises the band-taking search screen as the home screen opens it, against requests seeded in
 * the shared store. items() reads the loaded rows straight from the list's adapter, and search()
 * starts MainActivity and launches whatever intent the navigator produces for the keyword. One
 * test follows a match to its details screen and from there to a pre-filled post-mail form. The
 * other checks that a keyword containing an ampersand still matches only the whole phrase.
 */
package com.renlator.app.view.activity.other.home.popular;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.bean.other.home.popular.HomeBandTakingInfo;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.activity.sender.PostMailActivity;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Band-taking search (HomeBandTakingActivity, REQUESTS_SEARCH) and a found request's details (REQUESTS_SEARCH_DETAILS). */
@RunWith(RobolectricTestRunner.class)
public class HomeBandTakingTest {

    @SuppressWarnings("unchecked")
    private static List<HomeBandTakingInfo> items(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_bandtaking);
        // Before the first answer the adapter is null, so an empty list is returned and the
        // waitFor predicates can poll without failing.
        return list.getAdapter() == null ? java.util.Collections.emptyList() : ((LoadMoreRecyclerAdapter<HomeBandTakingInfo, ?>) list.getAdapter()).getItems();
    }

    /** The band-taking search for the keyword, as the home screen opens it. */
    private static Activity search(String keyword) throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        new AppNavigator(home).openBandTakingSearch(null, keyword);
        return Screens.launch(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theKeywordFindsItsRequestsAndARowOpensItsDetails() throws Exception {
        Store store = Backend.get().store();
        Store.User u = store.addUser("86", "13900000501", "pw", "Bea");
        Store.TripRequest wanted = store.addTripRequest(u.id, 1, 9611, 2, 30, "zebra lamp, boxed");
        // This request shares the route but not the keyword, so exactly one row must come back.
        store.addTripRequest(u.id, 1, 9611, 1, 10, "plain socks");

        Activity search = search("zebra lamp");
        Backend.waitFor(() -> items(search).size() == 1);
        assertEquals(wanted.id, items(search).get(0).getId());

        RecyclerView list = search.findViewById(R.id.recycler_bandtaking);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeBandTakingChildActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Screens.launch(next);
        // The details load after launch; contentEquals is used because getText returns a
        // CharSequence, not a String.
        Backend.waitFor(() -> "zebra lamp, boxed".contentEquals(((TextView) details.findViewById(R.id.tv_band_taking_msg)).getText()));
        // the item's value and the carrier's reward, both from the request's price
        assertEquals("¥30.0", ((TextView) details.findViewById(R.id.tv_jg)).getText().toString());
        assertEquals("¥30.0", ((TextView) details.findViewById(R.id.tv_bangdai)).getText().toString());

        // "send one like this" opens the post-mail form filled from the request
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        details.findViewById(R.id.bottom_xy1).performClick();
        // The click's start may be posted to the main looper, so the looper is run before the
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostMailActivity.class.getName(), form.getComponent().getClassName());
        SenderDTO draft = (SenderDTO) form.getSerializableExtra("data");
        // The form carries the request's end address and its message as the draft's mark.
        assertEquals(9611, draft.endAddressId);
        assertEquals("zebra lamp, boxed", draft.mark);
    }

    @Test
    public void aKeywordWithAnAmpersandFindsOnlyTheRequestsThatHaveIt() throws Exception {
        Store store = Backend.get().store();
        Store.User u = store.addUser("86", "13900000502", "pw", "Kit");
        Store.TripRequest wanted = store.addTripRequest(u.id, 1, 9611, 1, 20, "kiwi & lime jam");
        // This row shares "kiwi", so a keyword cut short at the ampersand would return two rows
        // and fail the size check.
        store.addTripRequest(u.id, 1, 9611, 1, 10, "kiwi chutney");

        Activity search = search("kiwi & lime");
        Backend.waitFor(() -> !items(search).isEmpty());
        assertEquals(1, items(search).size());
        assertEquals(wanted.id, items(search).get(0).getId());
    }
}
