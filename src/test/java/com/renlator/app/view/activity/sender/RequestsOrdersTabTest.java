/*
 * Tests the orders tab's "my requests" page of MainActivity against the shared stub Store. Each
 * test seeds requests for one signed-in sender with request() and opens the page with
 * myRequests(n), which clicks the orders tab, then page 1, and waits until the list's adapter
 * holds n items. The test then drives the status strip, a row's right-hand action or the order
 * detail screen, and reads any started screen back with next(). setUp must run first because
 * request() uses the store, the sender and the carrier's trip that it creates.
 */
package com.renlator.app.view.activity.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renlator.app.AccountSteps;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.activity.other.message.NoticeTransactionMessageActivity;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.fragment.MessagesTabTest;
import com.renlator.app.view.fragment.TripOrderFragment;
import com.renlator.app.wxapi.WXPayEntryActivity;
import com.renlator.stub.server.Store;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The orders tab's "my requests" page: the sender's requests by status, their row actions and order detail. */
@RunWith(RobolectricTestRunner.class)
public class RequestsOrdersTabTest {
    /**
     * The shared Store of Backend. Tests change request objects in place and read their status
     * back from those same objects.
     */
    private Store store;
    private Store.User sender;
    private Store.Trip trip;

    @Before
    public void setUp() {
        store = Backend.get().store();
        sender = RequestsSupport.signIn();
        // The trip is dated 86_400_000 ms (24 hours) ahead. Its start and end ids, 3011 and 3022,
        // are the ones request() uses, so every request can be tied to it.
        trip = RequestsSupport.trip(store, 3011, 3022, System.currentTimeMillis() + 86_400_000L);
    }

    /**
     * Adds a request by the sender and forces its status. Status 10 gets no trip id and any other
     * status is tied to the carrier's trip. This matches the cancelled row later expected to end
     * at status 10 with tripId null.
     */
    private Store.TripRequest request(int status) {
        Store.TripRequest r = store.addTripRequest(sender.id, 3011, 3022, 2, 40, "books");
        r.status = status;
        r.tripId = status == 10 ? null : trip.id;
        return r;
    }

