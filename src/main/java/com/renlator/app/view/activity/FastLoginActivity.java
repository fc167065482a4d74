/*
 * Runs the quick-login screen. Every tapped button goes through loginClick to the EventPresenter,
 * along with whether the agreement checkbox is ticked. The presenter reports back through the
 * WeChatLoginCallBack methods. Loading states call showLoading or hideLoading. A cancelled WeChat
 * login clears the presenter's loginInProgress flag and shows a reused tip dialog. Activity
 * results are passed on to the presenter unchanged.
 */
package com.renlator.app.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.WeChatLoginDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.WeChatLoginCallBack;
import com.renlator.app.presenter.controller.EventPresenter;
import com.renlator.app.view.costom.dialog.TipDialog;

public class FastLoginActivity extends BaseActivity<EventPresenter> implements WeChatLoginCallBack {

    @BindView(R.id.check)
    CheckBox mCheck;

    /**
     * Built on the first WeChat cancel and reused after that, so its content is set once. It is
     * dismissed and released in onDestroy.
     */
    private TipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_fast;
    }

    @Override
    protected EventPresenter createPresenter() {
        return new EventPresenter();
    }

    @Override
    public void initView() {

    }

    @Override
    public void showWeChatLogin(int code, WeChatLoginDto infodto) {
    }

    @Override
    public void showLoginError(String errorCode) {

    }

    @Override
    public void handleState(BaseCallBack.State state) {
        // Success and Error get the same handling: both only call hideLoading.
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
    }

    @Override
    public void onWeChatCancel() {
        // A cancel that arrives after finish() is dropped, so no dialog is shown on a window that
        // is going away.
        if (isFinishing()) return;
        // Resets the loginInProgress flag, which is shared with the presenter, when the WeChat
        // flow ends by cancel.
        presenter.loginInProgress = false;
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
            tipDialog.setContent(getString(R.string.tip_agrcontent));
        }
        tipDialog.show();
    }

    @OnClick({R.id.dismissic, R.id.wechat_login, R.id.feacebook_login, R.id.license, R.id.account_login, R.id.license_xy})
    public void loginClick(View view) {
        switch (view.getId()) {

            case R.id.wechat_login:
                // The literal "fast" is passed through as it is, together with the checkbox state.
                presenter.loginWithWeChat("fast", mCheck.isChecked());
                break;
            case R.id.feacebook_login:
                presenter.loginWithFacebook(mCheck.isChecked());
                break;
            case R.id.dismissic:
                closeActivity();
                break;
            case R.id.account_login:
                // Gives the presenter both the account_login view and the firstlogin view, found
                // in this layout.
                presenter.showAccountType(findViewById(R.id.account_login), findViewById(R.id.firstlogin));
                break;
            case R.id.license_xy:
                presenter.openPrivacyPolicy();
                break;
            case R.id.license:
                presenter.openUserAgreement();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Every result is forwarded after super with no filtering by requestCode here.
        presenter.onActivityResult(requestCode, result, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing before the window goes. The field is nulled so
        // a later cancel cannot reuse it.
        Dialog dialog = tipDialog;
        if (dialog != null) {
            dialog.dismiss();
            tipDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
