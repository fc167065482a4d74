/*
 * Runs the refund form for one trip request: it loads the request, shows its route, date and
 * refund amount, collects photos and submits the refund. loadRequest must come first, since it
 * creates the ImagePickerHelper used by the photo, permission and upload paths and starts the info
 * fetch whose observer stores request. submitRefund either sends the refund at once with no images
 * or hands the files to the picker. In the second case, the picker's onUploadStateChanged callback
 * later sends the refund with the reason and description saved beforehand. A status-0 refund
 * response posts event 4583, sends chat message 208 to the trip's user and asks the view to retry.
 */
package com.renlator.app.presenter.controller;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.ReFundDataSupport;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ImageUploadCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.ImagePickerHelper;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.SelectRefundReasonPopupWindow;
import com.synofen.xlib.eventbus.AppEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 退款界面
 */
public class RefundController extends BasePresenter<ImageUploadCallBack>
        implements SelectRefundReasonPopupWindow.ReasonListener, PhotoPickPopup.PhotoPickListener,
        ImagePickerHelper.ImagePickerCallback {
    RequestDto request;
    RequestDataSupport requestDataSupport;
    ReFundDataSupport refundDataSupport;
    ImagePickerHelper photoPicker;

    @Override
    public void attachView(ImageUploadCallBack reFundCallBack) {
        super.attachView(reFundCallBack);
        requestDataSupport = new RequestDataSupport().addObserver("TAG_INFO", new
                Observer<RequestDto>() {

                    @Override
                    public void onDataChange(BaseResponse<RequestDto> response) {
                        if (response == null) {
                            return;
                        }
                        // Each non-null response replaces request and refills the form.
                        request = response.data;
                        showRequestInfo();
                    }
                });
        refundDataSupport = new ReFundDataSupport().addObserver("TAG_REFUND", new Observer<BaseResponse>() {

            @Override
            public void onDataChange(BaseResponse response) {
                // No null check here, unlike the info observer; any status other than 0 ends the
                // loading and shows the server's message.
                if (response.status == 0) {
                    view.onStateChanged(BaseCallBack.State.Success);
                    Message msg = Message.obtain();
                    msg.what = 4583;
                    AppEventBus.getInstance().post(msg);

                    // request must be set by then; the message goes to the trip's user id.
                    ChatMessageSender.sendTripMessageToUser(request, request.trip, request.trip.userId, 208, 0L);
                    view.onRetry();
                } else {
                    view.onStateChanged(BaseCallBack.State.Error);
                    AppUtils.showShortTip(response.message);
                }
            }
        });
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and album results to the picker, which must already exist from
        // loadRequest.
        photoPicker.onActivityResult(display.getContext(), requestCode, resultCode, data);
    }

    public void handlePermissionResult(int requestCode, @NonNull String[] permissions,
                                       @NonNull int[] grantResults) {
        photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults,
                display.getContext(), view.getImageCount());
    }

    public void loadRequest(RequestDto dto) {
        // The picker is recreated on every load, so each request starts with a new helper.
        photoPicker = new ImagePickerHelper(this, 3, true);
        requestDataSupport.getInfo(dto.id);
    }

    @Override
    public void onUploadStateChanged(List<ImageBean> uploadedImages, NewConstants.STEP nowstep) {
        // Only the waiting-for-upload step sends the refund. Any other step ends loading as an
        // error.
        if (nowstep == NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE) {
            List<String> imageUrls = new ArrayList<>();
            for (ImageBean image : uploadedImages) {
                imageUrls.add(image.imageUrl);
            }
            // URLs are joined with commas, e.g. two images give "u1,u2". The reason and
            // description come from the fields submitRefund saved.
            refundDataSupport.Refund(TextUtils.join(",", imageUrls), request.id, refundReason, refundDescription, false);
        } else {
            view.onStateChanged(BaseCallBack.State.Error);
        }
    }

    public void showRequestInfo() {
        // Only a request with at least one image logs the first and shows them; without images
        // the rest of the form is still filled in.
        if (request.images != null && !request.images.isEmpty()) {
            Logger.logMessage("图片地址-----------》" + request.images.get(0).imageUrl);
            view.showImageBeans(request.images);
        }
        String stratText = "";
        // Address ids are shown as their numbers, and 0 is treated as none, e.g. ids 12 and 0 give
        // route "12" to "".
        if (request.startAddressId != 0) {
            stratText += request.startAddressId;
        }
        String endtext = "";
        if (request.endAddressId != 0) {
            endtext += request.endAddressId;
        }
        view.showRoute(stratText, endtext);
        // The English setting picks a numeric date pattern; otherwise a pattern with Chinese year,
        // month and day marks is used. Both fill the same string resource.
        if (RenlaTorApplication.getInstance().isEnglish) {
            view.showDate(String.format(getString2(R.string.sendinforrequest), DateFormat.format("yyyy-MM-dd", request.time).toString()));
        } else {
            view.showDate(String.format(getString2(R.string.sendinforrequest), DateFormat.format("yyyy年MM月dd日", request.time).toString()));
        }
        view.showRefundAmount(request.getReFundMoney2(), getString2(R.string.tip_refundtip));
    }


    @Override
    public void onReasonSelected(int reasonId, String reasonText) {
        view.showReason(reasonText, reasonId);
    }

    String refundReason;
    String refundDescription;

    /**
     * The photos at urls are uploaded first, and the refund is sent with their addresses joined
     * by commas once the uploads finish; request must already be loaded.
     */
    public void submitRefund(ArrayList<String> urls, String reason, String description) {
        view.onStateChanged(BaseCallBack.State.Lodding);
        // With no photos the refund goes out directly and the reason fields are not stored, since
        // no upload callback will need them.
        if (urls.isEmpty()) {
            refundDataSupport.Refund("", request.id, reason, description, false);
            return;
        }
        // Saved before the upload starts because onUploadStateChanged sends them later.
        refundReason = reason;
        refundDescription = description;
        List<File> files = new ArrayList<>();
        for (String url : urls) {
            files.add(new File(url));
        }
        photoPicker.uploadFiles(files, display.getContext());
    }

    @Override
    public void onCameraClick() {
        // Both the camera and album calls receive the number of photos already in the view.
        photoPicker.openCamera(display.getContext(), view.getImageCount());
    }

    @Override
    public void onAlbumClick() {
        photoPicker.openAlbum(display.getContext(), view.getImageCount());
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onImagePicked(String filePath) {
        // Single camera photos and album selections both go straight to the view; nothing is kept
        // here.
        view.addPhoto(filePath);
    }

    @Override
    public void onImagesSelected(List<String> selected) {
        view.addPhotos(selected);
    }
}
