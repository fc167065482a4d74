/*
 * Runs the account registration form: it forwards the phone and code extras to the controller,
 * then checks the three text fields on every change. The controller's validation result restyles
 * the register button, and a tap sends the checkbox state and all inputs to the controller. The
 * controller answers through callbacks that show the status view, a success popup or the agreement
 * tip. After a success, the user profile is loaded after a two-second delay.
 */
package com.renlator.app.view.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.LifecycleCallBack;
import com.renlator.app.presenter.controller.RegisterController;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SuccessPopup;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.util.EditTextUtil;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity<RegisterController> implements LifecycleCallBack {


    @BindView(R.id.register_layout)
    QMUILinearLayout mRegisterLayout;
    @BindView(R.id.register_account)
    EditText mAccount;
    @BindView(R.id.register_pwd)
    EditText mPasswd;
    @BindView(R.id.register_re_pwd)
    EditText mRePasswd;
    @BindView(R.id.register_button)
    TextView mButton;

    @BindView(R.id.check)
    CheckBox mCheck;

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.statusview)
    CStatusView mCStatusView;

    @BindView(R.id.gifiv)
    ImageView mGifiv;

    /**
     * Replaced with a new popup on each success; hideRegisterSuccess dismisses the most recent
     * one.
     */
    SuccessPopup loadingPopup;
    /**
     * Created on first use and then reused, so repeated prompts show the same dialog. It is
     * dismissed and released in onDestroy.
     */
    private TipDialog loadingDialog;


    @Override
    protected RegisterController createPresenter() {
        return new RegisterController();
    }

    @Override
    public void initView() {
        // Sets a 5 dp corner radius and a 5 dp shadow elevation at 25% shadow opacity on the form
        // card.
        mRegisterLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 5), QMUIDisplayHelper.dp2px(this, 5), 0.25f);
        GlideHelper.loadGifResource(this, R.drawable.login_animated_loop_png, mGifiv);
        // One shared watcher on all three fields means that editing any of them re-checks the
        // whole form.
        mAccount.addTextChangedListener(textWatcher);
        mPasswd.addTextChangedListener(textWatcher);
        mRePasswd.addTextChangedListener(textWatcher);
        // The phone and the two codes from the previous screen are stored in the controller before
        // any input, so register2 can send them along.
        presenter.saveCredentials(getIntent().getStringExtra("phone"),
                getIntent().getStringExtra("code"), getIntent().getStringExtra("msgcode"));

        mCTitleBar.setup(true, "", new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        });

    }


    @OnClick({R.id.register_button, R.id.statusview, R.id.rootview, R.id.license, R.id.license_xy})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.register_button:
                presenter.register2(mCheck.isChecked(), mAccount.getText().toString(),
                        mPasswd.getText().toString(), mRePasswd.getText().toString());
                break;
            // Tapping the background hides the keyboard.
            case R.id.rootview:
                EditTextUtil.setSoftInputVisible(mAccount, false, 0);
                break;
            case R.id.license:
                presenter.showAgreement();
                break;
            case R.id.license_xy:
                presenter.showPrivacy();
                break;
            default:
                break;

        }
    }


    /**
     * Assigned when the activity is constructed, which is before initView, so the watcher already
     * exists when it is attached.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads all three fields again instead of using the edited text, so the button style
            // always reflects the whole form.
            if (!presenter.isRegisterInputValid(mAccount.getText().toString(),
                    mPasswd.getText().toString(), mRePasswd.getText().toString())) {
                mButton.setBackgroundResource(R.drawable.shape_phone_round_corner);
            } else {
                mButton.setBackgroundResource(R.drawable.shape_round_corner_select);//注册按钮背景改变
            }

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };


    @Override
    public void onStateChanged(BaseCallBack.State state) {

        if (state == BaseCallBack.State.Lodding) {

            showLoading();


        } else if (state == BaseCallBack.State.Success) {
            hideLoading();

        } else if (state == BaseCallBack.State.Error) {
            hideLoading();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_resgister;
    }

    @Override
    public void onRegisterStart() {
        mCStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRegisterSuccess() {
        loadingPopup = new SuccessPopup(this);
        loadingPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);

        // The delay leaves the success popup on screen for 2000 ms before the profile loads.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadUserInfo();
            }
        }, 2000);
    }

    @Override
    public void showAgreementTip() {
        // Showing a dialog on a finishing activity would fail, so the prompt is skipped then.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new TipDialog(this);
        }
        loadingDialog.show();

    }


    @Override
    public void hideRegisterSuccess() {
        if (null != loadingPopup) {
            loadingPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the dialog from outliving the activity's window.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }
}
