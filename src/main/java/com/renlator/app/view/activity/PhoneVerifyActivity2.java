/*
 * Runs phone registration, password setting and phone binding on one screen with two pages. The
 * first page takes the phone number and SMS code, and the second takes the password pair. The type
 * given to showCountdown (0, 1 or 2) picks titles and rows, and showProgress picks the page.
 * Getting a code goes from the get-code click through the drag-image check to
 * presenter.sendMessage. onCancelled then starts a 60 second countdown that CountdownHandler ticks
 * once per second. Each action button keeps an Integer tag, 1 for enabled and 0 for not, set by
 * the text-change handlers and read by the click handler.
 */
package com.renlator.app.view.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.VerifyCallBack;
import com.renlator.app.presenter.controller.PhoneVerify2Presenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.SelectAreaPopuWindow;
import com.renlator.app.view.costom.dialog.DragImageDialog;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.SuccessPopup;
import com.synofen.xlib.base.AppConfig;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.util.EditTextUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 绑定手机、手机注册页面
 */

public class PhoneVerifyActivity2 extends BaseActivity<PhoneVerify2Presenter> implements VerifyCallBack {
    @BindView(R.id.temporarilytv)
    TextView temporarilytv;
    @BindView(R.id.getverify)
    TextView mGetVerify;// 注册页面：获取短信验证码按钮
    @BindView(R.id.verify_pwd)
    EditText mVerifyPwd;// 注册页面：短信验证码输入框
    @BindView(R.id.edt_pwd)
    EditText mRegisterPwd;// 注册页面：注册输入框
    @BindView(R.id.edt_pwd_again)
    EditText mAgainPwd;// 注册页面：再次输入注册密码输入框
    @BindView(R.id.finish_bt)
    TextView mFinishBt;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.check)
    CheckBox mCheck;

    @BindView(R.id.phone_account)
    EditText mPhone;
    @BindView(R.id.select_code)
    TextView mSelect;

    @BindView(R.id.binding)
    TextView mBindBt;

    @BindView(R.id.licenseRel)
    LinearLayout mLicenseRel;

    @BindView(R.id.titletip)
    TextView mTitleTip;
    @BindView(R.id.statusview)
    CStatusView mStatusView;

    /**
     * Holds the activity only weakly for the check in handleMessage. Each message's what value is
     * the number of seconds left.
     */
    CountdownHandler countdownHandler = new CountdownHandler(this);

    /**
     * Set by showCountdown. Only the value 2 changes how exitToMain and the back key leave.
     */
    int registerType = 0;// 0:手机注册；2：绑定手机

    /**
     * Set by setAgreed. When true, leaving skips the activity-stack check and the event posting.
     */
    boolean fromFlag = false;
    /**
     * Compared with 1 when leaving, to choose the posted event and the value given to
     * saveFirstLogin.
     */
    int firstLoginFlag = 0;// 是否是第一次登陆

    @BindView(R.id.dismissic) ImageView mDismiss;
    /**
     * Created lazily on the first area-code click and reused after that.
     */
    SelectAreaPopuWindow areaPopup;
    /**
     * Set by onNext so the next countdown tick ends early. onCancelled clears it when a new
     * countdown starts.
     */
    boolean countdownCancelled = false;

    // 手机登录和注册
    @BindView(R.id.first_page) LinearLayout mFirstLly;
    // 册注、设置密码
    @BindView(R.id.second_page) LinearLayout mSecondLly;

    /**
     * Exists only after onVerified, which is why dismissSuccessPopup checks it for null.
     */
    SuccessPopup loadingPopup;
    private DragImageDialog dragDialog;// 合法性验证

    @Override
    protected PhoneVerify2Presenter createPresenter() {
        return new PhoneVerify2Presenter();
    }

    /**
     *
     * 设置默认展示页面：注册、绑定页面
     * @param success
     */
    public void switchPage(boolean success){
        // true shows the password page and hides the first page, and false does the reverse, so
        // exactly one page is visible.
        if(success){
            mFirstLly.setVisibility(View.GONE);
            mSecondLly.setVisibility(View.VISIBLE);
        }else{
            mFirstLly.setVisibility(View.VISIBLE);
            mSecondLly.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNext() {
        // Clearing the phone also fires TextPhoneChange, which drops the get-code tag to 0 and
        // disables the code field.
        mPhone.setText("");
        mVerifyPwd.setText("");
        countdownCancelled = true;
    }

    @Override
    public void onVerified() {
        // The popup stays up while presenter.loadUserInfoAndEnter runs 2000 ms later on a Handler
        // bound to the calling thread's looper. Only dismissSuccessPopup closes it.
        loadingPopup = new SuccessPopup(PhoneVerifyActivity2.this);
        loadingPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadUserInfoAndEnter();
            }
        }, 2000);
    }

    @Override
    public void dismissSuccessPopup() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    /**
     * 退出主页面
     */
    public void exitToMain() {
        // Bind mode without the agreed flag is the only case that posts an event before onRetry.
        // Every other case goes straight to onRetry.
        if (registerType == 2) {
            if (!fromFlag) {
                // Collects the simple class name of every activity on the application stack. For
                // example, a stack holding SplashActivity and MainActivity yields a list
                // containing MainActivity, so the first branch below runs.
                List<String> listString = new ArrayList<>();
                int i = 0;
                while (i < RenlaTorApplication.getInstance().activityStack.size()) {
                    listString.add(RenlaTorApplication.getInstance().activityStack.get(i).getClass().getSimpleName());
                    i++;
                }
                // With MainActivity present, login is finished and the posted event depends on
                // firstLoginFlag. Without it, the first-login flag is saved and
                // AppConfig.LOGIN_EVENT is posted.
                if (listString.contains("MainActivity")) {
                    presenter.finishLogin();
                    if(firstLoginFlag == 1){
                        Message message = Message.obtain();
                        message.what = 8569;
                        AppEventBus.getInstance().post(message);
                    }else{
                        Message message = Message.obtain();
                        message.what = 8586;
                        AppEventBus.getInstance().post(message);
                    }
                } else {
                    presenter.saveFirstLogin(firstLoginFlag == 1);
                    Message message = Message.obtain();
                    message.what = AppConfig.LOGIN_EVENT;
                    AppEventBus.getInstance().post(message);
                }
            }
        }
        onRetry();
    }

    /**
     *
     * 根据类型设置页面标题
     * @param type 用户类型
     */
    @Override
    public void showCountdown(int type) {
        // Types other than 0, 1 and 2 store registerType but change no view and fetch no area
        // code.
        registerType = type;
        switch (registerType) {
            case 0:
                mTitle.setText(R.string.tip_regbyphone);
                mTitleTip.setVisibility(View.GONE);
                mLicenseRel.setVisibility(View.VISIBLE);
                presenter.getAreaCode();
                break;

            case 1:
                mTitle.setText(R.string.tip_phone_everify_note);
                mTitleTip.setVisibility(View.GONE);
                mLicenseRel.setVisibility(View.VISIBLE);
                presenter.getAreaCode();
                break;

            // Bind mode hides the license row and shows the title tip, the reverse of types 0 and
            // 1.
            case 2:
                mTitle.setText(R.string.tip_bindphone);
                mTitleTip.setVisibility(View.VISIBLE);
                mLicenseRel.setVisibility(View.GONE);
                mBindBt.setText(getString(R.string.FinishedTip));
                presenter.getAreaCode();
                break;
        }
    }

    @Override
    public void showStep(int firstLogin) {
        firstLoginFlag = firstLogin;
    }

    @OnClick({2131298652, R.id.select_code, R.id.getverify, R.id.binding, 2131298602, R.id.license, R.id.dismissic, R.id.finish_bt, R.id.license_xy})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.getverify:// 注册页面：获取验证码
                // With tag 1, the drag check is refreshed and its success callback sends the SMS.
                // With tag 0, a tip appears only when the phone is empty, so a tap during the
                // countdown with a number typed does nothing.
                if(((Integer)mGetVerify.getTag())==1)
                    dragDialog.refresh();
                else{
                    if(mPhone.getText().toString().length()==0){
                        AppUtils.showShortTip(getString(R.string.inputcellphone_number));
                    }
                }
                break;
            case R.id.select_code:/*选择国家代码*/
                // Both keyboards are hidden so neither covers the popup anchored at the bottom.
                EditTextUtil.setSoftInputVisible(mPhone, false, 0);
                EditTextUtil.setSoftInputVisible(mVerifyPwd,false,0);
                if (areaPopup == null)
                    areaPopup = new SelectAreaPopuWindow(PhoneVerifyActivity2.this, presenter);
                areaPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.license://用户协议
                presenter.openUserAgreement();
                break;

            case R.id.license_xy://隐私权政策
                presenter.openPrivacyPolicy();
                break;

            case R.id.binding:// 绑定手机&注册手机
                // Tag 1 is set by TextChange, and the trimmed code then goes to the presenter;
                // otherwise a tip asks for the code.
                if((Integer)mBindBt.getTag()==1)
                    presenter.checkMessage( mVerifyPwd.getText().toString().trim());
                else
                    AppUtils.showShortTip(getString(R.string.tip_input_everify_message));
                break;
            case R.id.finish_bt:
                // The presenter first compares the two entries, and only on success is the second
                // field submitted. The keyboards are hidden whether or not the check passes.
                if((Integer) mFinishBt.getTag()==1){
                    if(presenter.checkPasswords(mRegisterPwd.getText().toString(),mAgainPwd.getText().toString())){
                        presenter.submitPassword(mAgainPwd.getText().toString());
                    }
                    EditTextUtil.setSoftInputVisible(mRegisterPwd,false,10);
                    EditTextUtil.setSoftInputVisible(mAgainPwd,false,10);

                }
                break;
            // The dismiss icon and the skip text both leave through exitToMain.
            case R.id.dismissic:
            case R.id.temporarilytv:
                exitToMain();
                break;
        }
    }

    @Override
    public void onCancelled() {
        // Focuses the code field and opens its keyboard, then shows 60 and queues 59 one second
        // later. The ticks then show 59, 58 down to 1, and the message with what 0 restores the
        // button.
        mVerifyPwd.requestFocus();
        EditTextUtil.setSoftInputVisible(mVerifyPwd, true, 200);
        mGetVerify.setText(getString(R.string.tip_errormessage5, "60"));
        mGetVerify.setTag(0);// 按钮不可点击
        mGetVerify.setTextColor(ContextCompat.getColor(this, R.color.color_B9C4CE));
        // Cleared before the first tick, because a flag left over from onNext would otherwise end
        // the new countdown at once.
        countdownCancelled = false;
        countdownHandler.sendEmptyMessageDelayed(59, 1000);
    }

    @Override
    public void setAgreed(boolean success){
        fromFlag = success;
    }

    @Override
    public void showSmsError(String message) {
        // Writes the message after a plus sign into the area-code selector, the same as
        // showPhoneError.
        mSelect.setText("+" + message);
    }

    @Override
    public void showPhoneError(String message) {
        mSelect.setText("+" + message);
    }

    @OnTextChanged(value = R.id.verify_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void TextChange(CharSequence content, int s, int b, int c) {
        // Bind is enabled only when the trimmed code has at least 4 characters and the phone is
        // non-empty. For example, code 123 keeps tag 0, while code 1234 with a number gives tag 1.
        // This runs only on changes to the code field, so editing the phone alone does not
        // re-evaluate it.
        if (TextUtils.isEmpty(mVerifyPwd.getText().toString().trim()) || mVerifyPwd.getText().toString().trim().length() < 4 || TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            mBindBt.setBackgroundResource(R.drawable.shape_phone_round_corner);
            mBindBt.setTextColor(ContextCompat.getColor(this, R.color.color_b0b7bd));
            mBindBt.setTag(0);
        } else {
            mBindBt.setBackgroundResource(R.drawable.shape_round_corner_select);
            mBindBt.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
            mBindBt.setTag(1);
        }
    }

    @OnTextChanged(value = {R.id.edt_pwd,R.id.edt_pwd_again}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void TextEdtPwdChange(CharSequence content, int s, int b, int c) {
        // Finish needs only both password fields to be non-empty. Whether they match is left to
        // checkPasswords on click.
        if (mRegisterPwd.getText().toString().length()>0 && mAgainPwd.getText().toString().length() > 0) {
            mFinishBt.setBackgroundResource(R.drawable.shape_round_corner_select);
            mFinishBt.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
            mFinishBt.setTag(1);
        } else {
            mFinishBt.setBackgroundResource(R.drawable.shape_phone_round_corner);
            mFinishBt.setTextColor(ContextCompat.getColor(this, R.color.color_b0b7bd));
            mFinishBt.setTag(0);
        }
    }

    @OnTextChanged(value = R.id.phone_account, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void TextPhoneChange(CharSequence content, int s, int b, int c) {
        // A non-empty trimmed phone makes get-code clickable and unlocks the code field.
        // Whitespace alone counts as empty.
        if (!TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            mGetVerify.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mGetVerify.setTag(1);
            mVerifyPwd.setEnabled(true);
        } else {
            mGetVerify.setTextColor(ContextCompat.getColor(this, R.color.color_B9C4CE));
            mGetVerify.setTag(0);
            mVerifyPwd.setEnabled(false);
        }
    }

    @Override
    public void showProgress(int type) {
        // Types 0 and 1 move to the password page with different titles and button text. Type 2
        // stays on the first page and asks the presenter to bind.
        switch (type){
            case 0:
                mTitle.setText(R.string.tip_setpwdtip);
                mFinishBt.setText(R.string.tip_registerdone);
                mTitleTip.setVisibility(View.GONE);
                mLicenseRel.setVisibility(View.GONE);
                switchPage(true);
                break;
            case 1:
                mTitle.setText(R.string.tip_pwdnew);
                mFinishBt.setText(R.string.FinishedTip);
                mTitleTip.setVisibility(View.GONE);
                mLicenseRel.setVisibility(View.GONE);
                switchPage(true);
                break;
            case 2:
                switchPage(false);
                presenter.bindPhone();
                break;
        }
    }
    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // The status view follows the loading indicator: shown while loading, hidden on Success or
        // Error. Other states change nothing.
        if (state == BaseCallBack.State.Lodding) {
            mStatusView.setVisibility(View.VISIBLE);
            showLoading();
        } else if (state == BaseCallBack.State.Success) {
            mStatusView.setVisibility(View.GONE);
            hideLoading();
        }else if (state == BaseCallBack.State.Error) {
            mStatusView.setVisibility(View.GONE);
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView created the dialog.
        if (dragDialog != null) {
            dragDialog.release();
            dragDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event returns true, so keys other than back are consumed here without effect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same stack check as exitToMain, except that the branch without MainActivity posts
            // 200 rather than AppConfig.LOGIN_EVENT.
            if (registerType == 2) {
                if (!fromFlag) {
                    List<String> listString = new ArrayList<>();
                    int i = 0;
                    while (i < RenlaTorApplication.getInstance().activityStack.size()) {
                        listString.add(RenlaTorApplication.getInstance().activityStack.get(i).getClass().getSimpleName());
                        i++;
                    }
                    if (listString.contains("MainActivity")) {
                        presenter.finishLogin();
                        if(firstLoginFlag == 1){
                            Message message = Message.obtain();
                            message.what = 8569;
                            AppEventBus.getInstance().post(message);
                        }else{
                            Message message = Message.obtain();
                            message.what = 8586;
                            AppEventBus.getInstance().post(message);
                        }
                    } else {
                        presenter.saveFirstLogin(firstLoginFlag == 1);
                        Message message = Message.obtain();
                        message.what = 200;
                        AppEventBus.getInstance().post(message);
                    }
                }
                // A first-login launch in bind mode swallows back without calling onRetry. The
                // catch logs any failure reading the extra and falls through to onRetry.
                try {
                    if (getIntent().getIntExtra("isfirstLogin", 0) == 1)
                        return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            onRetry();
        }
        return true;
    }

    @Override
    public void showSubmitResult(String msg, String content, String okString, boolean action){
        TipDialog dialog = new TipDialog(this);
        dialog.setTitleText(msg);
        dialog.setContent(content);
        dialog.setOk(okString);
        dialog.setCallBack(new TipDialog.Callback2() {
            @Override
            public void onConfirm() {
                // Confirm calls onRetry and dismisses only when action is true.
                if (action) {
                    onRetry();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showDialog(String msg,String content,TipDialog.Callback2 callback2){
        // No dialog is built once the activity is finishing.
        if(isFinishing()) return;
        TipDialog dialog = new TipDialog(this);
        dialog.setTitleText(msg);
        dialog.setContent(content);
        // The callback is optional; null leaves the dialog without one set here.
        if(callback2!=null)
            dialog.setCallBack(callback2);
        dialog.show();
    }

    private void showImageVerify() {
        dragDialog.setCallback(new DragImageDialog.DragImageCallback() {
            @Override
            public void onResult(boolean isSuccess, String token, String secrect) {
                // The trimmed phone and the agreement checkbox state go along with the drag token
                // and secret. A failed check sends nothing.
                if (isSuccess) presenter.sendMessage(mPhone.getText().toString().trim(), mCheck.isChecked(), token, secrect);
            }
        });
    }

    @Override
    public void initView() {
        // Tags start at 0 because OnClick unboxes them as Integer. An untagged view would make
        // those casts throw.
        mBindBt.setTag(0);
        mGetVerify.setTag(0);
        mFinishBt.setTag(0);
        // The code field stays disabled until TextPhoneChange sees a number.
        mVerifyPwd.setEnabled(false);
        // Passes the type, from and isfirstLogin extras, which are 0, false and 0 when absent.
        presenter.initArgs(getIntent().getIntExtra("type", 0), getIntent().getBooleanExtra("from", false),getIntent().getIntExtra("isfirstLogin", 0));
        // Created before showImageVerify sets its callback on it.
        dragDialog = new DragImageDialog(this);
        try {
            // A first-login launch hides both exits, the skip text and the dismiss icon.
            if (getIntent().getIntExtra("isfirstLogin", 0) == 1) {
                temporarilytv.setVisibility(View.GONE);
                mDismiss.setVisibility(View.GONE);
            }else{
                temporarilytv.setVisibility(View.VISIBLE);
                mDismiss.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showImageVerify();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phoneverify2;
    }

    /**
     * An inner class, so it reads the activity's views and countdownCancelled directly.
     */
    class CountdownHandler extends Handler {
        WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activityRef) {
            this.activityRef = new WeakReference<>(activityRef);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            // Stops without doing anything once the activity has been collected.
            if (activity == null) return;
            // Reaching 0 or a cancel from onNext restores the button text, makes it clickable and
            // recolors it. No further message is queued.
            if(msg.what==0||countdownCancelled){// 验证码60s结束
                //60倒计时完毕
                mGetVerify.setText(R.string.tip_errormessage4);
                mGetVerify.setTag(1);// 按钮可点击
                mGetVerify.setTextColor(ContextCompat.getColor(activityRef.get(), R.color.colorAccent));
                return;
            }
            // Shows the remaining seconds, then queues what minus 1. For example, what 59 shows 59
            // and queues 58 a second later.
            mGetVerify.setText(getString(R.string.tip_errormessage5, "" + msg.what));
            countdownHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
        }
    }
}
