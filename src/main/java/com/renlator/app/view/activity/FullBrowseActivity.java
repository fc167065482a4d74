/*
 * Shows a web page full-screen in a WebView, loading the URL from the launching intent with extra
 * request headers and a user agent that carries the app's user agent and the stored token. The
 * token-bearing user agent is used only while navigation stays on the host of the first loaded
 * URL. Other http and https hosts get the WebView's original user agent, and links with any other
 * scheme are not loaded. Page scripts reach the app through a bridge registered as "java2js",
 * whose calls run on the UI thread and act only when the current page is on that same host.
 * Lifecycle overrides pause, resume and destroy the WebView, and Back walks its history first.
 */
package com.renlator.app.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.utils.DeviceInfoUtils;
import com.renlator.app.presenter.utils.ShareUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.synofen.xlib.manager.SharedPreferencesManager;

import java.util.HashMap;
import java.util.Map;

public class FullBrowseActivity extends BaseActivity {

    /**
     * Sent with the first load only; initView fills it before calling loadPageWithHeaders, so the
     * put calls must stay ahead of that call.
     */
    Map<String, String> extraHeaders = new HashMap<>();
    /**
     * The WebView's user agent before any suffix, kept so navigation to other hosts can switch
     * back to it.
     */
    private String mBaseUserAgent;
    private String mAuthUserAgent;
    /**
     * Host of the URL given to loadPageWithHeaders, or null; when null, no bridge call acts and
     * every host gets the base user agent.
     */
    private String mAuthHost;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.pb_browser_progress)
    ProgressBar mProgressBar;

    /**
     * mBaseUserAgent is set only while it is still null, so a second call does not take an already
     * suffixed string as the base, though the new suffix is appended to whatever string is
     * current.
     */
    public void loadPageWithHeaders(String url) {
        String userAgent = mWebView.getSettings().getUserAgentString();
        if (mBaseUserAgent == null) {
            mBaseUserAgent = userAgent;
        }
        userAgent += " " + RenlaTorApplication.getInstance().getUserAgent() + ";Authorization=" + SharedPreferencesManager.getInstance().getToken();
        mAuthUserAgent = userAgent;
        mAuthHost = url == null ? null : Uri.parse(url).getHost();
        mWebView.getSettings().setUserAgentString(userAgent);
        mWebView.loadUrl(url, extraHeaders);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_browser;
    }

    @Override
    public void handleState(BaseCallBack.State state) {

    }

    @Override
    public void onBackPressed() {
        // Leaves the activity only when the WebView has no history left to go back through.
        WebView childView = mWebView;
        if (null != childView && childView.canGoBack()) {
            childView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        WebView childView = mWebView;
        // mWebView is set to null only inside this branch; the bridge and the pause and resume
        // handlers check for null, so they skip the destroyed view.
        if (null != childView && null != childView.getParent()) {
            ((ViewGroup) childView.getParent()).removeView(childView);
            childView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WebView childView = mWebView;
        if(childView != null){
            childView.onPause();
            // Also halts any load still in progress while the activity is paused.
            childView.stopLoading();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        WebView childView = mWebView;
        if(childView != null){
            childView.onResume();
        }
    }

    @Override
    public void initView() {
        // Matches the 0 to 100 range that onProgressChanged reports.
        mProgressBar.setMax(100);
        mWebView.setWebViewClient(new BrowserWebViewClient());
        mWebView.setWebChromeClient(new BrowserChromeClient());
        // An exception from any setting or from registering the bridge is caught here, so the
        // headers are still added and the page still loads.
        try {
            WebSettings mWebSettings = mWebView.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setLightTouchEnabled(true);
            mWebSettings.setAppCacheEnabled(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setAllowFileAccess(true);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setDatabaseEnabled(true);
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebSettings.setPluginState(WebSettings.PluginState.ON);
            mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // setMixedContentMode exists only from API level 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Page scripts call the bridge through the global name "java2js", so renaming it
            // breaks those calls.
            mWebView.addJavascriptInterface(new JsBridge(), "java2js");

        }catch (Exception x){

        }
        extraHeaders.put("Device", Build.BRAND);
        extraHeaders.put("Channel", AnalyticsConfig.getChannel(this));
        extraHeaders.put("Platform", "android");
        extraHeaders.put("Device-Token", DeviceInfoUtils.getDeviceId(this));
        // If the intent has no "url" extra, the URL is null and mAuthHost stays null.
        loadPageWithHeaders(getIntent().getStringExtra("url"));
    }

    private class BrowserChromeClient extends WebChromeClient {

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Falls back to the app's mipmap icon when the platform supplies no poster.
            if (super.getDefaultVideoPoster() == null) {
                return BitmapFactory.decodeResource(
                        RenlaTorApplication.getInstance().getResources(), R.mipmap.carryonexicon);
            }
            return super.getDefaultVideoPoster();
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100 the bar is hidden; any lower value shows it again and sets the value, so each
            // new load brings it back.
            if (i == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(i);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }
    }

    private class JsBridge {
        public JsBridge() {

        }

        //只有应用打开的页面所在的主机可以调用
        private boolean onOwnHost() {
            // getUrl gives the current page, so a page that has navigated to another host can no
            // longer trigger bridge actions.
            String url = mWebView == null ? null : mWebView.getUrl();
            return url != null && mAuthHost != null && mAuthHost.equals(Uri.parse(url).getHost());
        }

        private void goBack(){
            if (null != mWebView && mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }
            closeActivity();
        }

        private void finishBrowse() {
            closeActivity();
        }

        //内容的分享
        private void shareContent(String platform,String title, String desc, String url){
            ShareRequest request = new ShareRequest();
            // Page names map to share platforms, with "circleFriends" becoming "moment"; any other
            // name leaves request.platform unset.
            switch (platform) {
                case "wechat":
                    request.platform = "wechat";
                    break;
                case "sina":
                    request.platform = "sina";
                    break;
                case "qq":
                    request.platform = "qq";
                    break;
                case "circleFriends":
                    request.platform = "moment";
                    break;
            }
            AppNavigator navigator = new AppNavigator(FullBrowseActivity.this);
            request.title = title;
            request.desc = desc;
            request.jump_url = url;
            request.isMiniPragram = false;
            // Fixed labels for the share targets and cancel, passed along with the request.
            request.fabricnames =new ShareplatformDto("StampWeb-share-wechat","StampWeb-share-moment", "StampWeb-share-weibo","StampWeb-share-qq","StampWeb-share-cancel");
            request.isShowDialog = false;
            ShareUtils.share(request, navigator.getContext());
        }

        @JavascriptInterface
        public void onBack(){
            // JavascriptInterface methods are not called on the UI thread, so both the host check
            // and the WebView work are posted to it.
            runOnUiThread(() -> { if (onOwnHost()) goBack(); });
        }

        @JavascriptInterface
        public void onFinish(){
            runOnUiThread(() -> { if (onOwnHost()) finishBrowse(); });
        }

        //看更多
        @JavascriptInterface
        public void seeMoreStamps(String index){
            // The index argument is not used.
            runOnUiThread(() -> { if (onOwnHost()) new AppNavigator(FullBrowseActivity.this).openStamps(); });
        }

        @JavascriptInterface
        public void share(String platform,String url, String title, String desc){
            // The page passes url second, but shareContent takes it last, so the arguments are
            // reordered here.
            runOnUiThread(() -> { if (onOwnHost()) shareContent(platform,title,desc,url); });
        }
    }

    private class BrowserWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Only http and https links reach the WebView; returning true for any other scheme
            // cancels that navigation.
            if (s.startsWith("http://") || s.startsWith("https://")) {
                String host = Uri.parse(s).getHost();
                webView.getSettings().setUserAgentString(host != null && host.equals(mAuthHost) ? mAuthUserAgent : mBaseUserAgent);
                return super.shouldOverrideUrlLoading(webView, s);
            }
            return true;
        }
    }
}
