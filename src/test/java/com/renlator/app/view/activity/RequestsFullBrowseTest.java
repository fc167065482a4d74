/*
 * Tests FullBrowseActivity opened through the app's navigator: the page address is loaded with a
 * Device-Token header, and the WebView's user agent ends with the signed-in token. The first test
 * fetches the same address with that user agent and expects a page that greets the user and calls
 * the java2js bridge, then calls the bridge itself and expects the screen to finish. The second
 * loads a page of another site and expects the same bridge call to leave the screen open.
 */
package com.renlator.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.view.activity.sender.RequestsSupport;
import com.synofen.xlib.manager.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The full-screen browser: the token rides in the user agent, the page served for it names the user, and its JS bridge closes the screen; a page of another site, reached from it, gets no action from the bridge. */
@RunWith(RobolectricTestRunner.class)
public class RequestsFullBrowseTest {

    @Test
    public void theInvitePageKnowsTheSignedInUserAndClosesThroughTheBridge() throws Exception {
        RequestsSupport.signIn();
        String url = new NewConstants().SHARE_GUANGGAO_URL;
        RequestsSupport.navigator().openFullBrowse(url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FullBrowseActivity screen = Robolectric.buildActivity(FullBrowseActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("Device-Token"));
        String ua = web.getSettings().getUserAgentString();
        // The token is appended to the user agent as ";Authorization=" followed by the saved
        // token.
        assertTrue(ua, ua.endsWith(";Authorization=" + SharedPreferencesManager.getInstance().getToken()));

        // Fetches the page outside the WebView, sending its user agent so the server sees the
        // token the same way the page load would.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("User-Agent", ua);
        String page;
        try (InputStream in = c.getInputStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("Invite friends, Sam") && page.contains("java2js.onFinish()"));

        // the page's close button
        Object bridge = shadowOf(web).getJavascriptInterface("java2js");
        // The bridge's onFinish is called the way the page's close button would, through
        // reflection on the registered object.
        java.lang.reflect.Method onFinish = bridge.getClass().getMethod("onFinish");
        // getMethod finds only public methods, but invoking one on a class that is not public
        // still needs setAccessible, or invoke throws IllegalAccessException.
        onFinish.setAccessible(true);
        onFinish.invoke(bridge);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPageOfAnotherSiteGetsNoActionFromTheBridge() throws Exception {
        // No one is signed in in this test; only the bridge's behaviour after leaving the site is
        // checked.
        RequestsSupport.navigator().openFullBrowse(new NewConstants().SHARE_GUANGGAO_URL);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FullBrowseActivity screen = Robolectric.buildActivity(FullBrowseActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        // a link on the page leads to another site
        web.loadUrl("http://weibo.cn/qr/userinfo?uid=1001");

        Object bridge = shadowOf(web).getJavascriptInterface("java2js");
        java.lang.reflect.Method onFinish = bridge.getClass().getMethod("onFinish");
        onFinish.setAccessible(true);
        onFinish.invoke(bridge);
        // The same call that closed the screen in the first test leaves it open once another
        // site's page was loaded.
        assertFalse(screen.isFinishing());
    }
}
