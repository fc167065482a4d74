/*
 * Drives a phone screen with two pages in one layout: a phone-and-code page and a password page.
 * Typing a phone enables the code button, and tapping it opens a drag-image check. A passed check
 * asks the presenter to send a verification code, and showCodeSent then starts a 60-second
 * countdown run by CountdownHandler. The title bar's function button submits whichever page is
 * showing, chosen by the bar's tag (0 for the code page, 1 for the password page), and canSubmit,
 * which the text watchers keep current, gates that submit. The PublishCallBack methods (showMode,
 * onCodeVerified, clearForm and the dialogs) are the screen's side of the presenter's results.
 */
package com.renlator.app.view.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.PublishCallBack;
import com.renlator.app.presenter.controller.PhoneVerifyPresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectAreaPopuWindow;
import com.renlator.app.view.costom.dialog.DragImageDialog;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.synofen.xlib.util.EditTextUtil;

import java.lang.ref.WeakReference;

public class SettingBindPhoneActivity extends BaseActivity<PhoneVerifyPresenter> implements PublishCallBack {

    @BindView(R.id.select_code)
    TextView mSelect;

    @BindView(R.id.phone_account)
    EditText mPhone;

    @BindView(R.id.getverify)
    TextView mGetVerify;

    @BindView(R.id.verify_pwd)
    EditText mVerifyPwd;

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.second_page)
    LinearLayout mSecondLly;

    @BindView(R.id.first_page)
    LinearLayout mFirstLly;

    @BindView(R.id.edt_pwd)
    EditText mRegisterPwd;

    @BindView(R.id.edt_pwd_again)
    EditText mAgainPwd;

    /**
     * Drives the resend countdown; the what field of each message holds the seconds left.
     */
    CountdownHandler handler = new CountdownHandler(this);
    /**
     * Set by clearForm so that the next countdown tick stops the countdown and re-enables the code
     * button.
     */
    boolean countdownStopped = false;

    /**
     * Shared by both pages. The code watcher sets it when the code has at least 4 characters and a
     * phone is present, and the password watcher sets it when both password fields are non-empty;
     * the title bar button reads it for whichever page is showing.
     */
    boolean canSubmit;

    @Override
    protected PhoneVerifyPresenter createPresenter() {
        return new PhoneVerifyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void initViews() {
        // Tag 0 means the code button is inactive; 1 means tapping it refreshes the image check.
        mGetVerify.setTag(0);
        // Tag 0 marks the code page; onCodeVerified switches it to 1 for the password page.
        mCTitleBar.setTag(0);
        mCTitleBar.setupWithText(true, getString(R.string.tip_bindphonenote), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                SettingBindPhoneActivity.this.onBackPressed();
            }

            @Override
            public void onFunctionClick() {
                // On the code page an unmet canSubmit shows a hint: the phone prompt if the phone
                // is empty, otherwise the prompt to enter the code.
                if ((int) mCTitleBar.getTag() == 0) {
                    if (canSubmit) {
                        presenter.checkVerifyCode(mVerifyPwd.getText().toString().trim());
                    } else {
                        if (mPhone.getText().toString().trim().length() == 0) {
                            AppUtils.showShortTip(getString(R.string.inputcellphone_number));
                        } else {
                            AppUtils.showShortTip(getString(R.string.tip_input_everify_message));
                        }
                    }
                } else {
                    // On the password page nothing happens unless both fields have text and
                    // validatePasswords accepts them; the trimmed second entry is what gets sent.
                    if (canSubmit) {
                        if (presenter.validatePasswords(mRegisterPwd.getText().toString(), mAgainPwd.getText().toString())) {
                            presenter.setPassword(mAgainPwd.getText().toString().trim());
                        }
                    }
                }
            }
        }, getString(R.string.FinishedTip));
        // Starts grey because canSubmit is false until a watcher finds usable input.
        mCTitleBar.setFunctionTextColor(this, R.color.gray_677783);
        // A missing "type" extra defaults to 1, which showMode treats as binding rather than
        // verifying.
        presenter.setModeAndPhone(getIntent().getIntExtra("type", 1), getIntent().getStringExtra("phone"));
        // The dialog must exist before showImageVerifyDialog attaches its callback and before the
        // code button can be tapped.
        imageDialog = new DragImageDialog(this);
        showImageVerifyDialog();
        presenter.loadAreaCode();
    }

    @OnClick({R.id.select_code, R.id.getverify})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.select_code:
                // Hides the keyboard for both inputs so it does not cover the area picker shown at
                // the bottom.
                EditTextUtil.setSoftInputVisible(mPhone, false, 0);
                EditTextUtil.setSoftInputVisible(mVerifyPwd, false, 0);
                // The picker is built on the first tap and reused on later taps.
                if (popupWindow == null) {
                    popupWindow = new SelectAreaPopuWindow(this, presenter);
                }
                popupWindow.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.getverify:
                // Tag 1, set when a phone is typed or a countdown ends, refreshes the image check.
                // With tag 0 an empty phone gets a hint; otherwise the tap does nothing.
                if (((int) mGetVerify.getTag()) == 1) {
                    imageDialog.refresh();
                } else if (mPhone.getText().toString().length() == 0) {
                    AppUtils.showShortTip(getString(R.string.inputcellphone_number));
                }
                break;
        }
    }

    DragImageDialog imageDialog;


    @OnTextChanged(value = R.id.verify_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void TextChange(CharSequence s, int start, int before, int count) {
        // Enables submit only when the trimmed code has at least 4 characters and the phone is
        // non-empty; with a phone filled in, "123" stays grey and "1234" turns the button black.
        if (TextUtils.isEmpty(mVerifyPwd.getText().toString().trim()) || mVerifyPwd.getText().toString().trim().length() < 4 || TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            canSubmit = false;
            mCTitleBar.setFunctionTextColor(this, R.color.gray_677783);
        } else {
            canSubmit = true;
            mCTitleBar.setFunctionTextColor(this, R.color.black_252C31);
        }
    }

    @OnTextChanged(value = {R.id.edt_pwd, R.id.edt_pwd_again}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void TextEdtPwdChange(CharSequence s, int start, int before, int count) {
        // Both password fields feed this one handler, so a change in either re-checks both;
        // lengths are untrimmed, so a lone space counts as input.
        if (mRegisterPwd.getText().toString().length() > 0 && mAgainPwd.getText().toString().length() > 0) {
            canSubmit = true;
            mCTitleBar.setFunctionTextColor(this, R.color.black_252C31);
        } else {
            canSubmit = false;
            mCTitleBar.setFunctionTextColor(this, R.color.gray_677783);
        }
    }

    @OnTextChanged(value = R.id.phone_account, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void TextPhoneChange(CharSequence s, int start, int before, int count) {
        // Clearing the phone greys the code button, sets its tag to 0 and disables the code input;
        // any non-empty phone re-enables both.
        if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            mGetVerify.setTextColor(ContextCompat.getColor(this, R.color.color_B9C4CE));
            mGetVerify.setTag(0);
            mVerifyPwd.setEnabled(false);
        } else {
            mGetVerify.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mGetVerify.setTag(1);
            mVerifyPwd.setEnabled(true);
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    public void showCountryCode(String countryCode) {
        mSelect.setText("+" + countryCode);
    }

    @Override
    public void showCodeSent() {
        // Moves focus to the code input and raises the keyboard after a 200 ms delay.
        mVerifyPwd.requestFocus();
        EditTextUtil.setSoftInputVisible(mVerifyPwd, true, 200);
        // Shows 60 at once and queues 59 one second later; CountdownHandler then counts down by
        // one each second, so the button returns after about 60 seconds.
        mGetVerify.setText(getString(R.string.tip_errormessage5, "" + 60));
        // Tag 0 keeps taps from reopening the image check while the countdown runs.
        mGetVerify.setTag(0);
        mGetVerify.setTextColor(ContextCompat.getColor(this, R.color.color_B9C4CE));
        // Clears any stop left by an earlier clearForm so this new countdown runs.
        countdownStopped = false;
        handler.sendEmptyMessageDelayed(59, 1000);
    }


    @Override
    public void showMode(int type, String phone) {
        bindType = type;
        // Type 1 gets the binding title and the finished label; any other type gets the verify
        // title and the next label.
        mCTitleBar.setTitle(getString(type == 1 ? R.string.tip_bindphonenote : R.string.tip_yanzhengphone));
        mCTitleBar.setmFunctionText(getString(bindType == 1 ? R.string.FinishedTip : R.string.tip_nextsa));
        // Type 0 fills in the given phone and locks the input, so only that number can be
        // verified.
        if (type == 0) {
            mPhone.setText(phone);
            mPhone.setEnabled(false);
        }
    }

    @Override
    public void onCodeVerified(int mode) {
        // A mode of 1 goes straight to binding. Any other mode switches to the password page,
        // resets canSubmit and sets the page tag to 1.
        if (mode == 1) {
            presenter.bindPhone();
        } else {
            mCTitleBar.setTitle(getString(R.string.tip_change_pwd_note));
            mCTitleBar.setFunctionTextColor(this, R.color.gray_677783);
            canSubmit = false;
            mCTitleBar.setTag(1);
            mSecondLly.setVisibility(View.VISIBLE);
            mFirstLly.setVisibility(View.GONE);
            mCTitleBar.setmFunctionText(getString(R.string.FinishedTip));
        }

    }

    int bindType;

    @Override
    public void clearForm() {
        // Clearing these texts also fires the watchers, which set the code button's tag to 0 and
        // reset canSubmit.
        mPhone.setText("");
        mVerifyPwd.setText("");
        // Any running countdown ends at its next tick, and that tick sets the code button's tag
        // back to 1.
        countdownStopped = true;
    }

    SelectAreaPopuWindow popupWindow;

    @Override
    public void showMessageDialog(final String title, String message, TipDialog.Callback2 callBack) {
        // Drops the call when the activity is already finishing, so no dialog is shown on a
        // closing screen.
        if (isFinishing()) {
            return;
        }
        TipDialog dialog = new TipDialog(SettingBindPhoneActivity.this);
        dialog.setTitleText(title);
        dialog.setContent(message);
        if (callBack != null) {
            dialog.setCallBack(callBack);
        }
        dialog.show();
    }

    @Override
    public void showTipDialog(final String title, String message, String btnText, final boolean isfinished) {
        final TipDialog dialog = new TipDialog(this);
        dialog.setTitleText(title);
        dialog.setContent(message);
        dialog.setOk(btnText);
        // Confirm acts only when isfinished is true, calling onRetry and then dismissing;
        // otherwise this handler does nothing.
        dialog.setCallBack(new TipDialog.Callback2() {
            @Override
            public void onConfirm() {
                if (isfinished) {
                    SettingBindPhoneActivity.this.onRetry();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Does nothing once the activity reference has been cleared. A positive what updates the label
     * and queues what-1 one second later. A what of 0, or a set countdownStopped, restores the
     * button's active colour and text and sets its tag to 1.
     */
    class CountdownHandler extends Handler {

        WeakReference<Activity> activityRef;


        public CountdownHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity != null) {
                // For example, what 1 shows 1 and queues 0, and the 0 message resets the button.
                if (msg.what == 0 || countdownStopped) {
                    mGetVerify.setText(R.string.tip_errormessage4);
                    mGetVerify.setTag(1);
                    mGetVerify.setTextColor(ContextCompat.getColor(activityRef.get(), R.color.colorAccent));
                } else {
                    mGetVerify.setText(getString(R.string.tip_errormessage5, "" + msg.what));
                    handler.sendEmptyMessageDelayed(msg.what - 1, 1000);
                }
            }
        }
    }

    private void showImageVerifyDialog() {
        // A passed image check sends the trimmed phone, the check's token and its type to the
        // presenter; a failed check does nothing.
        imageDialog.setCallback(new DragImageDialog.DragImageCallback() {
            @Override
            public void onResult(boolean result, String token, String etype) {
                if (result) {
                    presenter.sendVerifyCode(mPhone.getText().toString().trim(), token, etype);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the image dialog and drops the reference, so a later destroy skips it.
        if (imageDialog != null) {
            imageDialog.release();
            imageDialog = null;
        }
    }
}
