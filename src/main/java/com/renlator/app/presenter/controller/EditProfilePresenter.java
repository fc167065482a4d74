/*
 * Drives a profile-editing screen: it picks a photo from the camera or the album behind runtime
 * permission checks, sends it through a crop activity, and saves the text fields either at once or
 * after uploading two images. When images are involved, each upload key goes into uploadingKeys.
 * When the last upload succeeds, the listener posts message 600 on the app event bus, and onEvent
 * then calls saveUserInfo if step still shows a pending save. A successful save response leads to
 * reloadUserInfo, which refreshes the cached chat user info, updates the view and posts message
 * 10000. attachView must run before saving, because it creates dataSupport.
 */
package com.renlator.app.presenter.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.MyEditDataCallBack;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.datasupport.MyEditDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ProfileCallBack;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.presenter.utils.files.StreamUtils;
import com.renlator.app.view.costom.PhotoPickPopup.PhotoPickListener;
import com.squareup.otto.Subscribe;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.image.ImageCompressor;
import com.synofen.xlib.utils.SystemUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditProfilePresenter extends BasePresenter<ProfileCallBack> implements MyEditDataCallBack, PhotoPickListener {

    /**
     * Null until attachView creates it.
     */
    private MyEditDataSupport dataSupport;

    /**
     * Captured by saveProfile and setBirthday and kept in fields because the deferred save in
     * onEvent reads them after the uploads finish; birthdayTimestamp is epoch milliseconds as a
     * decimal string and stays null until setBirthday runs.
     */
    String realName, gender, email, intro, home, job, school, birthdayTimestamp;
    /**
     * Path of the cropped image; null means no new photo was chosen, so saveProfile saves without
     * uploading.
     */
    private String imagePath;
    /**
     * Pre-crop source image (album copy, album path or camera file), uploaded as the second image.
     */
    private String tempImagePath;
    /**
     * Set whenever a crop starts, and read by the REQUEST_CROP branch to name the expected output
     * file.
     */
    long photoTimestamp;
    /**
     * Both URLs are sent with every save, as empty strings until an upload is started; uploadImage
     * sets them when an upload begins, not when it completes.
     */
    String avatarUrl = "";
    String secondImageUrl = "";

    /**
     * Keys of uploads in flight; the set becoming empty in onSuccess signals that every image is
     * done.
     */
    private Set<String> uploadingKeys = new HashSet<>();
    /**
     * Gates the deferred save: saveProfile sets WAITING_FOR_UPLOADING_IMAGE and a failed upload
     * resets NO_CLICK, so a later 600 message does not save.
     */
    private NewConstants.STEP step = NewConstants.STEP.NO_CLICK;

    /**
     * Both the cropped image and the pre-crop image must exist; if either path is null or its file
     * is missing, nothing is uploaded.
     */
    private void uploadSelectedImages() {
        File postHeadImg = new File(imagePath);

        if (imagePath == null) {
            return;
        }
        if (!postHeadImg.exists()) {
            AppUtils.showShortTip(getString2(R.string.tip_tupian));
            return;
        }

        if (tempImagePath == null) {
            return;
        }
        File tempImg = new File(tempImagePath);

        if (!tempImg.exists()) {
            AppUtils.showShortTip(getString2(R.string.tip_tupian));
            return;
        }

        // The two compressions run independently and each callback starts its own upload, so they
        // can finish in either order.
        ImageCompressor.compress(postHeadImg.getAbsolutePath(), this::onAvatarImageReady);
        ImageCompressor.compress(tempImg.getAbsolutePath(), this::onSecondImageReady);

    }


    public static boolean isValidEmail(String email) {
        if (email == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * A failed compression drops the pending save in the same way as a failed upload, and the
     * user is told.
     */
    private void onAvatarImageReady(boolean success, String file, Throwable tr) {
        if (success) {
            // Position 1 routes the resulting URL into avatarUrl.
            uploadImage(file, 1);
        } else {
            uploadListener.onFailure();
        }
    }

    /**
     * Counterpart for the pre-crop image; position 2 routes its URL into secondImageUrl.
     */
    private void onSecondImageReady(boolean success, String file, Throwable tr) {
        if (success) {
            uploadImage(file, 2);
        } else {
            uploadListener.onFailure();
        }
    }

    /**
     * Starts the upload through OSSManager under a name built from the file name, then records the
     * returned key and forms the stored URL as the fixed base, a slash and the key.
     */
    private void uploadImage(String path, int mPosition) {
        File file = new File(path);
        String newFileName = AppUtils.buildUploadFileName(file.getName());
        String key = OSSManager.uploadFile(newFileName, file.getAbsolutePath(), uploadListener);
        // Registered so onSuccess can tell when the last outstanding upload has finished.
        uploadingKeys.add(key);
        if (mPosition == 1) {
            avatarUrl = String.format("%s/%s", "https://cdn.example", key);
        } else if (mPosition == 2) {
            secondImageUrl = String.format("%s/%s", "https://cdn.example", key);
        }
    }


    @Override
    public void onCameraClick() {
        // Below API 23, permissions are granted at install, so the camera opens directly; request
        // code 1 matches REQUEST_CAMERA in onActivityResult.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            display.openCameraForTempPhoto((Activity) display.getContext(), 1);
        } else {
            // All three permissions must already be granted; otherwise a dialog explains the need,
            // and its confirm action requests them, with the answer arriving in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showPermissionDialog("拍照片需要申请读写权限和使用您的相机拍摄照片，访问您的照片，给您更好的体验",
                        () -> ActivityCompat.requestPermissions((Activity) display.getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION));
            } else {
                display.openCameraForTempPhoto((Activity) display.getContext(), 1);
            }
        }
    }

    @Override
    public void onAlbumClick() {
        // Same pattern for the album with the two storage permissions; request code 0 matches
        // REQUEST_ALBUM.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            display.pickImage((Activity) display.getContext(), 0);
        } else {
            if (ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showPermissionDialog("从相册选择图片需要申请读写权限，访问您的照片，给您更好的体验",
                        () -> ActivityCompat.requestPermissions((Activity) display.getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_ALBUM_PERMISSION));
            } else {
                display.pickImage((Activity) display.getContext(), 0);
            }
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void attachView(ProfileCallBack CallBack) {
        super.attachView(CallBack);
        // This presenter is the data callback, so save results come back through
        // onSaveUserInfoResponse.
        dataSupport = new MyEditDataSupport(this);
    }

    /**
     * Codes for permission requests, matched in onRequestPermissionsResult; they are separate from
     * the activity request codes below, so equal values do not clash.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0;
    private static final int REQUEST_ALBUM_PERMISSION = 1;

    /**
     * REQUEST_ALBUM and REQUEST_CAMERA equal the codes passed to pickImage and
     * openCameraForTempPhoto.
     */
    private static final int REQUEST_ALBUM = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 3;

    /**
     * On success, pushes the fresh name and thumbnail into the chat user cache before updating the
     * view; a network error is ignored, so the view keeps its current state.
     */
    public void reloadUserInfo() {
        UserInfoManager.getInstance()
                .fetchUserInfo(new UserInfoCallBack() {
                    @Override
                    public void onSuccess() {
                        refreshRongUserInfo("" + UserInfoManager.getInstance().getUserInfo().userId, UserInfoManager.getInstance().getUserInfo().realName, Uri.parse(UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl));
                        view.onStateChanged(BaseCallBack.State.Success);
                        view.onRetry();

                        // Message 10000 lets other event bus subscribers react to the refreshed
                        // user info.
                        Message msg_bus = Message.obtain();
                        msg_bus.what = 10000;
                        AppEventBus.getInstance().post(msg_bus);
                    }

                    @Override
                    public void netError(int... errorCodeAndMsgId) {

                    }
                });
    }

    /**
     * Only message 600, posted once every upload has succeeded, is handled, and it saves only
     * while a save is pending.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (msg == null) {
            return;
        }


        if (msg.what == 600) {
            if (step == NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE) {
                dataSupport.saveUserInfo(realName, gender, email, secondImageUrl, avatarUrl, intro, birthdayTimestamp, home, job, school);
            }
        }

    }

    @Override
    public void onSaveUserInfoResponse(BaseResponse response) {
        // Skips the reload when the screen is gone or finishing, because the reload updates the
        // view; a non-zero status does nothing.
        if (display.getContext() == null)
            return;
        if (((Activity) display.getContext()).isFinishing())
            return;
        if (response.status != 0)
            return;

        try {
            reloadUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The album or camera result starts a crop, and the crop result sets imagePath and shows the
     * image.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("-->", (data == null) + "");
        // Cancelled or data-less results end here, except a completed camera result, whose photo
        // is written to the camera URI and may return no intent data, so cropping still starts
        // from getCameraUri().
        if (resultCode == 0 || data == null || display.getContext() == null) {
            if (requestCode == REQUEST_CAMERA && resultCode != 0 && display.getContext() != null) {
                // The camera writes to a fixed temp file in the app pictures directory, which
                // becomes the second upload image.
                tempImagePath = RenlaTorApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/renlator/temp_imag.jpg";
                view.showProfileEmpty();
                photoTimestamp = System.currentTimeMillis();
                CropImage.activity(display.getCameraUri())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start((Activity) display.getContext());
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
                // From Android Q on, the album URI is copied into a file in the app pictures
                // directory named by the current milliseconds and handed to the cropper through
                // the FileProvider; earlier versions resolve a file path from the URI directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    File newFile = new File(RenlaTorApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                    StreamUtils.copyUriToFile(data.getData(), newFile.getAbsolutePath());
                    Uri uri = FileProvider.getUriForFile(display.getContext(), "com.renlator.app.FileProvider", newFile);
                    tempImagePath = newFile.getAbsolutePath();
                    view.showProfileEmpty();
                    photoTimestamp = System.currentTimeMillis();
                    CropImage.activity(uri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start((Activity) display.getContext());
                } else {
                    tempImagePath = SystemUtils.getPathFromUri(display.getContext(), data.getData());
                    view.showProfileEmpty();
                    photoTimestamp = System.currentTimeMillis();
                    CropImage.activity(data.getData())
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start((Activity) display.getContext());
                }
                break;
            case REQUEST_CAMERA:
                tempImagePath = RenlaTorApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/renlator/temp_imag.jpg";
                view.showProfileEmpty();
                photoTimestamp = System.currentTimeMillis();
                CropImage.activity(display.getCameraUri())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start((Activity) display.getContext());
                break;
            // Builds the output path from photoTimestamp, so a timestamp of 12345 gives
            // small12345.jpg under the renlator pictures folder.
            case REQUEST_CROP:

                try {
                    imagePath = RenlaTorApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/renlator/small" + photoTimestamp + ".jpg";
                    Log.e("gotoPhotoZoom---2------>", imagePath.toString());
                    view.showProfileText(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("gotoPhotoZoom---2------>", e.toString());
                }
                break;
            // crop activity result
            case 203: {
                // The path resolved from the crop output URI becomes imagePath, which makes
                // saveProfile upload instead of saving directly.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();


                    imagePath = SystemUtils.getPathFromUri(display.getContext(), resultUri);
                    view.showProfileText(SystemUtils.getPathFromUri(display.getContext(), resultUri));

                } else if (resultCode == 204) {
                    result.getError();
                }
            }
        }
    }

    /**
     * A grant reopens the picker the user chose; any other answer does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (SystemUtils.isAllGranted(grantResults)) {
                    display.openCameraForTempPhoto((Activity) display.getContext(), 1);
                }
                break;
            case REQUEST_ALBUM_PERMISSION:
                if (SystemUtils.isAllGranted(grantResults)) {
                    display.pickImage((Activity) display.getContext(), 0);
                }
                break;
        }
    }

    /**
     * step is set first so that the 600 message from finished uploads is accepted. With no new
     * image, a valid email or an empty or null email saves at once (empty is sent as ""). With an
     * image, the same emails start uploads and the save waits for onEvent. A non-empty invalid
     * email such as "abc" ends in onProfileSaved and the Error state without saving.
     */
    public void saveProfile(String realName, String gender, String email, String introduction, String home, String job, String school) {

        step = NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE;

        this.realName = realName;
        this.email = email;
        this.gender = gender;
        this.intro = introduction;
        this.home = home;
        this.job = job;
        this.school = school;
        view.onStateChanged(BaseCallBack.State.Lodding);
        if (imagePath == null) {
            // 判断邮箱是否有效
            if (!isValidEmail(email)) {
                if (email == null || email.length() == 0) {
                    dataSupport.saveUserInfo(realName, gender, "", secondImageUrl, avatarUrl, introduction, birthdayTimestamp, home, job, school);
                } else {
                    view.onProfileSaved();
                    view.onStateChanged(BaseCallBack.State.Error);
                }
            } else {
                dataSupport.saveUserInfo(realName, gender, email, secondImageUrl, avatarUrl, introduction, birthdayTimestamp, home, job, school);
            }
        } else {
            if (!isValidEmail(email)) {
                if (email == null || email.length() == 0) {
                    uploadSelectedImages();
                } else {
                    view.onProfileSaved();
                    view.onStateChanged(BaseCallBack.State.Error);
                }
            } else {
                uploadSelectedImages();
            }
        }
    }

    /**
     * monthOfYear is 1-based while Calendar months are 0-based, so 3 becomes index 2 (March); the
     * hour, minute and second keep the current time of day.
     */
    public void setBirthday(int year, int monthOfYear, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear - 1, day);
        birthdayTimestamp = calendar.getTimeInMillis() + "";
    }

    /**
     * Answers only for the logged-in user's id and returns null for every other id.
     */
    public void setupRongUserInfoProvider() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                String currentId = "" + UserInfoManager.getInstance().getUserInfo().userId;
                if (!currentId.equals(s)) {
                    return null;
                }
                return new UserInfo(currentId, UserInfoManager.getInstance().getUserInfo().realName, Uri.parse(UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl));
            }
        }, true);
    }

    /**
     * Refreshes the cache only when the entry is missing, the name differs, or the portrait is
     * null or differs.
     */
    public void refreshRongUserInfo(String id, String username, Uri avatorUrl) {
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(id);

        if (userInfo == null
                || !userInfo.getName().equals(username)
                || (userInfo.getPortraitUri() == null || !userInfo.getPortraitUri().equals(avatorUrl))) {
            userInfo = new UserInfo(id, username, avatorUrl);
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    @Override
    public void netError(int... errorCodeAndMsgId) {

    }

    /**
     * After a failure clears the keys, a later success from the other upload finds the set empty
     * and posts 600, but step is already NO_CLICK, so onEvent ignores it.
     */
    private OSSManager.OssUploadListener uploadListener = new OSSManager.OssUploadListener() {

        @Override
        public void onSuccess(String key, String url) {
            uploadingKeys.remove(key);
            if (uploadingKeys.isEmpty()) {
                Message msg_bus = Message.obtain();
                msg_bus.what = 600;
                AppEventBus.getInstance().post(msg_bus);
            }
        }

        @Override
        public void onFailure() {
            step = NewConstants.STEP.NO_CLICK;


            uploadingKeys.clear();
            AppUtils.showShortTip("文件上传失败!");
        }
    };

}
