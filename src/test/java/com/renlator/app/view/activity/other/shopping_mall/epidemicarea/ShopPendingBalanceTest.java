/*
 * One test fills the stub shop's pending deals for the user directly, opens the
 * unaccounted-balance screen through AppNavigator, and checks that its first row shows the title
 * of that deal.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.view.activity.other.shopping_mall.ShopFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShopPendingBalanceTest {

    @Test
    public void thePendingBalanceListsTheUsersUnaccountedDeals() {
        ShopFixture f = new ShopFixture("13900000018");
        JsonObject deal = new JsonObject();
        deal.addProperty("title", "Parcel to Paris");
        deal.addProperty("realAmount", 35.5);
        deal.addProperty("userName", "Carl");
        // createTime is given in epoch milliseconds.
        deal.addProperty("createTime", System.currentTimeMillis());
        // The deal is added under the shop's monitor, as these tests do for every direct change to
        // the stub state that request threads read.
        synchronized (f.shop) {
            // computeIfAbsent creates the user's list when the first deal is added.
            f.shop.pendingDeals.computeIfAbsent(f.user.id, k -> new ArrayList<>()).add(deal);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(host).openUnaccountedBalance();
        UnaccountedBalanceActivity a = Robolectric.buildActivity(UnaccountedBalanceActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_View);
        // The list loads asynchronously, so the test waits for a row before laying the list out.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Robolectric does not lay out views by itself; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Parcel to Paris", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sp_name)).getText().toString());
    }
}
