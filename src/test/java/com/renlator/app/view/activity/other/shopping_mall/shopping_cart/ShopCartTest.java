/*
 * Tests of the shopping cart screen against the stub shop: listing, totals with postage, changing
 * quantity, selecting, deleting and checkout. put writes cart rows straight into the server's
 * cart, and openCart then waits for them to load. The row helper lays the list out again before
 * every lookup, because each reload drops the old view holders. tap first advances the main looper
 * past the app's 1.5 s tap guard. Totals are read from the bottom bar only.
 */
package com.renlator.app.view.activity.other.shopping_mall.shopping_cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AccountSteps;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.view.activity.other.shopping_mall.ShopFixture;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.SelectReceivingAddressActivity;
import com.renlator.stub.server.ShopArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    /**
     * Adds a row straight to the server's live cart list, without going through the app.
     */
    private static ShopArea.CartItem put(ShopFixture f, ShopArea.Product p, int quantity) {
        ShopArea.CartItem c = new ShopArea.CartItem();
        // cartId reuses the product id, which stays unique as long as each product appears at most
        // once in a cart.
        c.cartId = p.id;
        c.productId = p.id;
        // The SKU entries are maps, so the id is read as a Number, whichever numeric type the map
        // holds.
        c.skuId = ((Number) p.skuStockList.get(0).get("id")).intValue();
        c.quantity = quantity;
        f.shop.cart(f.user.id).add(c);
        return c;
    }

    /** Opens the cart as the product page does and waits for its n rows. */
    private static ShoppingCartActivity openCart(int n) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(host).openShoppingCart();
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        RecyclerView top = a.findViewById(R.id.shopping_cart_top_recycler);
        Backend.waitFor(() -> top.getAdapter() != null && top.getAdapter().getItemCount() >= n);
        return a;
    }

    private static View row(ShoppingCartActivity a, int position, int id) {
        RecyclerView top = a.findViewById(R.id.shopping_cart_top_recycler);
        // laid out as it is now: a reload of the list drops the rows laid out before
        top.measure(0, 0);
        // The 1600 px height keeps every cart row on screen, so each one has a view holder.
        top.layout(0, 0, 480, 1600);
        return top.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A person's tap on a row's view (the app ignores taps closer than 1.5 s). */
    private static void tap(View v) {
        // Advancing the clock by 1600 ms goes past the 1.5 s guard, so taps made back to back each
        // count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        v.performClick();
    }

    private static String total(ShoppingCartActivity a) {
        // the bottom bar's total (the recommended products' rows below the cart use the same id)
        return ((TextView) a.findViewById(R.id.lin_bottom_type).findViewById(R.id.tv_z_price)).getText().toString();
    }

    @Test
    public void theCartListsTheUsersItemsAndTotalsTheSelectedOnesWithPostage() {
        ShopFixture f = new ShopFixture("13900000003");
        put(f, f.shop.products.get(0), 2);   // 2 x 12.5
        put(f, f.shop.products.get(1), 1);   // 1 x 8
        ShoppingCartActivity a = openCart(2);
        // goods 33 + one box of postage 10
        Backend.waitFor(() -> total(a).contains("43"));
    }

    @Test
    public void plusRaisesTheQuantityOnTheServerAndTheTotal() {
        ShopFixture f = new ShopFixture("13900000031");
        ShopArea.CartItem c = put(f, f.shop.products.get(1), 1);   // 1 x 8
        ShoppingCartActivity a = openCart(1);
        // Worked example: 1 x 8 plus postage 10 is 18.
        Backend.waitFor(() -> total(a).contains("18"));
        tap(row(a, 0, R.id.tv_commodity_number_add));
        Backend.waitFor(() -> c.quantity == 2);
        // Worked example: after the tap, 2 x 8 plus postage 10 is 26, and it must be the server's
        // quantity that became 2.
        Backend.waitFor(() -> total(a).contains("26"));
    }

    @Test
    public void unselectingAnItemLeavesItOutOfTheServersTotal() {
        ShopFixture f = new ShopFixture("13900000032");
        put(f, f.shop.products.get(0), 2);                          // 2 x 12.5
        ShopArea.CartItem gel = put(f, f.shop.products.get(1), 1);   // 1 x 8
        ShoppingCartActivity a = openCart(2);
        Backend.waitFor(() -> total(a).contains("43"));
        tap(row(a, 1, R.id.image_check));
        // checked == 1 means not selected; the change must reach the server.
        Backend.waitFor(() -> gel.checked == 1);
        // Worked example: only 2 x 12.5 = 25 remains selected, plus postage 10 is 35.
        Backend.waitFor(() -> total(a).contains("35"));
    }

    @Test
    public void deleteRemovesTheItemFromTheServersCartAndTheList() {
        ShopFixture f = new ShopFixture("13900000033");
        put(f, f.shop.products.get(0), 1);
        put(f, f.shop.products.get(1), 1);
        ShoppingCartActivity a = openCart(2);
        tap(row(a, 0, R.id.tv_delete_item));
        // cart() returns the live list that the server changes, so its size can be polled.
        List<ShopArea.CartItem> cart = f.shop.cart(f.user.id);
        Backend.waitFor(() -> cart.size() == 1);
        assertEquals(f.shop.products.get(1).id, cart.get(0).productId);
        RecyclerView top = a.findViewById(R.id.shopping_cart_top_recycler);
        Backend.waitFor(() -> top.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRowMovedUpByADeleteShowsItsOwnQuantity() {
        ShopFixture f = new ShopFixture("13900000035");
        ShopArea.Product few = f.shop.products.get(0);
        int limitation = few.limitation;
        // With the first item limited to one, the two rows differ in quantity, so a row that shows
        // a stale quantity after the shift is caught.
        few.limitation = 1;                                          // one at most of the first item
        try {
            put(f, few, 1);
            put(f, f.shop.products.get(1), 3);
            ShoppingCartActivity a = openCart(2);
            tap(row(a, 0, R.id.tv_delete_item));
            RecyclerView top = a.findViewById(R.id.shopping_cart_top_recycler);
            Backend.waitFor(() -> top.getAdapter().getItemCount() == 1);
            // The row that moved up to position 0 must show its own 3, not the deleted row's 1.
            assertEquals("3", ((TextView) row(a, 0, R.id.ed_commodity_number)).getText().toString());
        } finally {
            // The product's usual limit is restored whether the test passes or not, so later users
            // of the product see it.
            few.limitation = limitation;
        }
    }

    @Test
    public void checkoutOrdersTheSelectedItemsToTheChosenAddress() {
        ShopFixture f = new ShopFixture("13900000034");
        put(f, f.shop.products.get(0), 2);                          // 2 x 12.5
        ShopArea.CartItem gel = put(f, f.shop.products.get(1), 1);
        gel.checked = 1;                                             // not selected
        ShoppingCartActivity a = openCart(2);

        // The postage area opens the address picker for a result.
        AccountSteps.tap(a, R.id.tv_yunfei_top);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        SelectReceivingAddressActivity s = Robolectric.buildActivity(SelectReceivingAddressActivity.class, pick.intent).setup().get();
        RecyclerView list = s.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker's result is handed back to the cart by hand, as the system would do when it
        // returns.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());

        AccountSteps.tap(a, R.id.tv_submit);
        Intent next = shadowOf(a).getNextStartedActivity();
        ShoppingCartOrderConfirmationActivity c = Robolectric.buildActivity(ShoppingCartOrderConfirmationActivity.class, next).setup().get();
        // goods 25 + postage 10
        Backend.waitFor(() -> ((TextView) c.findViewById(R.id.tv_zj_price)).getText().toString().contains("35"));
        AccountSteps.tap(c, R.id.tv_commit);
        Backend.waitFor(() -> !f.shop.ordersOf(f.user.id).isEmpty());
        ShopArea.Order o = f.shop.ordersOf(f.user.id).get(0);
        // Only the selected item is ordered; the unselected one is left out of the order.
        assertEquals(1, o.subList.size());
        assertEquals(2, o.subList.get(0).count);
        assertEquals(f.addressId, o.addressId);
        assertEquals("WAIT_PAYMENT", o.orderType);
        List<ShopArea.CartItem> cart = f.shop.cart(f.user.id);
        // The ordered item leaves the cart, and the unselected item stays as the same object.
        assertTrue(cart.size() == 1 && cart.get(0) == gel);
    }
}
