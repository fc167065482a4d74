/*
 * Adds a notice to the image plugin's click: after the inherited handling, it checks storage and
 * camera permissions and, if that check fails, shows a dialog explaining why they are needed.
 */
package com.renlator.app.view.costom.rong;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.renlator.app.view.costom.dialog.ToastDialog;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.utilities.PermissionCheckUtil;

public class ImagePermissionPlugin extends ImagePlugin {
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The inherited click handling runs before the check, so the dialog can appear only after
        // it returns.
        super.onClick(currentFragment, extension);
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA

        };
        if (!PermissionCheckUtil.checkPermissions(currentFragment.getContext(), perms)) {
            ToastDialog dialog = new ToastDialog(currentFragment.requireContext());
            dialog.setContent("拍照片需要申请读写权限和使用您的相机拍摄照片，访问您的照片，给您更好的体验");
            dialog.show();
        }
    }
}
