/*
 * Tests of the "buy now" path from order confirmation to payment; buyNow and amount are shared
 * with ShopOrdersTest. weChatAnswers delivers a PayResp straight to WXPayEntryActivity, so the
 * app's reaction to a pay result is driven on its own. The server's order state changes only
 * through f.shop.paid, never through that reply. The confirmation's pay popup sits in the private
 * field payDialog and is read by reflection.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.SkuStockItemInfo;
import com.renlator.app.view.activity.other.shopping_mall.ShopFixture;
import com.renlator.app.wxapi.WXPayEntryActivity;
import com.renlator.stub.server.ShopArea;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShopPayTest {

    /** WeChat hands its pay answer to WXPayEntryActivity, as the SDK does after PayManager.wxPay. */
    private static void weChatAnswers(int errCode) {
        // In the WeChat SDK an errCode of 0 means success and negative values mean failure or
        // cancellation.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // get() without setup() only creates the activity, so onResp runs without the activity's
        // lifecycle callbacks.
        Robolectric.buildActivity(WXPayEntryActivity.class).get().onResp(resp);
    }

    /**
     * Reads the popup by reflection and wraps IllegalAccessException as an AssertionError, so the
     * helper can be called inside waitFor lambdas, which cannot throw checked exceptions.
     */
    private static PopupWindow payPopup(java.lang.reflect.Field field, Activity a) {
        try {
            return (PopupWindow) field.get(a);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the order confirmation as "buy now" on the product page does, for count x the product's first SKU. */
    static ConfirmationOfOrderActivity buyNow(ShopFixture f, ShopArea.Product p, String count) {
        Gson gson = new Gson();
        // A Gson round trip converts the stub Product into the bean the product page would pass
        // on.
        EpidemicAreaDetailsInfo info = gson.fromJson(gson.toJson(p), EpidemicAreaDetailsInfo.class);
        // Only the first SKU is passed, so the product must have at least one SKU or subList
        // throws. The TypeToken keeps the element type; without it Gson would build plain maps.
        ArrayList<SkuStockItemInfo> skus = gson.fromJson(gson.toJson(p.skuStockList.subList(0, 1)),
                new TypeToken<ArrayList<SkuStockItemInfo>>() {}.getType());
        // The stub returns the address as a JSON string, which is parsed into the app's bean.
        UserAddressBean address = gson.fromJson(f.shop.address(f.user.id, f.addressId), UserAddressBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(host).openOrderConfirmation(info, count, address, skus);
        return Robolectric.buildActivity(ConfirmationOfOrderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The amount a price label shows, without its currency sign. */
    static double amount(TextView v) {
        // Everything except digits and dots is dropped. For example "¥26.00" becomes "26.00",
        // which is 26.0. A label showing two numbers would have their digits run together, so each
        // label must show one number.
        String s = v.getText().toString().replaceAll("[^0-9.]", "");
        // With no digits the result is -1, so waitFor comparisons keep polling instead of throwing
        // on an empty parse.
        return s.isEmpty() ? -1 : Double.parseDouble(s);
    }

    @Test
    public void buyNowCreatesTheOrderWhichStaysUnpaidUntilWeChatReportsPayment() throws Exception {
        ShopFixture f = new ShopFixture("13900000011");
        ShopArea.Product p = f.shop.products.get(1);
        ConfirmationOfOrderActivity a = buyNow(f, p, "2");
        // goods 2 x 8 + postage 10
        Backend.waitFor(() -> ((TextView) a.findViewById(R.id.tv_zj_price)).getText().toString().contains("26"));

        a.findViewById(R.id.tv_commit).performClick();
        Backend.waitFor(() -> !f.shop.ordersOf(f.user.id).isEmpty());
        ShopArea.Order o = f.shop.ordersOf(f.user.id).get(0);
        assertEquals(2, o.subList.get(0).count);
        // payDialog is private, so it is opened up once here and then polled until the popup shows
        // after commit.
        java.lang.reflect.Field field = ConfirmationOfOrderActivity.class.getDeclaredField("payDialog");
        field.setAccessible(true);
        Backend.waitFor(() -> payPopup(field, a) != null && payPopup(field, a).isShowing());
        PopupWindow pay = payPopup(field, a);
        pay.getContentView().findViewById(R.id.finish).performClick();   // WeChat is preselected

        weChatAnswers(-2);   // the user cancelled in WeChat
        // A cancelled payment leaves the server order unpaid and keeps the confirmation open so
        // the user can try again.
        assertEquals("WAIT_PAYMENT", o.orderType);
        assertTrue(!a.isFinishing());

        // The server is marked paid first, because the simulated WeChat reply does not touch the
        // stub server.
        f.shop.paid(o);
        weChatAnswers(0);
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // Position 2 is the "to be shipped" tab, where a freshly paid order appears.
        assertEquals(2, next.getIntExtra("position", -1));
    }

    @Test
    public void buyNowPostageIsPricedByWeightAsInTheCart() {
        ShopFixture f = new ShopFixture("13900000046");
        ShopArea.Product p = f.shop.addProduct(2, "Rice", 10, 20, 3);
        ConfirmationOfOrderActivity a = buyNow(f, p, "2");
        // 6 kg start two 5 kg boxes: postage 2 x 10 on goods of 20
        Backend.waitFor(() -> amount(a.findViewById(R.id.tv_zj_price)) == 40);
        // The postage label alone must show 20, which separates postage from goods within the
        // total.
        assertEquals(20, amount(a.findViewById(R.id.tv_yunfei_price)), 0);
    }

    @Test
    public void buyNowSubtotalIsPricedByTheChosenSize() {
        ShopFixture f = new ShopFixture("13900000047");
        ShopArea.Product p = f.shop.addProduct(2, "Coat", 10, 20, 1, "L");
        p.skuStockList.get(0).put("price", 12.0);   // size L costs more than the base price
        ConfirmationOfOrderActivity a = buyNow(f, p, "2");
        // The unit price comes from the chosen SKU's price, not from the product's base price.
        assertEquals(12, amount(a.findViewById(R.id.tv_sp_price)), 0);
        // Subtotal worked example: 2 x 12 = 24.
        assertEquals(24, amount(a.findViewById(R.id.tv_sp_xiaoji)), 0);
        // This second subtotal label must agree with the first.
        assertEquals(24, amount(a.findViewById(R.id.tv_xiaoji_price)), 0);
    }
}
