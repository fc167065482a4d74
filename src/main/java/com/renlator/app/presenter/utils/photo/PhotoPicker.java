/*
 * Lets an Android screen take a photo with the camera or pick images through the Matisse gallery,
 * asking for camera and storage permissions first where the API level needs it, then compresses
 * and uploads a batch and reports the resulting URLs. The host activity has to forward its
 * onActivityResult and onRequestPermissionsResult calls here, because the camera, the picker and
 * the permission prompts all report back to that activity. Picked or captured paths go to
 * PickerListener. uploadFiles resets the shared batch state (images, pendingIndexes,
 * uploadedCount, step), runs each file through compressImage, onCompressed and uploadImage, and
 * the shared uploadListener counts successes until the pending set empties or a failure ends the
 * batch.
 */
package com.renlator.app.presenter.utils.photo;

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
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.files.StreamUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;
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

public class PhotoPicker {
    /**
     * Permission codes are matched only in onRequestPermissionsResult and activity codes only in
     * onActivityResult, so the same values can appear in both groups; album picks come back under
     * REQUEST_CODE_MATISSE.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 0;
    private static final int PERMISSION_REQUEST_ALBUM = 1;
    private static final int ACTIVITY_REQUEST_ALBUM = 0;
    private static final int ACTIVITY_REQUEST_CAMERA = 1;
    private static final int REQUEST_CODE_MATISSE = 23;
    PickerListener listener;
    /**
     * Upper bound on images in total; the picker allows maxCount minus the number the caller
     * already has.
     */
    int maxCount;
    boolean isRefund;

    public interface PickerListener {
        void onImagesSelected(List<String> images);

        void onPhotoTaken(String img);

        void onUploadFinished(List<ImageBean> list, NewConstants.STEP step);
    }

    public PhotoPicker(PickerListener listener, int maxCount, boolean isRefund) {
        this.listener = listener;
        this.maxCount = maxCount;
        this.isRefund = isRefund;
    }

    /**
     * Set by launchCamera before the camera starts and read back when the camera result arrives,
     * so the same instance must receive that result.
     */
    private String imagePath;

