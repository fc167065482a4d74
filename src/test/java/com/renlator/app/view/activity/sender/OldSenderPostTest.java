/*
 * Drives the three-page parcel form of PostSenderActivity under Robolectric, starting from a
 * SenderDTO draft passed as the "data" extra. The first test signs a user into Backend's Store and
 * fills the price and reward fields. It then clicks each page's next button and, once the activity
 * finishes, finds the posted JSON in store.oldRequests by owner_id and checks the receiver, city
 * and note, and that the image URL names an upload. The second test gives the draft no start or
 * end address and no signed-in user. It checks that the form refuses to leave the second page.
 */
package com.renlator.app.view.activity.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.UploadSteps;
import com.renlator.app.model.bean.DataJsonBean;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.response.data.UserInfoData;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.stub.server.Store;
import com.synofen.xlib.network.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The old three-step parcel form: a saved draft is stepped through and posted, its photo uploaded first. */
@RunWith(RobolectricTestRunner.class)
public class OldSenderPostTest {

    @Before
    public void setUp() {
        // Obtains the shared Backend before each test; the test bodies reach its store through the
        // same call.
        Backend.get();
    }

    @Test
    public void draftIsPostedWithItsUploadedPhoto() throws Exception {
        Store store = Backend.get().store();
        Store.User me = store.addUser("86", "13900000071", "pw", "Olga");
        // The token is installed in three places: the user info carries the id, SharedPreferences
        // holds the token, and HttpClient sends it as the Authorization header, so the post can
        // carry owner_id equal to me.id, which the lookup below filters on.
        String token = store.login(me);
        UserInfoData info = new UserInfoData();
        info.userId = me.id;
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);

        Gson gson = new Gson();
        SenderDTO draft = new SenderDTO();
        draft.setMark("two books");
        // Images are a JSON array of local file paths; the check at the end shows the posted
        // imageUrl is an uploaded file rather than this path.
        draft.setImages(gson.toJson(Collections.singletonList(UploadSteps.photo().getAbsolutePath())));
        // Addresses are JSON-serialized beans built by city(); for example, "310100" gives
        // countryCode "31".
        draft.startAddress = gson.toJson(city("Shanghai", "310100"));
        draft.endAddress = gson.toJson(city("Tokyo", "130000"));
        draft.name = "Olga Receiver";
        draft.phone = "13900000072";
        draft.detail = "1-2-3 Chiyoda";
        // The draft travels as the serializable "data" extra of the launch intent.
        PostSenderActivity form = (PostSenderActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(),
                PostSenderActivity.class).putExtra("data", draft));

        ((EditText) form.findViewById(R.id.first_page).findViewById(R.id.price)).setText("120");
        // All three pages use the id R.id.next, so each button is looked up inside its own page
        // container.
        form.findViewById(R.id.first_page).findViewById(R.id.next).performClick();
        form.findViewById(R.id.second_page).findViewById(R.id.next).performClick();
        ((EditText) form.findViewById(R.id.third_page).findViewById(R.id.reward)).setText("30");
        form.findViewById(R.id.third_page).findViewById(R.id.next).performClick();

        // Waits until the activity finishes before reading the store, because the upload and the
        // post happen after the click returns.
        Backend.waitFor(() -> form.isFinishing());
        // findFirst().get() throws if no request from this owner was stored, which fails the test.
        JsonObject posted = store.oldRequests.stream()
                .filter(r -> r.get("owner_id").getAsLong() == me.id).findFirst().get();
        // The receiver's name is posted inside end_address as "resident", next to the city.
        assertEquals("Olga Receiver", posted.getAsJsonObject("end_address").get("resident").getAsString());
        assertEquals("Tokyo", posted.getAsJsonObject("end_address").get("city").getAsString());
        assertEquals("two books", posted.get("note").getAsString());
        // Each image is an object whose imageUrl must map to non-empty bytes in UploadSteps'
        // record, which shows that the photo itself was uploaded.
        String image = posted.getAsJsonArray("images").get(0).getAsJsonObject().get("imageUrl").getAsString();
        assertTrue(UploadSteps.uploaded(image).length > 0);
    }

    @Test
    public void noPlacesKeepsTheFormOnTheReceiverStep() throws Exception {
        // No startAddress or endAddress is set on this draft, and no user is signed in here.
        SenderDTO draft = new SenderDTO();
        draft.setMark("a lamp");
        draft.setImages(new Gson().toJson(Collections.singletonList(UploadSteps.photo().getAbsolutePath())));
        PostSenderActivity form = (PostSenderActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(),
                PostSenderActivity.class).putExtra("data", draft));
        ((EditText) form.findViewById(R.id.first_page).findViewById(R.id.price)).setText("80");
        form.findViewById(R.id.first_page).findViewById(R.id.next).performClick();
        form.findViewById(R.id.second_page).findViewById(R.id.next).performClick();

        // The second page staying visible while the third stays gone shows that the next click on
        // the receiver step was refused.
        assertEquals(View.VISIBLE, form.findViewById(R.id.second_page).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.third_page).getVisibility());
    }

    /**
     * Sets cn to the name, cityCode to the code and countryCode to the code's first two
     * characters; a code shorter than two characters would throw.
     */
    private static DataJsonBean city(String name, String code) {
        DataJsonBean b = new DataJsonBean();
        b.cn = name;
        b.cityCode = code;
        b.countryCode = code.substring(0, 2);
        return b;
    }
}
