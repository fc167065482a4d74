/*
 * Hosts a WebView browser with back, forward and order buttons, and hands the current page URL to
 * a PushLinkPresenter when the order button is tapped. initViews wires up the WebView clients and
 * applies the settings. It then passes the intent extras to the presenter, loads the start URL
 * with an extended user agent and, unless the "from" extra is true, shows a guide over the order
 * button. BrowserWebViewClient keeps the back and forward buttons in step with the WebView
 * history, and BrowserChromeClient drives the progress bar and the title. Presenter state changes
 * show or dismiss a loading dialog, and dismissing that dialog marks the presenter as cancelled.
 */
package com.renlator.app.view.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.EmptyStateCallBack;
import com.renlator.app.presenter.controller.PushLinkPresenter;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.dialog.EcoDialog;
import com.renlator.app.view.costom.dialog.LoadingDialog;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.guide.GuideBuilder;
import com.synofen.xlib.guide.Guide;
import com.synofen.xlib.guide.GuideViewBuilder;
import com.synofen.xlib.prefs.AppPreferences;
import com.synofen.xlib.utils.SystemUtils;

public class E_CommerceBrowserActivity extends BaseActivity<PushLinkPresenter> implements EmptyStateCallBack, GuideBuilder.GuideCallback{
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.button_back)
    ImageView mBack;
    @BindView(R.id.button_forward)
    ImageView mForward;
    @BindView(R.id.getorderiv)
    ImageView mOrderIv;
    /**
     * Created at the end of initViews; onStateChanged shows and hides it, and its dismissal sets
     * the presenter's cancelled flag.
     */
    LoadingDialog loadingDialog;
    /**
     * Assigned only by showOrderGuide and dismissed by hideGuide.
     */
    Guide guideHelper;
    /**
     * Endless pulse on the order button, started by startOrderButtonAnimation and cancelled in
     * onDestroy.
     */
    ValueAnimator animator;

    private class BrowserWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Button state is refreshed as each page starts loading, reading the WebView history
            // at that moment: a usable direction is enabled with one icon, an unusable one is
            // disabled with the other.
            super.onPageStarted(view, url, favicon);
            if (mWebView.canGoForward()) {
                mForward.setEnabled(true);
                mForward.setImageResource(R.drawable.ic_forward252c31);
            }else {
                mForward.setEnabled(false);
                mForward.setImageResource(R.drawable.ic_forward677783);
            }
            if (mWebView.canGoBack()) {
                mBack.setEnabled(true);
                mBack.setImageResource(R.drawable.ic_back252c31);
            }else {
                mBack.setEnabled(false);
                mBack.setImageResource(R.drawable.ic_back677783);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // only http(s) pages are loaded, other schemes are swallowed
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // The base WebViewClient returns false here, so the WebView itself loads http and
                // https URLs.
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }
    }

    private class BrowserChromeClient extends WebChromeClient {
        @Override
        @Nullable
        public Bitmap getDefaultVideoPoster() {
            // When the platform supplies no default poster, a bitmap decoded from the app's own
            // mipmap resource is returned instead.
            if (super.getDefaultVideoPoster() == null) {
                return BitmapFactory.decodeResource(RenlaTorApplication.getInstance().getResources(), R.mipmap.carryonexicon);
            }
            return super.getDefaultVideoPoster();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100, matching setMax(100) in initViews; reaching 100 hides
            // the bar, and any lower value shows it again, so a new navigation brings it back.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mCTitleBar.setTitle(title);
        }
    }


    @Override
    public void showEcoDialog() {
        // Starting from the dialog runs onRetry, the same action as the title bar back button.
        EcoDialog dialog = new EcoDialog(E_CommerceBrowserActivity.this);
        dialog.setCallback(new EcoDialog.StartListener() {
            @Override
            public void onStart() {
                onRetry();
            }
        });
        dialog.show();
    }

    @Override
    protected PushLinkPresenter createPresenter() {
        return new PushLinkPresenter();
    }

    public void loadUrlWithAgent(String url) {
        // The app's own agent string is appended, after a space, to the agent the WebView already
        // reports, before the page is loaded.
        String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua +  " " + RenlaTorApplication.getInstance().getUserAgent());
        mWebView.loadUrl(url);
    }

    public void goForward() {
        // mWebView is nulled in onDestroy, so this check guards calls that arrive after it.
        if (mWebView != null) {
            if (mWebView.canGoForward()) {
                mWebView.goForward();
            }
        }
    }

    @OnClick({R.id.button_back, R.id.button_forward, R.id.getorderiv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                // Back goes through onBackPressed, so it walks the WebView history before leaving
                // the activity.
                onBackPressed();
                break;
            case R.id.button_forward:
                goForward();
                break;
            case R.id.getorderiv:
                // Below API 23 storage permissions are granted at install time, so the link is
                // pushed directly; setCancelled(false) comes first so that an earlier loading
                // dialog dismissal does not mark this request as cancelled.
                if (Build.VERSION.SDK_INT < 23) {
                    presenter.setCancelled(false);
                    presenter.pushLink(mWebView.getUrl());
                } else {
                    // storage permissions are needed to save the page content for the order
                    if (ContextCompat.checkSelfPermission (E_CommerceBrowserActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission (E_CommerceBrowserActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Both permissions must be granted; otherwise a dialog explains the need,
                        // and only its confirm button triggers the system request with request
                        // code 1, which onRequestPermissionsResult matches.
                        ToastUtils.showPermissionDialog("从网页下单需要使用您的读写权限，保存网页内容，给您更好的体验", new TipDialog.Callback2() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(E_CommerceBrowserActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                            }
                        });

                    } else {
                        presenter.setCancelled(false);
                        presenter.pushLink(mWebView.getUrl());
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ecommercebrowser;
    }

    @Override
    public void initViews() {

        mProgressBar.setMax(100);

        mWebView.setWebViewClient(new BrowserWebViewClient());
        mWebView.setWebChromeClient(new BrowserChromeClient());
        // The title bar back button calls onRetry rather than onBackPressed.
        mCTitleBar.setup(true, "", new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onRetry();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        mCTitleBar.setBackResourse(R.drawable.ce_back_close);
        try {
            WebSettings wSet = mWebView.getSettings();
            wSet.setJavaScriptEnabled(true);// 让webview支持Javascript交互
            wSet.setLightTouchEnabled(true);
            wSet.setAppCacheEnabled(true);
            wSet.setDomStorageEnabled(true);
            wSet.setAllowFileAccess(false);
            wSet.setUseWideViewPort(true);
            wSet.setLoadWithOverviewMode(true);
            wSet.setDatabaseEnabled(true);
            wSet.setBuiltInZoomControls(true);
            wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
            wSet.setPluginState(WebSettings.PluginState.ON);
            wSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
            wSet.setJavaScriptCanOpenWindowsAutomatically(true);
            // setMixedContentMode exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {

        }
        // Defaults when an extra is missing: null sender, trip id -1, ishomepage 0 and isEdit
        // false. These reach the presenter before any link can be pushed.
        presenter.setTripInfo((SenderDTO) getIntent().getSerializableExtra("data"), getIntent().getLongExtra("tripId", -1), getIntent().getIntExtra("ishomepage", 0), getIntent().getBooleanExtra("isEdit", false));
        loadUrlWithAgent(getIntent().getStringExtra("url"));
        // A true "from" extra hides the order button and skips the guide.
        if (getIntent().getBooleanExtra("from", false)) {
            mOrderIv.setVisibility(View.GONE);
        } else {
            mOrderIv.setVisibility(View.VISIBLE);
            // Posting defers the guide until the button has been laid out, so the guide can find
            // its place on screen.
            mOrderIv.post(new Runnable() {
                @Override
                public void run() {
                    showOrderGuide();
                    presenter.goBack();
                }
            });
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCallback(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                presenter.setCancelled(true);
            }
        });
    }


    public void showOrderGuide() {
        // The preference is set only when the guide is dismissed, so the guide reappears on each
        // launch until it has been dismissed once.
        if (AppPreferences.getInstance().isOrderGuideShown()) return;
        GuideViewBuilder builder = new GuideViewBuilder();
        builder.setTargetView(mOrderIv).
                setAlpha(150).
                setHighlightStyle(1).
                setOverlayTarget(false).
                setPaddingLeft(8).
                setPaddingTop(8).
                setPaddingRight(8).
                setPaddingBottom(8).
                setExitAnimation(android.R.anim.fade_out).setAutoDismiss(true);
        // While the guide is visible the order button is disabled, so it can't push a link beneath
        // the overlay; dismissal enables it again and records the preference.
        builder.setVisibilityListener(new GuideViewBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                AppPreferences.getInstance().setOrderGuideShown(true);
                mOrderIv.setEnabled(true);
            }

            @Override
            public void onShown() {
                mOrderIv.setEnabled(false);
            }
        });
        GuideBuilder builder1 = new GuideBuilder();
        builder1.setGuideCallback(this);
        builder.addComponent(builder1);
        guideHelper = builder.create();
        guideHelper.setCancelable(false);
        guideHelper.show(this);
    }

    @Override
    public void hideGuide() {
        guideHelper.dismiss();
    }

    @Override
    public void startOrderButtonAnimation() {
        // The scale goes from 0.8 to 1 and back to 0.8 over 1500 ms, repeating without end after a
        // 150 ms delay, so the button pulses between 80% and full size.
        animator = ValueAnimator.ofFloat(0.8f, 1f, 0.8f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOrderIv.setScaleX((float) animator.getAnimatedValue());
                mOrderIv.setScaleY((float) animator.getAnimatedValue());
            }
        });
        animator.setStartDelay(150);
        animator.start();
    }

    @Override
    public void onBackPressed() {
        // Web history is used first; the activity closes only when the WebView can't go back or
        // has already been released.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy, and the field is nulled so
            // that the null checks in the other lifecycle methods skip it.
            if (null != mWebView.getParent()) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
                mWebView = null;
            }
        }
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Suspends the WebView's processing and halts any page still loading while the
            // activity is not in front.
            mWebView.onPause();
            mWebView.stopLoading();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the one passed to requestPermissions from OnClick; the link is pushed only
        // when every requested permission was granted, and a refusal does nothing.
        if (requestCode == 1) {
            if (SystemUtils.isAllGranted(grantResults)) {
                presenter.setCancelled(false);
                presenter.pushLink(mWebView.getUrl());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Loading shows the dialog; NoData, Error and Success all dismiss it, and any other state
        // leaves it as it is.
        if (state == BaseCallBack.State.Lodding) {
            loadingDialog.showLoading();
        } else if (state == BaseCallBack.State.NoData) {
            loadingDialog.dismissLoading();
        } else if (state == BaseCallBack.State.Error) {
            loadingDialog.dismissLoading();
        } else if (state == BaseCallBack.State.Success) {
            loadingDialog.dismissLoading();
        }
    }

}
