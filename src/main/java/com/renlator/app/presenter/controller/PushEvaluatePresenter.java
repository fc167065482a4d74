/*
 * Runs the rating screen after a request: init stores the request and side and loads the tag
 * choices, the adapter reports picked tags, and ImagePickerHelper supplies photos from camera or
 * album. submitEvaluation sends the comment through RequestDataSupport at once, or, on the
 * requester side with photos, uploads them first and sends from onUploadStateChanged using the
 * stored content and score. A successful comment posts bus messages and a chat message to the
 * rated party. attachView must run before init, which already uses the data support.
 */
package com.renlator.app.presenter.controller;

import android.content.Intent;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.dto.EvaluateTagDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.EvaluateTagCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.ImagePickerHelper;
import com.renlator.app.view.adapter.PushEvaluateAdapter;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.synofen.xlib.eventbus.AppEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PushEvaluatePresenter extends BasePresenter<EvaluateTagCallBack> implements PushEvaluateAdapter.OnEvaluateChangeListener, PhotoPickPopup.PhotoPickListener, ImagePickerHelper.ImagePickerCallback {
    RequestDataSupport requestDataSupport;
    List<EvaluateTagDto> tags;
    List<String> selectedTags;
    ImagePickerHelper imageUploader;
    /**
     * content and score keep the requester's input until the photo upload finishes.
     */
    String content;
    int score;
    RequestDto requestDto;
    boolean isRequest;

    /**
     * 初始化，保存requestDto和页面类型
     */
    public void init(RequestDto requestDto, boolean isrequest) {
        // Needs an attached view; requestDto is read again when the comment is sent and when its
        // reply arrives.
        this.requestDto = requestDto;
        isRequest = isrequest;
        view.showRequestState(requestDto, isrequest);
        // Tag set ids differ by side; loadRequestTags asks for other ids and is not called in this
        // class.
        loadTripTags(isrequest);
        // The helper is created after the tag request, with this presenter as its callback.
        imageUploader = new ImagePickerHelper(this, 3, false);
    }

    public void loadRequestTags(boolean isRequest) {
        if (isRequest) {
            requestDataSupport.GetEvaluateTAG(4);
        } else {
            requestDataSupport.GetEvaluateTAG(6);
        }
    }

    public void loadTripTags(boolean isRequest) {
        if (isRequest) {
            requestDataSupport.GetEvaluateTAG(3);
        } else {
            requestDataSupport.GetEvaluateTAG(5);
        }
    }

    @Override
    public void attachView(EvaluateTagCallBack p) {
        super.attachView(p);
        requestDataSupport = new RequestDataSupport()
                .addObserver("TAG_EVALUATETAG", new Observer<List<EvaluateTagDto>>() {
                    @Override
                    public void onDataChange(BaseResponse<List<EvaluateTagDto>> response) {
                        // An empty or missing list is ignored and keeps the old tags and
                        // selection; a non-empty one clears the current selection in place, which
                        // is the list last handed to onSelectionChanged, even when the status is
                        // not 0.
                        if (response.data != null && response.data.size() != 0) {
                            if (selectedTags != null && selectedTags.size() != 0) {
                                selectedTags.clear();
                            }
                            if (response.status == 0) {
                                tags = response.data;
                                view.showEvaluateTags(tags);
                            }
                        }
                    }
                }).addObserver("TAG_COMMENT", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        if (response.status == 0) {
                            view.onStateChanged(BaseCallBack.State.Success);
                            // Both branches read requestDto.trip: the requester side messages the
                            // trip's user and posts two bus messages, the other side messages the
                            // request's user and posts one.
                            if (isRequest) {
                                Message message = Message.obtain();
                                message.what = 998;
                                AppEventBus.getInstance().post(message);
                                Message message1 = Message.obtain();
                                message1.what = 8628;
                                AppEventBus.getInstance().post(message1);
                                ChatMessageSender.sendTripMessageToUser(requestDto, requestDto.trip, requestDto.trip.userId, 210, 0L);
                            } else {
                                Message message = Message.obtain();
                                message.what = 206;
                                AppEventBus.getInstance().post(message);
                                ChatMessageSender.sendTripMessageToUser(requestDto, requestDto.trip, requestDto.userId, 112, 0L);
                            }
                            view.onRetry();
                        }
                    }
                });
    }

    public void submitEvaluation(ArrayList<String> paths, String comments,
                                 int rateScore) {
        // Only the requester side gets a default text and photo upload.
        if (isRequest) {
            if (AppUtils.isValidString(comments)) {
                content = comments;
            } else {
                content = getString2(R.string.tip_haoping_message);
            }
            // Saved for onUploadStateChanged, which sends after the upload.
            score = rateScore;
            view.onStateChanged(BaseCallBack.State.Lodding);
            // A null or empty path list takes the direct send below.
            if (paths != null && paths.size() != 0) {
                List<File> files = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    File file = new File(paths.get(i));
                    // One missing file stops the whole submission: nothing is uploaded or sent,
                    // and Success just ends the loading state.
                    if (!file.exists()) {
                        AppUtils.showShortTip("图片不存在，请删除之后再尝试");
                        view.onStateChanged(BaseCallBack.State.Success);
                        return;
                    }
                    files.add(file);
                }
                imageUploader.uploadFiles(files, display.getContext());
            } else {
                // No photos: send now to the trip's user, with the selected tags joined or an
                // empty string.
                requestDataSupport.Commend(requestDto.id, rateScore, requestDto.trip.userId, content,
                        (selectedTags != null && selectedTags.size() > 0) ? joinTags(selectedTags) : "", null);
            }
        } else {
            // The other side sends comments unchanged, even empty, to the request's user, with
            // tags but no images.
            requestDataSupport.Commend(requestDto.id, rateScore, requestDto.userId, comments,
                    (selectedTags != null && selectedTags.size() > 0) ? joinTags(selectedTags) : "", null);
        }
    }

    @Override
    public void onUploadStateChanged(List<ImageBean> urllist, NewConstants.STEP step) {
        // Only this step sends; the comment uses the tags selected when the upload finishes, and
        // an empty image list goes as null.
        if (step == NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE) {
            requestDataSupport.Commend(requestDto.id, score, requestDto.trip.userId, content,
                    (selectedTags != null && selectedTags.size() > 0) ? joinTags(selectedTags) : "",
                    (urllist != null && urllist.size() > 0) ? urllist : null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imageUploader.onActivityResult(display.getContext(), requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        imageUploader.onRequestPermissionsResult(requestCode, permissions, grantResults, display.getContext(), 0);
    }

    /**
     * 评价标签改变
     *
     * @param selectedList
     */
    @Override
    public void onSelectionChanged(List<String> selectedList) {
        // The list is kept by reference, not copied, so later changes by the caller show up here.
        selectedTags = selectedList;
    }

    @Override
    public void onCameraClick() {
        imageUploader.openCamera(display.getContext(), view.getPhotoCount());

    }

    @Override
    public void onAlbumClick() {
        imageUploader.openAlbum(display.getContext(), view.getPhotoCount());
    }

    @Override
    public void onImagePicked(String uri) {
        // Invalid strings are dropped before reaching the view.
        if (AppUtils.isValidString(uri)) {
            view.addPhoto(uri);
        }
    }

    @Override
    public void onImagesSelected(List<String> uris) {
        if (uris != null && uris.size() > 0) {
            view.addPhotos(uris);
        }
    }


    @Override
    public void cancel() {

    }

    /**
     * 用逗号连接选中的标签
     */
    public static String joinTags(List<String> tags2) {
        // Example: ["fast", "kind", "neat"] gives "fast,kind,neat"; one tag gives it alone, and
        // null or empty gives "". Commas inside a tag are not escaped.
        StringBuilder stringBuilder = new StringBuilder();
        if (tags2 != null && tags2.size() > 0) {
            for (int j = 0; j < tags2.size(); j++) {
                if (j < (tags2.size() - 1)) {
                    stringBuilder.append(tags2.get(j) + ",");
                } else {
                    stringBuilder.append(tags2.get(j));
                }
            }
        }
        return stringBuilder.toString();
    }
}
