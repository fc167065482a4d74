/*
 * Runs the real-name verification screen. It requests an Alipay certification through its data
 * support, opens related screens depending on login and certification state, and refetches user
 * info to report whether the user is verified. attachView creates the data support and its two
 * observers, so the send methods need it to have run first. The login and certification checks
 * read the cached user info from UserInfoManager at call time. refreshRealNameStatus refetches
 * that info and switches the shared progress indicator on and off through RxBus around the
 * request.
 */
package com.renlator.app.presenter.controller.account;

import android.os.Message;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.datasupport.other.me.RealNameAuthenticationDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.ui.account.AccountStatusCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.prefs.PrefsManager;

public class RealNameAuthController extends BasePresenter<AccountStatusCallBack> {

    /**
     * 调用支付宝发送接口
     */
    public void sendAlipayMessage(){
        // Goes through the support created in attachView, so calling it before attach fails on a
        // null field.
        authSupport.alipaySend();
    }
    public void sendAlipayMessageWith(String name, String idCard) {

        authSupport.alipaySend(name, idCard);
    }
    private RealNameAuthenticationDataSupport authSupport;
    @Override
    public void attachView(AccountStatusCallBack realNameAuthenticationCallback) {
        super.attachView(realNameAuthenticationCallback);
        // Each attach builds a new support whose observers report to the view passed in here.
        authSupport = new RealNameAuthenticationDataSupport(realNameAuthenticationCallback)
                .addObserver("TAG_ALIPAY_SEND_MESSAGE", new Observer<String>() {
                    @Override
                    public void onDataChange(BaseResponse<String> data) {
                        // A success needs status 0 and a non-null payload; a response that fails
                        // either test shows the server message as a tip, e.g. status 0 with null
                        // data. A null response is ignored.
                        if(data!=null&&data.status==0&&data.data!=null){
                            view.onCertifyUrl(data.data);
                        }else if(data!=null){
                            AppUtils.showShortTip(data.message);
                        }
                    }
                })
                .addObserver("TAG_GET_ALIPAY_SEND_MESSAGE", new Observer<Object>() {
                    @Override
                    public void onDataChange(BaseResponse<Object> response) {
                        // Only a full success reaches onSent; any failure is silent here.
                        if(response!=null&&response.status==0&&response.data!=null){
                            view.onSent();
                        }
                    }
                });
    }



    /**
     * A userId above 0 counts as logged in. A logged-in user with realCert other than 1 is sent to
     * the real-name screen with the current realCert and flag 1; realCert 1 does nothing, and a
     * logged-out user is sent to fast login.
     */
    public void openCertifyIfNeeded() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            if (UserInfoManager.getInstance().getUserInfo().realCert != 1) {
                display.openRealNameWithFlag(UserInfoManager.getInstance().getUserInfo().realCert, 1);
            }
        } else {
            display.openFastLogin();
        }
    }
    /**
     * A logged-in user gets the customer-service screen. The service-unread flag is cleared and a
     * message is posted on the app event bus; anyone else is sent to fast login.
     */
    public void openRealNameIfLoggedIn() {
        if (UserInfoManager.getInstance().getUserInfo().userId>0L) {
            display.startCustomerService();
            PrefsManager.getInstance().setServiceUnread(false);
            Message msg2 = Message.obtain();
            // Listeners on AppEventBus match on this what value.
            msg2.what = 9358;
            AppEventBus.getInstance().post(msg2);
        } else {
            display.openFastLogin();
        }
    }
    public void openPrivacyPolicy() {
        // A fresh NewConstants is built only to read its PRIVACY value, which the browser opens.
        display.openBrowser(new NewConstants().PRIVACY);
    }
    public void refreshRealNameStatus() {
        // Both callbacks hide the progress again, so it cannot stay on after either outcome.
        RxBus.getInstance().postToTag("progressObservable", true);
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {
            @Override
            public void netError(int... errorResID) {
                RxBus bus2 = RxBus.getInstance();
                bus2.postToTag("progressObservable", false);
            }
            @Override
            public void onSuccess() {
                RxBus bus3 = RxBus.getInstance();
                bus3.postToTag("progressObservable", false);
                // Only realCert 1 reports verified and asks listeners to refresh user info; 0,
                // 2 and 3 report not verified, and any other value leaves the view unchanged.
                switch (UserInfoManager.getInstance().getUserInfo().realCert) {
                    case 0:
                    case 2:
                    case 3:
                        view.onRealNameStatus(false);
                        break;
                    case 1: // 认证成功
                        view.onRealNameStatus(true);
                        RxBus bus = RxBus.getInstance();
                        bus.postToTag("userInfoRefresh", true);
                        break;
                }
            }
        });
    }
    @Override
    protected boolean needsEventBus() {
        return true;
    }
}
