/*
 * Runs phone verification for either registration or password recovery. checkUserExist sends
 * countryCode plus phone to an existence check. The check's observer uses type to choose between
 * switching to registration, reporting the number as already registered, or sending an SMS of kind
 * 1 or 2. onComplete checks the typed code using the same kind, and a successful check opens the
 * register or forget-password screen. phone, zeusCode and zeusGuest are set by checkUserExist, so
 * it must run before a code is submitted.
 */
package com.renlator.app.presenter.controller;

import android.text.TextUtils;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.datacallback.BaseDataCallBack;
import com.renlator.app.model.datacallback.CheckUserExistDataCallBack;
import com.renlator.app.model.datasupport.CheckUserExistDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.SettingsCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.SelectAreaPopuWindow;
import com.renlator.app.view.costom.weight.VerifyCodeInputView;

public class PhoneVerifyPresenter2 extends BasePresenter<SettingsCallBack> implements SelectAreaPopuWindow.OnAreaSelectedListener, BaseDataCallBack, VerifyCodeInputView.OnCodeChangeListener, CheckUserExistDataCallBack {
    /**
     * Defaults to 86; onAreaSelected replaces it.
     */
    private String countryCode = "86";
    /**
     * 1 selects the registration path, which sends and checks with kind 2. Any other value uses
     * kind 1. The check observer can switch this to 1.
     */
    private int type;
    private String phone;
    private String verifyCode = "";
    private CheckUserExistDataSupport checkUserSupport;

    /**
     * Only stores the navigator. No superclass logic runs.
     */
    @Override
    public void attachDisplay(AppNavigator display) {
        this.display = display;
    }

    /**
     * Both values are stored by checkUserExist and passed unchanged to every SendMessage call.
     */
    private String zeusCode;
    private String zeusGuest;

    @Override
    public void attachView(SettingsCallBack phoneVerifyCallBack) {
        super.attachView(phoneVerifyCallBack);

        checkUserSupport = new CheckUserExistDataSupport(this).

                addObserver("TAG_CHECT_EXIT", new Observer<Boolean>() {
                    @Override
                    public void onDataChange(BaseResponse<Boolean> response) {
                        if (!response.data) {
                            if (type != 1) {
                                AppUtils.showShortTip(getString2(R.string.tip_gotoregister));
                                type = 1;
                                view.onStateChanged(BaseCallBack.State.Success);
                            }
                            checkUserSupport.SendMessage(phone, countryCode, 2, zeusCode, zeusGuest);

                        } else {
                            if (type == 1) {
                                view.onStateChanged(BaseCallBack.State.Success);
                                view.showSubmitResult(getString2(R.string.tip_repeat_register), getString2(R.string.tip_phone_registered), getString2(R.string.tip_gologin), true);
                            } else {
                                checkUserSupport.SendMessage(phone, countryCode, 1, zeusCode, zeusGuest);
                            }
                        }
                    }
                }).

                //发送短信
                        addObserver("TAG_SEND_MESSAGE", new Observer() {
                            @Override
                            public void onDataChange(BaseResponse genderResponse) {
                                // Status 0 marks success and sets the switch state. Status 3321
                                // shows an alert. Any other status changes nothing in the view.
                                if (genderResponse.status == 0) {
                                    view.onStateChanged(BaseCallBack.State.Success);
                                    view.setSwitchState(true);
                                } else if (genderResponse.status == 3321) {
                                    view.showSubmitResult(getString2(R.string.tip_alert_title), getString2(R.string.tip_errormessage), getString2(R.string.ok), false);
                                }
                            }
                        }).

                //校验短信
                        addObserver("TAG_CHECT_MESSAGE", new Observer() {
                            @Override
                            public void onDataChange(BaseResponse genderResponse) {
                                // On success, verifyCode stored by onComplete goes to the next
                                // screen before the view is reset with onRetry. On failure, the
                                // input is enabled again.
                                if (genderResponse.status == 0) {
                                    if (type == 1) {
                                        display.openRegister(phone, countryCode, verifyCode);
                                    } else {
                                        display.openForgetPassword(countryCode, phone, verifyCode);
                                    }
                                    view.onRetry();
                                } else {
                                    view.setEnabledState(true);
                                }
                            }
                        });
    }

    /**
     * Every network failure puts the view in Error, whatever codes are passed.
     */
    @Override
    public void netError(int... codes) {
        view.onStateChanged(BaseCallBack.State.Error);
    }

    @Override
    public void onAreaSelected(String code) {
        this.countryCode = code;
        view.showFailure(code);
    }

    /**
     * An empty or null phone returns before any state change. Country code and phone are joined
     * with no separator, e.g. "86" and "123" give "86123".
     */
    public void checkUserExist(String phone, String zeusCode, String zeusGuest) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        this.phone = phone;
        this.zeusCode = zeusCode;
        this.zeusGuest = zeusGuest;
        view.onStateChanged(BaseCallBack.State.Lodding);
        checkUserSupport.checkUser(countryCode + phone);
    }

    /**
     * Every non-null code is stored, but only codes of 4 or more characters are checked. Example:
     * "123" is kept but not sent, while "1234" is checked with kind 2 when type is 1.
     */
    @Override
    public void onComplete(String code) {
        if (code != null) {
            verifyCode = code;
            if (code.length() >= 4) {
                if (type == 1) {
                    checkUserSupport.CheckMessage(phone, countryCode, 2, code);
                } else {
                    checkUserSupport.CheckMessage(phone, countryCode, 1, code);
                }
            }
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void detachView(SettingsCallBack phoneVerifyCallBack) {
        super.detachView(phoneVerifyCallBack);
    }

    /**
     * Sets the starting path, which the check observer reads when the existence result arrives.
     */
    public void setUserType(int type) {
        this.type = type;
    }
}
