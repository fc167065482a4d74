/*
 * Sets up the app process: on create it fills static screen and language values, starts local
 * storage and the address and location managers, puts a saved login token on the shared HTTP
 * client and registers a lifecycle tracker. The tracker keeps activityStack in creation order and
 * drops a destroyed activity from every list. Screens enroll themselves into the trip and settings
 * groups so each group can be closed together. WeChat and the messaging manager start only through
 * initOtherSdk, which runs at launch when the consent flag is already stored, or later when called
 * directly. Logout helpers finish every tracked activity and open a login screen in a new task.
 */
package com.renlator.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.renlator.app.presenter.im.RongManager;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.LocationManager;
import com.renlator.app.model.Constants;
import com.renlator.app.model.bean.other.home.share.LocationInfo;
import com.renlator.app.presenter.callback.SuccessCallBack;
import com.renlator.app.presenter.utils.LocaleHelper;
import com.renlator.app.view.activity.FastLoginActivity;
import com.renlator.app.view.activity.LoginActivity;
import com.synofen.xlib.XLibInitor;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.network.HttpClient;
import com.renlator.app.presenter.utils.preference.PreferenceUtil;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the app's own parts at start, keeps the stack of live activities and
 * starts the vendor SDKs once the user has agreed to the privacy policy (initOtherSdk).
 */
public class RenlaTorApplication extends BaseApplication {

    /**
     * Set in onCreate. Before that, getInstance and getApplication give null and getAppContext
     * throws.
     */
    private static RenlaTorApplication instance;

    /**
     * True for every saved language other than "zh", including when none is saved: "zh" gives
     * false, while "en" or null gives true. It is read once in onCreate and used by getUserAgent.
     */
    public static boolean isEnglish;
    /** QQ sign-in and share; stays null until a QQ app id is set up, and callers check for that. */
    public static Tencent tencent;
    /**
     * Created once by initWxApi, which sets api to the same object, so both names refer to one
     * client.
     */
    public static IWXAPI wxApi;
    public static IWXAPI api;
    /**
     * Pixel size of the display, written in this class only once, in onCreate, so it does not
     * follow later rotation.
     */
    public static int screenWidth;
    public static int screenHeight;
    private static boolean oaidSupported;

    /** Live activities, oldest first. */
    public final List<Activity> activityStack = new ArrayList<>();
    /**
     * Screens that enrolled through addActivity. It is kept beside activityStack so a flow can be
     * finished as a group, and an activity added twice is held twice.
     */
    private final List<Activity> tripActivities = new ArrayList<>();
    private final List<Activity> settingsActivities = new ArrayList<>();
    private final Gson gson = new Gson();
    /**
     * The last value handed to setLocation, or null until then.
     */
    private LocationInfo location;

    public static RenlaTorApplication getInstance() {
        return instance;
    }

    public static RenlaTorApplication getApplication() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static void setOaidSupported(boolean supported) {
        oaidSupported = supported;
    }

