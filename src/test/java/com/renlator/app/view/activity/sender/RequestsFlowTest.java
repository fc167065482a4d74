/*
 * Robolectric tests of the sender's request flows against the in-process Store: posting a mail
 * request, the match page, the order detail, refunds, exchange rates, drafts and the server's
 * validation of a posted request. setUp creates a fresh sender, logs them in, and puts the token
 * into UserInfoManager, SharedPreferencesManager and the HttpClient header, so the app's requests
 * act as that sender. Screens are opened through AppNavigator from a throwaway activity. The
 * started intent is taken from the application's shadow and built with Robolectric or
 * Screens.launch, and Backend.waitFor polls until the Store or the views show the result. Tests
 * that change global state, the default Locale or OSSManager.PHOTO_DIR, put it back afterwards.
 */
package com.renlator.app.view.activity.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renlator.app.AccountSteps;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.UploadSteps;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.datasupport.ReFundDataSupport;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.activity.carrier.CarrierTravelDetailsActivity;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.PhotosAdapter;
import com.renlator.app.view.costom.CalendarView;
import com.renlator.app.view.fragment.MailPreViewAcceptFragment;
import com.renlator.app.view.fragment.MailPreViewRecommendFragment;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The sender's requests: post one, see the trips that match it, its order, a refund. */
@RunWith(RobolectricTestRunner.class)
public class RequestsFlowTest {
    private Application app;
    /**
     * The shared Store behind the Backend, read and changed directly by the tests.
     */
    private Store store;
    /**
     * A new user per test, so mine() starts empty in every test.
     */
    private Store.User sender;

