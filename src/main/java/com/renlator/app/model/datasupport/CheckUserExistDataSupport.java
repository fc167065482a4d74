/*
 * Wraps the account endpoints used around sign-up and login: checking whether a user exists,
 * loading area codes, sending and verifying SMS codes, registering, resetting and setting a
 * password, binding a phone, and binding or unbinding Sina and WeChat. Each public method fills a
 * request object or query parameters, posts true to the shared "progressObservable" tag on RxBus,
 * and fires an HttpClient call tagged with TAG. Every callback posts false to that tag again.
 * Successful bodies go to the inherited onReponse together with one of the TAG_ constants, and
 * most failures also call netError on the callback passed to the constructor.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.CheckUserExistDataCallBack;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.BindRequest;
import com.renlator.app.model.request.ForgetPasswdRequest;
import com.renlator.app.model.request.RegistRequest;
import com.renlator.app.model.request.SendMessageRequest;
import com.renlator.app.model.request.SinaBindRequest;
import com.renlator.app.model.request.other.user.WeChatRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class CheckUserExistDataSupport extends BaseDataSupport {
    /**
     * Every request issued by this class carries this same tag value.
     */
    private static final String TAG = CheckUserExistDataSupport.class.getSimpleName();
    /**
     * Must be non-null, because most failure paths call netError on it without checking it.
     */
    CheckUserExistDataCallBack mCallBack;
    /**
     * These are the keys handed to onReponse with each successful body, one per operation:
     * TAG_CHECT_EXIT goes with checkUser, TAG_AREA_CODE_DATA with getAreaCode, and so on.
     * TAG_FORGET_PWD and TAG_SETPWD keep reset and set apart even though both send the same
     * request type.
     */
    public static final String TAG_CHECT_EXIT = "TAG_CHECT_EXIT";
    public static final String TAG_FORGET_PWD = "TAG_FORGET_PWD";
    public static final String TAG_REGSTER = "TAG_REGSTER";
    public static final String TAG_AREA_CODE_DATA = "TAG_AREA_CODE_DATA";
    public static final String TAG_CHECT_MESSAGE = "TAG_CHECT_MESSAGE";
    public static final String TAG_SEND_MESSAGE = "TAG_SEND_MESSAGE";
    public static final String TAG_SETPWD = "TAG_SETPWD";
    public static final String TAG_BINDSINA = "TAG_BINDSINA";
    public static final String TAG_UNSINGBIND = "TAG_UNSINGBIND";
    public static final String TAG_WECHATBINDSINA = "TAG_WECHATBINDSINA";
    public static final String TAG_BIND = "TAG_BIND";

    public CheckUserExistDataSupport(CheckUserExistDataCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }



    /**
     * 检查用户是否存在
     *
     * @param username
     */
    public void checkUser(String username) {
        // Raises the shared progress flag before the request. Both callbacks below post false, so
        // the flag is lowered again whichever way the call ends.
        RxBus.getInstance().postToTag("progressObservable", true);
        // GET_USER_EXIST is an instance field, so a fresh NewConstants is created for each call.
        // The static URLs used further down are read from the class directly. The reply is decoded
        // as a BaseResponse carrying a Boolean.
        HttpClient.get(new NewConstants().GET_USER_EXIST)
                .param("username", username)
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<Boolean>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<Boolean>> response) {
                        // The superclass handler runs first, then the owner is told of the
                        // failure, and then the spinner is cleared.
                        super.onError(response);
                        mCallBack.netError();
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Boolean>> response) {
                        super.onSuccess(response);
                        // The flag is cleared before the null check, so an empty response still
                        // ends the progress state.
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        }
                        // Only the body is forwarded. No status is checked here.
                        onReponse(TAG_CHECT_EXIT, response.body());
                    }
                });
    }

    /**
     * 获取区号
     */
    public void getAreaCode() {
        RxBus.getInstance().postToTag("progressObservable", true);
        // This is a POST with no body, and the reply carries a String payload.
        HttpClient.post(new NewConstants().AREA_CODE)
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    // Unlike most calls here, a failure only clears the spinner. mCallBack is not
                    // notified, so the owner gets no signal when area codes fail to load.
                    @Override
                    public void onError(HttpResponse<BaseResponse<String>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_AREA_CODE_DATA, response.body());
                    }
                });
    }


    /**
     * 获取验证码数据
     */
    public void SendMessage(final String phone, String countryCode, int behavior,String zeusCode,String zeusGuest){
        // Builds the send request. behavior, zeusCode and zeusGuest are passed through unchanged,
        // and code is left unset because this call only asks for a code to be sent. The
        // countryCode argument ends up in areaCode.
        SendMessageRequest sendMessageRequest = new SendMessageRequest();
        sendMessageRequest.areaCode=countryCode;
        sendMessageRequest.behavior=behavior;
        sendMessageRequest.phone=phone;
        sendMessageRequest.zeusCode=zeusCode;
        sendMessageRequest.zeusGuest=zeusGuest;
        RxBus.getInstance().postToTag("progressObservable", true);
        // NEW_POST_SEND_MESSAGE is read as a static constant, unlike the URLs taken from a
        // NewConstants instance.
        HttpClient.post(NewConstants.NEW_POST_SEND_MESSAGE)
                .tag(TAG)
                .body(sendMessageRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        mCallBack.netError();
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // The whole BaseResponse is forwarded without any status check, so
                        // observers of TAG_SEND_MESSAGE must read its status to learn whether the
                        // code was sent.
                        onReponse(TAG_SEND_MESSAGE, response.body());
                    }
                });
    }
    /**
     * 校验验证码
     */
    public void CheckMessage(String phone, String countryCode, int behavior,String code) {
        // Reuses SendMessageRequest for verification. It carries the same phone, area code and
        // behavior as the send call, plus the code the user typed. zeusCode and zeusGuest stay
        // unset.
        SendMessageRequest sendMessageRequest = new SendMessageRequest();
        sendMessageRequest.areaCode = countryCode;
        sendMessageRequest.behavior = behavior;
        sendMessageRequest.phone = phone;
        sendMessageRequest.code = code;
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.post(new NewConstants().POST_CHECK_MESSAGE)
                .tag(TAG)
                .body(sendMessageRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        mCallBack.netError();
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // The verification result reaches observers only through the body's fields
                        // under TAG_CHECT_MESSAGE. This method does not inspect it.
                        onReponse(TAG_CHECT_MESSAGE, response.body());
                    }
                });
    }

    /**
     * 注册
     */
    public void register(final String phone,String realName,String countryCode,String passwd,String code){
        // Here countryCode fills RegistRequest.countryCode, whereas the SMS calls put the same
        // argument into areaCode.
        RegistRequest registRequest = new RegistRequest();
        registRequest.phone=phone;
        registRequest.countryCode=countryCode;
        registRequest.passwd=passwd;
        registRequest.realName=realName;
        registRequest.code=code;
        RxBus.getInstance().postToTag("progressObservable", true);
        // The String payload of the reply is not read here. The whole BaseResponse goes to
        // observers under TAG_REGSTER.
        HttpClient.post(new NewConstants().POST_REGIST)
                .tag(TAG)
                .body(registRequest)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        mCallBack.netError();
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_REGSTER, response.body());

                    }
                });
    }

    /**
     * 忘记密码
     */
    public void forgetPasswd(String countryCode, String phone, String newPasswd,String code) {
        // Uses the same request shape as SetgetPasswd. Only the endpoint and the key differ, so
        // observers tell a reset from a set by the key.
        ForgetPasswdRequest forgetPasswdRequest = new ForgetPasswdRequest();
        forgetPasswdRequest.countryCode = countryCode;
        forgetPasswdRequest.phone = phone;
        forgetPasswdRequest.passwd = newPasswd;
        forgetPasswdRequest.code=code;
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.post(new NewConstants().POST_FORGET)
                .tag(TAG)
                .body(forgetPasswdRequest)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<String>> response) {
                        super.onError(response);
                        mCallBack.netError();
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // A null response and a null body both stop here after the spinner is
                        // cleared. Neither reaches netError or the observers.
                        if (response == null || response.body() == null) {
                            return;
                        }
                        onReponse(TAG_FORGET_PWD, response.body());

                    }
                });
    }

    /**
     * 设置密码
     */
    public void SetgetPasswd(String countryCode, String phone, String newPasswd,String code) {
        // Sends a payload identical to forgetPasswd, but posts it to SET_PASSWORD and reports it
        // under TAG_SETPWD.
        ForgetPasswdRequest forgetPasswdRequest = new ForgetPasswdRequest();
        forgetPasswdRequest.countryCode = countryCode;
        forgetPasswdRequest.phone = phone;
        forgetPasswdRequest.passwd = newPasswd;
        forgetPasswdRequest.code=code;
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.post(new NewConstants().SET_PASSWORD)
                .tag(TAG)
                .body(forgetPasswdRequest)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<String>> response) {
                        super.onError(response);
                        mCallBack.netError();
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null || response.body() == null) {
                            return;
                        }
                        onReponse(TAG_SETPWD, response.body());

                    }
                });
    }

    /**
     * 绑定手机
     */
    public void BindPhone(final String phone,String countryCode,String code){
        // Only phone, code and countryCode are sent. No password is part of this request.
        BindRequest bindRequest = new BindRequest();
        bindRequest.phone=phone;
        bindRequest.code=code;
        bindRequest.countryCode=countryCode;
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.post(new NewConstants().BIND_PHONE)
                .tag(TAG)
                .body(bindRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        mCallBack.netError();
                        RxBus.getInstance().postToTag("progressObservable",false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable",false);
                        onReponse(TAG_BIND, response.body());
                    }
                });
    }

    /**
     * 绑定sina
     */
    public void BindSina(String name,String unionId,String openId,int platfrom){
        // The four arguments are copied into the request without validation, so null or empty ids
        // are sent as given.
        SinaBindRequest sinaBindRequest = new SinaBindRequest();
        sinaBindRequest.name=name;
        sinaBindRequest.unionId=unionId;
        sinaBindRequest.openId=openId;
        sinaBindRequest.platfrom=platfrom;
        RxBus.getInstance().postToTag("progressObservable",true);
        HttpClient.post(new NewConstants().BIND_SINA)
                .tag(TAG)
                .body(sinaBindRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        mCallBack.netError();
                        RxBus.getInstance().postToTag("progressObservable",false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        onReponse(TAG_BINDSINA, response.body());
                    }
                });
    }
    /**
     * 解除绑定sina
     */
    public void UnBindSina(){
        // Sends no body. On failure it only clears the spinner and does not call netError.
        RxBus.getInstance().postToTag("progressObservable",true);
        HttpClient.post(NewConstants.WB_UNBIND)
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable",false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        onReponse(TAG_UNSINGBIND, response.body());
                    }
                });
    }
    /**
     * 绑定weChat
     */
    public void BindWeChat(final String code){
        RxBus.getInstance().postToTag("progressObservable",true);
        // Only the code is set on WeChatRequest before it is posted.
        WeChatRequest weChatRequest = new WeChatRequest();
        weChatRequest.code=code;
        HttpClient.post(NewConstants.NEW_BIND_WECHAT)
                .tag(TAG)
                .body(weChatRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        mCallBack.netError();
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        onReponse(TAG_WECHATBINDSINA, response.body());
                    }
                });
    }
    /**
     * Returns this so registrations can be chained, for example new
     * CheckUserExistDataSupport(cb).addObserver(TAG_REGSTER, o1).addObserver(TAG_SETPWD, o2).
     */
    public CheckUserExistDataSupport addObserver(String key, Observer o) {
        observerMap.put(key, o);
        return this;
    }
}
