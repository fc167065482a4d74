/*
 * Walks the e-commerce path under Robolectric. HomeSenderFragment's link button starts
 * E_CommerceMailActivity, and that screen's first grid item starts E_CommerceBrowserActivity on a
 * shop URL served by the backend. The test fetches that URL itself to confirm the shop page, then
 * checks that the browser's WebView loaded it with the app's user agent. On the shop page the
 * order button shows a dismissible EcoDialog. After the item link is loaded, the same button
 * starts PostMailActivity with a SenderDTO filled from the item. Each step's intent is taken from
 * the application shadow's started-activity queue, in order.
 */
package com.renlator.app.view.activity.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.AccountSteps;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.view.activity.E_CommerceBrowserActivity;
import com.renlator.app.view.costom.dialog.EcoDialog;
import com.renlator.app.view.fragment.HomeSenderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** E-commerce mail: the sender's link button lists the shops, a shop opens in the browser, an item's page becomes a mail request form. */
@RunWith(RobolectricTestRunner.class)
public class RequestsECommerceTest {

    @Test
    public void anItemPageOrderedInTheShopBrowserFillsTheMailForm() throws Exception {
        // Signs in through the shared helper before any screen asks the backend for data.
        RequestsSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // A bare FragmentActivity hosts the fragment, so only the fragment's own code runs;
        // commitNow makes its view exist before the click.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeSenderFragment drafts = new HomeSenderFragment();
        drafts.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, drafts).commitNow();
        drafts.requireView().findViewById(R.id.LinkRell).performClick();

        // getNextStartedActivity removes the intent from the queue, so each started screen is read
        // exactly once and a later call returns the next one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(E_CommerceMailActivity.class.getName(), intent.getComponent().getClassName());
        Activity shops = Robolectric.buildActivity(E_CommerceMailActivity.class, intent).setup().get();
        RecyclerView grid = shops.findViewById(R.id.rv_content);
        // The shop list arrives after setup, so the wait repeats laidOut until position 0 has a
        // view holder to click.
        Backend.waitFor(() -> RequestsSupport.laidOut(grid).findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(E_CommerceBrowserActivity.class.getName(), shop.getComponent().getClassName());
        String url = shop.getStringExtra("url");
        // Fetching the URL directly shows the backend serves the books shop with an item link at
        // books/1, whose text "Travel guide" becomes the form's mark below.
        assertTrue(url.endsWith("/pages/shop/books"));
        String page = read(url);
        assertTrue(page, page.contains("<a href=\"books/1\">Travel guide</a>"));
        Activity browser = Robolectric.buildActivity(E_CommerceBrowserActivity.class, shop).setup().get();
        WebView web = browser.findViewById(R.id.webview);
        // The browser must load exactly the URL from the "url" extra.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The WebView's user agent must end with the app's own user agent, so the app's string is
        // appended after whatever comes before it.
        assertTrue(web.getSettings().getUserAgentString().endsWith(RenlaTorApplication.getInstance().getUserAgent()));

        // the order button on the shop's own page shows the dialog; its close icon keeps the person in the shop
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the shop page still loaded, the order button shows a dialog instead of starting the
        // form; the wait lets the dialog appear after the click.
        browser.findViewById(R.id.getorderiv).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EcoDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog shopPage = ShadowDialog.getLatestDialog();
        AccountSteps.press(shopPage.findViewById(R.id.dismissiv));
        // Dismissing the dialog must close it without finishing the browser.
        assertTrue(!shopPage.isShowing() && !browser.isFinishing());

        // the person follows the item's link, then takes the order button
        web.loadUrl(url + "/1");
        // The same button, now on an item page, starts the mail form instead of showing the
        // dialog.
        browser.findViewById(R.id.getorderiv).performClick();
        // A one-element array lets the lambda keep the intent it polled for, since captured locals
        // must be effectively final.
        Intent[] form = new Intent[1];
        Backend.waitFor(() -> (form[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PostMailActivity.class.getName(), form[0].getComponent().getClassName());
        // The isdianshang extra must be true here; it reads false when absent.
        assertTrue(form[0].getBooleanExtra("isdianshang", false));
        SenderDTO dto = (SenderDTO) form[0].getSerializableExtra("data");
        // The item's link text becomes mark, its price 59 becomes price, and the loaded item URL
        // becomes goodUrl.
        assertEquals("Travel guide", dto.mark);
        assertEquals(59.0, dto.price, 0.001);
        assertEquals(url + "/1", dto.goodUrl);
    }

    /**
     * Reads the whole response body as UTF-8; try-with-resources closes the stream even when
     * reading fails.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
