/*
 * Runs real-name verification. The user types a name and an ID number, and the controller sends
 * them on for a check through the Alipay client. The controller reports back through the
 * AccountStatusCallBack methods: onCertifyUrl opens the Alipay client with a deep link, onSent and
 * onResume ask for the verification status, and a verified status closes the page. Because the
 * check finishes inside another app, onResume uses a resume counter and the last tapped action to
 * decide which request to send when the user comes back. A clickable span in the tip text opens
 * the privacy policy through the presenter.
 */
package com.renlator.app.view.activity.other.me;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.R;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ui.account.AccountStatusCallBack;
import com.renlator.app.presenter.controller.account.RealNameAuthController;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.validate.IdCardValidator;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CTitleBar;

import java.net.URLEncoder;

@Route(path = "/me/updata_realnameauthentication_activity")
public class RealNameAuthenticationActivity extends BaseActivity<RealNameAuthController> implements AccountStatusCallBack {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.tv_old_phone)
    EditText tv_old_phone;
    @BindView(R.id.tv_id_num)
    EditText tv_id_num;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_js)
    TextView mTipPer;

    //在统计跳回APP的次数
    private int resumeCount = 0;
    //点击类型
    private static final int actionAlipayAuth = 2;
    /**
     * clickAction takes one of these two constants after a tap and starts at -1 before any tap.
     * Only actionAlipayAuth makes onResume send the Alipay message. Any other value, including -1,
     * refreshes the status instead.
     */
    private static final int clickUrlAction = 1;
    //用于区分情况
    private int clickAction = -1;

    @Override
    public void onRealNameStatus(boolean verified) {
        if (verified) {
            finishPage();
        }
    }

    @Override
    public void onSent() {
        presenter.refreshRealNameStatus();
    }

    public boolean isAlipayInstalled(Context context) {
        // Looks up the package through the application's PackageManager. NameNotFoundException
        // leaves info null, so a missing client yields false after a logged stack trace.
        PackageManager packageManager = getApplication().getPackageManager();
        ApplicationInfo info = null;
        try {
            info = packageManager.getApplicationInfo("com.eg.android.AlipayGphone",
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected RealNameAuthController createPresenter() {
        return new RealNameAuthController();
    }

    @Override
    public void onCertifyUrl(String url) {
        // A generic VIEW intent on the alipays: scheme, so whichever installed app claims that
        // scheme handles it.
        Intent intent = new Intent("android.intent.action.VIEW");
        // The url is URL-encoded so it survives as a single query parameter value inside the
        // alipays: link.
        Uri uri = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" +
                URLEncoder.encode(url));
        intent.setData(uri);
        startActivity(intent);
    }

    @OnClick({R.id.tv_commit, R.id.tv_tishi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tishi:
                // clickAction is set before any check. A later return to the page therefore
                // follows this branch even if the tap's own request did not go through.
                clickAction = clickUrlAction;
                presenter.openCertifyIfNeeded();
                AnalyticsHelper.logEvent(this, UMEvent.me_real_name_cert.name());
                break;
            case R.id.tv_commit: {
                // This is also set before the field checks below. A failed check still makes the
                // next resume call sendAlipayMessage.
                clickAction = actionAlipayAuth;
                String idNum = tv_id_num.getText().toString();
                // tv_old_phone holds the name here. Only the name is trimmed before its empty
                // check, while the ID number is trimmed just for the empty test and validated
                // untrimmed.
                String realName = tv_old_phone.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    AppUtils.showShortTip(getResources().getString(R.string.input_userName));
                    return;
                }
                if (TextUtils.isEmpty(idNum.trim()) || !IdCardValidator.isValid(idNum)) {
                    AppUtils.showShortTip(getResources().getString(R.string.input_idNumber_value));
                    return;
                }
                //跳转支付宝获取信息
                if (isAlipayInstalled(this)) {
                    // Sends the raw field text, not the trimmed strings checked above.
                    presenter.sendAlipayMessageWith(tv_old_phone.getText().toString(), tv_id_num.getText().toString());
                    AnalyticsHelper.logEvent(this, UMEvent.me_certification.name());
                } else
                    AppUtils.showShortTip("未安装支付宝客户端");
            }
            break;
        }
    }

    @Override
    public void initView() {
        mCTitleBar.setup(true, getString(R.string.shiming_zuto_value), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        setUpData();
        //当第一次进入应用的时候调整为没有跳转。
        resumeCount = 0;

        // Offsets 18 to 24 make six characters of the layout's tip text clickable. SpannableString
        // throws IndexOutOfBoundsException if that text is shorter than 24 characters, so changing
        // the string means moving these offsets.
        SpannableString spannableString = new SpannableString(mTipPer.getText());
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        // Draws the linked span in the link colour without an
                                        // underline.
                                        ds.setColor(ContextCompat.getColor(RealNameAuthenticationActivity.this, R.color.color_4885ed));
                                        ds.setUnderlineText(false);
                                    }

                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        presenter.openPrivacyPolicy();
                                    }
                                }, 18, 24,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTipPer.setHighlightColor(getResources().getColor(
                android.R.color.transparent)); // 设置点击后的颜色为透明，否则会一直出现高亮
        // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
        mTipPer.setMovementMethod(LinkMovementMethod
                .getInstance());// 开始响应点击事件
        mTipPer.setText(spannableString);
    }

    private void setUpData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    public void onStateChanged(BaseCallBack.State newState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView resets the counter to 0, so the first resume brings it to 1 and does nothing. A
        // return from the Alipay client makes it 2, which triggers the request. For example,
        // tapping commit and coming back calls sendAlipayMessage, while tapping the tip and coming
        // back calls refreshRealNameStatus.
        resumeCount++;
        if (resumeCount > 1) {
            if (clickAction == actionAlipayAuth) {
                //在支付宝认证完成的情况。像后台发请求
                presenter.sendAlipayMessage();
            } else {
                presenter.refreshRealNameStatus();
            }
        }
    }
}
