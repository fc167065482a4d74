/*
 * Handles phone verification for binding a phone or setting a password. sendVerifyCode asks for an
 * SMS code and checkVerifyCode confirms it; bindPhone or setPassword then submits the phone, area
 * code and stored code. Server replies arrive through observers registered in attachView, which
 * update the view and show tips. On success, those observers post a Message with what 8566 on
 * AppEventBus, with bundle type 0 after a password set and 1 after a bind. setModeAndPhone should
 * run before sending because mode selects the request mode used by both the send and the check
 * call.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.renlator.app.R;
import com.renlator.app.model.datacallback.CheckUserExistDataCallBack;
import com.renlator.app.model.datasupport.CheckUserExistDataSupport;
import com.renlator.app.model.datasupport.other.other_user.AreaCodeDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.PublishCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.SelectAreaPopuWindow;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.regex.Pattern;

public class PhoneVerifyPresenter extends BasePresenter<PublishCallBack> implements
        SelectAreaPopuWindow.OnAreaSelectedListener, CheckUserExistDataCallBack {
    /**
     * Value 1 maps to request mode 3 in sendVerifyCode and checkVerifyCode; any other value,
     * including the default 0, maps to 5.
     */
    int mode;
    private String phone;
    /**
     * Filled by checkVerifyCode and reused by bindPhone and setPassword, so those two send "" if
     * no code was checked first.
     */
    private String verifyCode = "";
    private CheckUserExistDataSupport userExistSupport;
    private AreaCodeDataSupport areaCodeSupport;
    /**
     * Starts at 86 and is replaced either by a successful area-code lookup or by a popup
     * selection, whichever comes last.
     */
    protected String areaCode = "86";
    /**
     * Guards sendVerifyCode against duplicate sends. The four CheckUserExist observers and
     * netError all reset it to false.
     */
    boolean requesting = false;
    /**
     * Allows 6 to 20 characters, drawn only from letters, digits and !@#$&*. For example, "abc12!"
     * passes, while "abc 12" and "abc%12" fail.
     */
    private String passwordPattern = "^[a-zA-Z0-9!@#$&*]{6,20}+$";//密码规则

    public void bindPhone() {
        // Binds this.phone, which was saved by sendVerifyCode, rather than any number typed later.
        userExistSupport.BindPhone(phone, areaCode, verifyCode);
    }

    public void setPassword(String rePasswd) {
        userExistSupport.SetgetPasswd(areaCode, phone, rePasswd, verifyCode);
    }

    @Override
    public void attachView(PublishCallBack settingBindCallBack) {
        super.attachView(settingBindCallBack);
        userExistSupport = new CheckUserExistDataSupport(this)
                .addObserver("TAG_SEND_MESSAGE", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        requesting = false;
                        // Status 0 means the code was sent. 3321 shows an error tip. 1000 still
                        // reports Success but opens a dialog saying the phone is already
                        // registered. Any other status shows a generic send-failure tip.
                        if (response.status == 0) {
                            view.onStateChanged(BaseCallBack.State.Success);
                            view.showCodeSent();
                        } else if (response.status == 3321) {
                            view.onStateChanged(BaseCallBack.State.Error);
                            AppUtils.showShortTip(getString2(R.string.tip_errormessage));
                        } else if (response.status == 1000) {
                            view.onStateChanged(BaseCallBack.State.Success);
                            view.showTipDialog(getString2(R.string.tip_wufabing), getString2(R.string.tip_phone_registered), getString2(R.string.ok), false);

                        } else {
                            view.onStateChanged(BaseCallBack.State.Error);
                            AppUtils.showShortTip(getString2(R.string.tip_sendmsgerror));
                        }
                    }
                }).addObserver("TAG_CHECT_MESSAGE", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        requesting = false;
                        // The view gets the current mode back, so it can continue into either the
                        // bind or the password step.
                        if (response.status == 0) {
                            view.onCodeVerified(mode);
                        } else {
                            AppUtils.showShortTip(getString2(R.string.tip_errormessage2));
                        }
                    }
                }).addObserver("TAG_SETPWD", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        requesting = false;
                        try {
                            if (response.status == 0) {
                                Message msg = Message.obtain();
                                Bundle mbun = new Bundle();
                                mbun.putInt("type", 0);
                                msg.setData(mbun);
                                msg.what = 8566;
                                AppEventBus.getInstance().post(msg);
                            } else if (response.status == 3326) {
                                AppUtils.showShortTip(getString2(R.string.tip_guoqi));
                            }
                            // onRetry runs for every status that does not throw, including 3326,
                            // which first shows the expiry tip. Only an exception leads to the
                            // Error state.
                            view.onRetry();
                        } catch (Exception e) {
                            view.onStateChanged(BaseCallBack.State.Error);
                            e.printStackTrace();
                        }
                    }
                }).addObserver("TAG_BIND", new Observer<BaseResponse>() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        requesting = false;
                        // The state becomes Success for every reply. Only status 0 posts the
                        // success event and calls onRetry, while 3381 shows a tip and clears the
                        // form.
                        view.onStateChanged(BaseCallBack.State.Success);
                        if (response.status == 0) {
                            AppUtils.showShortTip(getString2(R.string.tip_bingsuccess));
                            Message msg = Message.obtain();
                            Bundle mbun = new Bundle();
                            mbun.putInt("type", 1);
                            msg.setData(mbun);
                            msg.what = 8566;
                            AppEventBus.getInstance().post(msg);
                            view.onRetry();
                        } else if (response.status == 3381) {
                            AppUtils.showShortTip(getString2(R.string.tip_registeralwady));
                            view.clearForm();
                        }
                    }
                });

        areaCodeSupport = new AreaCodeDataSupport()
                .addObserver("TAG_AREA_CODE_DATA_BASE", new Observer<String>() {
                    @Override
                    public void onDataChange(BaseResponse<String> response) {
                        // A failed lookup keeps the current areaCode, so later requests still use
                        // 86 or the user's selection.
                        if (response.status == 0) {
                            areaCode = response.data;
                            view.showCountryCode(response.data);
                        }
                    }
                });

    }

    /**
     * The first failing check decides the feedback: a format failure on either field opens a
     * dialog, and a mismatch shows a short tip. Returns true only when both passwords match the
     * pattern and equal each other.
     */
    public boolean validatePasswords(String passwd, String rePasswd) {
        Pattern pattern = Pattern.compile(passwordPattern);
        if (!pattern.matcher(passwd).matches()){
            view.showMessageDialog(getString2(R.string.tip_alert_title),getString2(R.string.tip_pwdtipss),null);
            return false;
        }
        if (!pattern.matcher(rePasswd).matches()){
            view.showMessageDialog(getString2(R.string.tip_alert_title),getString2(R.string.tip_pwdtipss),null);
            return false;
        }
        if (!TextUtils.equals(passwd,rePasswd)){
            AppUtils.showShortTip(getString2(R.string.tip_mimamessagwe));
            return false;
        }
        return true;
    }

    public void sendVerifyCode(String phone, String mobileCode, String guestCode) {
        if (requesting) {
            return;
        }
        this.phone = phone;
        // Shadows the mode field with the mapped request mode, 3 when the field is 1 and 5
        // otherwise.
        int mode = this.mode == 1 ? 3 : 5;
        userExistSupport.SendMessage(phone, areaCode, mode, mobileCode, guestCode);
    }

    public void loadAreaCode() {
        areaCodeSupport.getAreaCode();
    }

    /**
     * The argument is the verification code despite its name. It is stored in verifyCode and sent
     * together with this.phone from sendVerifyCode. This call does not check the requesting flag.
     */
    public void checkVerifyCode(String phone) {
        verifyCode = phone;
        //再次验证验证码
        int mode = this.mode == 1 ? 3 : 5;
        userExistSupport.CheckMessage(this.phone, areaCode, mode, phone);
    }

    public void setModeAndPhone(int mode, String phone) {
        // Storing mode here sets the request mode that later send and check calls will use.
        this.mode = mode;
        view.showMode(mode, phone);
    }

    @Override
    public void netError(int... type) {
        // Clears the send guard so the user can retry after a network failure.
        requesting = false;
    }

    @Override
    public void onAreaSelected(String countryCode) {
        // A popup selection overrides any area code previously returned by the server.
        areaCode = countryCode;
        view.showCountryCode(countryCode);
    }

}
