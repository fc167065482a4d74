/*
 * Edits the user's profile: name, signature, gender and an optional new avatar picked from the
 * camera or album. saveUserInfo sends the text fields; when the reply is stored and no image was
 * picked the screen closes, otherwise the image and a thumbnail are uploaded to S3 under
 * timestamped keys. When both uploads complete, a bus message with what 600 moves the step forward
 * and onEvent saves the two image URLs. The screen closes only after that profile call returns
 * 200, and a successful save posts what 10000 so MineController refreshes.
 */
package com.renlator.app.presenter.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.renlator.app.model.bean.UserInfoBean;
import com.renlator.app.model.datacallback.MyEditDataCallBack;
import com.renlator.app.model.datasupport.MyEditDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.MyEditCallBack;
import com.renlator.app.presenter.manager.AmazonS3Manager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.costom.SelectGenderPopuWindow;
import com.renlator.app.view.costom.SelectPhotoPopupWindow;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.TBusManager;
import com.synofen.xlib.utils.SystemUtils;
import com.synofen.xlib.utils.ImageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

public class MyEditController extends BaseController<MyEditCallBack> implements MyEditDataCallBack, SelectPhotoPopupWindow.SelectPhotoFinishListener, SelectGenderPopuWindow.OnGenderSelectFinishListener {
    /**
     * Activity request codes for the picker screens, read in onActivityResult; the camera uses 1
     * and the album 0.
     */
    private static final int CAMMAR_REQUEST = 1;
    private static final int ALBUM_REQUEST = 0;
    /**
     * Permission request codes, read in onRequestPermissionsResult; album uses 1 and camera 0
     * here, the reverse of the activity codes, which does not clash because each set is checked in
     * its own callback.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 0;
    private MyEditDataSupport myEditDataSupport;
    AmazonS3Manager amazonS3Manager = new AmazonS3Manager();
    /**
     * Upload step: set to WAITING_FOR_UPLOADING_IMAGE when both uploads finish, moved on by
     * onEvent, and reset to NO_CLICK on an upload error.
     */
    private MailController.STEP nowStep = MailController.STEP.NO_CLICK;
    /**
     * Transfer ids of the uploads still running; filled in onSaveUserInfoResponse and emptied by
     * completions or an error.
     */
    private Set<Integer> uploadIdHashSet = new HashSet<>();
    /**
     * URLs computed before the uploads start and sent by onEvent once both complete.
     */
    String thumbnailImageURLInS3;
    String fullImageURLInS3;

    public void attachView(MyEditCallBack myEditCallBack) {
        super.attachView(myEditCallBack);
        myEditDataSupport = new MyEditDataSupport(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void album() {
        // Below Android M permissions are granted at install, so the album opens directly;
        // otherwise the check joins the two tests with the non-short-circuit |, so both run and
        // the result equals ||.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            display.gotoPhotoAlbum((Activity) display.getContext(), ALBUM_REQUEST);
        } else if (ActivityCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                | ActivityCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // A missing permission requests both; the album opens later from
            // onRequestPermissionsResult only if all are granted.
            ActivityCompat.requestPermissions((Activity) display.getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_ALBUM);
        } else {
            //gotoPhotoAlbum
            display.gotoPhotoAlbum((Activity) display.getContext(), ALBUM_REQUEST);
        }
    }

    @Override
    public void canera() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            display.gotoTakePhoto((Activity) display.getContext(), CAMMAR_REQUEST);
        } else if (ActivityCompat.checkSelfPermission(display.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Any of the three permissions missing requests all three; the camera then opens from
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions((Activity) display.getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA);
        } else {
            //gotoCamera
            display.gotoTakePhoto((Activity) display.getContext(), CAMMAR_REQUEST);
        }
    }

    public void saveUserInfo(String userNname, String userSign, String gender){
        // Later responses end this state with Error or close the screen.
        mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        myEditDataSupport.saveUserInfo(userNname,userSign,gender);
    }


