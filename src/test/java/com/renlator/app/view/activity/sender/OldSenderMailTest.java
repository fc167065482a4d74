/*
 * Signs a user straight into the stub Store and the app's managers, then posts a request over HTTP
 * so that it exists beforehand. The test drives the request's preview, the edit menu and the mail
 * form, and picks a photo from a file in gallery-like storage. It runs the S3 TransferService by
 * hand, as the system would run the service the upload started, and waits for the form to finish.
 * It checks that the re-posted request carries the new note and a photo URL whose stored bytes
 * match the picked file.
 */
package com.renlator.app.view.activity.sender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.google.gson.JsonObject;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.UploadSteps;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.stub.server.Store;
import com.renlator.stub.server.StubServer;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The old mail form (MailActivity) editing a posted request (its preview shows the sender's held rating): a gallery photo is added, sent through S3, and the request posted again. */
@RunWith(RobolectricTestRunner.class)
public class OldSenderMailTest {

    @Test
    public void editedRequestIsPostedWithItsPhotoUploadedThroughS3() throws Exception {
        StubServer server = Backend.get();
        Store store = server.store();
        Store.User me = store.addUser("86", "13900000081", "pw", "Mia");
        String token = store.login(me);
        UserInfoData info = new UserInfoData();
        info.userId = me.id;
        info.phone = me.phone;
        // The app's user, saved token and HttpClient header must all match the server login;
        // otherwise the app's calls would not be authenticated as this user.
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);
        // The earlier photo's key uses the same "a/id<id>-<phone>/" prefix that new uploads are
        // checked against below.
        String earlier = "a/id" + me.id + "-" + me.phone + "/earlier.jpg";
        // Stored bytes let the earlier photo's URL resolve when the form loads it.
        store.uploads.put(earlier, Files.readAllBytes(UploadSteps.photo().toPath()));
        Store.Comment rated = new Store.Comment();
        rated.commenteeId = me.id;
        rated.rank = 2;
        synchronized (store) {
            // A comment of rank 2 about the user makes the preview show the rating_2 image.
            store.comments.add(rated);
        }
        // The request is built from the server's own answer, so ids and URLs match what the server
        // holds.
        CARequest request = new CARequest(postedEarlier(server.baseUrl(), token, server.baseUrl() + "/carryonexpublicimage/" + earlier));

        // The request's preview (as PostMailSuccessController opens it), its menu's "edit": AndroidDisplay.gotoMailActivity.
        Activity preview = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), JiJianPreviewActivity.class)
                .putExtra("data", request).putExtra("id", (String) null));
        assertEquals(R.drawable.rating_2, shadowOf(((ImageView) preview.findViewById(R.id.rating)).getDrawable()).getCreatedFromResId());
        preview.findViewById(R.id.MeunImg).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Edit_tv).performClick();
        MailActivity form = (MailActivity) Screens.launch(shadowOf(preview).getNextStartedActivity());
        // The name field is prefilled from the resident of the posted request's address.
        assertEquals("Ken", ((EditText) form.findViewById(R.id.name)).getText().toString());

        ((EditText) form.findViewById(R.id.mark)).setText("a tea set");
        RecyclerView images = form.findViewById(R.id.images);
        // The last child of the images list is the add tile; tapping it opens the choice between
        // camera and album.
        images.getChildAt(images.getChildCount() - 1).findViewById(R.id.image).performClick();
        // Storage permissions are granted before the album is chosen, so the form opens the
        // gallery instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        File photo = galleryPhoto();
        // The gallery answers with a file Uri whose path contains "storage", so the form treats it
        // as a photo to upload.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idling the main looper lets the form finish handling the picked photo before commit.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.commit).performClick();
        // The system starts the SDK's transfer service the upload asked for.
        Robolectric.buildService(TransferService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);

        Backend.waitFor(form::isFinishing);
        // The re-posted request is found by the id of the earlier one, so the edit replaced it
        // rather than adding a new request.
        JsonObject posted = store.oldRequests.stream().filter(r -> r.get("id").getAsInt() == request.getId()).findFirst().get();
        assertEquals("a tea set", posted.get("note").getAsString());
        String url = posted.getAsJsonArray("images").get(0).getAsJsonObject().get("imageUrl").getAsString();
        assertTrue(url, url.startsWith(server.baseUrl() + "/carryonexpublicimage/a/id" + me.id + "-"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                store.uploads.get(url.substring(url.indexOf("/carryonexpublicimage/") + 22)));
    }

    /** A request of the signed-in sender with one photo, as the backend answers it, posted there beforehand. */
    private static JSONObject postedEarlier(String base, String token, String photoUrl) throws Exception {
        // One address template serves both ends; each use fills in a city and its city code.
        String address = "{\"city\":\"%s\",\"city_code\":\"%s\",\"resident\":\"Ken\",\"phone\":\"13900000082\",\"description\":\"2-1 Minato\",\"latitude\":35.6,\"longitude\":139.7}";
        String body = "{\"data\":{\"start_address\":" + String.format(address, "Shanghai", "310100")
                + ",\"end_address\":" + String.format(address, "Tokyo", "130000")
                + ",\"note\":\"tea\",\"total_value\":200,\"price_by_sender\":40,\"price_std\":40,\"include_shipping\":false,"
                + "\"images\":[{\"imageUrl\":\"" + photoUrl + "\",\"thumbnailUrl\":\"" + photoUrl + "\"}]}}";
        // The request is posted over plain HTTP with the user's token, like an earlier post by the
        // same user.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/api/old/requests").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws when the server answers with an error status, so a failed post
        // fails the test here.
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The request object sits under data.request in the reply.
        return new JSONObject(reply).getJSONObject("data").getJSONObject("request");
    }

    /** A photo where a device's gallery keeps it (the form uploads the photos whose path names "storage"). */
    private static File galleryPhoto() throws Exception {
        // Creating storage/emulated/0/Pictures inside a temp directory gives the photo a path
        // containing "storage".
        File dir = Files.createDirectories(Files.createTempDirectory("device").resolve("storage/emulated/0/Pictures")).toFile();
        // The nanoTime suffix keeps file names from colliding when several photos are made.
        File f = new File(dir, "tea" + System.nanoTime() + ".jpg");
        Files.copy(UploadSteps.photo().toPath(), f.toPath());
        return f;
    }
}