    @Before
    public void setUp() {
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
        // The suffix is nanoTime's last four decimal digits, unpadded: 1234567 gives
        // "13900004567".
        sender = store.addUser("86", "1390000" + (System.nanoTime() % 10000), "pw", "Sam");
        // The token goes to three places: the saved user info holds the id, the preferences hold
        // the token, and every HttpClient request carries it as Authorization.
        String token = store.login(sender);
        UserInfoData info = new UserInfoData();
        info.userId = sender.id;
        info.bindPhone = true;
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);
    }

    private Store.TripRequest request(int status) {
        // Addresses 1011 and 1022 match trip() and the address() picks, so these requests lie on
        // the trips' route. The 40 passed here later shows as "40.00" on the refund form and
        // "¥40.0" on the match page.
        Store.TripRequest r = store.addTripRequest(sender.id, 1011, 1022, 2, 40, "books");
        r.status = status;
        return r;
    }

    private List<Store.TripRequest> mine() {
        List<Store.TripRequest> out = new java.util.ArrayList<>();
        // Keeps only the requests of this test's sender, in the Store's order.
        for (Store.TripRequest r : store.tripRequests()) if (r.userId == sender.id) out.add(r);
        return out;
    }

    private Store.Trip trip(long date) {
        // Each trip gets its own carrier named "Cara", the name the order detail later shows.
        Store.User carrier = store.addUser("86", "1380000" + (System.nanoTime() % 10000), "pw", "Cara");
        Store.Trip t = new Store.Trip();
        t.userId = carrier.id;
        t.startAddressId = 1011;
        t.endAddressId = 1022;
        t.date = date;
        return store.saveTrip(t);
    }

    /** The app opens these screens from another screen. */
    private AppNavigator navigator() {
        // The activity is fully set up so the navigator can start activities from it.
        return new AppNavigator(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private Intent next() {
        // Each call takes the next started intent off the queue and returns null when none is
        // left, which the polling loops rely on.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after every click lets the next debounced click be accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AddressData address(int id) {
        AddressData a = new AddressData();
        a.addressId = id;
        // City code and both short names are derived from the id, e.g. 1011 gives "C1011" and
        // "City1011".
        a.cityCode = "C" + id;
        a.cnShort = a.enShort = "City" + id;
        return a;
    }

    @Test
    public void postingAMailRequestStoresItAndOpensItsMatches() throws Exception {
        // No draft, zeros and false open an empty form.
        navigator().openPostMail(null, 0L, 0, false);
        ActivityController<PostMailActivity> shown = Robolectric.buildActivity(PostMailActivity.class, next()).setup();
        PostMailActivity form = shown.get();
        // Clicking the address field then confirming an AddressData directly sets the route
        // without going through the address picker.
        click(form, R.id.start_address);
        form.onAddressConfirmed(address(1011));
        click(form, R.id.end_address);
        form.onAddressConfirmed(address(1022));
        // The value returned is written back to OSSManager.PHOTO_DIR once the test is done with
        // the form.
        java.io.File photoDir = UploadSteps.fillMailForm(form);
        click(form, R.id.next);

        // the stand-in writes the form's values and then its images after it has added the request
        Backend.waitFor(() -> !mine().isEmpty() && mine().get(0).images.size() == 1);
        Store.TripRequest r = mine().get(0);
        assertEquals(1011, r.startAddressId);
        assertEquals(1022, r.endAddressId);
        // Weight 3, note "two books", total 100 and fee 50 are the values fillMailForm typed into
        // the form.
        assertEquals(3, r.weight, 0.001);
        assertEquals("two books", r.note);
        assertEquals(100, r.totalValue, 0.001);
        assertEquals(50, r.transitFee, 0.001);
        // the picked photo, compressed and uploaded, is the request's image
        assertEquals(1, r.images.size());
        assertNotNull(UploadSteps.uploaded(r.images.get(0).getAsJsonObject().get("imageUrl").getAsString()));
        OSSManager.PHOTO_DIR = photoDir;
        // the sent form is gone, as on a device: left subscribed, its presenter would send again on a later upload
        shown.destroy();
        // The array holds the intent across lambda calls, because each poll consumes one queued
        // intent and only the non-null one must be kept.
        Intent[] opened = {null};
        Backend.waitFor(() -> (opened[0] = next()) != null);
        Intent match = opened[0];
        assertEquals(MailPreviewActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(r.id, match.getLongExtra("id", 0));
    }

    @Test
    public void aRequestPostedWhereTheDecimalSeparatorIsACommaKeepsItsValue() throws Exception {
        // Under the German locale the decimal separator is a comma, and the stored total must
        // still come out as 100.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // Saved before the form opens, so the finally block restores it even if filling the form
        // fails.
        java.io.File photoDir = OSSManager.PHOTO_DIR;
        try {
            PostMailActivity form = openRoutedMailForm();
            photoDir = UploadSteps.fillMailForm(form);
            click(form, R.id.next);

            Backend.waitFor(() -> !mine().isEmpty() && mine().get(0).images.size() == 1);
            assertEquals(100, mine().get(0).totalValue, 0.001);
        } finally {
            OSSManager.PHOTO_DIR = photoDir;
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aPriceOfALonePointAsksForThePriceInsteadOfCrashing() throws Exception {
        PostMailActivity form = openRoutedMailForm();
        java.io.File photoDir = UploadSteps.fillMailForm(form);
        try {
            ((TextView) form.findViewById(R.id.price)).setText(".");
            click(form, R.id.next);
            assertEquals(form.getString(R.string.tip_input_price_to_carrier), ShadowToast.getTextOfLatestToast());
            assertTrue(mine().isEmpty());
        } finally {
            OSSManager.PHOTO_DIR = photoDir;
        }
    }

    /** The mail form as the home screen opens it, its route picked from 1011 to 1022. */
    private PostMailActivity openRoutedMailForm() {
        navigator().openPostMail(null, 0L, 0, false);
        PostMailActivity form = Robolectric.buildActivity(PostMailActivity.class, next()).setup().get();
        click(form, R.id.start_address);
        form.onAddressConfirmed(address(1011));
        click(form, R.id.end_address);
        form.onAddressConfirmed(address(1022));
        return form;
    }

    private static int trips(Activity page, Class<?> type) {
        // Counts the items the fragment's adapter holds, whether or not they are laid out.
        return ((LoadMoreRecyclerAdapter<?, ?>) list(page, type).getAdapter()).getItems().size();
    }

    /** The trip list of the match page's fragment of that type, laid out. */
    private static RecyclerView list(Activity page, Class<?> type) {
        // The first fragment of the given type wins, and AssertionError is thrown when the page
        // has none.
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView rv = f.requireView().findViewById(R.id.rv_content);
                // Measuring and laying out at 480x2000 creates the view holders that
                // findViewHolderForAdapterPosition needs.
                rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 480, 2000);
                return rv;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** What the recommend page's calendar reports when two dates are picked. */
    private static void pickDates(Activity page, String from, String to) throws Exception {
        CalendarView calendar = null;
        for (Fragment fr : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (fr instanceof MailPreViewRecommendFragment) calendar = fr.requireView().findViewById(R.id.CalendarView);
        }
        // The private calendarListener is read by reflection and called directly, so the date
        // range reaches the page without tapping the calendar's cells.
        java.lang.reflect.Field f = CalendarView.class.getDeclaredField("calendarListener");
        f.setAccessible(true);
        ((CalendarView.CalendarCallback) f.get(calendar)).onDateSelected(from, to);
    }

    @Test
    public void theMatchPageListsTripsOnTheRouteAndAcceptsAnInvitationOnce() throws Exception {
        Store.TripRequest r = request(10);
        // One day is 86,400,000 ms; the trips leave in 1 and 10 days.
        long day = 86_400_000L, now = System.currentTimeMillis();
        Store.Trip first = trip(now + day);
        Store.Trip second = trip(now + 10 * day);
        // the first trip's carrier invited the request
        r.status = 21;
        r.tripId = first.id;
        // The page opens on pager index 1, as the assertion after the pager loads shows.
        navigator().openRequestMatch(r.id, 1);
        Intent intent = next();
        assertEquals(MailPreviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Screens.launch(intent);
        // the pager and its tabs come with the request's answer
        Backend.waitFor(() -> ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter() != null);
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());
        Backend.waitFor(() -> list(page, MailPreViewRecommendFragment.class).getAdapter() != null
                && list(page, MailPreViewAcceptFragment.class).getAdapter() != null);
        // Both trips run from 1011 to 1022, so both are recommended before any filter.
        assertEquals(2, trips(page, MailPreViewRecommendFragment.class));

        // the date filter: only trips leaving in the next five days
        Calendar c = Calendar.getInstance();
        // %tF formats as yyyy-MM-dd. The range today to today+5 keeps the 1-day trip and drops the
        // 10-day one, leaving 1 in each tab.
        String from = String.format("%tF", c);
        c.add(Calendar.DAY_OF_MONTH, 5);
        pickDates(page, from, String.format("%tF", c));
        // each tab asks for its own list
        Backend.waitFor(() -> trips(page, MailPreViewRecommendFragment.class) == 1 && trips(page, MailPreViewAcceptFragment.class) == 1);

        // Accepting the invited trip sets status 23 with the first trip's id, and the page then
        // finishes.
        list(page, MailPreViewAcceptFragment.class).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.apply).performClick();
        Backend.waitFor(() -> r.status == 23);
        assertEquals(first.id, (long) r.tripId);
        Backend.waitFor(page::isFinishing);

        // an accepted request cannot accept again
        long accepted = r.tripId;
        BaseResponse<?>[] reply = new BaseResponse<?>[1];
        // A second accept is sent straight through RequestDataSupport against the other trip; a
        // non-zero status and the unchanged tripId show it was refused.
        new RequestDataSupport().addObserver(RequestDataSupport.TAG_ACCEPT, d -> reply[0] = d).accept(r.id, second.id);
        Backend.waitFor(() -> reply[0] != null);
        assertTrue(reply[0].status != 0);
        assertEquals(accepted, (long) r.tripId);
    }

    @Test
    public void theOrderDetailOfAPaidRequestLeadsToARefundAndAnUnpaidOneIsRefused() throws Exception {
        // Status 25 is the paid state that gets a refund button.
        Store.TripRequest paid = request(25);
        Store.Trip t = trip(System.currentTimeMillis());
        paid.tripId = t.id;
        com.google.gson.JsonObject photo = new com.google.gson.JsonObject();
        photo.addProperty("imageUrl", "https://cdn.example/p.jpg");
        photo.addProperty("thumbnailUrl", "https://cdn.example/p.jpg");
        paid.images.add(photo);
        navigator().openRequestOrderDetail(paid.id);
        Intent intent = next();
        assertEquals(RequestOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(RequestOrderDetailActivity.class, intent).setup().get();
        // The refund button appears only after the order has loaded.
        Backend.waitFor(() -> detail.findViewById(R.id.order_refund).isShown());
        assertEquals("Cara", ((TextView) detail.findViewById(R.id.order_carrier)).getText().toString());

        click(detail, R.id.order_refund);
        Intent refund = next();
        assertEquals(ReFundActivity.class.getName(), refund.getComponent().getClassName());
        ReFundActivity form = Robolectric.buildActivity(ReFundActivity.class, refund).setup().get();
        // the form loads its request first
        Backend.answered();
        // the reason picked in its popup is shown and sent
        String reason = pickRefundReason(form);
        assertEquals(reason, ((TextView) form.findViewById(R.id.choosetv)).getText().toString());
        click(form, R.id.finish_bt);
        // Sending sets refundStatus 1 and stores the chosen reason.
        Backend.waitFor(() -> paid.refundStatus == 1);
        assertEquals(reason, paid.refundReason);
        // With refundStatus 3, a newly opened detail must show the refund-rejected text.
        paid.refundStatus = 3;   // the carrier refuses it
        navigator().openRequestOrderDetail(paid.id);
        TextView refused = Robolectric.buildActivity(RequestOrderDetailActivity.class, next()).setup().get().findViewById(R.id.order_status);
        Backend.waitFor(() -> refused.getText().toString().equals(app.getString(R.string.tip_refundreject)));

        Store.TripRequest unpaid = request(23);
        BaseResponse<?>[] reply = new BaseResponse<?>[1];
        // Status 23 is unpaid, so a refund sent directly through ReFundDataSupport is refused and
        // refundStatus stays 0.
        new ReFundDataSupport().addObserver("TAG_REFUND", d -> reply[0] = d).Refund("", unpaid.id, "Damaged", "", false);
        Backend.waitFor(() -> reply[0] != null);
        assertTrue(reply[0].status != 0);
        assertEquals(0, unpaid.refundStatus);
    }

    /** Picks the second reason in the refund form's popup; returns its text. */
    private String pickRefundReason(Activity form) {
        // Opens the reason popup, picks its second row and confirms, idling after each click so
        // each debounced click counts; the expected text is the tv_reson2 string.
        click(form, R.id.resonrel);
        View reasons = shadowOf(app).getLatestPopupWindow().getContentView();
        reasons.findViewById(R.id.reson_layout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        reasons.findViewById(R.id.finish_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return form.getString(R.string.tv_reson2);
    }

    /** The refund form of one of the sender's requests, its request loaded. */
    private ReFundActivity refundForm(Store.TripRequest r) {
        // Only the id is set; the form loads everything else for that request.
        com.renlator.app.model.dto.RequestDto shown = new com.renlator.app.model.dto.RequestDto();
        shown.id = r.id;
        navigator().openRefund(shown);
        ReFundActivity form = Robolectric.buildActivity(ReFundActivity.class, next()).setup().get();
        // Waits for the form's first load before the test acts on it.
        Backend.answered();
        return form;
    }

    @Test
    public void aRefundWithAPhotoSendsThePhotosAddress() throws Exception {
        Store.TripRequest paid = request(25);
        // Thirty days back, so the trip has already been made.
        paid.tripId = trip(System.currentTimeMillis() - 30 * 86_400_000L).id;   // a trip already made
        ReFundActivity form = refundForm(paid);
        click(form, R.id.tv_image);
        UploadSteps.pickFromAlbum(form);
        pickRefundReason(form);
        click(form, R.id.finish_bt);
        Backend.waitFor(() -> paid.refundStatus == 1);
        // The refund's image URL must resolve to non-empty bytes on the upload store.
        assertTrue(UploadSteps.uploaded(paid.refundImageUrl).length > 0);
    }

    @Test
    public void aRefundTheServerRefusesStopsLoadingAndSaysWhy() throws Exception {
        Store.TripRequest asked = request(25);
        // With a refund already asked, the backend refuses the new one.
        asked.refundStatus = 1;   // a refund already asked for
        ReFundActivity form = refundForm(asked);
        pickRefundReason(form);
        // A plain performClick without idling, so the loading view can be checked as visible
        // before the reply hides it.
        form.findViewById(R.id.finish_bt).performClick();
        View status = form.findViewById(R.id.statusview);
        assertEquals(View.VISIBLE, status.getVisibility());
        Backend.waitFor(() -> status.getVisibility() == View.GONE);
        assertEquals("Only a paid order can be refunded.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRefundFormOfARequestWithoutPhotosShowsTheRequest() throws Exception {
        Store.TripRequest paid = request(25);
        paid.tripId = trip(System.currentTimeMillis()).id;
        com.renlator.app.model.dto.RequestDto shown = new com.renlator.app.model.dto.RequestDto();
        shown.id = paid.id;
        navigator().openRefund(shown);
        ReFundActivity form = Robolectric.buildActivity(ReFundActivity.class, next()).setup().get();
        // the form loads its request first: its date and the amount to refund
        TextView date = form.findViewById(R.id.date);
        Backend.waitFor(() -> date.getText().length() > 0);
        // The amount to refund is the request's 40, formatted with two decimals.
        assertEquals("40.00", ((TextView) form.findViewById(R.id.refundprice)).getText().toString());
    }

    @Test
    public void theOrderDetailShowsTheBargainedTotalAndWhereTheParcelIs() throws Exception {
        Store.Trip t = trip(System.currentTimeMillis());
        Store.TripRequest accepted = request(23);
        accepted.tripId = t.id;
        // A bargain total of 5 on a 40 order, shown as "¥40.00" and "5.00".
        store.orderExtra(accepted.id).bargain = true;
        store.orderExtra(accepted.id).bargainTotal = new java.math.BigDecimal("5");
        navigator().openRequestOrderDetail(accepted.id);
        Activity detail = Robolectric.buildActivity(RequestOrderDetailActivity.class, next()).setup().get();
        TextView info = detail.findViewById(R.id.order_info);
        Backend.waitFor(info::isShown);
        assertEquals(app.getString(R.string.order_bargain, "¥40.00", "5.00"), info.getText().toString());
        // paying takes the friends' cuts off
        click(detail, R.id.order_primary);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.finish).performClick();
        Backend.waitFor(() -> store.orderExtra(accepted.id).trades.size() == 1);
        // The trade is 40 - 5 = 35; compareTo ignores BigDecimal scale, so 35 and 35.00 both pass.
        assertEquals(0, store.orderExtra(accepted.id).trades.get(0).amount.compareTo(new java.math.BigDecimal("35")));

        // on its way (27): the courier, its number and where the carrier last reported
        Store.TripRequest sent = request(27);
        // Status 27 with an express number and company code; the position is keyed by the
        // carrier's user id.
        sent.tripId = t.id;
        sent.expressNo = "YT300";
        sent.companyCode = "yuantong";
        com.google.gson.JsonObject at = new com.google.gson.JsonObject();
        at.addProperty("latitude", 22.5);
        at.addProperty("longitude", 114.1);
        store.positions.put(t.userId, at);
        navigator().openRequestOrderDetail(sent.id);
        Activity onItsWay = Robolectric.buildActivity(RequestOrderDetailActivity.class, next()).setup().get();
        TextView where = onItsWay.findViewById(R.id.order_info);
        // The company code "yuantong" is expected to show as "YTO Express", followed by the number
        // and the reported latitude and longitude.
        Backend.waitFor(() -> where.getText().toString().equals("YTO Express YT300\n" + app.getString(R.string.order_position, "22.5", "114.1")));
    }

    /** The match page of one of my requests, as the app opens it, with its recommended trips loaded. */
    private Activity matchPage(Store.TripRequest r) throws Exception {
        navigator().openRequestMatch(r.id, 1);
        Activity page = Screens.launch(next());
        // Waits for the pager first, because the fragments and their lists exist only after it.
        Backend.waitFor(() -> ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter() != null);
        Backend.waitFor(() -> list(page, MailPreViewRecommendFragment.class).getAdapter() != null);
        return page;
    }

    @Test
    public void theMatchPageShowsTheRequestsDetailsAndHidesThemAgain() throws Exception {
        Store.TripRequest r = request(10);
        trip(System.currentTimeMillis() + 86_400_000L);
        Activity page = matchPage(r);
        AccountSteps.press(page, R.id.request_summary);
        PopupWindow details = shadowOf(app).getLatestPopupWindow();
        assertTrue(details.isShowing());
        // The popup's total shows the request's 40 with one decimal.
        assertEquals("¥40.0", ((TextView) details.getContentView().findViewById(R.id.HeJiprce)).getText().toString());
        // Pressing downdetails must close the popup again.
        AccountSteps.press(details.getContentView().findViewById(R.id.downdetails));
        assertTrue(!details.isShowing());
    }

    @Test
    public void theMatchPagesSortBarShowsTheOrderChosenFromIt() throws Exception {
        Store.TripRequest r = request(10);
        trip(System.currentTimeMillis() + 86_400_000L);
        Activity page = matchPage(r);
        View recommend = null;
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            // The last recommend fragment found supplies the view with the sort bar.
            if (f instanceof MailPreViewRecommendFragment) recommend = f.requireView();
        }
        AccountSteps.press(recommend.findViewById(R.id.searchrel));
        // The second option of the sort popup, which the bar must then show as "Highest rated".
        AccountSteps.press(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv2));
        assertEquals("Highest rated", ((TextView) recommend.findViewById(R.id.typetext)).getText().toString());
    }

    @Test
    public void theMailFormsExchangeRatesConvertAnAmountOfTheChosenCurrency() throws Exception {
        navigator().openPostMail(null, 0L, 0, false);
        PostMailActivity form = Robolectric.buildActivity(PostMailActivity.class, next()).setup().get();
        AccountSteps.press(form, R.id.function);
        Backend.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        // The popup fetches the dollar's rate first, so that answer is awaited before the euro is
        // asked for.
        Backend.answered(); // the popup's first rate (the dollar's) answers before the euro is asked
        View rates = shadowOf(app).getLatestPopupWindow().getContentView();
        AccountSteps.press(rates.findViewById(R.id.siarel));
        RecyclerView countries = rates.findViewById(R.id.rv_content);
        // Position 1 of the country list is the euro; it must be laid out with a height before it
        // can be clicked.
        View euro = countries.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(euro.isShown() && euro.getHeight() > 0);
        assertEquals("Euro EUR", ((TextView) euro.findViewById(R.id.name)).getText().toString());
        euro.performClick();
        Backend.answered();
        EditText foreign = rates.findViewById(R.id.input_edt);
        foreign.requestFocus();
        // Appending to the focused field triggers the conversion: 10 x 7.75 = 77.5.
        foreign.append("10");   // typed into the field as it is shown
        // the stand-in's euro is 7.75 yuan
        assertEquals("77.5", ((TextView) rates.findViewById(R.id.rmbtv)).getText().toString());
    }

    /** A small PNG kept on the stand-in's upload store; its address. */
    private String webPhoto(String name) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // Overwrites any upload of the same name and returns its URL on the renlator.server host.
        store.uploads.put(name, png.toByteArray());
        return System.getProperty("renlator.server") + "/app-upload/" + name;
    }

    @Test
    public void aDraftsWebPhotoRemovedWhileTheyLoadLeavesTheOtherOnTheForm() {
        SenderDTO draft = new SenderDTO();
        // The draft's images are a JSON array of two URLs, and true opens the form from that
        // draft.
        draft.images = new com.google.gson.Gson().toJson(java.util.Arrays.asList(webPhoto("draft-a.png"), webPhoto("draft-b.png")));
        navigator().openPostMail(draft, 0L, 0, true);
        PostMailActivity form = Robolectric.buildActivity(PostMailActivity.class, next()).setup().get();
        RecyclerView photos = RequestsSupport.laidOut(form.findViewById(R.id.rv_content));
        // the first photo is removed before either has arrived
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close).performClick();

        PhotosAdapter adapter = (PhotosAdapter) photos.getAdapter();
        // Waits until the remaining photo's path no longer starts with "http", meaning it has been
        // downloaded to a local file.
        Backend.waitFor(() -> !adapter.getPhotos().get(0).startsWith("http"));
        assertEquals(1, adapter.getPhotos().size());
        assertTrue(new java.io.File(adapter.getPhotos().get(0)).exists());
    }

    /**
     * Posts straight through RequestDataSupport with only the route and weight varying; the other
     * arguments are fixed.
     */
    private BaseResponse<?> post(int start, int end, float weight) {
        BaseResponse<?>[] reply = new BaseResponse<?>[1];
        new RequestDataSupport().addObserver(RequestDataSupport.TAG_PUT_REQUEST, d -> reply[0] = d)
                .postRequest(null, start, end, false, new java.util.ArrayList<>(), 100, 50, 0, "books", 0, weight);
        Backend.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void aRequestWithoutAnAddressOrAWeightIsRefused() {
        // A start address of 0 is refused with status 1, a weight of 0 with status 2, and neither
        // is stored; a valid request returns 0 and is stored once.
        assertEquals(1, post(0, 1022, 2).status);
        assertEquals(2, post(1011, 1022, 0).status);
        assertTrue(mine().isEmpty());
        assertEquals(0, post(1011, 1022, 2).status);
        assertEquals(1, mine().size());
    }
}
