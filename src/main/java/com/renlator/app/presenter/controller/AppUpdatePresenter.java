/*
 * Checks the server for a newer Android build and walks the user through downloading and
 * installing it. attachView registers an observer that compares the installed version code with
 * the reported one. A newer version is stored in updateInfo and leads first to the storage
 * permission check, then to the update dialog. The dialog starts an OSSManager download that
 * reports back through this presenter's onProgress, onSuccess and onFailure. A finished download
 * goes to the install step, which on Android 8.0 and later may first send the user to the
 * unknown-sources settings. The host must forward activity and permission results to
 * onActivityResult and onPermissionResult so the flow can resume.
 */
package com.renlator.app.presenter.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.datasupport.UpdataAppDataSupport;
import com.renlator.app.model.dto.UpdataInfoDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.DataSavedCallBack;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.view.costom.dialog.DownLoadApkDialog2;
import com.renlator.app.view.costom.dialog.TipDialog;

import java.io.File;

public class AppUpdatePresenter extends BasePresenter<DataSavedCallBack> implements OSSManager.OssLoadListener {
    UpdataAppDataSupport updateDataSupport;
    /**
     * Set only when the server reports a newer version; showUpdateDialog reads all of its fields
     * from here.
     */
    UpdataInfoDto updateInfo;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1001;
    private static final int INSTALL_PERMISSION_REQUEST_CODE = 1003;
    DownLoadApkDialog2 downloadDialog;
    /**
     * The last downloaded package, kept so that install retries from activity or permission
     * results can reach the same file.
     */
    private File apkFile;

    @Override
    public void attachView(DataSavedCallBack aboutRenlatorCallBack) {
        super.attachView(aboutRenlatorCallBack);
        // Must run before checkUpdate, because updateDataSupport is created only here.
        updateDataSupport = new UpdataAppDataSupport()
                .addObserver("TAG_INFO", new Observer<UpdataInfoDto>() {
                    @Override
                    public void onDataChange(BaseResponse<UpdataInfoDto> response) {
                        if (response == null)
                            return;

                        // Responses with a non-zero status or null data are dropped without any
                        // message.
                        if (response.status == 0) {
                            if (response.data != null) {
                                int version = AppUtils.getVersionCode(display.getContext());
                                // Example: an installed version code of 12 and a reported
                                // updateVersion of 13 take the update path; an installed version
                                // of 13 or higher shows the new_version_value tip instead.
                                if (version < response.data.android.updateVersion) {
                                    updateInfo = response.data;
                                    requestStoragePermission();
                                } else {
                                    AppUtils.showShortTip(RenlaTorApplication.getInstance().getResources().getString(R.string.new_version_value));
                                }
                            }
                        }
                    }
                });
    }

    public void checkUpdate() {
        updateDataSupport.getinfo();
    }

    private void requestStoragePermission() {
        //检查是否有获取sd卡的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The tip dialog appears only when both storage permissions are denied; if either one
            // is granted, the update dialog opens at once.
            if (ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showPermissionDialog("下载文件需要申请读写权存储文件，给您更好的体验", new TipDialog.Callback2() {
                    // The grant result comes back through onPermissionResult, which re-enters this
                    // method.
                    @Override
                    public void onConfirm() {
                        //没权限调用权限管理器去申请权限
                        ActivityCompat.requestPermissions((Activity) display.getContext(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                STORAGE_PERMISSION_REQUEST_CODE);
                    }
                });
            } else {
                showUpdateDialog();
            }
        }
        //6.0以前的权限问题，清单文件中配置就行
        else {
            showUpdateDialog();
        }
    }

    /**
     * Expects updateInfo to have been set by a newer-version response; called before that, it
     * would dereference null.
     */
    public void showUpdateDialog() {
        String title = updateInfo.android.updateTitle;
        String content = updateInfo.android.updateContent;
        final String downloadurl = updateInfo.android.downloadUrl;
        String versionCode = updateInfo.android.updateVersionName;
        final boolean is_fource_update = updateInfo.android.forceUpdate;
        downloadDialog = new DownLoadApkDialog2(display.getContext());
        downloadDialog.show();
        downloadDialog.setContent(content);
        downloadDialog.setVersionCode("V " + versionCode);
        downloadDialog.bindDismissListener();
        downloadDialog.setForceUpdate(is_fource_update);
        // A forced update cannot be dismissed by touch or back, and it starts downloading
        // immediately with no button press.
        if (is_fource_update) {
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            OSSManager.downloadApk(downloadurl, this);
        } else {
            downloadDialog.setCallBack(new DownLoadApkDialog2.OnDownloadButtonListener() {
                @Override
                public void onPositiveClick() {
                    // Marks the dialog as forced before downloading, the same state a forced
                    // update starts in.
                    downloadDialog.setForceUpdate(true);
                    OSSManager.downloadApk(downloadurl, AppUpdatePresenter.this);
                }

                @Override
                public void onNegativeClick() {
                    downloadDialog.dismiss();
                }
            });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only request code 1002 is handled; the install check is repeated with the saved
            // apkFile, and any exception it throws is ignored.
            case 1002:
                // 调用系统安装器后返回检查权限并安装apk
                try {
                    requestInstallPermission(apkFile);
                } catch (Exception e) {
                }
                break;
        }
    }

    private void requestInstallPermission(File file) {
        // Saved before the permission check so that a later retry installs the same file.
        apkFile = file;
        //对于android 8.0以上系统增加了未知来源应用安装权限的控制【需要用户手动授予】
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstallUnknownApps = AppUtils.canInstallUnknownApps(display.getContext());
            // Without the unknown-sources grant, the method returns after showing the tip;
            // installation happens only on a later call once the grant exists.
            if (!canInstallUnknownApps) {
                ToastUtils.showPermissionDialog("更新软件需要申请安装软件的权限，保持您安装的稳定和安全", new TipDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        display.openUnknownSourcesSettings();
                    }
                });
                return;
            }
        }
        // 跳转系统安装页面安装
        AppUtils.installApk(display.getContext(), file);
    }

    public void onPermissionResult(int requestCode,
                                   @NonNull String[] permissions,
                                   @NonNull int[] grantResults) {
        switch (requestCode) {
            case INSTALL_PERMISSION_REQUEST_CODE:
                // 未开启安装未知来源权限
                if (grantResults == null || grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        display.openUnknownSourcesSettings();
                    }
                } else {
                    requestInstallPermission(apkFile);
                }
                break;
            case STORAGE_PERMISSION_REQUEST_CODE:
                // On a grant, the storage check runs again, now passes, and opens the update
                // dialog.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // Any failure closes the dialog, forced or not, leaving only the failure tip.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        AppUtils.showShortTip("下载失败");
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            // Fraction from 0 to 1: 512 of 2048 bytes gives 0.25. The division is done in float,
            // so a totalSize of 0 yields NaN or infinity rather than an exception.
            downloadDialog.setProgress(currentSize * 1f / totalSize);
        }
    }

    @Override
    public void onSuccess(File file) {
        // Closes the dialog only if it is still showing, then hands the file to the same install
        // step used by the result retries.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        requestInstallPermission(file);
    }

}
