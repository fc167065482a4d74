/*
 * Adds a camera entry to the RongCloud chat extension panel that takes a picture and sends it as
 * an image message to the conversation it was opened from. onClick records the conversation type
 * and target id, then either starts the picture-taking activity at once or asks for camera and
 * storage permissions first. onRequestPermissionResult continues the same path once the user
 * answers. onActivityResult uses the recorded conversation to build and send the image, so it
 * depends on onClick having run on the same instance.
 */
package com.renlator.app.view.costom.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renlator.app.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imkit.widget.provider.TakingPicturesActivity;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 *  发送图片。
 */

public class CameraPluginModule implements IPluginModule,IPluginRequestPermissionResultCallback{
    /**
     * Set in onClick and read in onActivityResult to address the outgoing message.
     */
    Conversation.ConversationType conversationType;
    String targetId;
    private Context context;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context,R.drawable.rc_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_camera);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture sends nothing.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }

        Uri selectedImage = data.getData();
        // The captured Uri serves as both the thumbnail and the local image Uri.
        ImageMessage imageMessage = ImageMessage.obtain(selectedImage, selectedImage, true);
        Message message = Message.obtain(targetId, conversationType, imageMessage);
        // Every callback is empty, so attach, success and error events are not acted on here.
        IRongCallback.ISendMessageCallback mSendMessageCallback = new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {}

            @Override
            public void onSuccess(Message message) {}

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) {}
        };
        // The two null arguments are the push content and the push data, which are left to
        // RongIM's defaults.
        RongIM.getInstance().sendMessage(message, null, null, mSendMessageCallback);
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        this.conversationType = extension.getConversationType();
        this.targetId = extension.getTargetId();
        this.context = currentFragment.getActivity();
        // All three permissions must already be granted; if any is missing, the permission request
        // runs instead.
        String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if(PermissionCheckUtil.checkPermissions(currentFragment.getContext(),permissions)) {
            // 23 is the request code for the capture activity, and the same code is used once
            // permissions are granted.
            extension.startActivityForPluginResult(new Intent(currentFragment.getActivity(), TakingPicturesActivity.class), 23, this);
        } else {
            // 255 identifies this permission request, and the answer comes back to
            // onRequestPermissionResult because this object is passed as the callback.
            extension.requestPermissionForPluginResult(permissions,255, this);
        }
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int i, @NonNull String[] strings, @NonNull int[] ints) {
        // This rechecks the permissions rather than reading the grant results, so if any are still
        // missing, an alert lists the ones not granted.
        if(PermissionCheckUtil.checkPermissions(fragment.getActivity(),strings)) {
            rongExtension.startActivityForPluginResult(new Intent(fragment.getActivity(), TakingPicturesActivity.class), 23, this);
        } else {
            rongExtension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(),strings,ints));
        }

        // Returning true tells the extension that this plugin handled the result.
        return true;
    }
}
