/*
 * Drives the personal profile screen. It reads the cached user record from UserInfoManager, pushes
 * its fields to the PersonalCallBack view, and fetches wallet balances, money stamps and a GPS
 * location through data supports whose replies update the view. attachView builds those supports
 * and registers the stamp and GPS observers, so it has to run before loadUserProfile or onEvent
 * use them. A wallet reply with status 0 starts the stamp request, so wallet and stamps load in
 * that order. onEvent matches event-bus messages by their what code and triggers refreshes. Most
 * navigation methods send a user whose userId is not positive to fast login instead.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.presenter.utils.AppUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.WalletDto;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.bean.StampData;
import com.renlator.app.model.datacallback.CheckUserExistDataCallBack;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.datacallback.WalletDataCallBack;
import com.renlator.app.model.datasupport.CheckUserExistDataSupport;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.datasupport.StampDataSupport;
import com.renlator.app.model.datasupport.WalletDataSupport;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.GPSData;
import com.renlator.app.model.response.data.TransactionData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.PersonalCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.presenter.utils.ShareUtils;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.prefs.PrefsManager;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is its own wallet callback: walletDataSupport is built with this, so wallet
 * replies arrive in onWalletInfoResponse and onWalletRecordResponse.
 */
public class MinePresenter extends BasePresenter<PersonalCallBack> implements WalletDataCallBack, CheckUserExistDataCallBack {
    private WalletDataSupport walletDataSupport;
    private StampDataSupport stampDataSupport;
    /**
     * Snapshot of the user's rating, set by refreshUserCounts and shown again on event 10000; it
     * is null until refreshUserCounts has run at least once.
     */
    private Double rating;
    /**
     * Decimal strings of the cached request and trip counts, written by refreshUserCounts.
     */
    private String requestCountText;
    private String tripCountText;

    CheckUserExistDataSupport userExistSupport;
    /**
     * Created in attachView together with the GPS observer; loadUserProfile calls getGps on it for
     * the logged-in user.
     */
    RequestDataSupport gpsSupport;

    /**
     * The same list instance is handed to view.showStamps each time. It is cleared and refilled on
     * a status-0 stamp reply, and cleared before the stamp reload on event 8565.
     */
    List<StampDto> stamps = new ArrayList<>();

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void netError(int... which) {

    }

    @Override
    public void attachView(PersonalCallBack callBack) {
        super.attachView(callBack);
        // Each attachView call replaces both supports and their observers with new ones, so
        // earlier observers stop being the ones this presenter holds.
        walletDataSupport = new WalletDataSupport(this);
        // The stamp observer calls showFollowEmpty on every reply, then maps a null reply to
        // Error, status 701 to NoData, status 0 to Success after replacing the list contents, and
        // any other status to Error.
        stampDataSupport = new StampDataSupport().addObserver("TAG_MONEYSTAMP", new Observer<StampData>() {
            @Override
            public void onDataChange(BaseResponse<StampData> data) {
                view.showFollowEmpty();

                if (data==null) {
                    view.onStateChanged(BaseCallBack.State.Error);
                    return;
                }

                // Status 701 enters this branch only to report NoData and return, so the stamps
                // list keeps its previous entries.
                if (data.status==0
                || data.status==701) {

                    if (data.status == 701) {
                        view.onStateChanged(BaseCallBack.State.NoData);
                        return;
                    }

                    stamps.clear();
                    // data.data.data is the list nested inside the reply; a status-0 reply must
                    // carry it non-null, since ArrayList.addAll throws on a null collection.
                    stamps.addAll(data.data.data);
                    view.showStamps(stamps);
                    view.onStateChanged(BaseCallBack.State.Success);

                } else {
                    view.onStateChanged(BaseCallBack.State.Error);
                }
            }
        });

        gpsSupport=new RequestDataSupport().addObserver("TAG_GPS", new Observer<GPSData>() {
            @Override
            public void onDataChange(BaseResponse<GPSData> data) {


                // The location is shown only for a status-0 reply that carries data. Null or
                // failed replies leave the view as it was.
                if (data == null || data.status != 0 || data.data == null) {

                    return;
                }

                // Exactly 0.0, 0.0 is treated as no fix and dropped. Both must be zero to skip, so
                // latitude 0.0 with longitude 12.5 is still shown.
                if (data.data.latitude == 0.0 && data.data.longitude == 0.0) {
                    return;
                }
                view.showLocation(data.data);
            }
        });
    }

