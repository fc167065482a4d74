/*
 * Drives login. After the agreement check it sends either a code-based or a social login through
 * LoginDataSupport. When the response arrives it saves the username, token and rong token, fetches
 * the user's profile, and only then moves to the main screen. View state goes to Lodding at
 * request time, then to Error or Success. A WeChat authorization request is an alternative entry,
 * and the controller registers on the event bus so subclasses can react to posted messages.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.LoginDataCallback;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.datasupport.LoginDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.LoginCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.synofen.xlib.manager.HttpParamsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseLoginController extends BaseController<LoginCallBack> implements LoginDataCallback {

    /**
     * Passed as signup_from by the checkbox overload of onLogin; an empty value would switch that
     * call to socialLogin.
     */
    protected String mSelectCode="1";

    protected LoginDataSupport mLoginDataSupport;

    @Override
    public void attachView(LoginCallBack callback) {
        super.attachView(callback);
        // Created after super.attachView, so it exists only once a view is attached; calling
        // onLogin earlier hits a null support.
        mLoginDataSupport = new LoginDataSupport(this);
    }

    public void onLogin(boolean isChecked, String userName, String password) {
        if(!isChecked){
            mCallBack.showLicens();
        }else {
            onLogin(mSelectCode,userName,password);
        }
    }

    public void onLogin(String signup_from,String userName, String password) {
        mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        // An empty signup_from selects socialLogin, as FastLoginController does with ""; a null
        // value throws on length().
        if(signup_from.length()==0){
            mLoginDataSupport.socialLogin(userName,password);
        }else {
            mLoginDataSupport.login(signup_from,userName,password);
        }
    }


    public void requestForWechatCode(String loginWechatInfo, boolean isChecked) {
        if(!isChecked){
            mCallBack.showLicens();
        }else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The caller's info string travels as the request state.
            req.state = loginWechatInfo;
            RenlaTorApplication.api.sendReq(req);
        }
    }

    @Override
    public void netError(int... statusCode) {
        mCallBack.onStateChanged(BaseCallBack.State.Error);
        AppUtils.showShortTip("登录失败");
    }

    @Override
    public void onLoginResponse(JSONObject response) {
        if(null==response){
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            return;
        }
        // isNull is true both for a missing key and for a JSON null.
        if(response.isNull("data")){
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            return;
        }
        try{
            JSONObject json=response.getJSONObject("data");
            String uid=json.getString("username");
            String userToken=json.getString("user_token");
            String rongToken = json.getString("rong_cloud_token");
            HttpParamsManager.getInstance().saveUserInfo(uid,userToken,rongToken);

            // State stays Lodding until the profile fetch finishes, so Success and navigation wait
            // for the user info.
            UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {
                @Override
                public void onSuccess() {
                    AppUtils.showShortTip("登录成功");
                    mCallBack.onStateChanged(BaseCallBack.State.Success);
                    display.gotoMainActivity();
                }

                @Override
                public void netError(int... statusCode) {
                    AppUtils.showShortTip("获取用户信息失败");
                    mCallBack.onStateChanged(BaseCallBack.State.Error);
                }
            });
        }catch (JSONException e){
            // Reached when data or any of its three keys is missing; nothing has been saved by
            // then.
            AppUtils.showShortTip("登录失败");
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            e.printStackTrace();
        }
    }

    public void clickLicens() {
        Constants mConstants = new Constants();
        display.gotoBrowserActivity(mConstants.AGREE_URL);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes BaseController register this on the bus at attachView, which
        // FastLoginController's @Subscribe handler needs.
        return true;
    }
}
