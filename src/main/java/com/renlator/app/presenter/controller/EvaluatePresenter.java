/*
 * Loads a user's two comment summaries in sequence. loadCommentList requests type 1, and the first
 * observer follows every answer with a type 2 request, whose observer then shows both totals. Each
 * observer shows the first comment of its list or an empty state. The count fields stay at -1
 * until a successful answer fills them, and evaluateDto keeps the first type 1 comment so that
 * showPhotos can open its images.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.bean.EvaluateBean;
import com.renlator.app.model.bean.EvaluateDto;
import com.renlator.app.model.datasupport.EvaluateDataSupport;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.EvaluateCallBack;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePresenter extends BasePresenter<EvaluateCallBack> {

    EvaluateDataSupport evaluateDataSupport;
    // record total receive comment count and total request comment count
    private int requestCommentCount = -1;
    private int tripCommentCount = -1;
    long userId;
    EvaluateDto evaluateDto;

    @Override
    public void attachView(EvaluateCallBack personEvaluateFragmentCallBack) {
        super.attachView(personEvaluateFragmentCallBack);
        evaluateDataSupport = new EvaluateDataSupport().addObserver("TAG_REQUESTCOMMENT", response -> {
            handleCommentList(response);
        }).addObserver("TAG_TRIPCOMMENT", response->{
            handleTripComments(response);
        });
    }

    private void handleCommentList(BaseResponse response) {
        if (response == null || response.data == null) {
            view.showTripEvaluation(true, null);
            // The second request is still made after a failed first answer, so the second section
            // loads either way.
            evaluateDataSupport.Commentlist(2, userId, 1);

            return;
        }
        if (response.status == 0) {
            // A status-0 answer must hold at least one comment, since index 0 is read.
            evaluateDto = ((EvaluateBean) response.data).data.get(0);
            view.showTripEvaluation(false, ((EvaluateBean) response.data).data.get(0));
            requestCommentCount = ((EvaluateBean) response.data).total;
        }
        // Status 701 shows the empty state for this section.
        if (response.status == 701) {
            view.showTripEvaluation(true, null);

        }
        evaluateDataSupport.Commentlist(2, userId, 1);
    }

    private void handleTripComments(BaseResponse response) {
        if (response == null || response.data == null) {
            view.showRequestEvaluation(true, null);
            return;
        }
        if (response.status == 0) {
            EvaluateBean evaluateBean = (EvaluateBean) response.data;
            view.showRequestEvaluation(false, evaluateBean.data.get(0));
            tripCommentCount = evaluateBean.total;
            //评论总数
            view.showEvaluateCounts(requestCommentCount, tripCommentCount);
        } else {
            // On a non-zero status the counts are still shown if the first total is above zero,
            // with the second total unchanged, which is -1 if it was never set.
            if (requestCommentCount > 0) {
                view.showEvaluateCounts(requestCommentCount, tripCommentCount);
            }
        }
        if (response.status == 701) {
            view.showRequestEvaluation(true, null);
        }
    }

    public void reportEvaluate(int CommentStatus) {
        display.openCommentList(CommentStatus, userId);
    }

    public void showPhotos(int pos) {
        // evaluateDto is set only by a successful first answer; the image URLs are copied in
        // order, so pos points at the same image.
        List<ImageBean> imageBeans = evaluateDto.images;
        if (imageBeans != null && imageBeans.size() > 0 && display.getContext() != null) {
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < evaluateDto.images.size(); i++) {
                images.add(evaluateDto.images.get(i).imageUrl);
            }
            PhotoBrowseActivity.launchWithView(display.getContext(), images, pos, null);
        }
    }

    public void loadCommentList(long id) {
        // The id is stored because the follow-up request and reportEvaluate reuse it.
        userId = id;
        evaluateDataSupport.Commentlist(1, id, 1);
    }
}
