/*
 * Drives phone verification by SMS code for registering, resetting a password and binding a phone.
 * initArgs sets userType, which picks the request type and the final step; sendMessage requests a
 * code, checkMessage verifies it and keeps it in msgCode, and submitPassword or bindPhone then
 * send the phone, area code and msgCode. Each reply arrives at a tagged observer registered in
 * attachView, so attachView must run before any other call. The requesting flag blocks a second
 * send, submit or bind while one is pending, and is cleared by each reply observer and by
 * netError.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;
import android.text.TextUtils;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.CheckUserExistDataCallBack;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.datasupport.CheckUserExistDataSupport;
import com.renlator.app.model.datasupport.PostBackDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.VerifyCallBack;
import com.renlator.app.presenter.im.RongManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.SelectAreaPopuWindow;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.sobot.chat.SobotApi;
import com.synofen.xlib.base.AppConfig;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.manager.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PhoneVerify2Presenter extends BasePresenter<VerifyCallBack> implements SelectAreaPopuWindow.OnAreaSelectedListener, CheckUserExistDataCallBack {
    private String phoneNumber;
    private CheckUserExistDataSupport checkUserExistDataSupport;
    /**
     * Starts as "86" and is replaced by the getAreaCode reply or by onAreaSelected; every request
     * reads it at send time.
     */
    protected String areaCode = "86";
    private int userType = 0;
    private boolean fromOtherPage = false;
    private String msgCode = "";
    int firstLoginType = 0;
    /**
     * checkMessage neither tests nor sets this flag, though its reply observer clears it.
     */
    boolean requesting = false;

    public void initArgs(int usertype, boolean fromOther, int firstlogin) {
        userType = usertype;
        fromOtherPage = fromOther;
        firstLoginType = firstlogin;
        view.setAgreed(fromOther);
        view.showCountdown(userType);
        view.showStep(firstLoginType);
    }

    /**
     * Allows 6 to 20 characters drawn only from letters, digits and ! @ # $ & *: "abc12!" matches,
     * while "abc12" (five characters) and "abc 123" (a space) fail. The possessive {6,20}+ does
     * not change which strings match here.
     */
    private String passwordPattern = "^[a-zA-Z0-9!@#$&*]{6,20}+$";

    @Override
    public void attachView(VerifyCallBack cb) {
        super.attachView(cb);
        // This presenter is passed as the data support's CheckUserExistDataCallBack; netError
        // below is its override.
        checkUserExistDataSupport = new CheckUserExistDataSupport(this)
                .addObserver("TAG_SEND_MESSAGE", (Observer<BaseResponse>) baseResponse -> {
                    requesting = false;
                    // Status 0 ends loading and calls onCancelled; 3321 and any unlisted status
                    // show an error tip; 1000 shows a result dialog only when userType is 0 or 2,
                    // with texts chosen by userType, and other user types just get the Success
                    // state.
                    if (baseResponse.status == 0) {
                        view.onStateChanged(BaseCallBack.State.Success);
                        view.onCancelled();
                    } else if (baseResponse.status == 3321) {
                        view.onStateChanged(BaseCallBack.State.Error);
                        AppUtils.showShortTip(getString2(R.string.tip_errormessage));
                    } else if (baseResponse.status == 1000) {
                        view.onStateChanged(BaseCallBack.State.Success);
                        if (userType == 0)
                            view.showSubmitResult(getString2(R.string.tip_repeat_register), getString2(R.string.tip_phone_registered), getString2(R.string.tip_gologin), true);
                        else if (userType == 2) {
                            view.showSubmitResult(getString2(R.string.tip_wufabing), getString2(R.string.tip_phone_registered), getString2(R.string.ok), true);
                        }
                    } else {
                        view.onStateChanged(BaseCallBack.State.Error);
                        AppUtils.showShortTip(getString2(R.string.tip_sendmsgerror));
                    }
                })
                .addObserver("TAG_CHECT_MESSAGE", (Observer<BaseResponse>) baseResponse -> {
                    requesting = false;
                    // On success the view moves to the step for userType; a rejected code only
                    // shows a tip, and no state change is made in either case.
                    if (baseResponse.status == 0) {
                        //验证码验证成功
                        view.showProgress(userType);
                    } else {
                        //验证码错误
                        AppUtils.showShortTip(getString2(R.string.tip_errormessage2));
                    }
                })
                .addObserver("TAG_FORGET_PWD", (Observer<BaseResponse>) baseResponse -> {
                    requesting = false;
                    try {
                        view.onStateChanged(BaseCallBack.State.Success);
                        // Same handling as ForgetPasswdPresenter.onResponse: Success first, the
                        // dialog only for status 0, and confirming it logs out to the login
                        // screen.
                        if (baseResponse.status == 0) {
                            view.showDialog(getString2(R.string.tip_changepwd_title), getString2(R.string.tip_changepwd_content), new TipDialog.Callback2() {
                                @Override
                                public void onConfirm() {
                                    RenlaTorApplication.getInstance().logoutToLogin();
                                }
                            });
                        }
                    } catch (Exception e) {
                        view.onStateChanged(BaseCallBack.State.Error);
                        e.printStackTrace();
                    }
                })
                .addObserver("TAG_REGSTER", new Observer<String>() {
                    @Override
                    public void onDataChange(BaseResponse<String> response) {
                        requesting = false;
                        view.onStateChanged(BaseCallBack.State.Success);
                        // The token in data is saved and set as the Authorization header of
                        // HttpClient before onVerified, so the header is in place before the view
                        // moves on; a non-zero status only ends loading.
                        if (response.status == 0) {
                            new PostBackDataSupport().PostBack(display.getContext(), "1");
                            SharedPreferencesManager.getInstance().saveToken(response.data);
                            HttpClient.getInstance().addHeader("Authorization", response.data);
                            view.onVerified();
                        }
                    }
                })
                .addObserver("TAG_BIND", new Observer<BaseResponse>() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        requesting = false;
                        view.onStateChanged(BaseCallBack.State.Success);
                        if (response.status == 0) {
                            AppUtils.showShortTip(getString2(R.string.tip_bingsuccess));
                            // When opened from another page only a bus message is posted;
                            // otherwise the activity stack is searched by simple class name for
                            // MainActivity, which decides between finishing the login in place and
                            // opening the main screen.
                            if (fromOtherPage) {
                                Message message = Message.obtain();
                                message.what = 8566;
                                AppEventBus.getInstance().post(message);
                            } else {
                                List<String> stringList = new ArrayList<>();
                                for (int i = 0; i < RenlaTorApplication.getInstance().activityStack.size(); i++) {
                                    stringList.add(RenlaTorApplication.getInstance().activityStack.get(i).getClass().getSimpleName());
                                }
                                // Found: the IM and login events are sent and firstLoginType picks
                                // the follow-up code; not found: the main screen opens, flagged as
                                // first when firstLoginType is 1, and only LOGIN_EVENT is posted.
                                if (stringList.contains("MainActivity")) {
                                    finishLogin();
                                    if (firstLoginType == 1) {
                                        Message message = Message.obtain();
                                        message.what = 8569;
                                        AppEventBus.getInstance().post(message);
                                    } else {
                                        Message message = Message.obtain();
                                        message.what = 8586;
                                        AppEventBus.getInstance().post(message);
                                    }
                                } else {
                                    display.openMainFirst(firstLoginType == 1);
                                    Message message = Message.obtain();
                                    message.what = AppConfig.LOGIN_EVENT;
                                    AppEventBus.getInstance().post(message);
                                }
                            }
                            view.onRetry();
                        } else if (response.status == 3381) {
                            finishLogin();
                            AppUtils.showShortTip(getString2(R.string.tip_registeralwady));
                            view.onNext();
                        }
                    }
                })
                .addObserver("TAG_AREA_CODE_DATA", new Observer<String>() {
                    @Override
                    public void onDataChange(BaseResponse<String> response) {
                        if (response.status == 0) {
                            // The reply replaces areaCode before it is shown, so later requests
                            // use it.
                            areaCode = response.data;
                            view.showPhoneError(response.data);
                        }
                    }
                });
    }

    public void saveFirstLogin(boolean isfrist) {
        display.openMainFirst(isfrist);
    }

    @Override
    public void onAreaSelected(String whichcode) {
        areaCode = whichcode;
        view.showSmsError(whichcode);
    }

    public void openUserAgreement() {
        display.openBrowser(new NewConstants().AGREE_URL);
    }

    public void openPrivacyPolicy() {
        display.openBrowser(new NewConstants().PRIVACY);
    }

    public void sendMessage(String phone, boolean isAgree, String zeusToken, String guest) {
        if (requesting) return;
        requesting = true;
        // An empty phone releases the flag and returns before anything is shown.
        if (TextUtils.isEmpty(phone)) {
            requesting = false;
            return;
        }
        // Stored before the request so checkMessage, submitPassword and bindPhone use this number.
        this.phoneNumber = phone;
        view.onStateChanged(BaseCallBack.State.Lodding);
        if (isAgree) {
            // Request type: userType 0 sends 2, 1 sends 1, anything else 3; for example userType 2
            // sends type 3.
            int type = 3;
            if (userType == 0)
                type = 2;
            else if (userType == 1)
                type = 1;
            checkUserExistDataSupport.SendMessage(phone, areaCode, type, zeusToken, guest);
        } else {
            // Without agreement nothing is sent; the flag is cleared and the agreement dialog
            // shown instead.
            requesting = false;
            view.showDialog(getString2(R.string.tip_agr), getString2(R.string.tip_agrcontent), null);
        }
    }

    public void getAreaCode() {
        checkUserExistDataSupport.getAreaCode();
    }

    public void checkMessage(String messageCode) {
        if (messageCode == null || messageCode.length() == 0)
            return; //no input
        // Kept before the reply arrives, so a later submit or bind uses the last code entered even
        // if the check rejected it.
        msgCode = messageCode;
        // Same mapping as sendMessage; the starting 1 is overwritten in every branch.
        int type = 1;
        if (userType == 0)
            type = 2;
        else if (userType == 1)
            type = 1;
        else type = 3;
        checkUserExistDataSupport.CheckMessage(phoneNumber, areaCode, type, messageCode);
    }

    public void submitPassword(String newpasswd) {
        if (requesting) return;
        requesting = true;
        view.onStateChanged(BaseCallBack.State.Lodding);
        // userType 0 registers and 1 resets the password; both need phoneNumber from sendMessage
        // and msgCode from checkMessage.
        if (userType == 0) {
            //注册
            checkUserExistDataSupport.register(phoneNumber, "", areaCode, newpasswd, msgCode);
        } else if (userType == 1) {
            //找回密码
            checkUserExistDataSupport.forgetPasswd(areaCode, phoneNumber, newpasswd, msgCode);
        }
    }

    @Override
    public void netError(int... code) {
        // Only the guard is released; the view's state is left as it was.
        requesting = false;
    }

    /**
     * 绑定手机号码
     */
    public void bindPhone() {
        if (requesting) return;
        requesting = true;
        view.onStateChanged(BaseCallBack.State.Lodding);
        // Binding does not look at userType; it reuses the stored number, area code and code.
        checkUserExistDataSupport.BindPhone(phoneNumber, areaCode, msgCode);
    }

    public void finishLogin() {
        // Connects IM, opens a Sobot channel under the current user id, then posts LOGIN_EVENT
        // followed by 9843; user info must already be loaded in UserInfoManager.
        AppUtils.connectRongIM();
        SobotApi.initSobotChannel(display.getContext(), UserInfoManager.getInstance().getUserInfo().userId + "");
        RongManager.getRongManager(display.getContext()).connect();
        RongManager.getRongManager(display.getContext()).refresh();
        Message message = Message.obtain();
        message.what = AppConfig.LOGIN_EVENT;
        AppEventBus.getInstance().post(message);
        Message message1 = Message.obtain();
        message1.what = 9843;
        AppEventBus.getInstance().post(message1);
    }

    public void loadUserInfoAndEnter() {
        // User info is fetched first; only on success does the screen close its popup and enter
        // the app, using the same MainActivity check as a bind but always as a first login.
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {
            @Override
            public void netError(int... code) {
                view.onStateChanged(BaseCallBack.State.Error);
            }

            @Override
            public void onSuccess() {
                view.onStateChanged(BaseCallBack.State.Success);
                view.dismissSuccessPopup();
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < RenlaTorApplication.getInstance().activityStack.size(); i++) {
                    stringList.add(RenlaTorApplication.getInstance().activityStack.get(i).getClass().getSimpleName());
                }
                if (stringList.contains("MainActivity")) {
                    finishLogin();
                    Message message = Message.obtain();
                    message.what = 8569;
                    AppEventBus.getInstance().post(message);
                } else {
                    display.openMainFirst(true);
                    Message message = Message.obtain();
                    message.what = AppConfig.LOGIN_EVENT;
                    AppEventBus.getInstance().post(message);
                }
                view.onRetry();
            }
        });
    }

    /**
     * 检测输入的密码是否合格
     */
    public boolean checkPasswords(String newpasswd, String repeat) {
        // The pattern is compiled on each call, and both entries must match it before equality is
        // tested: "abc123" and "abc124" pass the pattern but fail as a pair, giving a short tip
        // instead of the dialog.
        Pattern p = Pattern.compile(passwordPattern);
        if (!p.matcher(newpasswd).matches()) {
            view.showDialog(getString2(R.string.tip_alert_title), getString2(R.string.tip_pwdtipss), null);
            return false;
        } else if (!p.matcher(repeat).matches()) {
            view.showDialog(getString2(R.string.tip_alert_title), getString2(R.string.tip_pwdtipss), null);
            return false;
        } else if (!TextUtils.equals(newpasswd, repeat)) {
            AppUtils.showShortTip(getString2(R.string.tip_mimamessagwe));
            return false;
        }
        return true;
    }

}
