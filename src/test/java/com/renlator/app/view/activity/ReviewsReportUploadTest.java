/*
 * Tests reporting a user: AppNavigator.openReport starts ReportActivity for a user id, a photo is
 * picked from the album and text typed, and commit uploads the photo before the report is sent
 * with the photo's address. One test checks the report stored with its uploaded photo; the others
 * check that the loading view is hidden again when the storage rejects the upload or the server
 * rejects the report. The storage-credential test restores the store's tokens in a finally block,
 * since later tests upload with them.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.UploadSteps;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Reporting a user: the photo is uploaded, then the report sent with its address. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsReportUploadTest {

    @Test
    public void aUserReportUploadsItsPhotoThenSendsIt() throws Exception {
        Store store = Backend.get().store();
        Store.User me = MeLogin.signIn("13800000261", "Rhea");
        Store.User other = store.addUser("86", "13800000262", "pw", "Shifty");
        // the profile's report action (PersonalController) opens it so
        new AppNavigator(Robolectric.setupActivity(Activity.class)).openReport((int) other.id);
        // Screens.launch builds the activity from the intent the navigator recorded.
        ReportActivity report = (ReportActivity) Screens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        report.findViewById(R.id.tv_image).performClick();
        UploadSteps.pickFromAlbum(report);
        ((EditText) report.findViewById(R.id.input_edt)).setText("Asked for money");
        report.findViewById(R.id.commit).performClick();

        // The scan holds the store's lock, since the report may be added from the server's side
        // while the test checks; the wait also requires the images to be set.
        Backend.waitFor(() -> {
            synchronized (store) {
                return store.reports.stream().anyMatch(r -> r.reporteeId == other.id && r.images != null);
            }
        });
        Store.Report r = store.reports.stream().filter(x -> x.reporteeId == other.id).findFirst().get();
        assertEquals(me.id, r.reporterId);
        assertEquals(1, r.images.size());
        // The image address in the report must point at bytes that were really uploaded.
        assertTrue(UploadSteps.uploaded(r.images.get(0).getAsJsonObject().get("imageUrl").getAsString()).length > 0);
    }

    /** Opens the report on the user with this id, picks a photo and types the text, then sends it. */
    private static ReportActivity sendReport(long reporteeId) throws Exception {
        // The id is cast to int because openReport takes an int.
        new AppNavigator(Robolectric.setupActivity(Activity.class)).openReport((int) reporteeId);
        ReportActivity report = (ReportActivity) Screens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        report.findViewById(R.id.tv_image).performClick();
        UploadSteps.pickFromAlbum(report);
        ((EditText) report.findViewById(R.id.input_edt)).setText("Asked for money");
        report.findViewById(R.id.commit).performClick();
        // Right after commit the loading view is shown, which the failure tests then wait to see
        // hidden.
        assertEquals(View.VISIBLE, report.findViewById(R.id.statusview).getVisibility());
        return report;
    }

    @Test
    public void aReportWhosePhotoTheStorageRefusesStopsLoading() throws Exception {
        Store store = Backend.get().store();
        MeLogin.signIn("13800000263", "Rhea");
        Store.User other = store.addUser("86", "13800000264", "pw", "Shifty");
        // the app already holds storage credentials from an earlier upload, which the storage has since revoked
        OSSManager.uploadFile("earlier.jpg", UploadSteps.photo().getAbsolutePath(), new OSSManager.OssUploadListener() {
            @Override
            public void onSuccess(String objectKey, String returnBody) {
            }

            @Override
            public void onFailure() {
            }
        });
        Backend.waitFor(() -> store.uploads.containsKey("earlier.jpg"));
        // The held tokens are copied and then cleared from the store, so the credentials the app
        // holds are no longer accepted.
        java.util.Set<String> held = new java.util.HashSet<>(store.stsTokens);
        store.stsTokens.clear();
        try {
            View status = sendReport(other.id).findViewById(R.id.statusview);
            Backend.waitFor(() -> status.getVisibility() == View.GONE);
            // The photo upload failed, so the report itself was never sent.
            assertFalse(store.reports.stream().anyMatch(r -> r.reporteeId == other.id));
        } finally {
            store.stsTokens.addAll(held); // later tests' uploads use the same credentials
        }
    }

    @Test
    public void aReportTheServerRefusesStopsLoadingAndSaysWhy() throws Exception {
        // Called only for its side effects; the store is not used in this test.
        Backend.get();
        MeLogin.signIn("13800000265", "Rhea");
        // -5 matches no user, so the server refuses the report.
        View status = sendReport(-5).findViewById(R.id.statusview);   // no such user
        Backend.waitFor(() -> status.getVisibility() == View.GONE);
        // The server's reason is shown as a toast after the loading view is hidden.
        assertEquals("No such user.", ShadowToast.getTextOfLatestToast());
    }
}
