/*
 * Drives a trip verification screen. The user picks certificate images by camera or album through
 * ImagePickerHelper, uploadImages checks the local files and passes them to the helper, and
 * onUploadStateChanged sends the uploaded URLs as a verification for the stored trip. loadTrip
 * must be called first, because it creates the helper and records the trip and id that later steps
 * read. A successful verification moves the view to step 6 and posts two event-bus messages. The
 * class also shares an image to QQ or WeChat and logs an analytics event for each share.
 */
package com.renlator.app.presenter.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.TripVerificationDataSupport;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.QqShareListener;
import com.renlator.app.presenter.callback.TripPaymentCallBack;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ImagePickerHelper;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.synofen.xlib.eventbus.AppEventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TripVerificationPresenter extends BasePresenter<TripPaymentCallBack> implements PhotoPickPopup.PhotoPickListener, ImagePickerHelper.ImagePickerCallback {
    TripVerificationDataSupport verificationDataSupport;
    TripDto trip;
    long tripId;
    ImagePickerHelper uploadHelper;

    public static byte[] compressBitmap(Bitmap paramBitmap) {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 20 keeps the thumbnail bytes small.
        paramBitmap.compress(Bitmap.CompressFormat.JPEG, 20, localByteArrayOutputStream);
        return localByteArrayOutputStream.toByteArray();
    }

    //分享到微信
    public static String createTransactionId(String paramString) {
        // A null prefix yields only the current millisecond time; for example, "img" at time 1000
        // gives "img1000".
        return paramString == null ? String.valueOf(System.currentTimeMillis()) : paramString +
                System.currentTimeMillis();
    }

    @Override
    public void onCameraClick() {
        // imageCount, set through setImageCount, is passed to the helper together with the
        // context.
        uploadHelper.openCamera(display.getContext(), imageCount);
    }

    @Override
    public void onAlbumClick() {

        uploadHelper.openAlbum(display.getContext(), imageCount);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onImagePicked(String url) {

        // A single picked path is wrapped in a list so the view gets the same call as for album
        // results; invalid paths are dropped without a tip.
        if (AppUtils.isValidString(url)) {
            List<String> list = new ArrayList<>();
            list.add(url);
            view.showPickedImages(list);
        }
    }

    @Override
    public void onImagesSelected(List<String> localImagePaths) {
        view.showPickedImages(localImagePaths);
    }

    public void uploadImages(List<String> imglist) {
        view.onStateChanged(BaseCallBack.State.Lodding);
        List<File> fileList = new ArrayList<>();
        // Every path is checked before any upload starts. One missing file shows a tip, clears the
        // loading state and uploads nothing.
        for (String path : imglist) {
            File file = new File(path);
            if (!file.exists()) {
                AppUtils.showShortTip("图片不存在，请删除之后再尝试");
                view.onStateChanged(BaseCallBack.State.Success);
                return;
            }
            fileList.add(file);
        }
        // The helper reports its progress back through onUploadStateChanged.
        uploadHelper.uploadFiles(fileList, display.getContext());
    }

    public void onBitmapReady(Context context, Bitmap bitmap) {
    }

    public void shareToQq(final String filePath) {

        // Nothing happens when the QQ client object is null; when QQ is not installed, a tip is
        // shown instead.
        if (RenlaTorApplication.tencent != null) {
            if (!RenlaTorApplication.tencent.isQQInstalled(display.getContext())) {
                AppUtils.showShortTip(display.getContext().getResources().getString(R.string.install_qq_value));
                return;
            }
            Bundle localBundle = new Bundle();
            localBundle.putString("imageLocalUrl", filePath);
            localBundle.putString("appName", display.getContext().getString(R.string.app_name));
            localBundle.putInt("req_type", 5);
            localBundle.putInt("cflag", 2);
            // The navigator's context must be an Activity, since it is cast for the share call.
            RenlaTorApplication.tencent.shareToQQ((Activity) display.getContext(), localBundle, new QqShareListener());
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_cert_qq_share.name());
        }
    }

    public void shareImageToWeixin(Bitmap bitmap, int mTargetScene) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.thumbData = compressBitmap(bitmap);
        // The bitmap is recycled right after the thumbnail bytes are made, so callers must not
        // reuse it.
        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("img");
        req.message = msg;
        req.scene = mTargetScene;
        // The API object is initialised before every send.
        RenlaTorApplication.initWxApi();
        RenlaTorApplication.wxApi.sendReq(req);
        // Scene 0 is logged as a WeChat chat share, and any other scene as a moments share.
        if (mTargetScene == 0) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_cert_wechat_share.name());
        } else {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_cert_moment_share.name());
        }
    }


    @Override
    public void attachView(TripPaymentCallBack tripVerificationCallBack) {
        super.attachView(tripVerificationCallBack);
        verificationDataSupport = new TripVerificationDataSupport().addObserver("TAG_POSTVERI", new Observer() {
            @Override
            public void onDataChange(BaseResponse baseResponse) {
                // Only a non-null status-0 answer changes anything; a failure leaves the loading
                // state as it is.
                if (baseResponse == null) {
                    return;
                }
                if (baseResponse.status == 0) {
                    TripVerificationPresenter.this.view.onStateChanged(BaseCallBack.State.Success);
                    TripVerificationPresenter.this.view.showTripWithIndex(trip, 6);

                    // Messages 8820 and then 998 are posted for event-bus subscribers.
                    Message message = Message.obtain();
                    message.what = 8820;
                    AppEventBus.getBus().post(message);

                    Message message1 = Message.obtain();
                    message1.what = 998;
                    AppEventBus.getBus().post(message1);
                }
            }
        });
    }

    @Override
    public void onUploadStateChanged(List<ImageBean> list, NewConstants.STEP nowstep) {
        // Only the waiting-for-upload step triggers the post, with the URLs taken in order from
        // the uploaded ImageBeans.
        if (nowstep == NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE) {
            List<String> imglist = new ArrayList<>();
            for (ImageBean imageBean : list) {
                Log.e("----->", imageBean.toString());
                imglist.add(imageBean.imageUrl);
            }
            // An empty upload result sends nothing.
            if (imglist.size() == 0) {
                return;
            }
            verificationDataSupport.postVerification(imglist, tripId);
        }
    }

    public void showPrivacy() {
        display.openBrowser(new NewConstants().PRIVACY);

    }

    public void onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        uploadHelper.onActivityResult(display.getContext(), requestCode, resultCode, data);
    }

    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        uploadHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, display.getContext(), 2);
    }

    public void setImageCount(int size) {
        this.imageCount = size;
    }

    /**
     * Count passed to the picker when the camera or album opens; it is 0 until setImageCount is
     * called.
     */
    int imageCount = 0;

    public void loadTrip(TripDto trip, int index) {
        // The helper is built before the null check, so picking and uploading still work without a
        // trip; only the trip fields stay unset.
        uploadHelper = new ImagePickerHelper(this, 3, true);
        if (trip == null) {
            return;
        }
        this.trip = trip;
        this.tripId = trip.id;
        // The trip id, as text, becomes the image file name.
        view.setImageFileName(tripId + "");
        view.showTripWithIndex(trip, index);
    }

    public void showCertificate() {
        if (trip == null) {
            return;
        }
        // Start and end are passed as address id strings, and trip.cert must be non-null.
        view.showCertificateInfo(trip.cert.name, trip.startAddressId + "", trip.endAddressId + "", trip.pickupDate, trip.cert.flightNumber);
    }
}
