/*
 * Drives a login screen that switches between SMS-code login and password login, with
 * isVerifyCodeMode deciding how the second input field, the get-code view and the login button
 * behave. Text watchers on both fields work out whether the login button should be active and
 * store the result as an integer tag (1 or 0), which the click handler reads before calling the
 * presenter. Sending a code goes through a drag-image verification dialog, whose success callback
 * asks the presenter to send the code; onLoginDone then starts the countdown. initData must run
 * before any click: it seeds the tag, creates the dialog and only then attaches listeners that
 * depend on it.
 */
package com.renlator.app.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.WeChatLoginDto;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.WeChatLoginCallBack;
import com.renlator.app.presenter.controller.LoginPresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.SmsCountdownHelper;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.costom.SelectAreaPopuWindow;
import com.renlator.app.view.costom.dialog.DragImageDialog;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.synofen.xlib.util.EditTextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<LoginPresenter> implements WeChatLoginCallBack {

    @BindView(R.id.login_account)
    EditText mAccount;
    @BindView(R.id.login_passwd)
    EditText mPasswd;
    @BindView(R.id.login_button)
    TextView mLoginButton;
    @BindView(R.id.select_code)
    TextView mSelectCode;

    @BindView(R.id.check_photo_msg)
    TextView check_photo_msg;
    @BindView(R.id.getverify)
    TextView getverify;
    @BindView(R.id.login_fogetpw)
    TextView login_fogetpw;

    @BindView(R.id.check)
    CheckBox mCheck;

    private SelectAreaPopuWindow areaPopup;
    private TipDialog agreementDialog;

    /**
     * Accepts 6 to 20 characters drawn only from ASCII letters, digits and !@#$&*; for example
     * "abc123" matches, "abc12" is too short and "abc 123" fails on the space.
     */
    private String passwordPattern = "^[a-zA-Z0-9!@#$&*]{6,20}+$";

    /**
     * Left empty, so a WeChat login result delivered through this callback changes nothing on this
     * screen.
     */
    @Override
    public void showWeChatLogin(int state, WeChatLoginDto dto) {

    }

    /**
     * change our login model
     */
    private void toggleLoginMode() {
        // The flag is flipped before mPasswd is cleared, so the setText("") below fires the
        // password watchers under the new mode and resets the button tag to 0: an empty string
        // fails the pattern in password mode and counts as empty in code mode.
        if (isVerifyCodeMode) {
            isVerifyCodeMode = false;
            check_photo_msg.setText(getResources().getString(R.string.msg_login_value));
            mPasswd.setText("");
            mPasswd.setHint(getResources().getString(R.string.tip_inputpwd));
            mPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            login_fogetpw.setVisibility(View.VISIBLE);
        } else {
            isVerifyCodeMode = true;
            check_photo_msg.setText(getResources().getString(R.string.password_login_value));
            mPasswd.setInputType(InputType.TYPE_CLASS_NUMBER);
            mPasswd.setText("");
            mPasswd.setHint(getResources().getString(R.string.msg_yzm_value));
            login_fogetpw.setVisibility(View.GONE);
        }
        //re-set sms state
        if (isVerifyCodeMode) {
            // Every branch makes the same showErrorState call on the countdown helper; only
            // visibility differs, and the get-code view shows only in code mode with a non-empty
            // account.
            if (TextUtils.isEmpty(mAccount.getText().toString())) {
                getverify.setVisibility(View.GONE);
                SmsCountdownHelper.getInstance().showErrorState(this, getverify, true);
            } else {
                getverify.setVisibility(View.VISIBLE);
                SmsCountdownHelper.getInstance().showErrorState(this, getverify, true);
            }
        } else {
            getverify.setVisibility(View.GONE);
            SmsCountdownHelper.getInstance().showErrorState(this, getverify, true);
        }
    }

    /**
     * Must run before setupListeners, which registers a callback on the dialog created here.
     */
    private void setUpViews() {
        dragImageDialog = new DragImageDialog(this);

    }

    /**
     * True means SMS-code login and false means password login; both text watchers and loginClick
     * branch on it.
     */
    private boolean isVerifyCodeMode = true;

    private void setupListeners() {

        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In password mode the button is active only if the account is non-empty and the
                // current password matches passwordPattern; for example, account "138" with
                // password "abc123" gives tag 1, and with "abc" gives tag 0.
                if (!isVerifyCodeMode) {
                    boolean valid = !TextUtils.isEmpty(editable) && Pattern.matches(passwordPattern, mPasswd.getText());
                    mLoginButton.setBackgroundResource(valid ? R.drawable.shape_round_corner_select : R.drawable.shape_phone_round_corner);
                    mLoginButton.setTextColor(ContextCompat.getColor(LoginActivity.this, valid ? R.color.white_ffffff : R.color.color_b0b7bd));
                    mLoginButton.setTag(valid ? 1 : 0);
                }
                // The get-code view appears only when the account has text and code mode is on; in
                // password mode it stays hidden.
                if (TextUtils.isEmpty(editable.toString())) {
                    getverify.setVisibility(View.GONE);
                } else {
                    if (isVerifyCodeMode) {
                        getverify.setVisibility(View.VISIBLE);
                    } else {
                        getverify.setVisibility(View.GONE);
                    }
                }

            }
        });
        mPasswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Applies the account watcher's rule from the password side, so editing either
                // field refreshes the tag; the pattern is compiled again on each change.
                if (!isVerifyCodeMode) {
                    Pattern p = Pattern.compile(passwordPattern);
                    Matcher m = p.matcher(charSequence);
                    if (TextUtils.isEmpty(mAccount.getText()) || !m.matches()) {
                        mLoginButton.setBackgroundResource(R.drawable.shape_phone_round_corner);
                        mLoginButton.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_b0b7bd));
                        mLoginButton.setTag(0);
                    } else {
                        mLoginButton.setBackgroundResource(R.drawable.shape_round_corner_select);
                        mLoginButton.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white_ffffff));
                        mLoginButton.setTag(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In code mode any non-empty code enables the button, and the account is not
                // checked here. An account edited afterwards re-evaluates the tag only in
                // password mode.
                if (isVerifyCodeMode) {
                    if (TextUtils.isEmpty(editable.toString())) {
                        mLoginButton.setBackgroundResource(R.drawable.shape_phone_round_corner);
                        mLoginButton.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_b0b7bd));
                        mLoginButton.setTag(0);
                    } else {
                        mLoginButton.setBackgroundResource(R.drawable.shape_round_corner_select);
                        mLoginButton.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white_ffffff));
                        mLoginButton.setTag(1);
                    }
                }
            }
        });

        // The verification outcome goes straight to onVerifyResult, which sends the code only on
        // success; a failed result does nothing here.
        dragImageDialog.setCallback((isSuccess, data, guest) -> {
            onVerifyResult(isSuccess, data, guest);
        });
    }

    private void onVerifyResult(boolean isSuccess, String data, String guest) {
        if (isSuccess) {
            // The account is trimmed here, while the login calls in loginClick pass it as typed.
            presenter.sendLoginCode(2, mAccount.getText().toString().trim(), data, guest);
        }
    }

    private DragImageDialog dragImageDialog;


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    public void loginWithWeChat() {
        presenter.loginWithWeChat("login", true);
    }

    @Override
    public void onWeChatCancel() {
        // Returns early while the activity is finishing, so no dialog is shown on a closing
        // window; the dialog is built once and reused on later cancels.
        if (isFinishing()) {
            return;
        }
        if (agreementDialog == null) {
            agreementDialog = new TipDialog(this);
            agreementDialog.setContent(getString(R.string.tip_agrcontent));
        }
        agreementDialog.show();
    }

    @Override
    public void showLoginError(String res) {
        // Prefixes the given string with "+" and shows it on the view that opens the area-code
        // popup; for example, "86" becomes "+86".
        mSelectCode.setText("+" + res);
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Lodding shows the loading indicator, Success and Error both hide it, and any other state
        // leaves it as it is.
        if (state == BaseCallBack.State.Lodding) {
            showLoading();
        } else if (state == BaseCallBack.State.Success) {
            hideLoading();
        } else if (state == BaseCallBack.State.Error) {
            hideLoading();
        }
    }

    @Override
    public void onLoginDone() {
        // Raises the keyboard on the code field with a delay of 200 and starts the SMS countdown
        // on the get-code view.
        EditTextUtil.setSoftInputVisible(mPasswd, true, 200);
        SmsCountdownHelper.getInstance().startCountdown(this, getverify);
    }

    @OnClick({R.id.dismissic, R.id.wechat_login, R.id.feacebook_login,
            R.id.rootview, R.id.license, R.id.getverify, R.id.login_button,
            R.id.select_code, R.id.check_photo_msg, R.id.login_fogetpw,R.id.license_xy})
    public void loginClick(View view) {
        switch (view.getId()) {
            case R.id.dismissic:
                onRetry();
                break;
            case R.id.wechat_login:
                loginWithWeChat();
                break;
            case R.id.feacebook_login:
                presenter.loginWithFacebook(true);
                break;
            case R.id.rootview:
                EditTextUtil.setSoftInputVisible(mAccount, false, 0);
                break;

            case R.id.getverify:
                // Ignored in password mode; an empty account gets a tip, otherwise the drag-image
                // dialog is refreshed, and the code is sent only after its callback reports
                // success.
                if (isVerifyCodeMode && null != dragImageDialog) {
                    if (TextUtils.isEmpty(mAccount.getText().toString())) {
                        AppUtils.showShortTip(getString(R.string.inputcellphone_number));
                    } else {
                        dragImageDialog.refresh();
                    }
                }
                break;

            case R.id.license:
                presenter.openUserAgreement();
                break;
            case R.id.license_xy:
                presenter.openPrivacyPolicy();
                break;

            case R.id.login_button:
                // The agreement checkbox gates both login modes, and returning here skips the tag
                // checks entirely.
                if(!mCheck.isChecked()){
                    AppUtils.showShortTip("请先同意隐私权限和用户协议");
                    return;
                }
                if (isVerifyCodeMode) {
                    // The cast unboxes the tag, which initData seeds as 0 so it is never null
                    // here; in code mode tag 1 only means the code field is non-empty.
                    if ((int) mLoginButton.getTag() == 1) {
                        EditTextUtil.setSoftInputVisible(mAccount, false, 0);
                        presenter.onCodeLogin(mAccount.getText().toString(), mPasswd.getText().toString());
                        AnalyticsHelper.logEvent(this, UMEvent.verification_code_login.name());
                    } else {
                        AppUtils.showShortTip(getResources().getString(R.string.hint_user_name_msg));
                    }
                } else {
                    // In password mode tag 1 means a non-empty account plus a password matching
                    // passwordPattern.
                    if ((int) mLoginButton.getTag() == 1) {
                        EditTextUtil.setSoftInputVisible(mAccount, false, 0);
                        presenter.onPasswordLogin(true, mAccount.getText().toString(), mPasswd.getText().toString());
                    } else {
                        AppUtils.showShortTip(getResources().getString(R.string.hint_user_name_pwd));
                    }
                }
                break;
            case R.id.select_code:
                EditTextUtil.setSoftInputVisible(mAccount, false, 0);
                // The popup is created once with the presenter and reused, and is anchored to the
                // bottom of the root view.
                if (areaPopup == null)
                    areaPopup = new SelectAreaPopuWindow(this, presenter);
                areaPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.check_photo_msg:
                toggleLoginMode();
                break;
            case R.id.login_fogetpw:
                presenter.switchType(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the superclass handling runs.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Each held dialog or popup is dismissed and its reference dropped; the drag-image dialog
        // is released instead of dismissed.
        super.onDestroy();
        if (agreementDialog != null) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }
        if (areaPopup != null) {
            areaPopup.dismiss();
            areaPopup = null;
        }

        if (dragImageDialog != null) {
            dragImageDialog.release();
            dragImageDialog = null;
        }

    }

    @Override
    public void initData() {
        // Seeds the tag before any click can read it, because loginClick unboxes it as an int and
        // a null tag would throw; the mode is then forced to code login, and views are built
        // before listeners in that order.
        mLoginButton.setTag(0);
        presenter.requestAreaCode();
        isVerifyCodeMode = true;
        setUpViews();
        setupListeners();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }
}
