/*
 * Stateless helpers shared by the requests tests. signIn adds a user to the shared Store and
 * writes its session in three places: UserInfoManager, the saved token and the HttpClient
 * Authorization header. trip saves another new user's trip, and laidOut forces a RecyclerView
 * through measure and layout so that its rows can be bound without a window.
 */
package com.renlator.app.view.activity.sender;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.robolectric.Robolectric;

/** Helpers of the requests tests: a signed-in sender, a carrier's trip, a laid-out list. */
public final class RequestsSupport {
    /**
     * Static helpers only; the private constructor blocks instantiation.
     */
    private RequestsSupport() {
    }

    /** Resets the app, adds a sender with its own phone and signs the app in as that sender. */
    public static Store.User signIn() {
        Store store = Backend.get().store();
        // The tail System.nanoTime() % 10000 is not zero-padded. A value of 42 gives "139100042",
        // so phone lengths vary between calls.
        Store.User sender = store.addUser("86", "1391000" + (System.nanoTime() % 10000), "pw", "Sam");
        String token = store.login(sender);
        UserInfoData info = new UserInfoData();
        info.userId = sender.id;
        // The user is marked as having a bound phone. The HomeFeedTest sign-in leaves this flag
        // unset.
        info.bindPhone = true;
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        // The header value is the raw token, the same string the store's login returned.
        HttpClient.getInstance().addHeader("Authorization", token);
        return sender;
    }

    public static Store.Trip trip(Store store, int start, int end, long date) {
        Store.User carrier = store.addUser("86", "1381000" + (System.nanoTime() % 10000), "pw", "Cara");
        Store.Trip t = new Store.Trip();
        t.userId = carrier.id;
        t.startAddressId = start;
        t.endAddressId = end;
        t.date = date;
        return store.saveTrip(t);
    }

    /** The app opens these screens from another screen. */
    public static AppNavigator navigator() {
        // The navigator is built over a bare, freshly set-up Activity, not over any screen of the
        // app.
        return new AppNavigator(Robolectric.buildActivity(Activity.class).setup().get());
    }

    public static RecyclerView laidOut(RecyclerView rv) {
        // Exact specs of 480 by 2000 px give the list a fixed frame, so only rows that fit within
        // 2000 px are bound and have view holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }
}
