/*
 * Checks the notices page of NotificationsFragment inside MainActivity. Its list must hold the
 * signed-in user's two notices. Tapping the first row must mark that notice read in the store and
 * lower the tab bar's unread count from 2 to 1. The test reuses MessagesTabTest to sign in and to
 * open MainActivity on its messages tab.
 */
package com.renlator.app.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chats/notices pager (NotificationsFragment): its notices page is the notice list (NoticeFragment). */
@RunWith(RobolectricTestRunner.class)
public class MessagesNotificationsTest {

    @Test
    public void theNoticesPageListsTheServersNoticesAndAReadLowersTheHostsUnreadCount() throws Exception {
        Store store = Backend.get().store();
        Store.User me = MessagesTabTest.signIn("Ivo");
        store.addNotice(me.id, 4, 83, "feedback answered");
        Store.Notice report = store.addNotice(me.id, 4, 84, "report handled");
        MainActivity main = MessagesTabTest.openMessagesTab();
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, FragmentFactory.getFragmentByTag(NotificationsFragment.TAG)).commitNow();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 1 is the notices page; idling the main looper lets the pager build it.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem is used here only to reach the fragment that the pager holds for page 1.
        NoticeFragment notices = (NoticeFragment) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView rv = notices.getView().findViewById(R.id.rv_content);
        Backend.waitFor(() -> rv.getAdapter() != null && ((LoadMoreRecyclerAdapter<?, ?>) rv.getAdapter()).getItems().size() == 2);
        TextView unread = main.findViewById(R.id.main_unread);
        Backend.waitFor(() -> unread.getText().toString().equals("2"));

        // a tap marks the newest notice read on the server, and the host's unread count drops
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // The list is measured and laid out by hand so that it creates its rows; until then
        // getChildAt(0) has no row to click.
        rv.layout(0, 0, 480, 2000);
        Thread.sleep(1600); // FastClickChecker drops taps within 1.5 s of the last one
        // Row 0 is the notice added last, which is the one the wait below expects to be read.
        rv.getChildAt(0).performClick();
        Backend.waitFor(() -> report.read);
        Backend.waitFor(() -> unread.getText().toString().equals("1"));
        // Marking a notice read keeps it in the list.
        assertEquals(2, ((LoadMoreRecyclerAdapter<?, ?>) rv.getAdapter()).getItems().size());
    }
}
