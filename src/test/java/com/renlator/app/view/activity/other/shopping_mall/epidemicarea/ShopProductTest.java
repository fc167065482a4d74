package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.view.activity.other.shopping_mall.ShopFixture;
import com.renlator.stub.server.ShopArea;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopProductTest {

    /** Opens a product's details as the product list does (AppNavigator.openCommodityDetails). */
    static CommodityDetailsActivity openDetails(ShopArea.Product p) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(host).openCommodityDetails(new Gson().fromJson(new Gson().toJson(p), EpidemicAreaDetailsInfo.class));
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
    }

    /** Picks the first value of each spec in the showing spec popup, sets the quantity and commits. */
    static void chooseSpecAndCommit(CommodityDetailsActivity a, String quantity) throws Exception {
        java.lang.reflect.Field field = CommodityDetailsActivity.class.getDeclaredField("specDialog");
        field.setAccessible(true);
        android.widget.PopupWindow dialog = (android.widget.PopupWindow) field.get(a);
        assertTrue(dialog.isShowing());
        View popup = dialog.getContentView();
        RecyclerView specs = popup.findViewById(R.id.recycler_specifications);
        specs.measure(0, 0);
        specs.layout(0, 0, 480, 400);
        for (int i = 0; i < specs.getAdapter().getItemCount(); i++) {
            TagFlowLayout tags = specs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tfl_type_tags);
            tags.getChildAt(0).performClick();
        }
        ((TextView) popup.findViewById(R.id.ed_commodity_number)).setText(quantity);
        popup.findViewById(R.id.relative_commodity_popup_commit).performClick();
    }

    @Test
    public void theDetailsShowTheProductAndTheSpecPopupAddsItToTheCart() throws Exception {
        ShopFixture f = new ShopFixture("13900000002");
        ShopArea.Product p = f.shop.products.get(0);
        CommodityDetailsActivity a = openDetails(p);
        Backend.waitFor(() -> ((TextView) a.findViewById(R.id.tv_commodity_name)).getText().toString().contains("Face mask"));

        a.findViewById(R.id.lin_shopping_cart).performClick();
        chooseSpecAndCommit(a, "2");
        Backend.waitFor(() -> !f.shop.cart(f.user.id).isEmpty());
        ShopArea.CartItem item = f.shop.cart(f.user.id).get(0);
        assertEquals(p.id, item.productId);
        assertEquals(2, item.quantity);
        Backend.waitFor(() -> "2".equals(((TextView) a.findViewById(R.id.shopping_cart_number)).getText().toString()));
    }
}
