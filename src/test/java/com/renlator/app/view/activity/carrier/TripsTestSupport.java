package com.renlator.app.view.activity.carrier;

import com.renlator.app.Backend;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

/** Shared steps of the trips tests: a signed-in user, as the app keeps one after a login. */
final class TripsTestSupport {
    private TripsTestSupport() {
    }

    static Store store() {
        return Backend.get().store();
    }

    /** Presses the confirm button of the activity's showing DatePickerDialog (today is preselected). */
    static void confirmDatePicker(Object activity) throws Exception {
        java.lang.reflect.Field f = activity.getClass().getDeclaredField("datePicker");
        f.setAccessible(true);
        android.widget.PopupWindow picker = (android.widget.PopupWindow) f.get(activity);
        org.junit.Assert.assertTrue(picker.isShowing());
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) picker.getContentView()).getChildAt(0);
        bar.getChildAt(2).performClick();
    }

    /** Waits for the app to start an activity and returns its intent. */
    static android.content.Intent nextStarted() {
        android.content.Intent[] got = new android.content.Intent[1];
        Backend.waitFor(() -> (got[0] = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Adds a user on the server and signs the app in as that user. */
    static Store.User signIn(String phone, String name) {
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
