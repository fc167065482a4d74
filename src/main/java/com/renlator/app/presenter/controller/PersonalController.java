/*
 * Drives a user's profile screen. attachView creates both data supports and registers one observer
 * per reply tag, and each observer turns a good reply into a view call. loadUserProfile fires the
 * profile, GPS and follow-info requests whose replies arrive there, and queryAddressByLocation
 * asks for the city of a place, so attachView must run before either of them. initUserInfo stores
 * the opener's name and avatar for onUserStatus to fall back on. userStatus is set only by a good
 * profile reply and gates openAvatar and openSinaProfile, while userId is what report and
 * blacklist act on.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.bean.fans_foll.MeFollowInfo;
import com.renlator.app.model.datasupport.PersonalDataSupport;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.dto.LocationDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.GPSData;
import com.renlator.app.presenter.callback.UserProfileCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.PersonalMorePopup;
import com.renlator.app.view.costom.SelectUserInfoPopupWindow;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.ArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Someone's profile: their user info, place (GPS, then the city of it), the follow state and
 * follow/unfollow, avatar and Weibo profile, report and the chat blacklist.
 */
public class PersonalController extends BasePresenter<UserProfileCallBack>
        implements PersonalMorePopup.PersonalActionListener, SelectUserInfoPopupWindow.UserInfoListener {
    private PersonalDataSupport personalDataSupport;
    private RequestDataSupport requestDataSupport;
    private String userId;
    private String name;
    private String img;
    /**
     * Null until a profile reply with status 0 and data arrives; the avatar and Weibo actions do
     * nothing before that.
     */
    private UserStatus userStatus;

    @Override
    public void attachView(UserProfileCallBack callBack) {
        super.attachView(callBack);
        // Every observer drops a null reply, a nonzero status or missing data, so on failure the
        // view keeps what it showed; only the follow observer below reports a failure to the user.
        personalDataSupport = new PersonalDataSupport()
                .addObserver(PersonalDataSupport.TAG_PERSONAL, (Observer<UserStatus>) this::onUserStatus)
                .addObserver(PersonalDataSupport.TAG_GETCITY, (Observer<LocationDto>) response -> {
                    if (response != null && response.status == 0 && response.data != null) {
                        view.showLocation(response.data);
                    }
                });
        requestDataSupport = new RequestDataSupport()
                .addObserver(RequestDataSupport.TAG_GPS, (Observer<GPSData>) response -> {
                    if (response != null && response.status == 0 && response.data != null) {
                        view.showGpsData(response.data);
                    }
                })
                .addObserver(RequestDataSupport.TAG_ORDER_FOLLOWINFO, (Observer<MeFollowInfo>) response -> {
                    if (response != null && response.status == 0 && response.data != null) {
                        view.showFollowInfo(response.data);
                    }
                })
                .addObserver(RequestDataSupport.TAG_POST_REQUEST_FOLLOW, (Observer<Object>) response -> {
                    // A failed follow shows the server's message as a tip instead of calling the
                    // view; a null reply is dropped without any tip.
                    if (response == null) return;
                    if (response.status == 0) {
                        view.onFollowSuccess(response.data);
                    } else {
                        AppUtils.showShortTip(response.message);
                    }
                });
    }

    /** The name and avatar the opener passed, shown until the profile arrives. */
    public void initUserInfo(String id, String name, String img) {
        this.userId = id;
        this.name = name;
        this.img = img;
    }

    public void loadUserProfile(String id) {
        userId = id;
        // Both Long.valueOf calls run before any request is sent, so an id that is not a number
        // throws here and no request goes out; getFollowInfo takes the id as text.
        personalDataSupport.UserInfo(Long.valueOf(id));
        requestDataSupport.getGps(Long.valueOf(id));
        requestDataSupport.getFollowInfo(id);
    }

    private void onUserStatus(BaseResponse<UserStatus> response) {
        if (response == null || response.status != 0 || response.data == null) return;
        userStatus = response.data;
        // Thumbnail and real name fall back to the opener's values: a thumbnail that is blank or
        // the text "null" counts as missing, so the img given to initUserInfo is shown instead.
        String head = AppUtils.isValidString(userStatus.headerThumbnailUrl) ? userStatus.headerThumbnailUrl : img;
        view.showUserStatus(userStatus, head, AppUtils.isValidString(userStatus.realName) ? userStatus.realName : name);
        // A null gender reaches the view as empty text.
        view.showGender(userStatus.gender == null ? "" : userStatus.gender);
        view.showRealCert(userStatus.realCert);
    }

    public void queryAddressByLocation(String location) {
        personalDataSupport.getCity(location);
    }

    /** Follow (true) or unfollow (false); a visitor is sent to log in first. */
    public void followUser(String id, boolean follow) {
        // A user id of zero or below means nobody is logged in, so no follow request is sent.
        if (UserInfoManager.getInstance().getUserInfo().userId <= 0) {
            display.openFastLogin();
            return;
        }
        requestDataSupport.postFollow(id, follow);
    }

    /** Month (1-12) and day as the app writes dates, e.g. "3月05日". */
    public String formatMonthDayText(int month, int day) {
        // Trace for month 3, day 5: getMonthShortName(2, ...) gives the short name of March in the
        // screen's language, normalizeDigits("5") gives "05", and "日" is appended.
        return AppUtils.getMonthShortName(month - 1, display.getContext()) + AppUtils.normalizeDigits(day + "") + "日";
    }

    public void openAvatar() {
        if (userStatus == null) return;
        // The full-size image is preferred; the thumbnail is used only when headerImage is blank
        // or "null".
        onHeadImageClick(AppUtils.isValidString(userStatus.headerImage) ? userStatus.headerImage : userStatus.headerThumbnailUrl);
    }

    public void openSinaProfile() {
        if (userStatus != null) {
            display.openWeiboProfile(userStatus.wbUnionId);
        }
    }

    @Override
    public void onReportClick() {
        // userId must be an int-sized number here; Integer.parseInt throws on null, on text, or on
        // a value past int range.
        display.openReport(Integer.parseInt(userId));
    }

    /** isBlack is the current state: a blacklisted user is removed, any other one added. */
    @Override
    public void onBlacklistClick(boolean isBlack) {
        // One callback serves both branches. On success the view is switched to the opposite of
        // isBlack, so removing a blacklisted user passes false. On error the view keeps its state
        // and the error's message is shown.
        RongIMClient.OperationCallback callback = new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                view.toggleBusy(!isBlack);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                AppUtils.showShortTip(errorCode.getMessage());
            }
        };
        if (isBlack) {
            RongIM.getInstance().removeFromBlacklist(userId, callback);
        } else {
            RongIM.getInstance().addToBlacklist(userId, callback);
        }
    }

    @Override
    public void onBindWeibo(String unionId) {
        // Opens the union id the popup passes, not the one held in userStatus.
        display.openWeiboProfile(unionId);
    }

    @Override
    public void onHeadImageClick(String headImageUrl) {
        // The browser gets a one-image list opened at index 0.
        ArrayList<String> images = new ArrayList<>();
        images.add(headImageUrl);
        PhotoBrowseActivity.launchWithView(display.getContext(), images, 0, null);
    }
}
