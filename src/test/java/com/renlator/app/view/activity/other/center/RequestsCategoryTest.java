/*
 * Tests the category picker started for a result from the mail form. The form's navigator starts
 * BandClassificationActivity with request code 7. The test then taps the second row, expects
 * RESULT_OK with the "Clothes" BandClassificationInfo and a finishing picker, and hands that
 * result back to the form.
 */
package com.renlator.app.view.activity.other.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.bean.other.center.BandClassificationInfo;
import com.renlator.app.view.activity.sender.PostMailActivity;
import com.renlator.app.view.activity.sender.RequestsSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The category picker, started for a result from the mail form, lists the top categories and returns the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class RequestsCategoryTest {

    @Test
    public void theChosenCategoryGoesBackToTheMailForm() throws Exception {
        RequestsSupport.signIn();
        Activity form = Robolectric.buildActivity(PostMailActivity.class).setup().get();
        // what PostRequestPresenter.openBandClassification does with the form's navigator
        new AppNavigator(form).openBandClassification(7);
        // Robolectric records the result request. Its intent and request code are taken here, and
        // the code must equal the 7 passed in.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        // The picker is built from the recorded intent, so it sees the same extras the form sent.
        Activity picker = Robolectric.buildActivity(BandClassificationActivity.class, started.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.my_concern);
        Backend.waitFor(() -> RequestsSupport.laidOut(list).findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the row whose name the result must carry, "Clothes".
        RequestsSupport.laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_class_item_root).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Clothes", ((BandClassificationInfo) result.getSerializableExtra("bandClassificationInfo")).getName());
        assertEquals(true, picker.isFinishing());
        // No assert follows. This last step only checks that the form takes the result without
        // throwing.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, result);
    }
}
