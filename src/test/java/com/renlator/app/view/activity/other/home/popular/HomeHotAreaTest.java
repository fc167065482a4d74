/*
 * Checks the hot-area trips screen, opened directly with a HomePopularInfo extra by openHotArea,
 * against trips saved in the shared store. items() reads the adapter's rows, returning an empty
 * list until the adapter exists. tapDay() finds a day's cell in the SignCalendar's current month
 * and clicks it only if it is shown with a size. The tests cover the area's trips coming first and
 * the pickup-date label reordering them, a traveller's rating on a row, an after-this-day filter
 * picked in the calendar dialog, and reopening the calendar on a chosen period and confirming it
 * again. Each test uses its own end address so its rows do not mix with the others'.
 */
package com.renlator.app.view.activity.other.home.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AccountSteps;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.model.bean.other.home.HomePopularInfo;
import com.renlator.app.model.bean.other.home.popular.HomeHotAreaInfo;
import com.renlator.app.view.activity.sender.RequestsSupport;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.costom.weight.SignCalendar;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

/** Hot-area trips (HomeHotAreaActivity, TRIPS_LIST): the area's trips first, the pickup-date order label. */
@RunWith(RobolectricTestRunner.class)
public class HomeHotAreaTest {

    @SuppressWarnings("unchecked")
    private static List<HomeHotAreaInfo> items(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_label);
        return list.getAdapter() == null ? java.util.Collections.emptyList() : ((LoadMoreRecyclerAdapter<HomeHotAreaInfo, ?>) list.getAdapter()).getItems();
    }

    @Test
    public void theAreasTripsAreListedFirstAndThePickupDateLabelOrdersThem() throws Exception {
        Store store = Backend.get().store();
        Store.User u = store.addUser("86", "13900000401", "pw", "Hal");
        // Trip dates are epoch milliseconds; one day is 86,400,000 ms.
        long now = System.currentTimeMillis(), day = 86_400_000L;
        Store.Trip later = new Store.Trip(), sooner = new Store.Trip(), elsewhere = new Store.Trip();
        // saved sooner first, so that the newest-first list starts with the later one until it is sorted
        for (Store.Trip t : new Store.Trip[]{sooner, later, elsewhere}) {
            t.userId = u.id;
            t.startAddressId = 1;
            // Only elsewhere ends at another address, so the screen's first two rows must be later
            // and sooner.
            t.endAddressId = t == elsewhere ? 9512 : 9511;
            // later is five days out, sooner and elsewhere two, so date order puts sooner first.
            t.date = now + (t == later ? 5 : 2) * day;
            store.saveTrip(t);
        }
        Activity screen = openHotArea(9511, "Hotland");

        Backend.waitFor(() -> items(screen).size() >= 2);
        assertTrue(((TextView) screen.findViewById(R.id.tv_top_num)).getText().toString().contains("Hotland"));
        // Before the label is tapped the two may come in either order, so only membership is
        // checked.
        assertTrue(java.util.Arrays.asList(items(screen).get(0).getId(), items(screen).get(1).getId()).containsAll(java.util.Arrays.asList(later.id, sooner.id)));

        screen.findViewById(R.id.tv_label_2).performClick();
        // The wait covers the order itself, since the tap's result is not immediate; sooner at two
        // days precedes later at five.
        Backend.waitFor(() -> items(screen).size() >= 2 && items(screen).get(0).getId() == sooner.id);
        assertEquals(later.id, items(screen).get(1).getId());
    }

    @Test
    public void aTripFromACityOfTheStartCountryIsListedWithItsTravellersRating() throws Exception {
        Store store = Backend.get().store();
        Store.User u = store.addUser("86", "13900000403", "pw", "Hank");
        Store.Comment c = new Store.Comment();
        c.commenteeId = u.id;
        c.rank = 4;
        // The comments list is shared with the backend, so it is changed under the store's lock;
        // one comment of rank 4 gives the traveller a rating of 4.0.
        synchronized (store) {
            store.comments.add(c);
        }
        Store.Trip fromShenzhen = new Store.Trip();
        fromShenzhen.userId = u.id;
        fromShenzhen.startAddressId = 11;   // Shenzhen, a city of China: the screen's start ("1")
        fromShenzhen.endAddressId = 9531;
        fromShenzhen.date = System.currentTimeMillis() + 86_400_000L;
        store.saveTrip(fromShenzhen);
        Activity screen = openHotArea(9531, "Cityland");

        Backend.waitFor(() -> !items(screen).isEmpty() && items(screen).get(0).getId() == fromShenzhen.id);
        RecyclerView list = RequestsSupport.laidOut(screen.findViewById(R.id.recycler_label));
        assertEquals("4.0", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pingfen)).getText().toString());
    }

    /** The hot area's screen for a popular area, as HomePresenter2.openHotArea starts it. */
    private static Activity openHotArea(int addressId, String name) throws Exception {
        HomePopularInfo area = new HomePopularInfo();
        area.setAddressId(addressId);
        area.setArea(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeHotAreaActivity.class);
        intent.putExtra("homePopularInfo", area);
        intent.putExtra("activityCreateType", 2);
        return Screens.launch(intent);
    }

    /** A person's tap on a day of the calendar's shown month: the day's cell, shown with a size. */
    private static void tapDay(SignCalendar calendar, String date) {
        // Child 1 of the flipper's current page holds the day rows; the 6 by 7 loop covers every
        // cell a month grid can have.
        ViewGroup days = (ViewGroup) ((ViewGroup) ((ViewFlipper) calendar).getCurrentView()).getChildAt(1);
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                // The date is matched as text in the year-month-day form that %tF produces, so
                // plain equality finds the cell.
                if (!date.equals(calendar.getDayText(row, col))) continue;
                View cell = ((ViewGroup) days.getChildAt(row)).getChildAt(col);
                // A cell that exists but is hidden or has no size could not be tapped by a person,
                // so the test fails there rather than clicking it.
                assertTrue(date + " cannot be seen", cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0);
                cell.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when the date is not in the shown month, for example when it falls in the next
        // month and the calendar was not flipped.
        throw new AssertionError(date + " is not on the calendar");
    }

    @Test
    public void aDayPickedInTheCalendarShowsOnTheDateLabelAndListsTheTripsAfterIt() throws Exception {
        Store store = Backend.get().store();
        Store.User u = store.addUser("86", "13900000402", "pw", "Hale");
        long day = 86_400_000L;
        Store.Trip sooner = new Store.Trip(), later = new Store.Trip();
        for (Store.Trip t : new Store.Trip[]{sooner, later}) {
            t.userId = u.id;
            t.startAddressId = 1;
            t.endAddressId = 9521;
            // sooner is one day out and later six; the day picked below is three days out, so only
            // later passes the filter.
            t.date = System.currentTimeMillis() + (t == later ? 6 : 1) * day;
            store.saveTrip(t);
        }
        FragmentActivity screen = (FragmentActivity) openHotArea(9521, "Datesland");
        Backend.waitFor(() -> items(screen).size() >= 2);

        AccountSteps.press(screen, R.id.tv_time);
        // The calendar is a DialogFragment found by its tag; requireView fails if its view has not
        // been created.
        View calendar = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("zsbcalendar")).requireView();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 3);
        // %tF renders the calendar as a four-digit year, month and day joined by hyphens, the form
        // tapDay compares against.
        String picked = String.format("%tF", c);
        tapDay(calendar.findViewById(R.id.riliview), picked);   // "after" that day, the calendar's first mode
        AccountSteps.press(calendar.findViewById(R.id.bottomrel));

        // The label shows the two-digit month and day followed by 之后, the after-this-day wording.
        assertEquals(String.format("%tm月%<td日 之后", c), ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
        Backend.waitFor(() -> !items(screen).isEmpty() && items(screen).get(0).getId() == later.id);
        Backend.answered(); // the list's other loads answer before it is read
        // sooner falls before the picked day, so it must be absent from every row.
        for (HomeHotAreaInfo trip : items(screen)) assertFalse(trip.getId() == sooner.id);
    }

    @Test
    public void aPeriodPickedBeforeCanBeConfirmedAgainWhenTheCalendarReopensOnIt() throws Exception {
        Store store = Backend.get().store();
        Store.User u = store.addUser("86", "13900000404", "pw", "Hedy");
        Store.Trip t = new Store.Trip();
        t.userId = u.id;
        t.startAddressId = 1;
        t.endAddressId = 9541;
        t.date = System.currentTimeMillis() + 86_400_000L;
        store.saveTrip(t);
        FragmentActivity screen = (FragmentActivity) openHotArea(9541, "Periodland");
        Backend.waitFor(() -> !items(screen).isEmpty());

        // a period from today (the period mode's first day) to tomorrow
        AccountSteps.press(screen, R.id.tv_time);
        View calendar = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("zsbcalendar")).requireView();
        // rab2 switches the calendar into period mode, so the one tap below sets the period's end.
        AccountSteps.press(calendar.findViewById(R.id.rab2));
        Calendar today = Calendar.getInstance(), tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // When tomorrow is in the next month its cell is only on the next page, so the calendar is
        // flipped first.
        if (tomorrow.get(Calendar.MONTH) != today.get(Calendar.MONTH)) AccountSteps.press(calendar.findViewById(R.id.nextmonth));
        tapDay(calendar.findViewById(R.id.riliview), String.format("%tF", tomorrow));
        AccountSteps.press(calendar.findViewById(R.id.bottomrel));
        // The period label joins both days, each in the month-day form, with a hyphen.
        String period = String.format("%tm月%<td日-%tm月%<td日", today, tomorrow);
        assertEquals(period, ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());

        // the calendar opens again on that period, and its confirm takes it
        Thread.sleep(1600); // the label's guard against double taps counts on the wall clock
        AccountSteps.press(screen, R.id.tv_time);
        DialogFragment again = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("zsbcalendar");
        AccountSteps.press(again.requireView().findViewById(R.id.bottomrel));
        // Confirming closes the dialog; a missing dialog and a hidden one both count as closed.
        assertFalse(again.getDialog() != null && again.getDialog().isShowing());
        // The label keeps the same period, showing the reopened calendar held the earlier choice.
        assertEquals(period, ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
    }
}
