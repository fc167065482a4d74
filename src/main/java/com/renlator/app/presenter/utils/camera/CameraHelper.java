/*
 * Starts the system camera app so it writes a photo to a location this helper chooses, asking for
 * the camera permission first when needed. openCamera either calls dispatchTakePicture directly or
 * requests the permission. The host activity must forward its permission result to
 * onRequestPermissionsResult, which resumes the same path on a grant. dispatchTakePicture picks
 * the output target by API level: a new MediaStore row on API 29 and later, otherwise a
 * timestamped file in the app's external pictures directory, exposed through FileProvider or as a
 * file Uri. The chosen Uri and, for files, the absolute path are stored in fields of the single
 * shared instance.
 */
package com.renlator.app.presenter.utils.camera;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.renlator.app.presenter.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照管理
 *
 */
public class CameraHelper {

    /**
     * Request code passed to startActivityForResult, so the camera result reaches the activity's
     * onActivityResult under this value.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0x10;
    /**
     * Must match the code checked in onRequestPermissionsResult; results with any other code are
     * ignored there.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x12;

    /**
     * Set only on the pre-API-29 file path and never on the MediaStore path, so it can still hold
     * the path from an earlier capture.
     */
    private String photoPath;
    /**
     * Output Uri of the last dispatch that found a camera app, or null when no target could be
     * created there.
     */
    private Uri imageUri;

    /**
     * Fixed when the instance is built: true on API 29 (Q) and later, which selects the MediaStore
     * branch in dispatchTakePicture.
     */
    private boolean useScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /**
     * Returns a File named by a second-resolution timestamp, so two calls in the same second
     * produce the same name, or null when the volume holding it is not mounted. Only the File
     * object is built; nothing is written to disk here.
     */
    private File createImageFile(AppCompatActivity activity) throws IOException {
        // 创建一个图像文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());


        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = new File(storageDir, timeStamp);

        // Checks the storage state of the volume that holds the target file; any state other than
        // mounted makes the caller skip the capture.
        String state = EnvironmentCompat.getStorageState(image);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }

        return image;
    }

    /**
     * Inserts an empty row into the MediaStore images table and returns its content Uri for the
     * camera to write into. Uses the external volume when primary external storage is mounted,
     * otherwise the internal one.
     */
    private Uri insertImageUri(AppCompatActivity activity) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (sdCardExist) {
            return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return activity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }

    }

    /**
     * Lazily created singleton; volatile together with the double check in getInstance ensures
     * only one instance is built across threads.
     */
    private static volatile CameraHelper instance;

    public static CameraHelper getInstance() {
        if (instance == null) {
            synchronized (CameraHelper.class) {
                if (instance == null) {
                    instance = new CameraHelper();
                }
            }
        }
        return instance;
    }


    private CameraHelper() {
    }

    /**
     * Proceeds only when some activity can handle ACTION_IMAGE_CAPTURE. With no camera app nothing
     * happens, and imageUri keeps its previous value.
     */
    private void dispatchTakePicture(AppCompatActivity activity) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 确保有相机活动来处理该意图
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile;

            Uri photoURI = null;

            if (useScopedStorage) {
                photoURI = insertImageUri(activity);
            } else {
                photoFile = null;
                try {
                    photoFile = createImageFile(activity);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // 继续只有在文件被创建
                if (photoFile != null) {
                    photoPath = photoFile.getAbsolutePath();
                    // From API 24 a file Uri handed to another app is refused, so a content Uri is
                    // built through the FileProvider whose authority is the package name plus
                    // .fileprovider. That authority must match the provider declared in the
                    // manifest.
                    if (Build.VERSION.SDK_INT >= 24) {
                        //适配android 7.0
                        photoURI = FileProvider.getUriForFile(activity,
                                activity.getPackageName() + ".fileprovider", photoFile);
                    } else {
                        photoURI = Uri.fromFile(photoFile);
                    }
                }
            }

            // Stored even when null, so a failed attempt clears the Uri left by a previous
            // capture.
            imageUri = photoURI;

            if (photoURI != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Grants the camera app write access to the content Uri for this one request.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }


    /**
     * Call from an activity. With the permission held the capture starts immediately; otherwise
     * the system dialog is shown, and the capture continues only after the result is forwarded to
     * onRequestPermissionsResult.
     */
    public void openCamera(AppCompatActivity activity) {

        int status = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if (status == PackageManager.PERMISSION_GRANTED) {
            dispatchTakePicture(activity);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    public void onRequestPermissionsResult(AppCompatActivity activity,int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial and shows the short tip.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePicture(activity);
            } else {
                AppUtils.showShortTip("拍照权限被拒绝");
            }
        }
    }

    public void onActivityResult(int requestCode,int resultCode , @Nullable Intent data) {
    }

}
