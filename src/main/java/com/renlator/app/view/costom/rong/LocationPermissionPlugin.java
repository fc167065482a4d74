/*
 * Adds a notice to the location plugin's click: after the inherited handling, it checks location
 * and network-state permissions and, if that check fails, shows a dialog explaining why they are
 * needed.
 */
package com.renlator.app.view.costom.rong;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.renlator.app.view.costom.dialog.ToastDialog;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.utilities.PermissionCheckUtil;

public class LocationPermissionPlugin extends DefaultLocationPlugin {
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        super.onClick(currentFragment, extension);
        String[] perms = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE
        };
        if (!PermissionCheckUtil.checkPermissions(currentFragment.getContext(), perms)) {
            // requireContext needs the fragment to still be attached to a context and throws
            // IllegalStateException otherwise.
            ToastDialog dialog = new ToastDialog(currentFragment.requireContext());
            dialog.setContent("发送位置需要申请您的位置权限，和网络状态权限，以便更精准定位，给您更好的体验");
            dialog.show();
        }
    }
}
