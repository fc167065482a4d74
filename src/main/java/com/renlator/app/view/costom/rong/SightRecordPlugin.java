/*
 * Adds a video-record button to the chat extension that, if media operations are permitted, checks
 * camera, audio and storage permissions and launches the kit's sight recording activity. A click
 * stores the conversation type and target id in fields. Then either the immediate grant path or
 * the later permission callback calls startSightRecord, which reads those fields to build the
 * intent together with an output directory and a maximum duration.
 */
package com.renlator.app.view.costom.rong;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imkit.utils.RongOperationPermissionUtils;
import io.rong.imlib.model.Conversation;
import io.rong.sight.record.SightRecordActivity;

import java.io.File;

public class SightRecordPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    /**
     * Set on each click and read by startSightRecord, so recording targets the conversation of the
     * most recent click.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_sight_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.Paishe);        //录视频标题
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // When media operations are not permitted, the click does nothing, not even a permission
        // request.
        if (RongOperationPermissionUtils.isMediaOperationPermit(currentFragment.getActivity())) {

            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Stored before the permission branch so they are still set when
            // onRequestPermissionResult starts recording later.
            this.conversationType = extension.getConversationType();
            this.targetId = extension.getTargetId();
            // 校验权限是否全部已经同意
            if (PermissionCheckUtil.checkPermissions(currentFragment.getActivity(), permissions)) {
                startSightRecord(currentFragment);
            } else {
                // 有权限没有同意，发起请求
                extension.requestPermissionForPluginResult(permissions, 255, this);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 判断权限是否全部同意
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            startSightRecord(fragment);
        } else {
            rongExtension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }
        return true;
    }

    private void startSightRecord(Fragment currentFragment) {
        File file = null;
        // The recording directory under the app's external pictures folder is created only when
        // write storage access is granted.
        if (ContextCompat.checkSelfPermission(currentFragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            file = new File(RenlaTorApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "RongCloud/Media");
            file.mkdirs();
        }
        Intent intent = new Intent(currentFragment.getActivity(), SightRecordActivity.class);
        intent.putExtra("conversationType", conversationType.getValue());
        intent.putExtra("targetId", targetId);
        intent.putExtra("recordSightDir", file.getAbsolutePath());
        // 获取配置的最大录制时间
        int maxRecordDuration = 10;
        try {
            maxRecordDuration = currentFragment.getActivity().getResources().getInteger(R.integer.rc_sight_max_record_duration);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        intent.putExtra("maxRecordDuration", maxRecordDuration);
        currentFragment.getActivity().startActivity(intent);
    }
}
