/*
 * Shows which sign-in methods and verifications are attached to the current account and routes
 * taps on each row to BindAccountPresenter. Each row's bound state is kept as an Integer tag, 0
 * for unbound and 1 for bound. The presenter callbacks set these tags and onClick reads them to
 * pick the action. onResume asks the presenter to reload the account state through
 * openAccountSecurity and sets the real-name certification row from the cached user info.
 */
package com.renlator.app.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RegisterCallBack;
import com.renlator.app.presenter.controller.BindAccountPresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.CTitleBar;

public class AccountBindActivity extends BaseActivity<BindAccountPresenter> implements RegisterCallBack {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.user_BindPhone)
    RelativeLayout mPhoneRel;
    @BindView(R.id.Pwd_bind)
    RelativeLayout mPwdRel;
    @BindView(R.id.wechat_bind)
    RelativeLayout mWechatRel;
    @BindView(R.id.weibo_bind)
    RelativeLayout mWeiboRel;

    @BindView(R.id.weibo_type)
    TextView mWeiboTv;
    @BindView(R.id.wechat_type)
    TextView mWechatTv;
    @BindView(R.id.pwd_type)
    TextView mPwdTv;
    @BindView(R.id.phone_type)
    TextView mPhoneTv;

    @BindView(R.id.go)
    ImageView mPhoneGo;
    @BindView(R.id.pwdgo)
    ImageView mPwdGo;
    @BindView(R.id.wechatgo)
    ImageView mWechatGo;
    @BindView(R.id.weibogo)
    ImageView mWeiBoGo;
    @BindView(R.id.tv_weibo_name)
    TextView tv_weibo_name;
    @BindView(R.id.alpay_type)
    TextView alpay_type;
    /**
     * 支付宝验证(实名认证)
     */
    @BindView(R.id.alpay_bind)
    RelativeLayout alpay_bind;

    /**
     * 用户电话号码
     */
    String phoneNumber;

    @Override
    protected BindAccountPresenter createPresenter() {
        return new BindAccountPresenter();
    }

    /**
     * Tags must hold Integers before any click, because onClick unboxes them with an (int) cast.
     * The phone state lives on mPhoneRel, while the password, WeChat and Weibo states live on
     * their TextViews.
     */
    @Override
    public void initView() {
        mPhoneRel.setTag(0);
        mPwdTv.setTag(0);
        mWechatTv.setTag(0);
        mWeiboTv.setTag(0);
        mWeiboTv.setText(getString(R.string.tip_bind));
        tv_weibo_name.setText("");
        mCTitleBar.setup(true, getString(R.string.tip_bindset), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                AccountBindActivity.this.onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountbind;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    /**
     * Marks the password as set. This method and initView are the only places that write mPwdTv's
     * tag, so showAccountCheck changes its text and colour without changing which click action
     * runs.
     */
    @Override
    public void onRegisterSuccess() {
        mPwdTv.setText(R.string.tip_change_pwd_note);
        mPwdGo.setVisibility(View.INVISIBLE);
        mPwdTv.setTag(1);
        mPwdTv.setTextColor(ContextCompat.getColor(this, R.color.gray_677783));
    }

    /**
     * Triggers the same account reload as onResume.
     */
    @Override
    public void showRegisterProgress() {
        presenter.openAccountSecurity();
    }

    /**
     * Records the phone and updates the phone row. phoneNumber becomes "" for null input, and it
     * stays null until this method or showAccountCheck runs.
     */
    @Override
    public void showPasswordError(String phone) {
        phoneNumber = phone == null ? "" : phone;
        if (phone == null || phone.length() == 0) {
            mPhoneRel.setTag(0);
            mPhoneTv.setText(getString(R.string.tip_bind));
            mPhoneTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            mPhoneRel.setTag(1);
            mPhoneTv.setText(formatPhoneNumber(phone));
            mPhoneTv.setTextColor(ContextCompat.getColor(this, R.color.gray_677783));
        }
    }

    /**
     * Applies the presenter's full account snapshot: the phone row, the password text, and the
     * WeChat and Weibo rows. Names for bound accounts are read from UserInfoManager's cached user
     * info.
     */
    @Override
    public void showAccountCheck(String phone, boolean issetpwd, boolean isbindwechat, boolean isBindsina) {
        phoneNumber = phone == null ? "" : phone;
        if (phone == null || phone.length() == 0) {
            mPhoneRel.setTag(0);
            mPhoneTv.setText(getString(R.string.tip_weibind));
            mPhoneTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            mPhoneRel.setTag(1);
            mPhoneTv.setText(formatPhoneNumber(phone));
            mPhoneTv.setTextColor(ContextCompat.getColor(this, R.color.gray_677783));
        }
        mPwdTv.setText(issetpwd ? R.string.tip_change_pwd_note : R.string.tip_weishezhi);
        mPwdTv.setTextColor(issetpwd ? ContextCompat.getColor(this, R.color.gray_677783) : ContextCompat.getColor(this, R.color.colorPrimary));

        if (isbindwechat) {
            mWechatTv.setTag(1);
            mWechatTv.setText(UserInfoManager.getInstance().getUserInfo().wxName);
            mWechatTv.setTextColor(ContextCompat.getColor(this, R.color.gray_677783));
        } else {
            mWechatTv.setTag(0);
            mWechatTv.setText(getString(R.string.tip_bind));
            mWechatTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // Both Weibo states keep the arrow visible and the primary colour; only the label, the
        // name and the tag differ.
        if (isBindsina) {
            mWeiBoGo.setVisibility(View.VISIBLE);
            mWeiboTv.setTag(1);
            mWeiboTv.setText(getString(R.string.tip_unbind));
            tv_weibo_name.setText(UserInfoManager.getInstance().getUserInfo().wbName);
            mWeiboTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            mWeiBoGo.setVisibility(View.VISIBLE);
            mWeiboTv.setTag(0);
            mWeiboTv.setText(getString(R.string.tip_bind));
            tv_weibo_name.setText("");
            mWeiboTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Marks Weibo as bound and shows the given login name, so the next tap on that row unbinds.
     */
    @Override
    public void showCodeSent(String login) {
        mWeiboTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mWeiboTv.setText(getString(R.string.tip_unbind));
        tv_weibo_name.setText(login);
        mWeiBoGo.setVisibility(View.VISIBLE);
        mWeiboTv.setTag(1);
    }

    /**
     * Puts msg into the WeChat label and sets its tag to 1, which makes later taps on the WeChat
     * row do nothing.
     */
    @Override
    public void showRegisterError(String msg) {
        mWechatTv.setTextColor(ContextCompat.getColor(this, R.color.gray_677783));
        mWechatTv.setText(msg);
        mWechatTv.setTag(1);
    }

    /**
     * The presenter handles the result before the base activity does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.user_BindPhone, R.id.Pwd_bind, R.id.wechat_bind, R.id.weibo_bind, R.id.alpay_bind})
    public void onClick(View view) {
        // A tag of 1 on the password or WeChat row makes the tap do nothing, while Weibo switches
        // between its two actions. The real-name row has no tag; onResume instead disables it once
        // certification is complete.
        switch (view.getId()) {
            //支付宝验证(实名认证)
            case R.id.alpay_bind:
                presenter.onPhoneBindClick();
                break;
            case R.id.user_BindPhone:
                if ((int) mPhoneRel.getTag() == 0) {
                    presenter.bindPhone(1, phoneNumber);
                } else {
                    presenter.onEmailBindClick();
                }
                break;
            case R.id.Pwd_bind:
                if ((int) mPwdTv.getTag() == 0) {
                    // Setting a password goes through the phone flow, so without a bound phone the
                    // user only sees the tip_bindphonef message.
                    if (UserInfoManager.getInstance().getUserInfo().bindPhone) {
                        presenter.bindPhone(0, phoneNumber);
                    } else {
                        AppUtils.showShortTip(getString(R.string.tip_bindphonef));
                    }
                }
                break;
            case R.id.wechat_bind:
                if ((int) mWechatTv.getTag() == 0) {
                    presenter.requestSinaAuth();
                }
                break;
            case R.id.weibo_bind:
                if ((int) mWeiboTv.getTag() == 0) {
                    presenter.onResumeView();
                } else if ((int) mWeiboTv.getTag() == 1) {
                    presenter.unbindSina();
                }
                break;

        }
    }

    /**
     * Masks the characters at indices 3 to 6 with '*' when the input is longer than 6:
     * "13812345678" becomes "138****5678" and "1234567" becomes "123****". Null, empty or shorter
     * input is returned unchanged.
     */
    public String formatPhoneNumber(String phonenum) {
        if (TextUtils.isEmpty(phonenum) || phonenum.length() <= 6) {
            return phonenum;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phonenum.length(); i++) {
            char c = phonenum.charAt(i);
            if (i >= 3 && i <= 6) {
                builder.append('*');
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.openAccountSecurity();
        UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
        // A realCert of 1 shows the completed label and disables the row so it cannot be tapped;
        // any other value, or missing user info, enables it again.
        if (userInfoData != null && userInfoData.realCert == 1) {
            alpay_type.setText(getResources().getString(R.string.yiwc_value));
            alpay_type.setTextColor(ContextCompat.getColor(this, R.color.gray_677783));
            alpay_bind.setEnabled(false);
        } else {
            alpay_type.setText(getResources().getString(R.string.tip_certification));
            alpay_type.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            alpay_bind.setEnabled(true);
        }
    }
}
