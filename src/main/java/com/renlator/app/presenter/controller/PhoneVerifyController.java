/*
 * Verifies a phone number before registration or password reset. clickSend asks the server whether
 * the full number (area code plus phone) is known, and onResponse requests an SMS code through
 * SMSSDK only after a 200. onComplete submits a code of at least 4 characters. SMSSDK results come
 * to eventHandler, which moves them onto the main thread and then either opens the next screen or
 * shows an error. The handler is registered in attachView and unregistered in detachView, so both
 * must be called in pairs.
 */
package com.renlator.app.presenter.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.renlator.app.AndroidDisplay;
import com.renlator.app.model.datacallback.BaseDataCallBack;
import com.renlator.app.model.datacallback.CheckUserExistDataCallBack;
import com.renlator.app.model.datasupport.CheckUserExistDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.PhoneVerifyCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.SelectAreaPopuWindow;
import com.renlator.app.view.costom.weight.VerifyCodeInputView;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerifyController extends BaseController<PhoneVerifyCallBack>
        implements SelectAreaPopuWindow.OnAreaSelectFinishListener, CheckUserExistDataCallBack, BaseDataCallBack, VerifyCodeInputView.OnCodeChangeListener {
    /**
     * Chosen by setParams: 1 goes to registration after a correct code, and any other value goes
     * to password reset.
     */
    private int mType; //1 表示注册 其他表示重设密码
    /**
     * Starts as "1" until onSelect replaces it. It prefixes the phone for the existence check and
     * the reset screen.
     */
    private String mSelectCode = "1";
    private String mPhone;//输入的手机号码
    private CheckUserExistDataSupport mCheckUserExistDataSupport;
    /**
     * SMSSDK calls afterEvent, and the result is copied into a Message and handled by a Handler on
     * the main looper, so view calls below run on the UI thread.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            new Handler(Looper.getMainLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // Event 2 with result -1 reveals code entry and shows the number sent to. Any
                    // other result reports Error and prints data, which is cast to Throwable.
                    if (event == 2) {
                        if (result == -1) {
                            //验证码已经发送
                            AppUtils.showShortTip("发送成功");
                            mCallBack.showFillVerify(true);
                            mCallBack.showSendPhone("短信验证码已发送至 +" + mSelectCode + "  " + mPhone);
                            mCallBack.onStateChanged(BaseCallBack.State.Success);
                        } else {
                            //发送失败
                            mCallBack.onStateChanged(BaseCallBack.State.Error);
                            ((Throwable) data).printStackTrace();
                        }
                    } else if (event == 3) {
                        if (result == -1) {
                            //验证码正确
                            if (mType == 1) {
                                // Registration gets the phone and area code separately, while
                                // reset gets them joined. With area code "1" and phone "123" it
                                // receives "1123". Either way this page closes.
                                display.gotoRegisterActivity(mPhone, mSelectCode);
                                finishActivity();
                            } else {
                                display.gotoForgetPasswdActivity(mSelectCode + mPhone);
                                finishActivity();
                            }
                        } else {
                            //验证码错误
                            mCallBack.showInputError(true);
                            ((Throwable) data).printStackTrace();
                        }

                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    @Override
    public void attachDisplay(AndroidDisplay display) {
        this.display = display;
    }

    @Override
    public void attachView(PhoneVerifyCallBack baseCallBack) {
        super.attachView(baseCallBack);
        mCheckUserExistDataSupport = new CheckUserExistDataSupport(this);
        SMSSDK.registerEventHandler(eventHandler);
    }

    public void setParams(int type) {
        mType = type;
    }

    public void clickSend(String phone) {
        // An empty number is ignored before any state change or request.
        if (TextUtils.isEmpty(phone)) return;
        mPhone = phone;
        mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        //判断当前手机号码是否存在
        mCheckUserExistDataSupport.checkUser(mSelectCode + phone);
    }


    /**
     * 选择区号回调
     *
     * @param select
     */
    @Override
    public void onSelect(String select) {
        mSelectCode = select;
        mCallBack.setSelectCode(mSelectCode);
    }


    @Override
    public void netError(int... params) {
        mCallBack.onStateChanged(BaseCallBack.State.Error);
    }

    @Override
    public void onResponse(JSONObject response) {
        int code = 0;
        try {
            // A parse failure leaves code at 0, so Error is reported once in the catch and again
            // by the else branch below.
            code = response.getInt("status_code");
        } catch (JSONException e) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            e.printStackTrace();
        }
        if (code == 200) {
            SMSSDK.getVerificationCode(mSelectCode, mPhone);
        } else {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
        }
    }

    @Override
    public void detachView(PhoneVerifyCallBack phoneVerifyCallBack) {
        super.detachView(phoneVerifyCallBack);
        // Unregistering here stops SMSSDK results from reaching a detached view.
        SMSSDK.unregisterEventHandler(eventHandler);
    }


    @Override
    public void onComplete(String content) {
        if (content == null) return;
        // Shorter input such as "123" is ignored. "1234" or longer is submitted, and the result
        // comes back through eventHandler.
        if (content.length() >= 4) {
            SMSSDK.submitVerificationCode(mSelectCode, mPhone, content);
        }
    }


}
