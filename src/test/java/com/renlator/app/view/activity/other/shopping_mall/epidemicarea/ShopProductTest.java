/*
 * Tests of the product details screen: showing the product, adding it to the cart through the spec
 * popup, comments, services and sharing. openDetails converts a stub Product into the app bean and
 * starts CommodityDetailsActivity from the Intent that AppNavigator records. chooseSpecAndCommit
 * needs the spec popup to be showing already, which the cart button makes happen. The lists inside
 * popups are measured and laid out by hand, because Robolectric does not draw them.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // specDialog is private, so the popup is reached by reflection; the assertion below fails
        // if no earlier tap opened it.
        java.lang.reflect.Field field = CommodityDetailsActivity.class.getDeclaredField("specDialog");
        field.setAccessible(true);
        android.widget.PopupWindow dialog = (android.widget.PopupWindow) field.get(a);
        assertTrue(dialog.isShowing());
        View popup = dialog.getContentView();
        RecyclerView specs = popup.findViewById(R.id.recycler_specifications);
        specs.measure(0, 0);
        // Rows must be laid out before their view holders exist.
        specs.layout(0, 0, 480, 400);
        for (int i = 0; i < specs.getAdapter().getItemCount(); i++) {
            TagFlowLayout tags = specs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tfl_type_tags);
            // Tapping the first tag of each spec row selects that value, so every spec has a
            // choice before commit.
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

        // The cart button opens the spec popup rather than adding the product at once.
        a.findViewById(R.id.lin_shopping_cart).performClick();
        chooseSpecAndCommit(a, "2");
        Backend.waitFor(() -> !f.shop.cart(f.user.id).isEmpty());
        ShopArea.CartItem item = f.shop.cart(f.user.id).get(0);
        assertEquals(p.id, item.productId);
        assertEquals(2, item.quantity);
        // The cart badge updates asynchronously once the server has stored the item.
        Backend.waitFor(() -> "2".equals(((TextView) a.findViewById(R.id.shopping_cart_number)).getText().toString()));
    }

    /** Lays a list out on a phone-sized screen, as it is drawn. */
    private static void layOut(RecyclerView list) {
        // The measure specs are EXACTLY 480 x 800. measure(0, 0) would be UNSPECIFIED with no
        // width limit, and the rows could not wrap their text to a phone's width.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void aProductWithACommentOpensAndItsCommentsList() {
        ShopFixture f = new ShopFixture("13900000041");
        ShopArea.Product p = f.shop.addProduct(1, "Wool socks", 6, 20, 0.1);
        ShopArea.Order o = f.order(p, 1);
        JsonObject c = new JsonObject();   // what the comment endpoint stores for a received item
        c.addProperty("score", 4);
        c.addProperty("content", "Soft and snug");
        c.add("images", new JsonArray());
        c.addProperty("userName", "Ann");
        c.addProperty("createTime", System.currentTimeMillis());
        synchronized (f.shop) {
            // NOTARIZE marks the order as received, which an item needs before it can carry a
            // comment.
            o.orderType = "NOTARIZE";
            o.subList.get(0).comment = c;
            o.subList.get(0).commentStatus = 1;
            // commentCount tells the details screen that the product has comments to load.
            p.commentCount = 1;
        }
        CommodityDetailsActivity a = openDetails(p);
        // The details show the latest comment's text in their comment preview.
        Backend.waitFor(() -> "Soft and snug".equals(((TextView) a.findViewById(R.id.tv_pj_msg)).getText().toString()));

        a.findViewById(R.id.tv_hp_number).performClick();   // the rating opens the list of comments
        RecyclerView list = a.findViewById(R.id.top_recyclerView);
        layOut(list);
        // The comments list reuses the tv_pj_msg id for its rows, so the lookup goes through the
        // row's view.
        assertEquals("Soft and snug", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pj_msg)).getText().toString());
    }

    @Test
    public void theServicesShownAreThoseHeldForTheProduct() {
        ShopFixture f = new ShopFixture("13900000042");
        ShopArea.Product p = f.shop.addProduct(2, "Oolong", 15, 10, 0.5);
        f.shop.addService(p.id, "Gift box", "Packed in a gift box.");
        f.shop.addService(p.id, "Returns", "Returns within 7 days.");
        CommodityDetailsActivity a = openDetails(p);
        // Service titles are joined with a single space, in the order in which they were added.
        Backend.waitFor(() -> "Gift box Returns".equals(((TextView) a.findViewById(R.id.tv_to_server_value)).getText().toString()));

        a.findViewById(R.id.lin_select_server).performClick();
        // The services popup is not held in a field here, so the test takes the last PopupWindow
        // that the application recorded.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.recycler_server);
        layOut(rows);
        // both rows on the screen, each as high as its words
        assertEquals("Gift box", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_server_title)).getText().toString());
        assertEquals("Returns", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_server_title)).getText().toString());
    }

    @Test
    public void sharingAProductOffersALinkToItFromTheUser() {
        ShopFixture f = new ShopFixture("13900000043");
        // The fixture's third product is "Green tea"; waiting for its name ensures the product has
        // loaded before sharing.
        ShopArea.Product p = f.shop.products.get(2);
        CommodityDetailsActivity a = openDetails(p);
        Backend.waitFor(() -> ((TextView) a.findViewById(R.id.tv_commodity_name)).getText().toString().contains("Green tea"));

        a.findViewById(R.id.tv_sheng_shared).performClick();
        // Sharing opens its sheet asynchronously, so the test waits until the latest popup is a
        // SharePopup.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof com.renlator.app.view.costom.dialog.pay.SharePopup);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.lin_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link must point at this product and carry the user's id as inviter. The message is
        // the link itself, so a failure shows what was copied.
        assertTrue(link, link.endsWith("/pages/mall/products/" + p.id + "?inviter=" + f.user.id));
    }
}
