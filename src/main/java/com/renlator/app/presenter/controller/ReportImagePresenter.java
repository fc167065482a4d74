/*
 * Collects report photos from the camera or the gallery, uploads them, and then submits the report
 * with the uploaded image URLs. Camera and gallery access is gated by runtime permission checks. A
 * denied permission leads to an explanation dialog and a request, whose result comes back through
 * onRequestPermissionsResult. Picked or captured photos go to the view as file paths.
 * submitReportWithImages later uploads each file, tracks the pending object keys in uploadingKeys,
 * and collects ImageBeans. When the last upload succeeds, a 600 message is posted, and onEvent
 * then calls submitReport while uploadStep still says images are awaited. attachView must run
 * first, because it creates reportDataSupport and its result observer.
 */
package com.renlator.app.presenter.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.ReportDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.DataLoadCallBack;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.presenter.utils.files.StreamUtils;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.filter.GifSizeFilter;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.utils.SystemUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReportImagePresenter extends BasePresenter<DataLoadCallBack> implements PhotoPickPopup.PhotoPickListener {

    /**
     * Holds one ImageBean per started upload. submitReport sends this list. A failed upload or a
     * rejected report empties it.
     */
    private List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * Path of the file the camera was asked to write. It is stored here because the camera result
     * intent is not read for a path.
     */
    private String photoPath;
    private static final int MATISSE_REQUEST = 23;
    /**
     * Activity-result codes and permission-request codes arrive through different callbacks.
     * CAMERA_REQUEST can therefore share the value 1 with GALLERY_PERMISSION_REQUEST without
     * clashing.
     */
    private static final int CAMERA_REQUEST = 0x01;
    private static final int CAMERA_PERMISSION_REQUEST = 0x00;
    private static final int DEFAULT_PERMISSION_REQUEST = 0x00;
    private static final int GALLERY_PERMISSION_REQUEST = 0x01;

    private String reportContent;
    private int reportId;
    /**
     * Set to WAITING_FOR_UPLOADING_IMAGE when a submit begins and back to NO_CLICK on an upload
     * failure. The 600 handler submits only in the waiting state.
     */
    private NewConstants.STEP uploadStep = NewConstants.STEP.NO_CLICK;
    /**
     * Object keys of uploads still in flight. The report is sent only once this set becomes empty.
     */
    private Set<String> uploadingKeys = new HashSet<>();
    ReportDataSupport reportDataSupport;

    private OSSManager.OssUploadListener ossUploadListener = new OSSManager.OssUploadListener() {
        @Override
        public void onFailure() {
            // One failed upload abandons the whole batch. The step, the collected beans and the
            // pending keys are all reset, so a retry starts again from nothing.
            uploadStep = NewConstants.STEP.NO_CLICK;
            imageBeans.clear();
            uploadingKeys.clear();
            view.onStateChanged(BaseCallBack.State.Error);
        }

        @Override
        public void onSuccess(String objectKey, String ossToken) {
            // Each success removes its own key. Only the success that empties the set posts 600.
            // For example, with three uploads, the first two leave one key and post nothing.
            uploadingKeys.remove(objectKey);
            if (uploadingKeys.isEmpty()) { //上传成功
                Message message = Message.obtain();
                message.what = 600;
                AppEventBus.getInstance().post(message);
            }
        }
    };

    private void uploadImage(File sourceFile) {
        // A missing file is reported and the view is set back to Success. Nothing is uploaded and
        // no key is added for it.
        if (!sourceFile.exists()) {
            AppUtils.showShortTip("图片不存在，请删除之后再尝试");
            view.onStateChanged(BaseCallBack.State.Success);
        } else { // 上传拍照上传吧
            // The suffix is everything after the last dot. For "a.b.jpg" that gives "jpg". With no
            // dot, lastIndexOf returns -1, so the index becomes 0 and the whole name is used.
            String suffix = sourceFile.getName().substring(sourceFile.getName().lastIndexOf(".") + 1);
            String objectKey = OSSManager.uploadFile(AppUtils.buildUploadFileName(suffix), sourceFile.getAbsolutePath(), ossUploadListener);
            // The key returned by uploadFile is recorded so that onSuccess can match it. The
            // bean's URL is built from that same key.
            uploadingKeys.add(objectKey);
            String url = String.format("%s/%s", "https://cdn.example", objectKey);
            // The thumbnail is the same object with an OSS image-processing query that asks for
            // JPEG format.
            String mImageUrlThumb = url + "?x-oss-process=image/format,jpg";
            imageBeans.add(new ImageBean(url, mImageUrlThumb));
        }
    }

    private void openCamera() {
        // Without available storage nothing happens, so no camera is opened and photoPath stays as
        // it was.
        if (SystemUtils.isStorageAvailable()) {

            if (!AppNavigator.PHOTO_DIR.exists()) {
                AppNavigator.PHOTO_DIR.mkdirs();
            }
            // The file is named by the current millisecond. photoPath is set before the capture
            // starts so that onActivityResult can add it.
            File imageFileName = new File(AppNavigator.PHOTO_DIR, System.currentTimeMillis() + ".jpg");
            photoPath = imageFileName.getAbsolutePath();
            display.captureToFile((Activity) display.getContext(), CAMERA_REQUEST, imageFileName);
        }
    }

    @Override
    public void onCameraClick() {  //调用系统相机
        // Below Android 6.0 there are no runtime permissions, so the camera opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openCamera();
        } else {
            // All three permissions must be granted. If any one is missing, the dialog asks for
            // all three again.
            if (ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {

                ToastUtils.showPermissionDialog("拍照片需要申请读写权限和使用您的相机拍摄照片，访问您的照片，给您更好的体验", new TipDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        // The result comes back to onRequestPermissionsResult under
                        // CAMERA_PERMISSION_REQUEST, which opens the camera only if every
                        // permission was granted.
                        ActivityCompat.requestPermissions((Activity) display.getContext(), new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSION_REQUEST);
                    }
                });
            }
        }
    }

    @Override
    public void onAlbumClick() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Matisse.from((Activity) display.getContext())
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .maxSelectable(6 - view.getPhotoCount())
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                    .forResult(MATISSE_REQUEST);

        } else {
            // This is the same picker set-up as the pre-6.0 branch. It runs only when both storage
            // permissions are granted. Otherwise the request goes out with
            // GALLERY_PERMISSION_REQUEST.
            if (ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Matisse.from((Activity) display.getContext())
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Dracula)
                        .countable(false)
                        .addFilter(new GifSizeFilter(320, 320, 5242880))
                        .maxSelectable(6 - view.getPhotoCount())
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                        .forResult(MATISSE_REQUEST);
            } else {
                ToastUtils.showPermissionDialog("从相册选择图片需要申请读写权限，访问您的照片，给您更好的体验",
                        new TipDialog.Callback2() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions((Activity) display.getContext(), new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE},
                                        GALLERY_PERMISSION_REQUEST);
                            }
                        });
            }
        }

    }

    public void submitReport() {
        // Sends whatever imageBeans holds at the time of the call. The reply is handled by the
        // TAG_REPORT observer set up in attachView.
        reportDataSupport.Report(reportId, imageBeans, reportContent);
    }

    public void submitReportWithImages(ArrayList<String> images, String reportContent, int reportId) {
        // The step and the report fields are set before any file is checked, so the 600 handler
        // can later submit with this content and id.
        uploadStep = NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE;
        this.reportContent = reportContent;
        this.reportId = reportId;

        view.onStateChanged(BaseCallBack.State.Lodding);
        List<File> files = new ArrayList<>();
        File file;
        // Every path is checked before any upload starts. If the second of three files is missing,
        // the tip is shown and none of the three is uploaded.
        for (int i = 0; i < images.size(); i++) {
            file = new File(images.get(i));
            if (!file.exists()) {
                AppUtils.showShortTip("图片不存在，请删除之后再尝试");
                view.onStateChanged(BaseCallBack.State.Success);
                return;
            } else {
                files.add(file);
            }
        }
        // With an empty images list nothing is uploaded and no 600 message is posted, so
        // submitReport is not reached through this path.
        for (File file1 : files) {
            uploadImage(file1);
        }
    }


    @Override
    public void attachView(DataLoadCallBack dataLoadCallBack) {
        super.attachView(dataLoadCallBack);
        reportDataSupport = new ReportDataSupport().addObserver("TAG_REPORT", new Observer() {
            @Override
            public void onDataChange(BaseResponse data) {
                // Status 0 means the report was accepted. Any other status shows the server's
                // message text as a tip.
                if (data.status == 0) {
                    view.onStateChanged(BaseCallBack.State.Success);
                    view.onReportSent();
                } else {
                    // The uploaded batch is dropped, so a retry uploads and sends its images once.
                    imageBeans.clear();
                    view.onStateChanged(BaseCallBack.State.Error);
                    AppUtils.showShortTip(data.message);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or picker result is ignored, so nothing is added to the view.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAMERA_REQUEST:
                // Adds the path stored by openCamera, because the camera wrote to that file.
                view.addPhoto(photoPath);
                break;
            case MATISSE_REQUEST:
                // On Android 10 and later, picked items arrive as content URIs and are copied into
                // local files. Each copy is named by the current millisecond and its index in the
                // pick, so copies made within the same millisecond get their own file names.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    List<Uri> list = Matisse.obtainResult(data);
                    List<String> paths = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        File imageFileName = new File(OSSManager.PHOTO_DIR, System.currentTimeMillis() + "_" + i + ".jpg");
                        StreamUtils.copyUriToFile(list.get(i), imageFileName.getAbsolutePath());
                        paths.add(imageFileName.getAbsolutePath());
                    }
                    view.addPhotos(paths);
                } else {
                    // Below Android 10 the picker returns file paths, and these are used directly.
                    List<String> paths = Matisse.obtainPathResult(data);
                    view.addPhotos(paths);
                }
                break;
        }
    }

    public void onRequestPermissionsResult(int request, @NonNull String[] permissions, @NonNull int[] grantResult) {
        switch (request) {
            case CAMERA_PERMISSION_REQUEST:
                // The camera opens or the picker is shown only when every requested permission was
                // granted. A partial grant does nothing.
                if (SystemUtils.isAllGranted(grantResult)) {
                    openCamera();
                }
                break;
            case GALLERY_PERMISSION_REQUEST:
                if (SystemUtils.isAllGranted(grantResult)) {
                    Matisse.from((Activity) display.getContext())
                            .choose(MimeType.ofImage())
                            .theme(R.style.Matisse_Dracula)
                            .countable(false)
                            .addFilter(new GifSizeFilter(320, 320, 5242880))
                            .maxSelectable(6 - view.getPhotoCount())
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                            .forResult(MATISSE_REQUEST);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(Message message) {

        // Null messages are skipped before msg.what is read.
        if (message == null) {
            return;
        }
        switch (message.what) {
            case 600:
                // The report is submitted only while a submit is waiting. A 600 message posted
                // outside that state is ignored here.
                if (uploadStep == NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE) { //有需要上传的图片
                    submitReport();
                }
                break;
        }
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void cancel() {
    }
}
