/*
 * Presenter for writing an order review with optional photos. Camera and album clicks go to a
 * PhotoPicker, whose callbacks hand taken or picked paths back to the view. submitEvaluation saves
 * the review fields, then either posts the review at once or uploads the photos first, in which
 * case onUploadFinished posts it with the uploaded image URLs. The host screen must forward
 * onActivityResult and permission results so the picker can finish.
 */
package com.renlator.app.presenter.controller.balance;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.PublicationEvaluationDataSupport;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.balance.ShoppingTagCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.photo.PhotoPicker;
import com.renlator.app.view.costom.PhotoPickPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表评价
 */
public class PublicationEvaluationController extends BasePresenter<ShoppingTagCallBack> implements PhotoPicker.PickerListener, PhotoPickPopup.PhotoPickListener {
    private PhotoPicker imageUploader;
    private PublicationEvaluationDataSupport dataSupport;

    @Override
    public void onCameraClick() {
        imageUploader.takePhotoWithPermission(display.getContext(), view.getCount());
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onAlbumClick() {
        imageUploader.openAlbum(display.getContext(), view.getCount());
    }

    @Override
    public void attachView(ShoppingTagCallBack publicationEvaluationCallBack) {
        super.attachView(publicationEvaluationCallBack);
        // Both helpers are created here, so the photo and submit methods need attachView to have
        // run first.
        imageUploader = new PhotoPicker(this, 3, false);
        dataSupport = new PublicationEvaluationDataSupport(publicationEvaluationCallBack);
    }

    /**
     * 加载评语
     */
    public void loadCommentTags(int start) {
        dataSupport.commentTagsConfig(start);
    }

    @Override
    public void onPhotoTaken(String url) {
        if (AppUtils.isValidString(url))
            view.onSelected(url);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imageUploader.onActivityResult(display.getContext(), requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        imageUploader.onRequestPermissionsResult(requestCode, permissions, grantResults, display.getContext(), 0);
    }

    @Override
    public void onUploadFinished(List<ImageBean> uploadedImages, NewConstants.STEP nowstep) {
        // Only an upload finished at the image waiting step triggers the post, using the fields
        // saved by submitEvaluation; an orderId of 0 or less posts nothing. A null or empty upload
        // list still posts, with no image URLs.
        if (nowstep == NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE) {
            ArrayList<String> imgs = new ArrayList<>();
            if (uploadedImages != null && uploadedImages.size() > 0)
                for (int i = 0; i < uploadedImages.size(); i++) {
                    imgs.add(uploadedImages.get(i).imageUrl);
                }
            if (orderId > 0) {
                dataSupport.Commend(orderId, score, content, tags, imgs);
            }
        }
    }

    @Override
    public void onImagesSelected(List<String> url) {
        if (url != null && url.size() > 0)
            view.showSelection(url);
    }


    /**
     * Review data kept between submitEvaluation and onUploadFinished; a second submit before the
     * upload finishes overwrites them.
     */
    private String content;
    private int score;
    private int orderId;
    private String tags;

    /**
     * 提交评语评价
     *
     * @param list    图片路径
     * @param content 评语
     * @param score
     * @param id
     * @param tags
     */
    public void submitEvaluation(ArrayList<String> list, String content, int score, int id, String tags) {
        this.content = content;
        // Empty content is replaced by a default review text from string resources, used by both
        // the stored field and the direct post.
        if (!AppUtils.isValidString(content)) {
            this.content = getString2(R.string.tip_hint_haoping_message);
        }
        this.score = score;
        this.orderId = id;
        this.tags = tags;
        if (list != null && list.size() != 0) {
            List<File> files = new ArrayList<>();
            boolean flag = false;
            // Paths are checked in order and the first missing file stops the loop, so nothing is
            // uploaded; e.g. with three paths where the second is gone, only the tip is shown.
            for (int i = 0; i < list.size(); i++) {

                File valiudfile = new File(list.get(i));
                if (valiudfile.exists()) {
                    files.add(valiudfile);
                    flag = false;

                } else {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                AppUtils.showShortTip("图片不存在，请删除之后再尝试");
                return;
            }
            imageUploader.uploadFiles(files, display.getContext());

        } else {
            // Without images the review is posted at once with an empty URL list, again only for
            // an id above 0.
            if (id > 0) {
                dataSupport.Commend(id, score, this.content, tags, new ArrayList<String>());
            }
        }
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_details_submission_evaluate.name());
    }

}
