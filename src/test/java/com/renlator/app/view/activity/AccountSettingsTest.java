/*
 * Tests the settings screen and the jobs reached from it: logout, switching the language, and
 * About's update check and failed downloads. Robolectric records started activities instead of
 * running them, so each step builds the next screen from the intent just recorded. The update
 * tests make the store report version "90" and always put back its earlier value, and PHOTO_DIR
 * where they change it, in finally blocks, since the store is shared with later tests.
 */
package com.renlator.app.view.activity;

import static com.renlator.app.AccountSteps.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.renlator.app.AccountSteps;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.costom.dialog.DownLoadApkDialog2;
import com.renlator.app.presenter.utils.LocaleHelper;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

/** Settings and the jobs reached from it. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private Application app;
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store();
        app = RuntimeEnvironment.getApplication();
        AccountSteps.startProviders();
    }

    @Test
    public void logoutEndsTheSessionClearsTheUserAndTheTokenAndOpensTheLoginGate() {
        Store.User u = store.addUser("86", "13900000011", "secret12", "Di");
        // Signs the user in, so the store holds a session for the token read next.
        AccountSteps.loggedIn(store, u);
        // Kept to check after logout that the store no longer knows it.
        String token = SharedPreferencesManager.getInstance().getToken();
        SettingActivity settings = openSettings();
        press(settings, R.id.loginout);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        press(popup.getContentView().findViewById(R.id.loginout)); // the sheet's button, as a person taps it

        // The local state is checked only once the store has ended the session: user id 0, an
        // empty token, no Authorization header and the login gate opened.
        Backend.waitFor(() -> store.userForToken(token) == null);
        assertEquals(0, UserInfoManager.getInstance().getUserInfo().userId);
        assertTrue(TextUtils.isEmpty(SharedPreferencesManager.getInstance().getToken()));
        assertNull(HttpClient.getInstance().getCommonHeaders().get("Authorization"));
        assertEquals(FastLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    @Test
    public void switchingToEnglishSavesItAndRestartsMainInIt() {
        press(openSettings(), R.id.Language);
        Intent next = shadowOf(app).getNextStartedActivity();
        SwitchLanguageActivity language = Robolectric.buildActivity(SwitchLanguageActivity.class, next).setup().get();
        // Picking the English row alone changes nothing; confirming with function and then the
        // dialog's ok saves it and restarts.
        press(language, R.id.enrel);
        language.findViewById(R.id.function).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok).performClick();

        assertEquals("en", LocaleHelper.getSavedLanguage(app));
        assertTrue(RenlaTorApplication.isEnglish);
        assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().locale);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the restarted main screen replace the whole old task, so
        // screens opened in the old language do not remain.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void confirmingTheLanguageInUseWithoutAPickKeepsIt() {
        LocaleHelper.setLocale(app, Locale.ENGLISH, true); // English saved by an earlier switch
        press(openSettings(), R.id.Language);
        Intent next = shadowOf(app).getNextStartedActivity();
        SwitchLanguageActivity language = Robolectric.buildActivity(SwitchLanguageActivity.class, next).setup().get();
        language.findViewById(R.id.function).performClick(); // English is ticked; confirmed as it is

        assertEquals("en", LocaleHelper.getSavedLanguage(app));
        // Confirming the language already saved shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog()); // no restart asked for
    }

    @Test
    public void aboutFindsTheServersNewerVersionAndOffersTheDownload() {
        String reported = store.androidVersion;
        store.androidVersion = "90";
        try {
            AboutRenlatorActivity about = aboutWithTheUpdateOffered();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The server's version "90" is shown as "V 1.90" in the dialog or the About screen.
            assertTrue(Screens.texts(about, ShadowDialog.getLatestDialog()).contains("V 1.90"));
        } finally {
            store.androidVersion = reported; // later tests' main screens would offer the update
        }
    }

    /** Opens About from the settings, asks for the update and waits for its dialog (the server offers version 90). */
    private AboutRenlatorActivity aboutWithTheUpdateOffered() {
        press(openSettings(), R.id.versionrel);
        AboutRenlatorActivity about = Robolectric.buildActivity(AboutRenlatorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Granted before the tap, so the update check goes on without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        press(about, R.id.updatarel);
        // The check is asynchronous; the latest dialog becomes a DownLoadApkDialog2 only once the
        // newer version is known.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownLoadApkDialog2);
        return about;
    }

    @Test
    public void aDownloadThatFailsClosesTheUpdateDialogAndSaysSo() {
        String reported = store.androidVersion;
        store.androidVersion = "90";
        try {
            aboutWithTheUpdateOffered();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.right).performClick(); // download, though the app may have uploaded nothing yet
            Backend.waitFor(() -> !dialog.isShowing());     // the store has no package at the offered address
            // The app's failure toast text.
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            store.androidVersion = reported;
        }
    }

    @Test
    public void anUpdateThatCannotBeSavedClosesTheUpdateDialogAndSaysSo() throws Exception {
        String reported = store.androidVersion;
        store.androidVersion = "90";
        File photoDir = OSSManager.PHOTO_DIR;
        // "full" is a plain file, so the apk directory below it can never be created and saving
        // the download must fail.
        File full = new File(app.getCacheDir(), "full");   // storage that takes no new file
        full.createNewFile();
        OSSManager.PHOTO_DIR = new File(full, "apk");
        // The package is in the store, so the download itself succeeds and only saving it fails.
        store.uploads.put("renlator-90.apk", new byte[]{1, 2, 3});
        try {
            AboutRenlatorActivity about = aboutWithTheUpdateOffered();
            Dialog dialog = ShadowDialog.getLatestDialog();
            OSSManager.downloadApk("renlator-90.apk", about.presenter); // the dialog's download, of a package in the store
            Backend.waitFor(() -> !dialog.isShowing());
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            // The failed save leaves no apk directory behind.
            assertFalse(OSSManager.PHOTO_DIR.exists());
        } finally {
            OSSManager.PHOTO_DIR = photoDir;
            store.androidVersion = reported;
        }
    }
}
