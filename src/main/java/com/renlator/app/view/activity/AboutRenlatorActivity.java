/*
 * Shows the app's version and an update entry on the about screen. Based on
 * NewConstants.isGoogle(), a tap on the update row either opens the Google Play listing or asks
 * AppUpdatePresenter to check for an update. Activity results and permission results go to the
 * presenter after the base class handles them, and onDataSaved reveals the mUpdata label.
 */
package com.renlator.app.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.DataSavedCallBack;
import com.renlator.app.presenter.controller.AppUpdatePresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.CTitleBar;

public class AboutRenlatorActivity extends BaseActivity<AppUpdatePresenter> implements DataSavedCallBack {

    @BindView(R.id.versionname)
    TextView mVersionName;
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.updata_tv)
    TextView mUpdata;
    @BindView(R.id.tv_version_update)
    TextView tv_version_update;

    /**
     * The version name gets a "V" prefix before it is placed into the tip_banben format string;
     * the update label follows the same isGoogle() branch as the click handler.
     */
    private void setUpData() {
        mVersionName.setText(getString(R.string.tip_banben, "V" + AppUtils.getVersionName(this)));
        if (NewConstants.isGoogle()) {
            tv_version_update.setText(getResources().getString(R.string.google_play_value));
        } else {
            tv_version_update.setText(getResources().getString(R.string.tip_gengixn));

        }
    }

    @Override
    protected AppUpdatePresenter createPresenter() {
        return new AppUpdatePresenter();
    }

    @Override
    public void initView() {
        // Back delegates to onBackPressed; the function button does nothing on this screen.
        mCTitleBar.setup(true, getString(R.string.tip_guanyuyouxiang), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                AboutRenlatorActivity.this.onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        });
        setUpData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutcaryonex;
    }

    @Override
    public void onDataSaved() {
        mUpdata.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so BaseActivity handles the result first; the presenter receives
        // every request code, not only its own.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({ R.id.updatarel, R.id.pingfenrel })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updatarel:
                if (NewConstants.isGoogle()) {
                    AppUtils.openGooglePlay(this);
                } else {
                    presenter.checkUpdate();
                }
                break;
            // The rating row is bound to this handler but has no action.
            case R.id.pingfenrel:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

}
