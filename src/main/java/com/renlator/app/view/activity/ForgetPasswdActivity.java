/*
 * Handles the set-new-password step of password recovery. initView reads the country code, phone
 * and message code from the launching Intent and hands them to ForgetPasswdPresenter. A text
 * watcher restyles the submit button as the presenter judges the typed password, and a tap submits
 * the password. Loading states call showLoading or hideLoading. The presenter answers through
 * showResultDialog, and that dialog's callbacks go back to the presenter.
 */
package com.renlator.app.view.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.BindCallBack;
import com.renlator.app.presenter.controller.ForgetPasswdPresenter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ForgetPasswdActivity extends BaseActivity<ForgetPasswdPresenter> implements BindCallBack {
    /**
     * Card container that initView gives rounded corners and a shadow.
     */
    @BindView(R.id.register_layout)
    QMUILinearLayout mForgetPasswd;

    @BindView(R.id.register_re_pwd)
    EditText mPasswd;

    @BindView(R.id.forget_passwd_button)
    TextView mButton;

    @BindView(R.id.titlebar)
    CTitleBar mCTitle;
    private TipDialog tipDialog;

    @Override
    protected ForgetPasswdPresenter createPresenter() {
        return new ForgetPasswdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpasswd;
    }

    @Override
    public void handleState(BaseCallBack.State state) {
        if (state == BaseCallBack.State.Lodding) {
            showLoading();
        } else if (state == BaseCallBack.State.Success) {
            hideLoading();
        } else if (state == BaseCallBack.State.Error) {
            hideLoading();
        }
    }

    @Override
    public void initView() {
        // The back arrow defers to onBackPressed. The function button does nothing on this screen.
        mCTitle.setup(true, "", new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                ForgetPasswdActivity.this.onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        });
        // Radius and shadow elevation are both 5dp converted to pixels, and .25f is the shadow
        // alpha.
        mForgetPasswd.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 5), QMUIDisplayHelper.dp2px(this, 5),
                .25f);
        mPasswd.addTextChangedListener(textWatcher);
        // Extras are read under the keys "contrycode", "phone" and "msgcode". A missing extra
        // arrives as null and is passed on as it is.
        presenter.setVerifyInfo(getIntent().getStringExtra("contrycode"), getIntent().getStringExtra("phone"), getIntent().getStringExtra("msgcode"));
    }

    @OnClick({R.id.forget_passwd_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_passwd_button:
                // The password is submitted whatever the button's style shows; any checking is
                // left to the presenter.
                presenter.submitNewPassword(mPasswd.getText().toString());
                break;
        }

    }

    @Override
    public void showResultDialog(String title, String content) {
        if (isFinishing()) return;
        // The dialog is built once and reused. Its title, content and callback are fixed by the
        // arguments of this first call.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
            tipDialog.setTitleText(title);
            tipDialog.setContent(content);
            // The presenter receives the dialog's button callbacks.
            tipDialog.setCallBack(presenter);
        }
        tipDialog.show();

    }


    /**
     * Runs on every edit, including pastes and deletions, and judges the field's full current text
     * each time.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int indexStart, int before, int count) {
            // Reads mPasswd rather than the charSequence argument. Both hold the same text when
            // this callback runs.
            if (presenter.isPasswordValid(mPasswd.getText().toString())) {
                mButton.setBackgroundResource(R.drawable.shape_round_corner_select);
            } else {
                mButton.setBackgroundResource(R.drawable.shape_phone_round_corner);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int indexStart, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still open before the window goes, then drops the reference.
        Dialog dialog = tipDialog;
        if (dialog != null) {
            dialog.dismiss();
            tipDialog = null;
        }
    }
}
