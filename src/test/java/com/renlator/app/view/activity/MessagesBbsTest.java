/*
 * Follows a signed-in user from the messages tab into the BBS list and one thread. Opening the
 * list marks the newest thread as read, clicking a row starts the detail screen with that thread's
 * bean, and the praise and the comment are then checked in the store. Every step polls the store
 * or an adapter, because the requests are answered asynchronously.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.bean.BbsListBean;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.fragment.MessagesTabTest;
import com.renlator.stub.server.Store;
import com.synofen.xlib.storage.AppStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BBS: the thread list from the messages tab, a thread's praise and comments. */
@RunWith(RobolectricTestRunner.class)
public class MessagesBbsTest {

    /**
     * Returns -1 while no adapter is set, so a wait for a count never passes early; otherwise it
     * counts the adapter's loaded items through getItems, not getItemCount.
     */
    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : ((LoadMoreRecyclerAdapter<?, ?>) rv.getAdapter()).getItems().size();
    }

    @Test
    public void theNewestThreadIsReadAThreadIsPraisedAndCommented() {
        Store store = Backend.get().store();
        Application app = RuntimeEnvironment.getApplication();
        Store.User me = MessagesTabTest.signIn("Ben");
        store.addThread("Packing tips", "");
        // Added second, this is the newest thread, whose id the list records as read and which is
        // expected in the first row.
        Store.BbsThread thread = store.addThread("Customs rules", "");

        MainActivity main = MessagesTabTest.openMessagesTab();
        // Waits for the announcement dot, so the tab has loaded the threads before the click.
        Backend.waitFor(() -> main.findViewById(R.id.gonggao_num).isShown());
        main.findViewById(R.id.gonggaorel).performClick();
        // Robolectric does not launch the started intent, so the list screen is built from it by
        // hand.
        BbsActivity list = Robolectric.buildActivity(BbsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(thread.id, AppStorage.getInstance().getReadThreadId());
        RecyclerView rv = list.findViewById(R.id.rv_content);
        Backend.waitFor(() -> rows(rv) == 2);
        // the read newest thread no longer lights the tab's dot
        assertTrue(!main.findViewById(R.id.gonggao_num).isShown());

        // EXACTLY specs of 480 by 2000 leave room for both rows; an unmeasured RecyclerView has no
        // children for getChildAt to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.getChildAt(0).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(BbsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The detail screen gets the whole BbsListBean as a serializable extra under data, not
        // only an id.
        assertEquals("Customs rules", ((BbsListBean) details.getSerializableExtra("data")).title);

        BbsDetailsActivity page = Robolectric.buildActivity(BbsDetailsActivity.class, details).setup().get();
        page.findViewById(R.id.bbs_praise).performClick();
        // Polls the thread object that addThread returned until the praise, and later the comment,
        // reach it.
        Backend.waitFor(() -> thread.likedBy.contains(me.id));
        ((EditText) page.findViewById(R.id.bbs_input)).setText("Keep receipts");
        page.findViewById(R.id.bbs_send).performClick();
        Backend.waitFor(() -> thread.comments.size() == 1);
        assertEquals("Keep receipts", thread.comments.get(0).content);
        RecyclerView comments = page.findViewById(R.id.rv_content);
        // The detail screen's comment list shows the new comment as its only item.
        Backend.waitFor(() -> rows(comments) == 1);
    }
}
