/*
 * Drives the message screens reached from the messages tab under Robolectric. Each test seeds
 * notices or orders in the store that Backend serves, then opens a screen from a tab row through
 * fromTab. It waits with Backend.waitFor until the list has loaded, then taps rows and buttons and
 * checks both the store and the activities started. The application's shadow holds one queue of
 * started activities, so the queue is cleared before each action whose intent is checked. list
 * forces a layout so that RecyclerView children exist for getChildAt, and tap sleeps past the
 * click debounce so that taps in a row are not dropped.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AccountSteps;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.datasupport.ReFundDataSupport;
import com.renlator.app.view.activity.carrier.OrderPreviewActivity;
import com.renlator.app.view.activity.sender.RequestsSupport;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.activity.other.message.NoticeTransactionMessageActivity;
import com.renlator.app.view.fragment.MessagesTabTest;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** System notices (NoticeActivity) and transaction messages (NoticeTransactionMessageActivity), reached from the messages tab; a notice names the user it is about. */
@RunWith(RobolectricTestRunner.class)
public class MessagesNoticeTest {
    /**
     * Set again in setUp before each test; the store is the object Backend answers requests from,
     * so what a test adds here is what the screens load.
     */
    private Application app;
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the messages tab and clears older started intents, so the returned intent is the one
     * this row's click caused; the activity is not launched, and the result is null if the click
     * started nothing.
     */
    private Intent fromTab(int row) {
        MainActivity main = MessagesTabTest.openMessagesTab();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(row).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Measures and lays out the list at a fixed 480 by 2000 pixels, because without a layout pass
     * RecyclerView has created no child views and getChildAt returns null; only rows that fit in
     * those 2000 pixels become children.
     */
    private static RecyclerView list(android.app.Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_content);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    /** A tap on a row, as far from the last one as a person's (FastClickChecker drops taps within 1.5 s). */
    private static void tap(View row) throws InterruptedException {
        // 1600 ms clears the 1.5 s window with 100 ms to spare.
        Thread.sleep(1600);
        row.performClick();
    }

    /** The list's data rows (without the load-more footer). */
    private static int rows(android.app.Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_content);
        // Returns -1 while no adapter is set, so a waitFor on a row count keeps polling instead of
        // throwing; the cast expects every screen here to use LoadMoreRecyclerAdapter.
        return rv.getAdapter() == null ? -1 : ((LoadMoreRecyclerAdapter<?, ?>) rv.getAdapter()).getItems().size();
    }

    @Test
    public void noticesAreListedReadOpenedDeletedAndAllMarkedRead() throws Exception {
        Store.User me = MessagesTabTest.signIn("Noa");
        Store.Notice comment = store.addNotice(me.id, 4, 61, "new comment");
        // The commenter is a separate user so that the notice text can name them; nanoTime modulo
        // 100000000 adds up to eight digits, keeping the phone number different on each run.
        comment.otherUserId = store.addUser("86", "139" + System.nanoTime() % 100000000L, "pw", "Lea Writer").id;
        Store.Notice feedback = store.addNotice(me.id, 4, 83, "feedback answered");
        store.addNotice(me.id, 4, 84, "report handled");
        Intent open = fromTab(R.id.noticrel);
        assertEquals(NoticeActivity.class.getName(), open.getComponent().getClassName());
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, open).setup().get();
        // Three notices were added for this user with the same type, so three rows mean the load
        // has finished.
        Backend.waitFor(() -> rows(notices) == 3);
        list(notices);
        // The row text is built from the COMMENT resource with the other user's real name, so this
        // checks that otherUserId is resolved to a name.
        assertTrue(Screens.texts(notices, null).contains(app.getString(R.string.COMMENT, "Lea Writer")));
        View allRead = notices.findViewById(R.id.function_txt);
        assertTrue(allRead.isShown());

        // tapping the unread comment notice marks it read and follows its detail to the comment list
        shadowOf(app).clearNextStartedActivities();
        // Index 2 is the comment notice, the first one added, which puts the newest notices on
        // top; the later long press on index 1 therefore hits the feedback notice.
        tap(list(notices).getChildAt(2));
        // The read flag and the navigation are waited for separately, since neither happens in
        // step with the click.
        Backend.waitFor(() -> comment.read);
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.renlator.app.view.activity.EvaluateActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Backend.answered(); // the read's answer marks the tapped row before the list changes

