/*
 * Drives the epidemic-area shop screen from the navigator's intent against the shared backend. The
 * first test seeds a cart, waits for the list and for every HTTP call to drain, then checks the
 * cart badge and that tapping the first row starts the details screen with that product. The
 * second test checks the category banner before and after a pull-down refresh that follows a
 * banner being added to the shop. settle() is called after the list wait so that the screen's
 * other requests have also finished before anything is read.
 */
package com.renlator.app.view.activity.other.home.epidemicarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.view.activity.other.shopping_mall.ShopFixture;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.CommodityDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    @Test
    public void theFirstCategoryIsListedWithTheCartCountAndTappingAProductOpensItsDetails() {
        ShopFixture f = new ShopFixture("13900000001");
        // The cart is filled before the screen opens, so the badge read below comes from the
        // screen's first load.
        f.shop.cart(f.user.id).add(cartItem(f, 3));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(host).openEpidemicArea();
        Intent intent = shadowOf(host).getNextStartedActivity();
        EpidemicAreaActivity a = Robolectric.buildActivity(EpidemicAreaActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.epidemic_recyclerview);
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // The list can fill before the cart request answers; draining the client's dispatcher
        // keeps the badge check from racing it.
        settle();
        assertEquals("3", ((TextView) a.findViewById(R.id.shopping_cart_number)).getText().toString());

        // RecyclerView only creates holders for laid-out rows, so without a measure and layout
        // pass the position-0 lookup returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Face mask", ((EpidemicAreaDetailsInfo) details.getSerializableExtra("epidemicAreaDetailsInfo")).getName());
    }

    /** Waits until the app's requests have all been answered and handled. */
    private static void settle() {
        // The dispatcher belongs to the same HttpClient the app sends through, so zero running and
        // zero queued calls means no request is still in flight.
        okhttp3.Dispatcher calls = com.synofen.xlib.network.HttpClient.getInstance().getOkHttpClient().dispatcher();
        Backend.waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
    }

    @Test
    public void theBannerShownIsTheOneHeldForTheCategoryAsked() {
        ShopFixture f = new ShopFixture("13900000045");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(host).openEpidemicArea();
        EpidemicAreaActivity a = Robolectric.buildActivity(EpidemicAreaActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.epidemic_recyclerview);
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        settle();
        ImageView banner = a.findViewById(R.id.image_commodity_bg);
        assertNull(banner.getDrawable());   // the shop holds no banner for the screen's category (3)

        synchronized (f.shop) {
            // The banner URL is built from the renlator.server property, so the refresh has an
            // image to load; the map is changed under the shop's lock.
            f.shop.banners.put(3L, new java.util.ArrayList<>(java.util.Arrays.asList(System.getProperty("renlator.server") + "/static/summer.png")));
        }
        try {
            a.onRefresh();   // pulled down
            settle();
            assertNotNull(banner.getDrawable());
        } finally {
            synchronized (f.shop) {
                f.shop.banners.remove(3L);
            }
        }
    }

    private static com.renlator.stub.server.ShopArea.CartItem cartItem(ShopFixture f, int quantity) {
        com.renlator.stub.server.ShopArea.Product p = f.shop.products.get(1);
        com.renlator.stub.server.ShopArea.CartItem c = new com.renlator.stub.server.ShopArea.CartItem();
        c.cartId = 1;
        c.productId = p.id;
        // SKU entries are maps, so the id is read through Number and works whether it was stored
        // as an Integer, Long or Double.
        c.skuId = ((Number) p.skuStockList.get(0).get("id")).intValue();
        c.quantity = quantity;
        return c;
    }
}
