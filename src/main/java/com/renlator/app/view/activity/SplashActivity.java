/*
 * Shows the launch screen, then either goes on to the main screen or, when the stored guide
 * version is below 75, shows a swipeable guide that ends in a privacy dialog. A Runnable posted on
 * timerHandler provides the delay, and its last run picks the path. Confirming the privacy dialog
 * initializes the other SDKs. Once that succeeds it records the guide version and enters the main
 * screen, passing along any deep-link URL captured in initViews. onPreInit closes a duplicate
 * launcher start, and onDestroy cancels the pending timer.
 */
package com.renlator.app.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.SuccessCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.router.RouterHelper;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.preference.PreferenceUtil;
import com.renlator.app.view.adapter.GuideAdapter;
import com.renlator.app.view.costom.PageIndicator;
import com.renlator.app.view.costom.dialog.PrivacyPolicyDialog;
import com.renlator.app.view.costom.push.huawei.HuaweiPushHelper;
import com.synofen.xlib.config.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.rootview)
    RelativeLayout rootview;

    private boolean isNewVersion;

    /**
     * Counts the ticks before the branch runs. Starting at 2, the runs at about 1 s and 2 s
     * decrement it to 1 and 0, and the run at about 3 s takes the branch.
     */
    int countdownSeconds = 2;
    private Handler timerHandler = new Handler();
    /**
     * Created by showPrivacyPolicy and null until the timer's guide path runs.
     */
    private PrivacyPolicyDialog privacyDialog=null;

    private boolean agreeChecked = true;
    private AppNavigator deepLinkRouter = null;
    private String deepLinkUrl;

    /**
     * Today's date as eight digits (year, month, day), saved as the launch date on entering the
     * main screen.
     */
    String todayDate = "";

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before decrementing, so each run schedules the next one until the
            // count reaches zero.
            if(countdownSeconds !=0){
                timerHandler.postDelayed(countdownRunnable,1000);
                countdownSeconds--;
            }else{
                // The guide path sets welcomeKey to false before calling showPrivacyPolicy, so
                // that method's check passes and the dialog is built; the guide shows it later.
                if(isNewVersion){
                    mViewpager.setVisibility(View.VISIBLE);
                    initGuide();
                    PreferenceUtil.putBoolean(PreferenceUtil.welcomeKey,false);
                    showPrivacyPolicy();
                }else {
                    isNewVersion = false;
                    enterMain();
                }
                // Removes any queued copy so the runnable does not fire again.
                timerHandler.removeCallbacks(countdownRunnable);
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; this screen works directly through singletons and preferences.
        return null;
    }

    private void enterMain(){
        AppSettings.getInstance().setLaunchDate(todayDate);
        // deepLinkUrl is null when the app was not opened by a link, and it is passed on
        // unchanged.
        finishWithDeepLink();
    }

    @Override
    protected boolean isImmersiveMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        if (deepLinkRouter == null) {
            deepLinkRouter = new AppNavigator(this);
        }
        Intent intent = getIntent();
        // A URL is captured only for ACTION_VIEW intents that carry data.
        boolean isDeepLink = Intent.ACTION_VIEW.equals(intent.getAction());
        if (isDeepLink) {
            Uri data = intent.getData();
            if (data != null) {
                deepLinkUrl = data.toString();
            }
        }

        //记录当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date nowDate = new Date();
        todayDate = sdf.format(nowDate);

        // Below 75 the guide and privacy dialog are shown; confirming the dialog stores 75, so
        // later launches skip them.
        isNewVersion = AppSettings.getInstance().getGuideVersion()<75;
        timerHandler.postDelayed(countdownRunnable,1000);
        // Refreshes user info only when the stored user id is non-zero; the result is ignored
        // here.
        if(UserInfoManager.getInstance().getUserInfo().userId != 0L){
            fetchUserInfo2();
        }
        StatusBarUtils.setStatusBarDarkTheme(this, false);

        // A failure in push setup is printed and ignored so that the splash still proceeds.
        try{
            HuaweiPushHelper.getInstance().init(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    GuideAdapter guideAdapter;
    boolean guideShown;

    private void initGuide() {
        guideShown = true;
        // Tapping a license opens the agreement (left) or the privacy page (right) in the in-app
        // browser, and finishing the guide shows the privacy dialog.
        guideAdapter = new GuideAdapter(new GuideAdapter.GuideListener() {
            @Override
            public void onAgreeChanged(boolean isCheck) {
                agreeChecked = isCheck;
            }

            @Override
            public void onLicenseClick(boolean isLeft) {
                if (isLeft) {
                    openBrowser(new NewConstants().AGREE_URL);
                } else {
                    openBrowser(new NewConstants().PRIVACY);
                }
            }

            @Override
            public void onFinish(boolean isFinish) {
                // privacyDialog is built by showPrivacyPolicy, which the timer calls right after
                // initGuide and before the user can finish the guide.
                privacyDialog.show();
            }
        });
        mViewpager.setAdapter(guideAdapter);
        mIndicator.setViewPager(mViewpager,guideAdapter.getCount());
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page 0 gets light status-bar content and every later page gets dark content.
                if (position == 0) {
                    StatusBarUtils.setStatusBarDarkTheme(SplashActivity.this, false);
                } else {
                    StatusBarUtils.setStatusBarDarkTheme(SplashActivity.this, true);
                }
                // A drag on the last page with zero offset is an attempt to swipe past the end,
                // and it opens the privacy dialog.
                if (onLastPage && isPageDragging && positionOffsetPixels == 0
                        && guideShown && privacyDialog != null) {
                    privacyDialog.show();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 counts as the last page, and the indicator is hidden there.
                onLastPage = position == 1;
                if (onLastPage) {
                    mIndicator.setVisibility(View.GONE);
                } else {
                    mIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1 is ViewPager.SCROLL_STATE_DRAGGING, so this is true only while the user's
                // finger is moving the pager.
                isPageDragging = state == 1;

            }
        });
    }

    void finishWithDeepLink() {
        if (deepLinkRouter != null) {
            deepLinkRouter.openMainWithUrl(deepLinkUrl);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies a fade to every finish, including the early one in onPreInit.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @BindView(R.id.in_viewpager)
    ViewPager mViewpager;

    @BindView(R.id.indicator)
    PageIndicator mIndicator;

    private boolean onLastPage;
    private boolean isPageDragging;

    @Override
    protected void onDestroy() {
        // Removing the callbacks stops a pending tick from running on a destroyed activity.
        if(timerHandler != null && countdownRunnable != null) {
            timerHandler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
            timerHandler = null;
            deepLinkRouter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    private void showPrivacyPolicy() {
        // Builds the dialog only when welcomeKey is false; the dialog is not shown here.
        if(!PreferenceUtil.getBoolean(PreferenceUtil.welcomeKey)){
            privacyDialog = new PrivacyPolicyDialog(SplashActivity.this);
            privacyDialog.setCallback(new PrivacyPolicyDialog.PrivacyPolicyCallback() {
                @Override
                public void onConfirm() {
                    PreferenceUtil.putBoolean(PreferenceUtil.privateKey,true);
                    // privateKey is saved at once, but welcomeKey, the guide version and entering
                    // the main screen all wait for the SDK init to succeed.
                    RenlaTorApplication.getInstance().initOtherSdk(new SuccessCallBack(){
                        @Override
                        public void onSuccess() {
                            PreferenceUtil.putBoolean(PreferenceUtil.welcomeKey,true);
                            agreeChecked = true;
                            isNewVersion = false;
                            enterMain();
                            AppSettings.getInstance().setGuideVersion(75);
                        }
                    });
                }

                @Override
                public void onCancel() {
                    // Cancel leaves welcomeKey false and stores no guide version, so the guide
                    // returns on a later launch.
                    PreferenceUtil.putBoolean(PreferenceUtil.welcomeKey,false);
                }
            });
        }
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // When this activity is not its task's root and was started by a launcher MAIN intent, the
        // app already has a task, so this copy finishes and returns early.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
    }

    public void fetchUserInfo2() {
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {
            @Override
            public void netError(int... errors) {

            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public void openBrowser(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        RouterHelper.navigate(this, "/common/brower", bundle);
    }
}
