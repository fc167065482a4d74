package com.renlator.app.view.activity.other.shopping_mall.shopping_cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.view.activity.other.shopping_mall.ShopFixture;
import com.renlator.stub.server.ShopArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    private static void put(ShopFixture f, ShopArea.Product p, int quantity) {
        ShopArea.CartItem c = new ShopArea.CartItem();
        c.cartId = p.id;
        c.productId = p.id;
        c.skuId = ((Number) p.skuStockList.get(0).get("id")).intValue();
        c.quantity = quantity;
        f.shop.cart(f.user.id).add(c);
    }

    @Test
    public void theCartListsTheUsersItemsAndTotalsTheSelectedOnesWithPostage() {
        ShopFixture f = new ShopFixture("13900000003");
        put(f, f.shop.products.get(0), 2);   // 2 x 12.5
        put(f, f.shop.products.get(1), 1);   // 1 x 8
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(host).openShoppingCart();
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        RecyclerView top = a.findViewById(R.id.shopping_cart_top_recycler);
        Backend.waitFor(() -> top.getAdapter() != null && top.getAdapter().getItemCount() >= 2);
        // goods 33 + one box of postage 10
        Backend.waitFor(() -> ((TextView) a.findViewById(R.id.tv_z_price)).getText().toString().contains("43"));
    }
}
