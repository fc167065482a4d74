/*
 * Drives the phone-number change screen: it asks the server to text a code to a number, submits
 * the number and code for checking, and keeps the area code that both requests send. attachView
 * builds the two data supports and registers observers that turn server replies into view
 * callbacks. So attachView must run before sendPhoneCode, verifyPhoneCode or loadAreaCodes. The
 * area code starts as "86" and is replaced by a successful server lookup or by a pick in the area
 * popup, whichever happens last.
 */
package com.renlator.app.presenter.controller.account;

import android.text.TextUtils;

import com.renlator.app.R;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.datasupport.other.me.UpdataPhoneDataSupport;
import com.renlator.app.model.datasupport.other.other_user.AreaCodeDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.ui.account.AccountActionCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.costom.other.me.SelectAreaPhonePopuWindow;

/**
 * 修改手机号
 *
 */

public class PhoneUpdateController extends BasePresenter<AccountActionCallBack> implements SelectAreaPhonePopuWindow.AreaSelectListener {
    /**
     * Shared by the code request and the check; written by the area-code observer and by
     * onAreaSelected, so the last writer wins.
     */
    protected String areaCode = "86";
    private String phone = "";
    /**
     * 发送手机验证码
     *
     * @param phone
     * @param zeusCode
     * @param zeusGuest
     */
    public void sendPhoneCode(String phone, final String zeusCode, final String zeusGuest) {
        // A null or empty number sends nothing and leaves the stored phone unchanged, and the view
        // gets neither onCodeSent nor onCodeSendFailed.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        this.phone = phone;
        // Sends the areaCode current at call time; the reply comes back through the
        // TAG_UPDATA_SEND_MESSAGE observer set up in attachView.
        phoneSupport.SendMessage(phone, areaCode,3,zeusCode,zeusGuest);
    }

    public void refreshUserInfo() {
        // Progress is turned off in both the error and success callbacks; view.onPhoneUpdated only runs
        // once the refetch succeeds.
        RxBus.getInstance().postToTag("progressObservable", true);
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {
            @Override
            public void netError(int... errorResID) {
                RxBus bus2 = RxBus.getInstance();
                bus2.postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess() {
                RxBus bus2 = RxBus.getInstance();
                bus2.postToTag("progressObservable", false);
                view.onPhoneUpdated();
            }
        });
    }

    /**
     * 提交手机号和验证码进行校验
     */
    public void verifyPhoneCode(String phone, String msgcode) {
        // The reply comes back through the TAG_UPDATA_PHONE_MESSAGE observer, and only a zero
        // status reaches the view, as onRefresh.
        phoneSupport.checkPhone(phone, areaCode, msgcode);
    }
    @Override
    public void attachView(AccountActionCallBack updataPhoneCallback) {
        super.attachView(updataPhoneCallback);
        // Each attach builds new supports, so observers from an earlier attach stop being the ones
        // that fire.
        phoneSupport = new UpdataPhoneDataSupport(updataPhoneCallback)
                .addObserver("TAG_UPDATA_SEND_MESSAGE", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // Any non-zero status calls onCodeSendFailed and only the tip differs:
                        // 3321 shows tip_errormessage, and any other failure, such as 500, shows
                        // tip_sendmsgerror.
                        if (response.status == 0) {
                            view.onCodeSent();
                        } else if(response.status==3321){
                            view.onCodeSendFailed();
                            AppUtils.showShortTip(getString2(R.string.tip_errormessage));
                        }else{
                            view.onCodeSendFailed();
                            AppUtils.showShortTip(getString2(R.string.tip_sendmsgerror));
                        }

                    }
                })
                .addObserver("TAG_UPDATA_PHONE_MESSAGE", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        if (response.status == 0) {
                            view.onRefresh();
                        }
                    }
                });
        areaCodeSupport=new AreaCodeDataSupport()
                .addObserver("TAG_AREA_CODE_DATA_BASE", new Observer<String>() {
                    @Override
                    public void onDataChange(BaseResponse<String> response) {
                        // On failure areaCode keeps its previous value, which is "86" until
                        // something changes it.
                        if (response.status == 0) {
                            areaCode = response.data;
                            view.showAreaCode(response.data);

                        }
                    }
                });
    }
    private AreaCodeDataSupport areaCodeSupport;

    /**
     * The result reaches the view only on a zero status, through the observer registered in
     * attachView.
     */
    public void loadAreaCodes() {
        areaCodeSupport.getAreaCode();
    }

    private UpdataPhoneDataSupport phoneSupport;

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void onAreaSelected(String code) {
        // Overrides any code loaded from the server, so the next send or check uses the picked
        // code.
        areaCode=code;
        view.showAreaCode(code);
    }
}
