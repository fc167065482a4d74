/*
 * Opens ReportActivity for another user through AppNavigator, picks a photo through UploadSteps,
 * types a reason and submits. It then checks in the store that the report names both users and
 * carries one image whose URL leads back to uploaded bytes. The wait requires images to be present
 * because the photo upload comes before the report is sent.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
import com.renlator.app.Screens;
import com.renlator.app.UploadSteps;
import com.renlator.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        ReportActivity report = (ReportActivity) Screens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        report.findViewById(R.id.tv_image).performClick();
        UploadSteps.pickFromAlbum(report);
        ((EditText) report.findViewById(R.id.input_edt)).setText("Asked for money");
        report.findViewById(R.id.commit).performClick();

        Backend.waitFor(() -> {
            // The reports list is read while holding the store's monitor, so the check does not
            // race the write.
            synchronized (store) {
                return store.reports.stream().anyMatch(r -> r.reporteeId == other.id && r.images != null);
            }
        });
        Store.Report r = store.reports.stream().filter(x -> x.reporteeId == other.id).findFirst().get();
        assertEquals(me.id, r.reporterId);
        assertEquals(1, r.images.size());
        // UploadSteps.uploaded maps the image URL back to the stored bytes; a non-empty array
        // shows the file really went up.
        assertTrue(UploadSteps.uploaded(r.images.get(0).getAsJsonObject().get("imageUrl").getAsString()).length > 0);
    }
}