    public static Uri getMediaUri(Context context, String path) {
        Cursor cursor = null;
        ContentResolver localContentResolver = context.getContentResolver();
        cursor = localContentResolver
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Images.ImageColumns._ID
                        },
                        MediaStore.Images.ImageColumns.DATA + "=? ",
                        new String[]{
                                path
                        },
                        null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));

            return Uri.withAppendedPath(
                    Uri.parse("content://media/external/images/media"), id + "");
        } else if (new File(path).exists()) {
            // 媒体库中没有记录时插入该文件
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
        } else {
            return null;
        }
    }


    /**
     * One ImageBean per upload started in this batch, added in the order uploadImage runs, before
     * that upload's result is known.
     */
    private List<ImageBean> images = new ArrayList<>();

    /**
     * WAITING_FOR_UPLOADING_IMAGE while a batch runs and NO_CLICK after a failure; it is passed to
     * onUploadFinished so the listener can tell the two outcomes apart.
     */
    private NewConstants.STEP step = NewConstants.STEP.NO_CLICK;
    /**
     * Holds 0 to n-1 for a batch of n files; each successful upload removes one index.
     */
    private Set<Integer> pendingIndexes = new HashSet<>();
    /**
     * Starts at -1 so the first success raises it to 0 and removes index 0. With 3 files the
     * successes remove 0, 1 and 2, and only the third empties the set and fires onUploadFinished.
     */
    private int uploadedCount = -1;

    /**
     * @param compressed 是否压缩成功
     * @param outfile    图片路径 成功使用
     * @param t          压缩失败时的异常
     */
    private void onCompressed(boolean compressed, String outfile, Throwable t) {
        // A failed compression is not uploaded; it fails the whole batch like an upload failure.
        if (compressed) {
            uploadImage(outfile);
        } else {
            uploadListener.onFailure();
        }
    }


    /**
     * The extension is the text after the last dot, so "a.b.jpg" gives "jpg"; a name with no dot
     * has lastIndexOf -1 and the whole name is used.
     */
    private void uploadImage(String files) {
        File file = new File(files);
        String type = file.getName().substring(file.getName()
                .lastIndexOf(".") + 1);
        String url = AppUtils.buildUploadFileName(type);
        // The name returned here is used at once to build the URLs, while the upload's outcome
        // arrives later through uploadListener.
        String fullName = OSSManager.uploadFile(url, file.getAbsolutePath(),
                uploadListener);
        String imageUrl = String
                .format("%s/%s", "https://cdn.example",
                        fullName);
        // A second URL for the same object that adds a query asking the image service to deliver
        // it as JPG.
        String imageJpgUrl = imageUrl
                + "?x-oss-process=image/format,jpg";
        images.add(new ImageBean(imageUrl, imageJpgUrl));
    }

    /**
     * A missing file only shows a tip and returns, so nothing is compressed or uploaded for it and
     * uploadListener is not called.
     */
    public void compressImage(File file, Context context) {
        if (!file.exists()) {
            AppUtils.showShortTip("图片不存在，请删除之后再尝试");
            return;
        }
        ImageCompressor.compress(file.getAbsolutePath(), (compressed, outfile, t) -> onCompressed(compressed, outfile, t));
    }

    /**
     * Below API 23 permissions are granted at install, so the camera opens directly. From 23 up,
     * camera, write and read storage must all be granted. Otherwise an explanation dialog is
     * shown, and only its confirm button sends the request; the result returns through
     * onRequestPermissionsResult. The context must be an Activity because of the casts.
     */
    public void takePhotoWithPermission(Context context, int imageNum) {
        if (Build.VERSION.SDK_INT < 23) {
            launchCamera(context);
        } else {
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                launchCamera(context);
            } else {
                ToastUtils.showPermissionDialog("拍照片需要申请读写权限和使用您的相机拍摄照片，访问您的照片，给您更好的体验", new TipDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CAMERA);
                    }
                });
            }
        }
    }

    public void uploadFiles(List<File> list, Context context) {
        // Clearing the state of any earlier batch keeps its images and indexes out of this batch's
        // count.
        if (this.images != null) {
            this.images.clear();
        }
        if (pendingIndexes != null) {
            this.pendingIndexes.clear();
        }
        // 记录待上传图片的序号，全部上传成功后再回调
        if (list != null && list.size() > 0) {
            for (int index = 0; index < list.size(); index++) {
                this.pendingIndexes.add(index);
            }
        }

        uploadedCount = -1;
        // Shows progress on the "progressObservable" tag; the last success or any failure posts
        // false on the same tag.
        RxBus.getInstance().postToTag("progressObservable", true);
        // Set before compression starts because the upload callbacks hand this value to the
        // listener.
        this.step = NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE;
        for (File file : list) {
            compressImage(file, context);
        }
    }


    /**
     * 从相册选取照片
     */
    public void openAlbum(Context context, int imageNums) {
        // The same Matisse setup appears here, below, and in onRequestPermissionsResult, and the
        // three must be kept alike. With maxCount 9 and 3 images already held, up to 6 can be
        // selected.
        if (Build.VERSION.SDK_INT < 23) {
            Matisse.from((Activity) context)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .maxSelectable(maxCount - imageNums)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_MATISSE);
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showPermissionDialog("从相册选择图片需要申请读写权限，访问您的照片，给您更好的体验", new TipDialog.Callback2() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_ALBUM);
                }
            });
        } else {
            Matisse.from((Activity) context)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .maxSelectable(maxCount - imageNums)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_MATISSE);
        }
    }


    /**
     * If storage is not available nothing happens and the caller gets no callback. The file is
     * named from the current millisecond, for example 1700000000000.jpg.
     */
    public void launchCamera(Context context) {
        if (SystemUtils.isStorageAvailable()) {
            File dir = AppNavigator.PHOTO_DIR;
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Launch camera to take photo
            final File file = new File(dir, System.currentTimeMillis() + ".jpg");
            imagePath = file.getAbsolutePath();
            // The camera writes into the given file, which is why the result handler reports
            // imagePath instead of reading the returned intent.
            new AppNavigator(context).captureToFile((Activity) context, ACTIVITY_REQUEST_CAMERA, file);
        }
    }

    /**
     * 拍照和相册选择回调
     */
    public void onActivityResult(Context context, int requestCode, int resultCode,
                                 Intent data) {
        if (context == null) {
            return;
        }
        // A cancelled camera or picker returns here, so the listener hears nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case ACTIVITY_REQUEST_CAMERA:
                listener.onPhotoTaken(imagePath);
                break;

            case REQUEST_CODE_MATISSE:
                if (Build.VERSION.SDK_INT >= 29) {
                    // 分区存储下先把选中的图片复制到应用目录
                    List<Uri> uris = Matisse.obtainResult(data);
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < uris.size(); i++) {
                        // Names come from the current millisecond and the index in the pick, so
                        // copies made within the same millisecond get their own file names.
                        File newFile = new File(OSSManager.PHOTO_DIR, System.currentTimeMillis() + "_" + i + ".jpg");
                        StreamUtils.copyUriToFile(uris.get(i), newFile.getAbsolutePath());
                        list.add(newFile.getAbsolutePath());
                    }
                    listener.onImagesSelected(list);
                } else {
                    // Below API 29 Matisse can hand back file paths directly, so no copy is made.
                    List<String> list = Matisse.obtainPathResult(data);
                    listener.onImagesSelected(list);
                }
                break;
        }
    }

    /**
     * 权限请求回调
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, Context context, int imageNum) {
        // The caller must pass the same imageNum it gave openAlbum so the selectable count
        // matches. A denied permission leads to no action.
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA:
                if (SystemUtils.isAllGranted(grantResults)) {
                    launchCamera(context);
                }
                break;
            case PERMISSION_REQUEST_ALBUM:
                if (SystemUtils.isAllGranted(grantResults)) {
                    Matisse.from((Activity) context)
                            .choose(MimeType.ofImage())
                            .theme(R.style.Matisse_Dracula)
                            .countable(false)
                            .addFilter(new GifSizeFilter(320, 320, 5242880))
                            .maxSelectable(maxCount - imageNum)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_MATISSE);
                }
            // The album case falls through into default, which only breaks.
            default:
                break;
        }
    }

    /**
     * Shared by every upload in a batch. Successes are counted rather than matched to a file, so
     * the currentFile and fullPath arguments are not used.
     */
    public OSSManager.OssUploadListener uploadListener = new OSSManager.OssUploadListener() {

        @Override
        public void onSuccess(String currentFile, String fullPath) {
            try {
                uploadedCount++;
                // Removes the index equal to the running count of successes, not the index of the
                // file that just finished.
                pendingIndexes.remove(uploadedCount);
                if (pendingIndexes.isEmpty()) {
                    RxBus.getInstance().postToTag("progressObservable", false);
                    listener.onUploadFinished(images, step);
                }
            } catch (Exception e) {
                // Exceptions thrown by the listener are printed and do not propagate into the
                // upload callback.
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure() {
            // One failure ends the whole batch: the images and pending indexes are cleared,
            // progress is hidden, and the listener receives an empty list with NO_CLICK.
            step = NewConstants.STEP.NO_CLICK;
            images.clear();
            pendingIndexes.clear();
            RxBus.getInstance().postToTag("progressObservable", false);
            listener.onUploadFinished(images, step);
        }
    };
}
