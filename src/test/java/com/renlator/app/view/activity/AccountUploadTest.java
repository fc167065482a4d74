/*
 * Covers the two photo uploads of an account: a passport photo sent for the real-name check and a
 * cropped avatar saved from the profile editor. Each test signs in through MeLogin and opens the
 * screen the way the app navigates to it. It then plays the part of the outside activities
 * (document camera, gallery, cropper) by answering their started-for-result intents through the
 * Robolectric shadows. The outcome is read from the stub server's Store once the app's background
 * upload has reached it.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.renlator.app.AccountSteps;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.UploadSteps;
import com.renlator.stub.server.Store;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** The account's photo uploads: a passport for the real-name check, the avatar of the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountUploadTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store();
    }

    /**
     * Runs a navigation call from a throwaway plain Activity, then launches whatever activity that
     * call started, taken from the application's queue of started intents; callers cast the result
     * to the screen they expect.
     */
    private static Activity open(java.util.function.Consumer<AppNavigator> how) throws Exception {
        how.accept(new AppNavigator(Robolectric.setupActivity(Activity.class)));
        return Screens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void realNameByPassportUploadsThePhotoForReview() throws Exception {
        Store.User me = MeLogin.signIn("13800000271", "Pia");
        // MinePresenter.openCertification, for a user not certified yet (realCert 0)
        Real_nameActivity screen = (Real_nameActivity) open(nav -> nav.openRealName(0));
        // The two controls are tapped in this order before the screen asks the document camera for
        // a photo.
        AccountSteps.tap(screen, R.id.statusbt);
        AccountSteps.tap(screen, R.id.iv3rel);
        // the document camera writes its photo where the app asked, then answers
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The camera is expected to write to the path the app put in the outputFilePath extra, so
        // the sample photo is copied there, replacing any file already present.
        Files.copy(UploadSteps.photo().toPath(), new File(camera.intent.getStringExtra("outputFilePath")).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // RESULT_OK comes back with no data intent because the file on disk carries the photo;
        // idling the main looper then lets the screen handle the result before verification is
        // tapped.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        AccountSteps.tap(screen, R.id.veificatonbt);

        // the photo is kept before the account's state is set
        Backend.waitFor(() -> store.realNamePhotos.containsKey(me.id) && store.account(me).realCert == 3);
        // The stored upload must hold bytes, which rules out a request that carried no file
        // content.
        assertTrue(UploadSteps.uploaded(store.realNamePhotos.get(me.id)).length > 0);
    }

    @Test
    public void editProfileCropsAndUploadsTheNewAvatar() throws Exception {
        Store.User me = MeLogin.signIn("13800000272", "Ugo");
        // Gender is set on the server user before the app fetches the profile, so the profile the
        // app holds includes it.
        me.gender = "M";
        // the profile the app holds after its login, fetched from the server
        boolean[] fetched = {false};
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read, since Java lambdas only capture effectively final locals; netError does nothing,
        // so a failed fetch shows up as a wait that never ends.
        com.renlator.app.presenter.manager.UserInfoManager.getInstance().fetchUserInfo(new com.renlator.app.model.datacallback.UserInfoCallBack() {
            public void onSuccess() { fetched[0] = true; }
            public void netError(int... codeAndMsg) { }
        });
        Backend.waitFor(() -> fetched[0]);
        // SettingPresenter and MinePresenter open it so
        MyEditActivity edit = (MyEditActivity) open(AppNavigator::openMyEdit);
        // Storage permissions are granted before the album is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the avatar row opens a popup whose album entry starts the gallery for a result.
        AccountSteps.tap(edit, R.id.headlly);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        // the gallery answers with the picked photo; the app then asks the cropper, whose answer comes back too
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(UploadSteps.photo())));
        // The app is expected to hand the picked photo to CropImageActivity; the cropper is built
        // for real from that intent, and its own result code and intent are passed back to the
        // editor unchanged.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The function button saves the profile, and with it the cropped avatar.
        AccountSteps.tap(edit, R.id.function);

        // headerImage on the server user is set only after the avatar upload, so waiting for it
        // also waits for the file.
        Backend.waitFor(() -> me.headerImage != null);
        assertTrue(UploadSteps.uploaded(me.headerImage).length > 0);
    }
}