    /**
     * The body runs only while wxApi is null, so repeated calls through initOtherSdk register with
     * WeChat once. It reads instance, so it must not run before onCreate.
     */
    public static void initWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(instance, Constants.WECHAT_APP_ID, true);
            wxApi.registerApp(Constants.WECHAT_APP_ID);
            api = wxApi;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the calls below, because initWxApi and the static getters read
        // instance.
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        isEnglish = !"zh".equals(LocaleHelper.getSavedLanguage(this));
        new XLibInitor().init(this);
        LitePal.initialize(this);
        AddressManager.getInstance().init(this);
        AddressManager.getInstance().checkUpdate();
        LocationManager.getInstance().init();
        AppEventBus.getInstance();
        // Only a non-empty saved token becomes the Authorization header, so a logged-out launch
        // sends requests without one.
        String token = SharedPreferencesManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            HttpClient.getInstance().addHeader("Authorization", token);
        }
        // Activities created from here on are added to activityStack and removed again when
        // destroyed.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // The stored consent flag decides whether the vendor SDKs start now; when it is unset they
        // wait for a later direct call to initOtherSdk.
        if (PreferenceUtil.getBoolean(PreferenceUtil.privateKey)) {
            initOtherSdk(null); // agreed at an earlier launch
        }
    }

    /**
     * Starts the vendor SDKs, which may only run after privacy consent, then reports success.
     */
    public void initOtherSdk(SuccessCallBack callBack) {
        // Calling this again does not register with WeChat twice, because initWxApi checks wxApi
        // first. The messaging manager's init, however, is called on every call.
        initWxApi();
        RongManager.getRongManager(this).init(this);
        // callBack is null when onCreate calls this. Success is reported once both calls above
        // have returned.
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public Gson getGson() {
        return gson;
    }

    public String getUserAgent() {
        String version = "";
        // If the package lookup throws, version stays empty, giving for example "Renlator/ zh"
        // instead of an error.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Renlator/" + version + (isEnglish ? " en" : " zh");
    }

    public LocationInfo getLocation() {
        return location;
    }

    public void setLocation(LocationInfo location) {
        this.location = location;
    }

    public Activity getTopActivity() {
        // The last entry is the newest activity still tracked. This gives null on an empty list,
        // which is also the case right after closeAllActivity, because that clears the list before
        // the destroy callbacks arrive.
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public void addActivity(Activity activity) {
        // No duplicate check. The entry leaves the list when its activity is destroyed or the
        // group is finished.
        tripActivities.add(activity);
    }

    public void addSettingsActivity(Activity activity) {
        settingsActivities.add(activity);
    }

    private static void finishAll(List<Activity> list) {
        // Walks a copy so the loop does not depend on the list changing while activities finish,
        // and skips any that are already finishing. The list is then cleared at once, and a later
        // remove of an absent activity from the destroy callback changes nothing.
        for (Activity a : new ArrayList<>(list)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        list.clear();
    }

    /** Finishes the older instances of the named screen, keeping the newest. */
    private void finishOlder(String simpleName) {
        // Example for a stack [S1, A, S2, S3] where the S entries carry the given name: S1 is
        // finished when S2 is seen, S2 when S3 is seen, and S3 is kept. The finished ones stay in
        // activityStack until their destroy callback.
        Activity newest = null;
        for (Activity a : activityStack) {
            if (a.getClass().getSimpleName().equals(simpleName)) {
                if (newest != null) {
                    newest.finish();
                }
                newest = a;
            }
        }
    }

    public void finishTripActivities() {
        finishAll(tripActivities);
    }

    /** Keeps the newest trip screen and finishes those opened before it. */
    public void finishMessageActivities() {
        // Takes entries from the front, the oldest first, and finishes each until one is left.
        // With three entries the first two are finished and the last is kept; an empty or
        // single-entry list is left alone.
        while (tripActivities.size() > 1) {
            tripActivities.remove(0).finish();
        }
    }

    public void finishSettingsActivities() {
        finishAll(settingsActivities);
    }

    public void finishLaunchActivities() {
        for (Activity a : new ArrayList<>(activityStack)) {
            // Matches by simple class name only, so a class named SplashActivity in any package is
            // finished.
            if (a.getClass().getSimpleName().equals("SplashActivity")) {
                a.finish();
            }
        }
    }

    public void finishAllExceptRoot() {
        // Counts down to index 1, which leaves index 0, the oldest tracked activity. The entries
        // stay in the list until each one is destroyed.
        for (int i = activityStack.size() - 1; i > 0; i--) {
            activityStack.get(i).finish();
        }
    }

    public void colsesendActivity() {
        // Keeps only the newest tracked SenderInfoActivity.
        finishOlder("SenderInfoActivity");
    }

    public void colseorderActivity() {
        // Keeps only the newest tracked OrderPreviewActivity.
        finishOlder("OrderPreviewActivity");
    }

    public void closeAllActivity() {
        // Empties activityStack right away. The trip and settings lists are emptied only as the
        // destroy callbacks remove each activity.
        finishAll(activityStack);
    }

    public void closeAllToLoginActivity() {
        closeAllActivity();
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not from an activity.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void logoutToLogin() {
        closeAllToLoginActivity();
    }

    public void logoutToFastLogin() {
        closeAllActivity();
        // Same steps as closeAllToLoginActivity, but the screen opened is FastLoginActivity.
        startActivity(new Intent(this, FastLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Appending keeps activityStack in creation order, so the last entry is always the
            // newest.
            activityStack.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes the activity from all three lists. A list that does not hold it is left
            // unchanged, so every destroyed activity can pass through here.
            activityStack.remove(activity);
            tripActivities.remove(activity);
            settingsActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
