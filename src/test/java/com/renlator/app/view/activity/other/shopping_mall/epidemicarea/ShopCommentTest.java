/*
 * Follows one received order item from writing an evaluation to reading it back as the user's
 * comment. The order is written into the shop through the fixture, the item bean is built from its
 * first line, and both screens are opened through the navigator from a plain host activity.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.view.activity.other.shopping_mall.ShopFixture;
import com.renlator.stub.server.ShopArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopCommentTest {

    @Test
    public void anEvaluationOfAReceivedItemIsStoredAndShownAsMyComment() {
        ShopFixture f = new ShopFixture("13900000014");
        ShopArea.Order o = f.order(f.shop.products.get(2), 1);
        o.orderType = "NOTARIZE";   // received
        // A Gson round trip copies the order line into the app's bean by matching JSON field
        // names.
        MyOrderDetailsItemInfo item = new Gson().fromJson(new Gson().toJson(o.subList.get(0)), MyOrderDetailsItemInfo.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator nav = new AppNavigator(host);
        nav.openPublishEvaluation(item);
        PublicationEvaluationActivity a = Robolectric.buildActivity(PublicationEvaluationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.content_tv)).setText("Fresh tea");
        a.findViewById(R.id.tv_liji_commit).performClick();
        // The wait reads the same order line the backend marks, so commentStatus 1 shows the
        // evaluation was stored.
        Backend.waitFor(() -> o.subList.get(0).commentStatus == 1);
        Backend.waitFor(a::isFinishing);

        nav.openMyComment(item);
        MyCommentActivity c = Robolectric.buildActivity(MyCommentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> "Fresh tea".equals(((TextView) c.findViewById(R.id.tv_pj_msg)).getText().toString()));
        // The name shown is the fixture user's, set as Ann both in the store and in the saved user
        // info.
        assertEquals("Ann", ((TextView) c.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
