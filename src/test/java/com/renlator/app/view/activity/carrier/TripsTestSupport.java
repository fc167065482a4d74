/*
 * Shared steps for the carrier tests. signIn creates a Store user and hands the app its token in
 * the three places a login leaves it. trip saves a trip leaving tomorrow, and openDetail and
 * nextStarted open screens the way the app starts them. The remaining helpers press a private date
 * picker, add a photo to a request, and lay out a RecyclerView so its rows exist. store() must be
 * called after Backend.get(), which every test's @Before does.
 */
package com.renlator.app.view.activity.carrier;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.Screens;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the trips tests: a signed-in user, as the app keeps one after a login. */
final class TripsTestSupport {
    private TripsTestSupport() {
    }

    /**
     * Cached on the first call of store(); every later call returns that same instance.
     */
    private static Store store;

    /** The backend's data; the first call per test is Backend.get() (made by @Before), which also signs the app out. */
    static Store store() {
        if (store == null) store = Backend.get().store();
        return store;
    }

    /** Presses the confirm button of the activity's showing DatePickerDialog (today is preselected). */
    static void confirmDatePicker(Object activity) throws Exception {
        // Reads the private field "datePicker" by reflection. The activity must declare a
        // PopupWindow under exactly that name, or getDeclaredField throws and the calling test
        // fails.
        java.lang.reflect.Field f = activity.getClass().getDeclaredField("datePicker");
        f.setAccessible(true);
        android.widget.PopupWindow picker = (android.widget.PopupWindow) f.get(activity);
        org.junit.Assert.assertTrue(picker.isShowing());
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) picker.getContentView()).getChildAt(0);
        // The picker's content root holds a bar as its first child, and the bar's third child
        // (index 2) is pressed as confirm. Any change to that layout order breaks this step.
        bar.getChildAt(2).performClick();
    }

    /** Waits for the app to start an activity and returns its intent. */
    static android.content.Intent nextStarted() {
        android.content.Intent[] got = new android.content.Intent[1];
        // The assignment inside the condition keeps the intent found by each poll. Robolectric's
        // getNextStartedActivity removes the intent it returns, so each started intent is handed
        // out once.
        Backend.waitFor(() -> (got[0] = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }

    /** The trip's detail screen, opened as the app opens it. */
    static TripDetailsActivity_NEW openDetail(Store.Trip trip) throws Exception {
        // openTripInfo is called with 0 as its second argument, and the intent it starts is
        // launched as the detail screen.
        new AppNavigator(RuntimeEnvironment.getApplication()).openTripInfo(trip.id, 0);
        return (TripDetailsActivity_NEW) Screens.launch(nextStarted());
    }

    /** A trip of the user on the server, leaving tomorrow. */
    static Store.Trip trip(Store.User owner, int from, int to) {
        Store.Trip t = new Store.Trip();
        t.userId = owner.id;
        t.startAddressId = from;
        t.endAddressId = to;
        // Now plus 86,400,000 ms, one day ahead. Weight 5 is what the detail header later shows as
        // "5.0kg".
        t.date = System.currentTimeMillis() + 86_400_000L;
        t.weight = 5;
        return store().saveTrip(t);
    }

    /** The request with one photo, as the app posts every request (the lists show its first photo). */
    static Store.TripRequest withPhoto(Store.TripRequest r) {
        com.google.gson.JsonObject photo = new com.google.gson.JsonObject();
        // Both URLs come from the system property renlator.server. If it is unset, string
        // concatenation yields "null/p.jpg".
        photo.addProperty("imageUrl", System.getProperty("renlator.server") + "/p.jpg");
        photo.addProperty("thumbnailUrl", System.getProperty("renlator.server") + "/p.jpg");
        r.images.add(photo);
        return r;
    }

    /** The item view at the position, after laying the list out as on a phone screen. */
    static android.view.View itemView(androidx.recyclerview.widget.RecyclerView rv, int position) {
        // Exact specs of 480 by 2000 pixels make the RecyclerView bind its rows.
        // findViewHolderForAdapterPosition returns null for a row that did not fit, and the call
        // on it then throws NullPointerException.
        int w = android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY);
        int h = android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY);
        rv.measure(w, h);
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds a user on the server and signs the app in as that user. */
    static Store.User signIn(String phone, String name) {
        // The Store issues the token at login. The user info, the saved token and the
        // Authorization header of the shared HttpClient are all set, so both screens and direct
        // data-layer calls act as this user.
        Store.User user = store().addUser("86", phone, "pw", name);
        String token = store().login(user);
        UserInfoData info = new UserInfoData();
        info.userId = user.id;
        info.realName = name;
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);
        return user;
    }
}