        // a long press asks, then deletes it on the server and from the list
        list(notices).getChildAt(1).performLongClick();
        // ShadowDialog keeps every dialog shown during the test, dismissed ones too, so the
        // confirmation is found as the TwoButtonDialog still showing.
        Dialog ask = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TwoButtonDialog && d.isShowing()).findFirst().get();
        ask.findViewById(R.id.left).performClick();
        Backend.waitFor(() -> rows(notices) == 2);
        // Checks the server side: the deleted notice is gone for this user, not only hidden in the
        // list.
        assertNull(store.notice(me.id, feedback.id));

        // "all read" marks every notice read; the button goes away
        notices.findViewById(R.id.function).performClick();
        Backend.waitFor(() -> store.noticesOf(me.id, 4).stream().allMatch(n -> n.read));
        Backend.waitFor(() -> !allRead.isShown());
        // Marking all read changes flags, not rows, so two rows remain.
        assertEquals(2, rows(notices));
    }

    @Test
    public void transactionMessagesComeGroupedByRequestAndAReadMarksTheWholeRequest() throws Exception {
        Store.User me = MessagesTabTest.signIn("Tom");
        // Two notices share request 77 and one is on request 78, so grouping by request gives two
        // rows from three notices.
        store.addNotice(me.id, 2, 9, "match confirmed").requestId = 77L;
        Store.Notice comment = store.addNotice(me.id, 2, 61, "commented");
        comment.requestId = 77L;
        Store.Notice apply = store.addNotice(me.id, 2, 45, "applies to carry");
        apply.requestId = 78L;
        apply.otherUserId = store.addUser("86", "139" + System.nanoTime() % 100000000L, "pw", "Ken Carrier").id;
        Intent open = fromTab(R.id.lin_jiaoyi);
        assertEquals(NoticeTransactionMessageActivity.class.getName(), open.getComponent().getClassName());
        NoticeTransactionMessageActivity trade = Robolectric.buildActivity(NoticeTransactionMessageActivity.class, open).setup().get();
        Backend.waitFor(() -> rows(trade) == 2);
        list(trade);
        // The request 78 group names the applicant through its otherUserId.
        assertTrue(Screens.texts(trade, null).contains(app.getString(R.string.REQUEST_SEND_APPLY, "Ken Carrier")));
        assertTrue(trade.findViewById(R.id.function_txt).isShown());

        // the request 77 group (its newest notice on top) is read as a whole and opens the comment list
        shadowOf(app).clearNextStartedActivities();
        // Index 1 is the request 77 group, below the newer request 78 group.
        tap(list(trade).getChildAt(1));
        Backend.waitFor(() -> store.noticesOf(me.id, 2).stream().filter(n -> n.requestId == 77L).allMatch(n -> n.read));
        // Only request 77's notices are read; the notice at index 0, which this assertion needs to
        // be unread, lies outside that group.
        assertFalse(store.noticesOf(me.id, 2).get(0).read);
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.renlator.app.view.activity.EvaluateActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The all-read button then marks the rest, and its label hides once nothing is unread.
        trade.findViewById(R.id.function).performClick();
        Backend.waitFor(() -> store.noticesOf(me.id, 2).stream().allMatch(n -> n.read));
        Backend.waitFor(() -> !trade.findViewById(R.id.function_txt).isShown());
    }

    @Test
    public void aSendersRefundRequestReachesTheCarrierWhoAcceptsItOnTheOrder() throws Exception {
        Store.User sender = MessagesTabTest.signIn("Rae Sender");
        Store.Trip trip = RequestsSupport.trip(store, 11, 22, System.currentTimeMillis());
        Store.User carrier = store.user(trip.userId);
        Store.TripRequest paid = store.addTripRequest(sender.id, 11, 22, 2, 40, "tea");
        paid.status = 25;
        // The trip link ties the order to the carrier, who is signed in later and must see the
        // refund notice.
        paid.tripId = trip.id;
        // the sender's refund request, as the refund form sends it
        new ReFundDataSupport().Refund("", paid.id, "Damaged", "The box came crushed", false);
        Backend.waitFor(() -> paid.refundStatus == 1);
        Backend.answered(); // the carrier's notice is left before the refund answers

        // the carrier's transaction messages name the sender; the notice opens the order
        AccountSteps.loggedIn(store, carrier);
        NoticeTransactionMessageActivity trade = Robolectric.buildActivity(NoticeTransactionMessageActivity.class, fromTab(R.id.lin_jiaoyi)).setup().get();
        // The refund notice is the carrier's only transaction message, so one row.
        Backend.waitFor(() -> rows(trade) == 1);
        list(trade);
        assertTrue(Screens.texts(trade, null).contains(app.getString(R.string.tip_refunddes, "Rae Sender")));
        shadowOf(app).clearNextStartedActivities();
        tap(list(trade).getChildAt(0));
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Screens.launch turns the started intent into a running activity so that its views can be
        // waited on.
        OrderPreviewActivity order = (OrderPreviewActivity) Screens.launch(shadowOf(app).getNextStartedActivity());
        TextView answer = order.findViewById(R.id.invite);
        // The order loads asynchronously; the main button must show the refund prompt text before
        // it is clicked.
        Backend.waitFor(() -> answer.isShown() && answer.getText().toString().equals(app.getString(R.string.tip_refunct_mess)));

        // the main button opens the refund's popup, which shows the sender's explanation; its accept answers it
        answer.performClick();
        // The popup opened by this click is the latest one, since no other popup opens after it.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(app.getString(R.string.tip_refunct_mess), ((TextView) popup.findViewById(R.id.title)).getText().toString());
        TextView explain = popup.findViewById(R.id.tv_explain);
        // The explanation arrives after the popup opens, so it is waited for rather than asserted
        // at once.
        Backend.waitFor(() -> explain.getText().toString().equals("The box came crushed"));
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife lets one click through per frame
        popup.findViewById(R.id.tv_service).performClick();
        // refundStatus moving from 1 to 2 shows that the accept reached the server.
        Backend.waitFor(() -> paid.refundStatus == 2);
        // the carrier's order keeps its status: its refund steps read done (not the waiting text), no Delete; the sender's shows the refund done
        TextView refund = order.findViewById(R.id.myrefundstatusview).findViewById(R.id.desctatus);
        Backend.waitFor(() -> refund.isShown() && refund.getText().toString().equals("退款成功"));
        assertFalse(order.findViewById(R.id.Reject).isShown());
        // The sender's side is checked on their own order detail after signing back in as them.
        AccountSteps.loggedIn(store, sender);
        new AppNavigator(app).openRequestOrderDetail(paid.id);
        android.app.Activity mine = Screens.launch(shadowOf(app).getNextStartedActivity());
        TextView status = mine.findViewById(R.id.order_status);
        Backend.waitFor(() -> status.getText().toString().equals(app.getString(R.string.tip_refund_mess2)));
    }
}
