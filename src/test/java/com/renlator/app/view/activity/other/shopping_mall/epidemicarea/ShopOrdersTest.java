/*
 * Robolectric tests of the shop's order screens, run against the stub server's ShopArea through a
 * ShopFixture. Each test creates orders on the fixture's shop and moves them through states with
 * paid and ship. It opens a screen by capturing the Intent that AppNavigator starts from a bare
 * host Activity and building the target Activity from that Intent. Backend.waitFor polls until the
 * asynchronous loads settle. Assertions check both the labels on screen and the server-side Order
 * objects, which the screens change through the stub backend.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderInfo;
import com.renlator.app.view.activity.other.shopping_mall.ShopFixture;
import com.renlator.stub.server.ShopArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {

    /**
     * Opens an order's details the way the app does and returns only once they have loaded, so
     * callers can tap the bottom buttons at once.
     */
    static MyOrderDetailsActivity openDetails(ShopArea.Order o) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A Gson round trip turns the stub's Order into the app's MyOrderInfo bean by matching
        // field names; fields that only one side has are dropped.
        new AppNavigator(host).openMyOrderDetails(new Gson().fromJson(new Gson().toJson(o), MyOrderInfo.class));
        // getNextStartedActivity hands back the Intent recorded on the host, so the details screen
        // receives exactly the extras that AppNavigator put there.
        MyOrderDetailsActivity a = Robolectric.buildActivity(MyOrderDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The details load asynchronously, so the check waits until the order-number label
        // includes the tradeNo; contains allows other text around it in the label.
        Backend.waitFor(() -> ((TextView) a.findViewById(R.id.tv_order_number_value)).getText().toString().contains(o.tradeNo));
        return a;
    }

    @Test
    public void myOrdersListsTheChosenTabsOrdersAndATapOpensTheDetails() {
        // Each test uses its own user, so orders and carts from other tests do not show up in its
        // lists.
        ShopFixture f = new ShopFixture("13900000012");
        // This order is left unpaid, so it must not appear on the tab that is opened below.
        f.order(f.shop.products.get(0), 1);
        ShopArea.Order paid = f.order(f.shop.products.get(1), 3);
        f.shop.paid(paid);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(host).openMyOrderAt(2);   // the "to be shipped" tab
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // the one order of that tab plus the adapter's footer row
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The chosen tab holds only the paid order, so adapter position 0 is that order.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details Intent carries the order as the Serializable extra "myOrderInfo". A matching
        // id shows that the row that was tapped belongs to the paid order.
        assertEquals(paid.id, ((MyOrderInfo) next.getSerializableExtra("myOrderInfo")).getId());
    }

    @Test
    public void receiptCanBeConfirmedOnlyOnceTheOrderIsShipped() {
        ShopFixture f = new ShopFixture("13900000013");
        ShopArea.Order o = f.order(f.shop.products.get(0), 2);
        f.shop.paid(o);
        MyOrderDetailsActivity a = openDetails(o);
        a.findViewById(R.id.tv_bottom_left_type3).performClick();   // before shipment the button reminds the seller
        // reminders is counted on the stub's Order, so the wait proves that the reminder reached
        // the server.
        Backend.waitFor(() -> o.reminders == 1);
        // Reminding the seller leaves the order waiting for shipment.
        assertEquals("WAIT_SHIPMENT", o.orderType);

        // After ship records the carrier and tracking number, a fresh details screen is opened so
        // that it loads the shipped state.
        f.shop.ship(o, "SF", "SF100");
        MyOrderDetailsActivity b = openDetails(o);
        b.findViewById(R.id.tv_bottom_left_type3).performClick();
        // On a shipped order the same button opens a confirmation dialog instead of sending a
        // reminder; its right button confirms receipt.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.right).performClick();
        Backend.waitFor(() -> "NOTARIZE".equals(o.orderType));
    }

    @Test
    public void anItemRefundedFromTheOrderDetailsIsListedInMyRefunds() {
        ShopFixture f = new ShopFixture("13900000015");
        ShopArea.Order o = f.order(f.shop.products.get(0), 2);
        f.shop.paid(o);
        MyOrderDetailsActivity a = openDetails(o);
        RecyclerView items = a.findViewById(R.id.recycler_details_item_list);
        items.measure(0, 0);
        items.layout(0, 0, 480, 800);
        // The first item row's own button starts a refund for that item, not for the whole order.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bottom_left_type2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        // The refund state is kept per item in subList, so only the first item's refundType is
        // checked.
        Backend.waitFor(() -> "REFUND_APPLY".equals(o.subList.get(0).refundType));

        // The details activity itself serves as the host, as it would be when the user navigates
        // on from it.
        new AppNavigator(a).openMeRefund();
        com.renlator.app.view.activity.other.shopping_mall.shopping_cart.MeRefundActivity r = Robolectric.buildActivity(
                com.renlator.app.view.activity.other.shopping_mall.shopping_cart.MeRefundActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView list = r.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // "Face mask" is the name of the fixture's first product, the one that was ordered and
        // refunded.
        assertEquals("Face mask", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sp_name)).getText().toString());
    }

    @Test
    public void anOrderBoughtNowCostsItsGoodsPlusPostageInMyOrdersAndItsDetails() {
        ShopFixture f = new ShopFixture("13900000044");
        ConfirmationOfOrderActivity c = ShopPayTest.buyNow(f, f.shop.products.get(1), "3");
        // goods 3 x 8 + postage 10
        Backend.waitFor(() -> ShopPayTest.amount(c.findViewById(R.id.tv_zj_price)) == 34);
        c.findViewById(R.id.tv_commit).performClick();
        // The order is created on the server asynchronously after commit, so the test waits for it
        // before reading it.
        Backend.waitFor(() -> !f.shop.ordersOf(f.user.id).isEmpty());
        ShopArea.Order o = f.shop.ordersOf(f.user.id).get(0);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(host).openMyOrder();
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // More than one row means at least one order plus the footer row.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The list row, the details total and the pay popup must all show the same 34 that the
        // confirmation showed. The delta of 0 demands an exact double match.
        assertEquals(34, ShopPayTest.amount(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_yingfk)), 0);

        MyOrderDetailsActivity d = openDetails(o);
        assertEquals(34, ShopPayTest.amount(d.findViewById(R.id.tv_details_zprice)), 0);
        d.findViewById(R.id.tv_bottom_left_type3).performClick();   // pay
        // The pay popup is not held in a field here, so the test takes the last PopupWindow that
        // the application recorded.
        android.widget.PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(34, ShopPayTest.amount(pay.getContentView().findViewById(R.id.tv_pay_number)), 0);
    }
}