    boolean hasLoadedOnce = false;

    /**
     * A positive userId counts as logged in. The method marks the view verified, starts the wallet
     * request, assigns display from the given context, fills the header from the cached record,
     * snapshots the counts and requests this user's location. Otherwise only setVerified(false)
     * runs and display is left as it was.
     */
    public void loadUserProfile(Context context) {

        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            // Any exception thrown by a step, such as trim on a null realName, is logged and stops
            // the remaining steps, so later view calls and the GPS request are skipped.
            try {
                view.setVerified(true);
                refreshWallet();

                display = new AppNavigator(context);
                String signature = UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl;
                // A null or empty thumbnail URL falls back to headerImage. showSignature gets the
                // thumbnail when it has text, otherwise the full image as stored.
                if (UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl == null || UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl.length() == 0) {
                    signature = UserInfoManager.getInstance().getUserInfo().headerImage;
                }
                view.showSignature(signature);
                view.showRating(UserInfoManager.getInstance().getUserInfo().rating);
                view.showCover(UserInfoManager.getInstance().getUserInfo().realName.trim());
                view.showAvatar(UserInfoManager.getInstance().getUserInfo().gender==null?"":UserInfoManager.getInstance().getUserInfo().gender);
                view.showBindResult(UserInfoManager.getInstance().getUserInfo().bindWb, UserInfoManager.getInstance().getUserInfo().intro != null ? UserInfoManager.getInstance().getUserInfo().intro : "");
                view.setAvatarVisible(UserInfoManager.getInstance().getUserInfo().bindPhone);
                view.showFollowCount(UserInfoManager.getInstance().getUserInfo().realCert);
                // Counts are snapshotted after the header is shown, so the rating field is set by
                // the time event 10000 reads it.
                refreshUserCounts();
                gpsSupport.getGps(UserInfoManager.getInstance().getUserInfo().userId);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.SetLog("E-------->" + e.toString());
            }
        } else {
            view.setVerified(false);
        }
    }

    public void refreshWallet() {
        walletDataSupport.getWallet();
    }


    /**
     * Copies the counts from the cached record with no network call. rating.doubleValue() requires
     * the record's rating to be non-null.
     */
    public void refreshUserCounts() {
        tripCountText = String.valueOf(UserInfoManager.getInstance().getUserInfo().tripCount);
        requestCountText = String.valueOf(UserInfoManager.getInstance().getUserInfo().requestCount);
        rating = UserInfoManager.getInstance().getUserInfo().rating.doubleValue();
    }

    /**
     * Posts code 8867. onEvent in this class has no case for it, so only other subscribers react.
     */
    public void postRefreshEvent() {
        Message msg = Message.obtain();
        msg.what = 8867;
        AppEventBus.getInstance().post(msg);
    }

    /**
     * Dispatches on msg.what and ignores unknown codes. Codes 4582 and 8868 both fetch fresh user
     * info. Codes 6218 and 779 both reload the wallet, whose status-0 reply then reloads the
     * stamps. Code 8565 reloads the stamps directly.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case 9843:
                view.hidePersonalInfo();
                break;
            case 4582:
                refreshUserInfo();
                break;
            case 8868:
                refreshUserInfo();
                break;
            case 6218:
                refreshWallet();
                break;
            case 8589:
                view.showLocationDenied();
                break;
            case 10000:
                // Repaints the profile header from the cached record without a network call. It
                // passes the thumbnail URL as is and shows the rating snapshot taken by
                // refreshUserCounts.
                updateProfileCompletion(false);
                view.showSignature(UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl);
                view.showCover(UserInfoManager.getInstance().getUserInfo().realName == null ? "" : UserInfoManager.getInstance().getUserInfo().realName.trim());
                view.showRating(rating);
                view.showAvatar(UserInfoManager.getInstance().getUserInfo().gender==null?"":UserInfoManager.getInstance().getUserInfo().gender);
                view.showNickname(UserInfoManager.getInstance().getUserInfo().intro != null ? UserInfoManager.getInstance().getUserInfo().intro : "");
                break;
            case 8565:
                stamps.clear();
                // Same stamp request as the one issued after a successful wallet reply; the
                // observer registered in attachView handles the result.
                stampDataSupport.getMoneyStamp(2, 0, 1, 10, true);
                break;
            case 779:
                walletDataSupport.getWallet();
                break;
            case 8566:
                view.showPhoneBound();
                break;
            default:
                break;
        }
    }

    public void goToLogin() {
        display.openFastLogin();
    }

    @Override
    public void onWalletRecordResponse(BaseResponse<TransactionData> data) {

    }

    /**
     * Like most navigation methods below, this checks userId > 0 and sends a logged-out user to
     * fast login instead of the target screen.
     */
    public void openOrders() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openMeRefund();
        } else {
            display.openFastLogin();
        }
    }

    public void openMainTab() {
        display.openPhoneVerify(0);
    }


    public void openMyCoupons() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openMyConcern();
        } else {
            display.openFastLogin();
        }
    }

    public void openOrderList() {
        display.openCommentList(3, 0L);
    }

    /**
     * The analytics event is logged only after navigating for a logged-in user; a logged-out tap
     * logs nothing.
     */
    public void openTrustValue() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openMyEdit();
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.me_trust_value.name());
        } else {
            display.openFastLogin();
        }
    }

    /**
     * Not gated on login; it passes the cached wbUnionId as it stands.
     */
    public void openWeiboBinding() {
        display.openWeiboProfile(UserInfoManager.getInstance().getUserInfo().wbUnionId);
    }

    /** The Weibo row of a user without Weibo: binding happens on the account-bindings screen. */
    public void loginWeibo() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openAccountBind();
        } else {
            display.openFastLogin();
        }
    }

    /**
     * Opens a fixed web page for a logged-in user and logs the feedback event; logged-out users
     * only reach fast login.
     */
    public void openFeedback() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openBrowser("https://www.app.example/activity/201906/questionnaire/index.html");
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.me_feedback.name());
        } else {
            display.openFastLogin();
        }
    }

    /**
     * Opens the help page and logs the event for any user, logged in or not.
     */
    public void openHelp() {
        display.openBrowser(new NewConstants().ASSISTANCE_URL);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.me_help.name());
    }

    public void openAbout() {
        display.openRealNameAuth();
    }

    /**
     * Fetches the user record asynchronously. onSuccess repaints the rating and certification from
     * the refreshed cache, and calls showLocationDenied when bindWb is true.
     */
    public void refreshUserInfo() {
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {
            @Override
            public void onSuccess() {
                view.showRating(UserInfoManager.getInstance().getUserInfo().rating);
                if (UserInfoManager.getInstance().getUserInfo().bindWb) {
                    view.showLocationDenied();
                }
                view.showFollowCount(UserInfoManager.getInstance().getUserInfo().realCert);
            }

            @Override
            public void netError(int... which) {

            }
        });
    }

    public void openCertification() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            // A realCert of 1 does nothing here. Any other value, including 0, opens the real-name
            // screen with that value.
            if (UserInfoManager.getInstance().getUserInfo().realCert != 1) {
                display.openRealName(UserInfoManager.getInstance().getUserInfo().realCert);
            }
        } else {
            display.openFastLogin();
        }
    }

    public void openWallet() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openWallet();
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.me_wallet.name());
        } else {
            display.openFastLogin();
        }
    }

    /**
     * For a logged-in user it starts customer service through display, clears the logged-in flag
     * in PrefsManager and posts bus code 9358, in that order.
     */
    public void logout(Activity act) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {

            display.startCustomerService();
            PrefsManager.getInstance().setLoggedIn(false);
            Message msg = Message.obtain();
            msg.what = 9358;
            AppEventBus.getInstance().post(msg);

        } else {
            display.openFastLogin();
        }
    }

    public void openRequestHistory() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openMyOrder();
        } else {
            display.openFastLogin();
        }
    }

    public void openTripHistory() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openMyFans();
        } else {
            display.openFastLogin();
        }
    }

    public void openInsurance() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openSettings();
        } else {
            display.openFastLogin();
        }
    }

    public void openAdvertisement() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openBrowser(new NewConstants().SHARE_GUANGGAO_URL);
        } else {
            display.openFastLogin();
        }

    }

    /**
     * Builds a mini-program share request from string resources and fixed links and hands it to
     * ShareUtils with the display's context. It is not gated on login.
     */
    public void shareApp() {
        ShareRequest request = new ShareRequest();
        request.title=getString2(R.string.tip_minimessage);
        request.desc=getString2(R.string.tip_shareappdesc);
        request.jump_url="https://app.example/#/index";
        request.isMiniPragram = true;
        request.MinipragramIconResource = R.drawable.miniicon;
        request.MinipragramPage="/pages/index/main";
        request.fabricnames=new ShareplatformDto("app-share-wechat","app-share-moment","app-share-weibo","app-share-qq","app-share-cancel");
        ShareUtils.share(request,display.getContext());
    }

    public void openInvite() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openStamps();
        } else {
            display.openFastLogin();
        }
    }

    /**
     * showFollowEmpty runs for every reply, including null. Status 0 first requests the stamps,
     * then truncates both balances toward zero at two decimals: 12.349 becomes "12.34", 5 becomes
     * "5.00" and -1.239 becomes "-1.23". available is passed before useAvailable. Other statuses
     * leave the cached texts unchanged.
     */
    @Override
    public void onWalletInfoResponse(BaseResponse<WalletDto> data) {
        view.showFollowEmpty();
        if (data == null)
            return;
        if (data.status == 0) {
            stampDataSupport.getMoneyStamp(2, 0, 1, 10, true);

            useAvailableText = data.data.useAvailable.setScale(2, RoundingMode.DOWN).toPlainString();
            availableText = data.data.available.setScale(2, RoundingMode.DOWN).toPlainString();
            view.showPhoneBinding(availableText, useAvailableText);
        }
    }

    /**
     * Last formatted balances, empty until the first status-0 wallet reply.
     */
    String useAvailableText = "";
    String availableText = "";

    public void onTabsSelected(int index) {

    }

    // Counts the filled-in profile fields
    public void updateProfileCompletion(boolean animate) {
        // A userId of exactly 0 reports 0 at once. Otherwise each of nine checks adds one, so the
        // result ranges from 0 to 9. The avatar counts if either the thumbnail or the full image
        // passes AppUtils.isValidString, and birthday counts when non-zero. For example, a user
        // with only a name and a birthday gets 2.
        if (UserInfoManager.getInstance().getUserInfo().userId == 0) {
            view.setFollowState(0, animate);
            return;
        }
        int count = 0;
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl) || AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().headerImage)) {
            count++;
        }
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().realName)) {
            count++;
        }
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().gender)) {
            count++;
        }
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().email)) {
            count++;
        }
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().intro)) {
            count++;
        }
        if (UserInfoManager.getInstance().getUserInfo().birthday != 0) {
            count++;
        }
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().hometown)) {
            count++;
        }
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().school)) {
            count++;
        }
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().job)) {
            count++;
        }
        view.setFollowState(count, animate);
    }


}
