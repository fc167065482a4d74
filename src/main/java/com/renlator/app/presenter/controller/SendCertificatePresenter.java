/*
 * Lets the user pick images and send them as a certificate for one trip and request pair. init
 * stores both ids, shows the request and creates the ImagePickerHelper only when bSelectCertifyCod
 * is true. The camera, album, activity-result and permission hooks forward to the helper and do
 * nothing without it. sendCertificate checks that every file exists and hands the files to the
 * helper to upload. When the helper reports the WAITING_FOR_UPLOADING_IMAGE step, the image beans
 * go to TripDataSupport, and on status 0 the TAG_SENDCERTIFICATE observer marks success, posts
 * message 2860 and retries.
 */
package com.renlator.app.presenter.controller;

import android.content.Intent;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestSelectCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ImagePickerHelper;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.synofen.xlib.eventbus.AppEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送凭证的controller
 * */
public class SendCertificatePresenter extends BasePresenter<RequestSelectCallBack>
        implements PhotoPickPopup.PhotoPickListener,ImagePickerHelper.ImagePickerCallback {

    TripDataSupport tripDataSupport;
    long tripId;
    long requestId;
    /**
     * Null unless init was called with bSelectCertifyCod true; every hook checks it before use.
     */
    ImagePickerHelper imageSelector;

    @Override
    public void attachView(RequestSelectCallBack sendCertificateCallBack) {
        super.attachView(sendCertificateCallBack);
        tripDataSupport = new TripDataSupport().addObserver("TAG_SENDCERTIFICATE",
                new Observer() {
                    @Override
                    public void onDataChange(BaseResponse data) {
                        if (data == null) return;

                        if (data.status == 0) {
                            view.onStateChanged(BaseCallBack.State.Success);
                            Message message = Message.obtain();
                            message.what = 2860;

                            AppEventBus.getInstance().post(message);
                            view.onRetry();

                        }
                    }
                });
    }

    @Override
    public void onCameraClick() {
        if(imageSelector != null) {
            // The view's getTotal value is passed along with the context; album selection passes
            // the same value.
            imageSelector.openCamera(display.getContext(),view.getTotal());
        }
    }

    @Override
    public void onAlbumClick() {
        if(imageSelector != null) {
            imageSelector.openAlbum(display.getContext(),view.getTotal());
        }
    }

    @Override
    public void onImagePicked(String path) {
        // Only a valid path reaches the view, where it is shown through showWarningText.
        if(AppUtils.isValidString(path)) {
            view.showWarningText(path);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        if(imageSelector != null) {
            imageSelector.onActivityResult(display.getContext(),requestCode,resultCode,intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults){
        if(imageSelector != null) {
            imageSelector.onRequestPermissionsResult(requestCode,permissions,grantResults,display.getContext(),0);
        }
    }

    /**
     * tripId and requestId must be set here before an upload completes, because
     * onUploadStateChanged sends them with the images.
     */
    public void init(long tId,long rId, boolean bSelectCertifyCod, RequestDto Class) {
        this.tripId = tId;
        this.requestId = rId;

        view.showRequestResult(bSelectCertifyCod, Class);

        if (bSelectCertifyCod) {
            // The helper gets this presenter as its callback, along with the values 3 and false.
            imageSelector = new ImagePickerHelper(this,3,false);
        }
    }

    public void sendCertificate(ArrayList<String> picPaths) {
        // A null or empty list only shows a tip. Otherwise the state is set to loading before the
        // files are checked.
        if (picPaths != null && picPaths.size() != 0) {
            view.onStateChanged(BaseCallBack.State.Lodding);
            List<File> files = new ArrayList<File>();
            for (int i = 0; i < picPaths.size(); i++) {
                File file = new File(picPaths.get(i));
                // The first missing file aborts the whole send: a tip is shown, the state goes
                // back to Success, and nothing is uploaded.
                if(!file.exists()) {
                    AppUtils.showShortTip("图片不存在，请删除之后再尝试");
                    view.onStateChanged(BaseCallBack.State.Success);
                    return;
                }
                files.add(file);
            }

            // Without a helper the files are checked but not uploaded.
            if(imageSelector != null) {
                imageSelector.uploadFiles(files,display.getContext());
            }
        } else {
            AppUtils.showShortTip("请选择图片");
        }
    }

    @Override
    public void onUploadStateChanged(List<ImageBean> imageBeans, NewConstants.STEP step) {
        // Only this step sends the uploaded images with the stored ids; other steps are ignored.
        if (step == NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE) {
            tripDataSupport.SendCertificate(imageBeans, tripId, requestId);
        }
    }


    @Override
    public void cancel() {

    }

    @Override
    public void onImagesSelected(List<String> images) {
        // An empty or null selection leaves the view unchanged.
        if(images != null && images.size() > 0) {
            view.showSelection(images);
        }
    }
}