    /**
     * Path of the picked image, null until a photo is taken or chosen; onSaveUserInfoResponse
     * uploads it when set.
     */
    private String mImagePath;

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result code 0 is Activity.RESULT_CANCELED, so a cancelled picker leaves mImagePath
        // unchanged.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case CAMMAR_REQUEST:
                //获取拍照后的图片路径
                String path = Environment.getExternalStorageDirectory() + "/renlator/temp_imag.jpg";
                // The camera result is taken from a fixed path in external storage, not from the
                // intent.
                mImagePath = path;
                mCallBack.setProfile(mImagePath);
                break;
            // The album result is the Uri in the intent data, which SystemUtils turns into a file
            // path.
            case ALBUM_REQUEST:
                //从相册选择后的图片路径
                mImagePath = SystemUtils.getPathFromUri(display.getContext(), intent.getData());
                mCallBack.setProfile(mImagePath);
                break;
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results retry the same launch as album and canera; a denial does nothing.
        if (requestCode == REQUEST_CAMERA) {
            //拍照方面的权限
            //获取到权限
            if (SystemUtils.isAllGranted(grantResults)) {
                display.gotoTakePhoto((Activity) display.getContext(), CAMMAR_REQUEST);
            }
        } else if (requestCode == REQUEST_ALBUM) {
            //相册方面权限
            if (SystemUtils.isAllGranted(grantResults)) {
                display.gotoPhotoAlbum((Activity) display.getContext(), ALBUM_REQUEST);
            }
        }
    }

    @Override
    public void onSelect(String gender, String genderName) {
        mCallBack.setSelectGender(gender,genderName);
    }

    @Override
    public void netError(int... params) {
    }


    @Override
    public void onSaveUserInfoResponse(JSONObject obj) {
        // A null reply or one without data ends loading with Error and skips both the save and the
        // upload.
        if (obj==null){
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            return;
        }
        if (obj.isNull("data")){
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            return;
        }
        // Failures while storing the user info are only printed, and the flow continues.
        try {
            UserInfoManager.getInstance().saveUserInfo(new UserInfoBean(obj.getJSONObject("data")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a new image the save is complete here: success state, screen closed, and what
        // 10000 posted so MineController refreshes.
        if (mImagePath==null){
            mCallBack.onStateChanged(BaseCallBack.State.Success);
            finishActivity();
            Message message = Message.obtain();
            message.what = 10000;
            TBusManager.getBus().post(message);
        }else {
            File file = new File(mImagePath);
            File thumbnailFile = ImageUtil.getThumbnails(display.getContext(),file);
            String lowerCaseFileName = file.getName();
            TransferUtility transferUtility = amazonS3Manager.getTransferUtility(display.getContext());
            TimeZone tz = TimeZone.getTimeZone("UTC");
            Calendar myCal = Calendar.getInstance(tz);
            // Keys use UTC time to the second, and the full image and thumbnail keys, built from
            // the same Calendar, share one timestamp.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.US);
            simpleFormat.setTimeZone(tz);
            TransferObserver observer;
            // Cleared before adding ids, so the completion check counts only the two uploads
            // started below.
            uploadIdHashSet.clear();
            // Key format a/id<uid>-<phone>/<time>.<ext>; the thumbnail key below adds _thumbnail
            // before the extension. The extension is taken after the last dot with its case kept,
            // and a name with no dot yields the whole name, since lastIndexOf returns -1 and
            // substring starts at 0.
            String key = String.format("%s/id%s-%s/%s.%s", "a",
                    String.valueOf(UserInfoManager.getInstance().getUserInfo().getUid()),
                    UserInfoManager.getInstance().getUserInfo().phone,
                    simpleFormat.format(myCal.getTime()),
                    lowerCaseFileName.substring(lowerCaseFileName.lastIndexOf(".") + 1));
            // URL built as endpoint/bucket/key, matching the object being uploaded, and stored for
            // saveUserProfile.
            fullImageURLInS3 = String.format("%s/%s/%s", amazonS3Manager.getS3Client(display.getContext()).getEndpoint(), "carryonexpublicimage", key);
            observer = transferUtility.upload("carryonexpublicimage", key, file);
            uploadIdHashSet.add(observer.getId());
            observer.setTransferListener(new MyEditController.UploadListener());

            // thumbnailImage
            String key_tn = String.format("%s/id%s-%s/%s_thumbnail.%s", "a",
                    String.valueOf(UserInfoManager.getInstance().getUserInfo().getUid()),
                    UserInfoManager.getInstance().getUserInfo().phone,
                    simpleFormat.format(myCal.getTime()),
                    lowerCaseFileName.substring(lowerCaseFileName.lastIndexOf(".") + 1));
            thumbnailImageURLInS3 = String.format("%s/%s/%s", amazonS3Manager.getS3Client(display.getContext()).getEndpoint(), "carryonexpublicimage", key_tn);
            TransferObserver observer_tn;
            observer_tn = transferUtility.upload("carryonexpublicimage", key_tn, ImageUtil.getThumbnails(display.getContext(),thumbnailFile));
            uploadIdHashSet.add(observer_tn.getId());
            observer_tn.setTransferListener(new MyEditController.UploadListener());
        }
    }
    @Subscribe
    public void onEvent(Message message) {
        if (message == null) return;

        if (message.what == 600) {
            // The step check makes the save run once per completed pair: a 600 posted while not
            // waiting is ignored, and the first one moves the step on.
            if (nowStep == MailController.STEP.WAITING_FOR_UPLOADING_IMAGE) {
                nowStep = MailController.STEP.WAITING_FOR_WEBSITE_API_CALL_RESPONSE;
                myEditDataSupport.saveUserProfile(thumbnailImageURLInS3, fullImageURLInS3);
            }
        }

    }

    @Override
    public void onSaveUserProfileResponse(JSONObject object) {
        try {
            // Any status but 200, or an exception while reading or storing the reply, ends with
            // Error and leaves the screen open.
            if (object.getInt("status_code") == 200) {
                UserInfoManager.getInstance().saveUserInfo(new UserInfoBean(object.getJSONObject("data")));
                finishActivity();
                Message message = Message.obtain();
                message.what = 10000;
                TBusManager.getBus().post(message);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCallBack.onStateChanged(BaseCallBack.State.Error);
    }

    /**
     * Shared by both uploads; each callback carries the transfer id that is matched against
     * uploadIdHashSet.
     */
    private class UploadListener implements TransferListener {

        /**
         * Any failed upload clears the tracked ids and resets the step, so a later completion of
         * the other upload cannot start the save, and ends the loading state with an error.
         */
        @Override
        public void onError(int id, Exception e) {
            nowStep = MailController.STEP.NO_CLICK;
            uploadIdHashSet.clear();
            nowStep = MailController.STEP.NO_CLICK;
            mCallBack.onStateChanged(BaseCallBack.State.Error);
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

        }

        @Override
        public void onStateChanged(int id, TransferState newState) {

            if (newState == TransferState.COMPLETED) {
                // The event is posted only after the last tracked upload finishes, and it sets the
                // step that onEvent checks. An id no longer tracked, after a failure cleared the
                // set, starts nothing.
                if (uploadIdHashSet.remove(id) && uploadIdHashSet.isEmpty()) {
                    nowStep = MailController.STEP.WAITING_FOR_UPLOADING_IMAGE;
                    Message message = Message.obtain();
                    message.what = 600;
                    TBusManager.getBus().post(message);

                }
            }

        }
    }
}
