/*
 * Checks that a profile's place line is filled from a position. After signing in and opening
 * another user's PersonalActivity, the test hands showGpsData its coordinates directly and waits
 * until the screen's city lookup writes country and city into the place view.
 */
package com.renlator.app.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
import com.renlator.app.model.response.data.GPSData;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Someone's profile names the city of their last position (GET_CITY, answered from the stand-in's address table). */
@RunWith(RobolectricTestRunner.class)
public class ProfileCityTest {

    @Test
    public void someonesProfileShowsTheCountryAndCityNearestToTheirPosition() {
        Store store = Backend.get().store();
        MeLogin.signIn("13800000016", "Gil");
        Store.User hal = store.addUser("86", "13800000017", "pw", "Hal");
        // openPersonal only starts an intent, which the next line builds into the profile screen.
        new AppNavigator(Robolectric.setupActivity(Activity.class)).openPersonal(String.valueOf(hal.id), "", "Hal");
        PersonalActivity profile = Robolectric.buildActivity(PersonalActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        // their position, as the answer to the profile's GPS request hands it to the screen
        GPSData at = new GPSData();
        // These coordinates must resolve to the country and city expected below; changing them
        // means changing the expected text.
        at.latitude = 51.52;
        at.longitude = -0.1;
        profile.showGpsData(at);
        TextView place = profile.findViewById(R.id.diqu);
        Backend.waitFor(() -> "United Kingdom, London".equals(place.getText().toString()));
    }
}
