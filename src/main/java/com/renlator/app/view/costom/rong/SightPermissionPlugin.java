/*
 * Extends the stock sight plugin so that, after the base click handling has run, a notice dialog
 * explains why camera, audio and storage access are needed if the permission check over those four
 * fails.
 */
package com.renlator.app.view.costom.rong;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.renlator.app.view.costom.dialog.ToastDialog;

import io.rong.imkit.RongExtension;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.sight.SightPlugin;

//权限二次检查
public class SightPermissionPlugin extends SightPlugin {
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The base handling runs first, so the dialog appears on top of whatever the base plugin
        // did and replaces none of it.
        super.onClick(currentFragment, extension);
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!PermissionCheckUtil.checkPermissions(currentFragment.getContext(), permissions)) {
            ToastDialog dialog = new ToastDialog(currentFragment.requireContext());
            dialog.setContent("拍视频需要申请读写权限，使用您的相机录制视频的权限，给您更好的体验");
            dialog.show();
        }
    }

}
