/*
 * Settings screen whose entries each forward a click to SettingPresenter, open a logout popup, or
 * show an account-cancellation dialog. The pendingRefresh flag links onClick to onResume: every
 * click resets it, and only the message-notification entry sets it. Returning to this screen after
 * that entry therefore sends a refresh message. initViews sets a white status bar, the title bar
 * and the version label.
 */
package com.renlator.app.view.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.EmptyCallBack;
import com.renlator.app.presenter.controller.SettingPresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.LogoutPopup;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;

public class SettingActivity extends BaseActivity<SettingPresenter>
        implements EmptyCallBack {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.setting_version)
    TextView mVersion;

    /**
     * Created on the first logout click and reused afterwards.
     */
    LogoutPopup logoutPopup;

    //从消息通知返回时为1,onResume中刷新
    int pendingRefresh;

    @OnClick({R.id.loginout, R.id.zhuxiao, R.id.setting_private, R.id.versionrel, R.id.Language,
            R.id.setting_location,
            R.id.setting_message, R.id.user_address, R.id.user_BindPhone, R.id.setting_server, R.id.user_EditUser})
    public void onClick(View v) {
        // Cleared first so that only the message entry below leaves it at 1.
        pendingRefresh = 0;
        switch (v.getId()) {
            case R.id.user_EditUser:
                //进入到个人信息
                presenter.onPersonalDetailClick();
                break;
            case R.id.user_address:
                //地址簿
                presenter.onHelpClick();
                break;
            case R.id.user_BindPhone:
                presenter.onFeedbackClick();
                break;
            case R.id.Language:
                presenter.onClearCacheClick();
                break;
            case R.id.versionrel:
                //更新
                presenter.onCheckUpdateClick();
                break;
            case R.id.setting_private:
                //隐私条款
                presenter.onPrivacyClick();
                break;
            case R.id.setting_server:
                //服务条款
                presenter.onLicenseClick();
                break;
            case R.id.setting_message:
                //消息通知
                pendingRefresh = 1;
                presenter.onVersionClick();
                break;
            case R.id.setting_location:
                presenter.onAboutClick();
                break;
            case R.id.loginout:
                //退出登录
                if (logoutPopup == null) {
                    logoutPopup = new LogoutPopup(this, presenter);
                }
                logoutPopup.setOutsideTouchable(true);
                logoutPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.zhuxiao:
                // A new dialog is built per click. The left button only shows a toast and
                // dismisses, and the right button only dismisses; no presenter call is made from
                // here.
                TwoButtonDialog dialog = new TwoButtonDialog(this);
                dialog.setTitleText(getString(R.string.tip_alert_title));
                dialog.setContentText("帐号注销是不可恢复的操作，请你仔细考虑，谨慎操作，如你有任何疑问、意见和建议，可联系得到客服咨询，得到将给予你必要的协助");
                dialog.setLeftText(getString(R.string.confirm));
                dialog.setRightText(getString(R.string.cancel));
                dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick() {
                        ToastUtils.showLongToastCenter("已申请注销，等待工作人员操作注销");
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is not cleared here, so every later resume also refreshes until another click
        // resets it.
        if (pendingRefresh == 1) {
            presenter.sendRefreshMessage();
        }
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }


    /**
     * State changes are ignored on this screen.
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        mCTitleBar.setup(true, getString(R.string.setting), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        // Prefixes the app's version name with "V"; for example, version name 2.1.0 gives
        // "V2.1.0".
        mVersion.setText("V" + AppUtils.getVersionName(this));
    }


}