    /** The main screen's orders tab, on its "my requests" page: that page's list once it holds n requests. */
    private static RecyclerView myRequests(int n) throws Exception {
        // Screens.launch returns an Activity, cast here because the tab lookups below need
        // MainActivity's fragment manager.
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_tab_orders).performClick();
        // Runs the tab switch's queued main-looper work so the orders host fragment and its view
        // exist before the search.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = null;
        // The last visible top-level fragment whose view holds tab_layout wins. If none matches,
        // tabs stays null and the click below throws NullPointerException.
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            if (host.getView() != null && host.getView().findViewById(R.id.tab_layout) != null && host.isVisible()) {
                tabs = host.getView().findViewById(R.id.tab_layout);
            }
        }
        tabs.getTabAt(1).view.performClick();
        // A one-slot array lets the lambda store the list it found, because a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // Both conditions are polled together. requestsList is null until the page's fragment is
        // built, and count is -1 until an adapter is set, so even n = 0 waits for a real adapter.
        Backend.waitFor(() -> (list[0] = requestsList(main)) != null && count(list[0]) == n);
        return list[0];
    }

    /**
     * Looks one level down, in each host's child fragments, for the TripOrderFragment built with
     * "pos" 1 and a view. It returns null until that exists so that callers can keep polling.
     */
    private static RecyclerView requestsList(MainActivity main) {
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof TripOrderFragment && f.getArguments().getInt("pos") == 1 && f.getView() != null) {
                    return RequestsSupport.laidOut(f.getView().findViewById(R.id.rv_content));
                }
            }
        }
        return null;
    }

    /**
     * -1 marks "no adapter yet" apart from an empty list of size 0.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : ((LoadMoreRecyclerAdapter<?, ?>) rv.getAdapter()).getItems().size();
    }

    /**
     * Expects at least one item and that the items are RequestDto. An empty list throws
     * IndexOutOfBoundsException.
     */
    private static com.renlator.app.model.dto.RequestDto first(RecyclerView rv) {
        return (com.renlator.app.model.dto.RequestDto) ((LoadMoreRecyclerAdapter<?, ?>) rv.getAdapter()).getItems().get(0);
    }

    /** A tab of the page's status strip (0 all, 2 pending payment, 3 to be delivered, ...). */
    private static View statusTab(RecyclerView list, int i) {
        // The strip is found from the list's grandparent view, so this depends on the page's
        // layout nesting. Children of lin_center_view are the status tabs in index order.
        View page = (View) list.getParent().getParent();
        return ((LinearLayout) page.findViewById(R.id.lin_center_view)).getChildAt(i);
    }

    private static View row(RecyclerView rv, int position) {
        // Lays the list out again first: a holder exists only for a position bound inside the 480
        // by 2000 frame, and a null holder makes itemView throw.
        return RequestsSupport.laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next() {
        Intent[] got = new Intent[1];
        // Polls until any activity start is recorded, and takes it off the shadow's queue so that
        // each call returns the next start.
        Backend.waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }

    @Test
    public void myRequestsAreListedByStatusAndEachOpensItsOrderDetail() throws Exception {
        // With status 10, this request has no trip. It counts toward the three rows on the
        // unfiltered page but toward neither filtered tab below.
        request(10);
        Store.TripRequest paid = request(25);
        Store.TripRequest accepted = request(23);
        RecyclerView list = myRequests(3);

        // the status strip's "pending payment" keeps the accepted request only
        View pendingPayment = statusTab(list, 2);
        assertTrue(pendingPayment.isShown());
        pendingPayment.performClick();
        // Of the three requests, only the status-23 one is expected under "pending payment".
        Backend.waitFor(() -> count(list) == 1);
        row(list, 0).performClick();
        Intent detail = next();
        assertEquals(RequestOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 0 is the default for a missing extra, so a missing requestId fails this assert.
        assertEquals(accepted.id, detail.getLongExtra("requestId", 0));

        statusTab(list, 3).performClick();   // "to be delivered"
        // Matching the id as well as the count keeps the previous tab's single row from satisfying
        // the wait before the list reloads.
        Backend.waitFor(() -> count(list) == 1 && first(list).id.equals(paid.id));
        row(list, 0).performClick();
        assertEquals(paid.id, next().getLongExtra("requestId", 0));
    }

    @Test
    public void aRowRemindsTheCarrierOfAPaidOrderAndOpensACancelledOneAgain() throws Exception {
        Store.TripRequest paid = request(25);
        Store.TripRequest cancelled = request(24);
        // The test expects the later-added request at row 0: row 0 is the cancelled request and
        // row 1 is the paid one.
        RecyclerView list = myRequests(2);

        // On a paid row, tv_right leaves a notice of type 0 for the trip's owner and is expected
        // not to change the status, which stays 25.
        row(list, 1).findViewById(R.id.tv_right).performClick();
        Backend.waitFor(() -> !store.noticesOf(trip.userId, 0).isEmpty());
        assertTrue(store.noticesOf(trip.userId, 0).get(0).text.contains("remind"));
        assertEquals(25, paid.status);

        row(list, 0).findViewById(R.id.tv_right).performClick();
        // Idles so that the confirm dialog is showing before ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's left button confirms. The request should go back to status 10 and lose its
        // trip id.
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        Backend.waitFor(() -> cancelled.status == 10);
        assertEquals(null, cancelled.tripId);
    }

    @Test
    public void anAcceptedRequestIsPaidUpToWeChatsAnswerThenCancelledAndItsTravellerToldWho() throws Exception {
        Store.TripRequest accepted = request(23);
        RecyclerView list = myRequests(1);
        // On an accepted row, tv_right starts the detail screen. The screen is built from that
        // very intent so that it receives the requestId extra.
        row(list, 0).findViewById(R.id.tv_right).performClick();   // "pay"
        RequestOrderDetailActivity detail = Robolectric.buildActivity(RequestOrderDetailActivity.class, next()).setup().get();
        TextView pay = detail.findViewById(R.id.order_primary);
        // order_primary shows only once the detail has its order, so it is polled rather than
        // checked at once.
        Backend.waitFor(pay::isShown);
        assertTrue(!detail.findViewById(R.id.order_refund).isShown());   // nothing paid to refund yet

        pay.performClick();
        // Confirming in the payment popup is expected to record exactly one trade on the channel
        // "wechat" for 40, the amount that request() passes to the store.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.finish).performClick();
        Backend.waitFor(() -> store.orderExtra(accepted.id).trades.size() == 1);
        Store.Trade trade = store.orderExtra(accepted.id).trades.get(0);
        assertEquals("wechat", trade.channel);
        // BigDecimal.equals also compares scale, so "40" and "40.00" would differ; compareTo
        // compares only the value.
        assertEquals(0, trade.amount.compareTo(new java.math.BigDecimal("40")));
        PayResp cancelledInWeChat = new PayResp();
        // In the WeChat SDK, -2 is the user-cancel error code. The request must stay at 23 with
        // its pay button still shown.
        cancelledInWeChat.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).get().onResp(cancelledInWeChat);
        Backend.waitFor(() -> true);
        assertEquals(23, accepted.status);
        assertTrue(pay.isShown());

        detail.findViewById(R.id.order_cancel).performClick();
        // The cancel popup's btn_confirm leads to status 24 and a notice of type 2 for the trip's
        // owner.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        // the traveller's notice is left after the state is set
        Backend.waitFor(() -> accepted.status == 24 && store.noticesOf(trip.userId, 2).stream().anyMatch(n -> Long.valueOf(sender.id).equals(n.otherUserId)));

        // the traveller's transaction messages name the sender who cancelled
        AccountSteps.loggedIn(store, store.user(trip.userId));
        // Opens the messages tab as the traveller, now signed in by the line above, so that the
        // transaction list is theirs.
        MainActivity main = MessagesTabTest.openMessagesTab();
        // Clears earlier starts so that next() returns the transaction-messages screen that the
        // click below opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.lin_jiaoyi).performClick();
        NoticeTransactionMessageActivity messages = Robolectric.buildActivity(NoticeTransactionMessageActivity.class, next()).setup().get();
        // The expected text is REQUEST_CANCEL_ORDER formatted with the sender's real name, "Sam",
        // as signIn creates it.
        String named = RuntimeEnvironment.getApplication().getString(R.string.REQUEST_CANCEL_ORDER, sender.realName);
        Backend.waitFor(() -> RequestsSupport.laidOut(messages.findViewById(R.id.rv_content)) != null && Screens.texts(messages, null).contains(named));
    }
}
