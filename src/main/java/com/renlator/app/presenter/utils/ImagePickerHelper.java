/*
 * Lets a screen get images from the camera or from a Matisse album picker. It asks for runtime
 * permissions first and passes the chosen paths back through ImagePickerCallback. The host
 * Activity must forward onActivityResult and onRequestPermissionsResult here: the camera file path
 * is kept in imagePath between takePhoto and the result, and denied permissions end the flow.
 * uploadFiles then compresses each file and uploads it with OSSManager. The ImageBean list and the
 * set of pending upload keys are shared with uploadListener, which reports the finished batch, or
 * an empty one after a failure, through onUploadStateChanged.
 */
package com.renlator.app.presenter.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.presenter.utils.files.StreamUtils;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.filter.GifSizeFilter;
import com.synofen.xlib.image.ImageCompressor;
import com.synofen.xlib.utils.SystemUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImagePickerHelper {

    /**
     * Set by takePhoto and read back when the camera result with request code 1 arrives; it holds
     * only the latest capture.
     */
    private String imagePath;
    /**
     * Upper bound for the album picker; the number still selectable is maxCount minus the caller's
     * current count.
     */
    int maxCount;

    boolean isRefund;

    ImagePickerCallback callback;

    public ImagePickerHelper(ImagePickerCallback callback, int maxCount, boolean isRefund) {
        this.callback = callback;
        this.maxCount = maxCount;
        this.isRefund = isRefund;
    }

    /**
     * Looks up the MediaStore row whose DATA column equals absPath and builds a content Uri from
     * its _ID. If there is no row but the file exists, it inserts a new row and returns the Uri
     * from insert. Otherwise it returns null.
     */
    public static Uri getMediaUri(Context mActivity, String absPath) {
        ContentResolver contentResolver = mActivity.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{absPath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else if (new File(absPath).exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, absPath);
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return uri;
        } else {
            return null;
        }
    }

    /**
     * Request codes for permission requests; onRequestPermissionsResult matches on them.
     */
    private static final int ACTION_CAMERA_INDEX = 0;
    private static final int ACTION_ALBUM_INDEX = 1;
    /**
     * Activity result code for the Matisse picker. The camera uses the literal 1 instead.
     */
    private static final int REQUEST_CODE_ALBUM = 23;
    private static final int ZERO_LIMIT_INDEX = 1;
    private static final int ONE_CLICK_INDEX = 0;
    private List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * Batch status passed with every onUploadStateChanged. Failure resets it to NO_CLICK, and
     * uploadFiles sets it to WAITING_FOR_UPLOADING_IMAGE.
     */
    private NewConstants.STEP uploadStep = NewConstants.STEP.NO_CLICK;

    /**
     * Keys returned by OSSManager.uploadFile whose uploads have not yet reported success.
     */
    private Set<String> pendingKeys = new HashSet<>();

    public OSSManager.OssUploadListener uploadListener = new OSSManager.OssUploadListener() {
        @Override
        public void onFailure() {
            // A single failure throws away the whole batch. Beans and pending keys are cleared,
            // the progress indicator is hidden through the "progressObservable" tag, and the
            // callback receives an empty list.
            uploadStep = NewConstants.STEP.NO_CLICK;
            imageBeans.clear();

            pendingKeys.clear();
            RxBus.getInstance().postToTag("progressObservable", false);
            callback.onUploadStateChanged(imageBeans, uploadStep);
        }

        @Override
        public void onSuccess(String key, String imgUrl) {
            pendingKeys.remove(key);
            // The callback fires only once the last pending key has reported. The beans themselves
            // were added when each upload started, not here.
            if (pendingKeys.isEmpty()) {
                RxBus.getInstance().postToTag("progressObservable", false);
                callback.onUploadStateChanged(imageBeans, uploadStep);
            }
        }

    };

    /**
     * A failed compression abandons the whole batch in the same way as a failed upload, so
     * progress is hidden and the caller is notified.
     */
    private void onCompressed(boolean isSuccess, String outfile, Throwable throwable) {
        if (isSuccess) {
            uploadImage(outfile);
        } else {
            uploadListener.onFailure();
        }
    }

    private void uploadImage(String outfile) {
        File file = new File(outfile);
        // The extension is the text after the last dot, so "photo.png" gives "png". A name without
        // a dot yields the whole name.
        String extend = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        String key = OSSManager.uploadFile(AppUtils.buildUploadFileName(extend),
                file.getAbsolutePath(), uploadListener);
        // The public URL is built from the returned key. result asks the storage service to
        // deliver the image converted to jpg.
        pendingKeys.add(key);
        String url=String.format("%s/%s", "https://cdn.app.example", key);
        String result=url+"?x-oss-process=image/format,jpg";


        ImageBean bean = new ImageBean(url,result);
        imageBeans.add(bean);
    }

    public void compressImage(File file, Context context) {

        if (file.exists()) {
            String filePath = file.getAbsolutePath();

            // Compression runs through a callback, and onCompressed starts the upload with the
            // compressed output file.
            ImageCompressor.compress(filePath, (isSuccess, outfile, error) -> {
                onCompressed(isSuccess, outfile, error);
            });

        } else {
            // A missing file only shows a tip and starts no upload.
            AppUtils.showShortTip("图片不存在，请删除之后再尝试");
        }

    }

    public void openCamera(Context context, int currentCount) {
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            takePhoto(context);
        } else {

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                takePhoto(context);
            } else {
                // The system request is made only after the user confirms the explanation dialog.
                // Its answer arrives in onRequestPermissionsResult with ACTION_CAMERA_INDEX.
                ToastUtils.showPermissionDialog("拍照片需要申请读写权限和使用您的相机拍摄照片，访问您的照片，给您更好的体验", new TipDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, ACTION_CAMERA_INDEX);
                    }
                });
            }
        }
    }


    public void uploadFiles(List<File> imageFiles, Context context) {
        // Starting a batch discards any earlier results and pending keys, then shows the progress
        // indicator.
        if (imageBeans != null)
            imageBeans.clear();
        if (pendingKeys != null)
            pendingKeys.clear();
        RxBus.getInstance().postToTag("progressObservable", true);

        uploadStep = NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE;

        for (File file : imageFiles) {
            compressImage(file, context);
        }
    }

    public void openAlbum(Context context, int currentCount) {
        if (Build.VERSION.SDK_INT < 23) {
            // maxSelectable is the remaining room. With maxCount 9 and currentCount 3, up to 6
            // images can be picked. The GIF filter rejects GIFs beyond 320x320 pixels or 5 MiB.
            Matisse.from((Activity) context)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .maxSelectable(maxCount - currentCount)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_ALBUM);
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Matisse.from((Activity) context)
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Dracula)
                        .countable(false)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .maxSelectable(maxCount - currentCount)
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_ALBUM);
            } else {
                // As with the camera, the request waits for the user to confirm, and it answers to
                // ACTION_ALBUM_INDEX.
                ToastUtils.showPermissionDialog("从相册选择图片需要申请读写权限，访问您的照片，给您更好的体验", new TipDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, ACTION_ALBUM_INDEX);
                    }
                });
            }
        }
    }


    public void takePhoto(Context context) {
        // Nothing happens when storage is unavailable, and imagePath keeps its previous value.
        if (SystemUtils.isStorageAvailable()) {
            File tempFile = AppNavigator.PHOTO_DIR;
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            // The file is named after the current time in milliseconds. Its path is remembered so
            // that the result handler can report it.
            tempFile = new File(tempFile, System.currentTimeMillis() + ".jpg");
            imagePath = tempFile.getAbsolutePath();
            AppNavigator navigator = new AppNavigator(context);
            navigator.captureToFile((Activity) context, 1, tempFile);
        }
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (context == null) return;
        // -1 is Activity.RESULT_OK, so cancelled or failed picks are ignored.
        if (resultCode != (-1)) {
            return;
        }
        switch (requestCode) {
            case 1: {
                // 拍照返回
                callback.onImagePicked(imagePath);
                break;
            }
            case REQUEST_CODE_ALBUM: {
                // From API 29, each content Uri from the picker is copied into a local file, so
                // the callback gets file paths on every version.
                if (Build.VERSION.SDK_INT >= 29) {
                    List<Uri> imagesUri = Matisse.obtainResult(data);
                    List<String> imageStrs = new ArrayList<>();

                    for (int i = 0; i < imagesUri.size(); i++) {
                        // Names come from currentTimeMillis and the index in the pick, so two
                        // copies made in the same millisecond get their own names.
                        File tempFile = new File(OSSManager.PHOTO_DIR, System.currentTimeMillis() + "_" + i + ".jpg");
                        StreamUtils.copyUriToFile(imagesUri.get(i), tempFile.getAbsolutePath());
                        imageStrs.add(tempFile.getAbsolutePath());
                    }
                    callback.onImagesSelected(imageStrs);
                } else {
                    List<String> imagesStr = Matisse.obtainPathResult(data);
                    callback.onImagesSelected(imagesStr);
                }

                break;
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, Context context, int currentCount) {
        switch (requestCode) {
            case ACTION_CAMERA_INDEX:
                // The original action is repeated only if every requested permission was granted;
                // a denial simply ends the flow.
                if (SystemUtils.isAllGranted(grantResults)) {
                    takePhoto(context);
                }
                break;
            case ACTION_ALBUM_INDEX:
                if (SystemUtils.isAllGranted(grantResults)) {
                    Matisse.from((Activity) context)
                            .choose(MimeType.ofImage())
                            .theme(R.style.Matisse_Dracula)
                            .countable(false)
                            .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                            .maxSelectable(maxCount - currentCount)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_ALBUM);
                }
                break;
        }
    }

    /**
     * Receives a camera capture path, album selections as file paths, and upload results with the
     * current batch status.
     */
    public interface ImagePickerCallback {
        void onImagePicked(String path);

        void onUploadStateChanged(List<ImageBean> imageBeans, NewConstants.STEP uploadStep);

        void onImagesSelected(List<String> mSelected);
    }

}
