/*
 * Runs the three-page parcel request form. handleIntent sets up sender, and the pages read and
 * replace it through getSenderData and updateData. submit turns its image paths into an upload
 * whose end, reported to onUploadStateChanged, calls post; the mail reply then marks the view as
 * success and closes the screen, or marks it as error. Photo picking goes through the same helper:
 * camera and album clicks open it, its picks reach the view through onImagePicked and
 * onImagesSelected, and the activity must forward its results here.
 */
package com.renlator.app.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.datacallback.MailDataCallBack;
import com.renlator.app.model.datasupport.MailDataSupport;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.contract.PostSenderView;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.utils.ImagePickerHelper;
import com.renlator.app.view.costom.PhotoPickPopup;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the three-step parcel form: keeps the SenderDTO the pages edit, picks and uploads
 * the photos through ImagePickerHelper, and posts the request as the old mail form does
 * (MailDataSupport.postMail with the picked places and the receiver's name, phone and address).
 */
public class PostSenderPresenter extends BasePresenter<PostSenderView>
        implements PhotoPickPopup.PhotoPickListener, ImagePickerHelper.ImagePickerCallback, MailDataCallBack {

    /**
     * Null until handleIntent runs; submit and post read it, so handleIntent must come first.
     */
    private SenderDTO sender;
    /**
     * The helper reports both the photo picks and the upload progress back to this presenter.
     */
    private final ImagePickerHelper imagePicker = new ImagePickerHelper(this, 6, false);

    /** Extra "data" is a saved draft; without it the form starts empty. */
    public void handleIntent(Intent intent) {
        // An extra of another type makes this cast throw ClassCastException.
        sender = (SenderDTO) intent.getSerializableExtra("data");
        if (sender == null) {
            sender = new SenderDTO();
        }
        // The form opens at the first page whether a draft was passed or not.
        view.setStep(1);
    }

    public SenderDTO getSenderData() {
        return sender;
    }

    public void updateData(SenderDTO dto) {
        sender = dto;
    }

    /** Uploads the picked photos first; the request is posted once the last one is stored. */
    public void submit() {
        // Loading is shown first; every path after this ends in Success or Error through the
        // callbacks below.
        view.onStateChanged(BaseCallBack.State.Lodding);
        List<File> files = new ArrayList<>();
        // imageList must not be null; each stored path becomes a File for the upload.
        for (String path : sender.imageList) {
            files.add(new File(path));
        }
        if (files.isEmpty()) {
            // With no photos the upload is skipped and the request is posted at once with an empty
            // image list.
            post(new ArrayList<>());
        } else {
            imagePicker.uploadFiles(files, display.getContext());
        }
    }

    private void post(List<ImageBean> images) {
        // requestId goes as text, or null when it is unset.
        new MailDataSupport(this).postMail(sender.requestId == null ? null : sender.requestId + "", null, null,
                sender.startBean, sender.endBean, sender.mark, sender.price, sender.reward, sender.suggestPrice,
                sender.incloud, 0, images, null, sender.phone, sender.detail, sender.name, 0, 0);
    }

    @Override
    public void onUploadStateChanged(List<ImageBean> imageBeans, NewConstants.STEP uploadStep) {
        // Only this step means all images are stored; any other step ends the submit as an error
        // without posting. The list is copied before it is posted.
        if (uploadStep == NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE) {
            post(new ArrayList<>(imageBeans));
        } else {
            view.onStateChanged(BaseCallBack.State.Error);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // Success needs status_code 200 in the reply; a missing key reads as 0 through optInt and
        // counts as an error. The context must be an Activity for finish to be reached.
        if (response != null && response.optInt("status_code") == 200) {
            view.onStateChanged(BaseCallBack.State.Success);
            ((Activity) display.getContext()).finish();
        } else {
            view.onStateChanged(BaseCallBack.State.Error);
        }
    }

    @Override
    public void netError(int... codes) {
        // Any network failure shows as an error, whatever its codes.
        view.onStateChanged(BaseCallBack.State.Error);
    }

    /** This form neither searches trips nor edits images on the server by id. */
    @Override
    public void onSearchResponse(JSONObject object) {
    }

    @Override
    public void AddImgResponse(JSONObject object) {
    }

    @Override
    public void DelImgResponse(JSONObject object) {
    }

    @Override
    public void onCameraClick() {
        // The view's current image count is handed to the helper with each open, here and for the
        // album.
        imagePicker.openCamera(display.getContext(), view.getImageCount());
    }

    @Override
    public void onAlbumClick() {
        imagePicker.openAlbum(display.getContext(), view.getImageCount());
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onImagePicked(String path) {
        view.setFirstViewText(path);
    }

    @Override
    public void onImagesSelected(List<String> paths) {
        view.setFirstViewImages(paths);
    }

    /**
     * The activity must call this and onRequestPermissionsResult, or camera, album and permission
     * results never reach the helper.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(display.getContext(), requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults, display.getContext(), view.getImageCount());
    }
}
