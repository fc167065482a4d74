/*
 * Drives a forum thread details screen. attachView builds one data support with an observer per
 * request tag, and the public methods send requests whose answers arrive in those observers. The
 * observers read fields that the triggering method sets just before its request, such as isReply,
 * replyPosition and evaluatePosition, so each answer relies on those fields still holding the
 * trigger's values. loadThreadDetails must run before the other request methods, because they all
 * read thread.id. Comments collect in evaluateList, which paging appends to and posting inserts
 * into, and the whole list goes to the view each time.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.renlator.app.model.BbsEvaluateBean;
import com.renlator.app.model.bean.BbsListBean;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.datasupport.BbsDetailsDataSupport;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.dto.ThreadDto;
import com.renlator.app.model.dto.ThreadEvaluateDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.BbsEvaluateCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ShareUtils;
import com.renlator.app.view.adapter.BbsEvaluateListAdapter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.costom.EvaluatePopup;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class BbsDetailsPresenter extends BasePresenter<BbsEvaluateCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener, BbsEvaluateListAdapter.EvaluateActionListener, EvaluatePopup.EvaluateListener {
    BbsDetailsDataSupport detailsDataSupport;
    /**
     * Thread being shown; it is null until loadThreadDetails, and every request method
     * dereferences it.
     */
    BbsListBean thread;
    boolean isRefresh;
    /**
     * Set by onDialogPraiseClick so the comment-praise observer also updates the reply popup;
     * onPraiseClick does not touch it.
     */
    boolean isZanFromDialog;
    /**
     * Index in evaluateList of the comment last opened in the reply popup; the send-comment
     * observer adds the reply under this entry.
     */
    int replyPosition;
    /**
     * Chooses how the send-comment observer files the new comment: true adds it as a reply under
     * replyPosition, false puts it at the top of the list.
     */
    boolean isReply;
    EvaluatePopup replyDialog;
    /**
     * Comments gathered across pages; it is cleared on refresh and always passed whole to the
     * view, never as just the new page.
     */
    List<BbsEvaluateBean> evaluateList = new ArrayList<>();

    @Override
    public void attachView(BbsEvaluateCallBack bbsDetailsCallBack) {
        super.attachView(bbsDetailsCallBack);
        // Each observer is registered under the tag of one request type, and the calls chain
        // because addObserver returns the data support.
        detailsDataSupport = new BbsDetailsDataSupport().addObserver("TAG_EVALUATELIST", new Observer<ThreadEvaluateDto>() {
            @Override
            public void onDataChange(BaseResponse<ThreadEvaluateDto> response) {
                // A missing response or payload sets the error state and leaves evaluateList
                // unchanged.
                if (response == null || response.data == null) {
                    view.onStateChanged(BaseCallBack.State.Error);
                    return;
                }
                view.showEvaluateCount(response.data.count);
                // The page is appended; on refresh loadEvaluates has already cleared the list, so
                // page 1 replaces the old contents.
                evaluateList.addAll(response.data.list);
                view.appendEvaluations(evaluateList);
                // Status 701 switches the view to NoData, but the page's items have already been
                // added before this check.
                if (response.status == 701) {
                    view.onStateChanged(BaseCallBack.State.NoData);
                } else {
                    view.onStateChanged(BaseCallBack.State.Success);
                }
            }
        }).addObserver("TAG_THREADDETAILS", new Observer<BbsListBean>() {
            @Override
            public void onDataChange(BaseResponse<BbsListBean> response) {
                if (response == null || response.data == null) {
                    return;
                }
                // Only a status-0 answer updates the praise icon; a praise value of 1 means
                // praised, and any other value means not praised.
                if (response.status == 0) {
                    int praise = response.data.praise;
                    view.showPraised(praise == 1);
                }

            }
        }).addObserver("TAG_THREADZAN", new Observer<ThreadDto>() {
            @Override
            public void onDataChange(BaseResponse<ThreadDto> response) {
                if (response == null || response.data == null) {
                    return;
                }
                if (response.status == 0) {
                    // After a successful praise the details are fetched again so
                    // showPraised reflects the new praise flag.
                    detailsDataSupport.GetDetails(thread.id);
                }
                //通知列表更新
                Message message = Message.obtain();
                // Message code 8559 carries the thread id and a 0/1 status taken from the payload;
                // it is posted even when the outer status is not 0.
                message.what = 8559;
                Bundle bundle = new Bundle();
                bundle.putInt("id", thread.id);
                // Any payload status other than 1 is sent as 0.
                if (response.data.status == 1) {
                    bundle.putInt("status", 1);
                } else {
                    bundle.putInt("status", 0);
                }
                message.setData(bundle);
                AppEventBus.getBus().post(message);
            }
        }).addObserver("TAG_COMENTZAN", new Observer<ThreadDto>() {
            @Override
            public void onDataChange(BaseResponse<ThreadDto> response) {

                if (response == null || response.data == null) {
                    return;
                }
                // Payload status 1 marks the comment as liked and anything else as unliked, both
                // at evaluatePosition, which the click handler set before the request.
                if (response.status == 0) {
                    if (response.data.status == 1) {
                        //点赞
                        view.showEvaluateLike(evaluatePosition, true);
                        // The popup's praise button is mirrored only when the praise came from the
                        // popup.
                        if (isZanFromDialog) {
                            replyDialog.updateZanState(true);
                        }
                    } else {
                        //取消赞
                        view.showEvaluateLike(evaluatePosition, false);
                        if (isZanFromDialog) {
                            replyDialog.updateZanState(false);
                        }

                    }
                }

            }
        }).addObserver("TAG_SENDCOMMENT", new Observer<BbsEvaluateBean>() {
            @Override
            public void onDataChange(BaseResponse<BbsEvaluateBean> response) {
                if (response == null || response.data == null) {
                    return;
                }
                if (response.status == 0) {
                    // For a reply, the parent comment's nested list is created on its first reply,
                    // then the reply is added and the whole list is redrawn with showEvaluations
                    // rather than appendEvaluations.
                    if (isReply) {
                        if (evaluateList.get(replyPosition).getList() == null) {
                            evaluateList.get(replyPosition).setList(new ArrayList<BbsEvaluateBean>());
                        }
                        evaluateList.get(replyPosition).getList().add(response.data);
                        view.showEvaluations(evaluateList);
                        // The popup is notified too, so replyDialog must still be the popup opened
                        // by onItemClick for this comment.
                        replyDialog.onCommentSent(response.data);
                    } else {
                        //评论列表中添加
                        evaluateList.add(0, response.data);
                        view.appendEvaluations(evaluateList);
                        view.onEvaluateSubmitted();
                        AppUtils.showShortTip("评论成功");
                        view.clearEvaluateInput();
                        //通知列表更新
                        Message message = Message.obtain();
                        // Message code 8556 with the thread id is posted for event-bus subscribers
                        // after a top-level comment is added.
                        message.what = 8556;
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", thread.id);
                        message.setData(bundle);
                        AppEventBus.getBus().post(message);
                    }
                }

            }
        });
    }

    @Override
    public void onCommentAdded(BbsEvaluateBean bean) {
    }

    // 给帖子点赞
    public void praiseThread() {
        // The answer arrives in the thread-praise observer, which refetches the details and posts
        // the list-update message.
        detailsDataSupport.PostZan(thread.id);
    }

    //评论帖子
    public void postThreadComment(String content) {
        // Null or empty text shows a tip and sends nothing; whitespace-only text is not rejected.
        if (content == null || content.length() == 0) {
            AppUtils.showShortTip("评论内容不能为空");
            return;
        }
        // Set before the request so the send-comment observer treats the answer as a top-level
        // comment.
        isReply = false;
        // The thread id goes first with "0" second, while onSendComment sends "0" first and the
        // comment id second; this argument order selects a thread comment or a reply.
        detailsDataSupport.PostEvaluate(thread.id + "", "0", content);
    }

    /**
     * Number of the last requested comment page, starting at 1; pageSize is the page length sent
     * with each request.
     */
    int pageIndex = 1;
    int pageSize = 10;

    @Override
    public void onLoadMore() {

        loadEvaluates(false);
    }

    //获取评论列表
    public void loadEvaluates(Boolean refresh) {
        // refresh is a boxed Boolean that is unboxed here, so it must not be null. A refresh
        // resets to page 1 and empties the list before the request, so the observer rebuilds it;
        // otherwise the page advances, e.g. from 1 to 2 on the first load-more.
        isRefresh = refresh;
        if (isRefresh) {
            pageIndex = 1;
            evaluateList.clear();
        } else {
            pageIndex++;
        }
        // The loading state stays until the observer sets Success, NoData or Error.
        view.onStateChanged(BaseCallBack.State.Lodding);
        detailsDataSupport.GetEvaluateList(pageIndex, pageSize, thread.id);
    }

    public void shareThread() {
        String Url;
        // A blank share URL, or the literal text "null", falls back to a link built from the
        // thread id; any other value is used as given.
        if (TextUtils.isEmpty(thread.shareUrl) || thread.shareUrl.equals("null")) {
            Url = String.format("http://www.threadshare.example/article/index.html#/?threadId=%1$d", thread.id);
        } else {
            Url = thread.shareUrl;
        }
        ShareRequest shareRequest = new ShareRequest<>();
        shareRequest.isMiniPragram = false;
        shareRequest.title = thread.shareTitle;
        shareRequest.desc = thread.shareContent;
        shareRequest.ShareIconUrls = thread.shareIcon;
        shareRequest.jump_url = Url;
        shareRequest.fabricnames = new ShareplatformDto("thread-share-wechat", "thread-share-moment", "thread-share-weibo", "thread-share-qq", "thread-share-cancel");
        ShareUtils.share(shareRequest, display.getContext());
    }

    //加载帖子详情
    public void loadThreadDetails(BbsListBean bean) {
        // The thread must be stored first, because both requests that follow read thread.id.
        thread = bean;
        loadEvaluates(true);
        // The details answer is used only to set the praise icon.
        detailsDataSupport.GetDetails(thread.id);
    }

    //评论条目点击后回调
    @Override
    public void onItemClick(int position, BbsEvaluateBean bean) {
        // Recorded so a reply sent from this popup is filed under the right comment; each click
        // replaces the previous popup.
        replyPosition = position;
        replyDialog = new EvaluatePopup(display.getContext(), position, bean, this);
        view.showEvaluatePopup(replyDialog);
    }

    /**
     * Index of the comment whose praise request is in flight; the comment-praise observer reads
     * it.
     */
    int evaluatePosition = 0;

    //对评论点赞
    @Override
    public void onPraiseClick(int position, BbsEvaluateBean bean) {
        evaluatePosition = position;
        // Comment ids are sent as strings.
        detailsDataSupport.PostEvaluateZan(bean.getId() + "");
    }

    //对评论点赞
    @Override
    public void onDialogPraiseClick(int position, BbsEvaluateBean bean) {
        // Flags the answer to update the popup's praise state as well as the list row.
        isZanFromDialog = true;
        evaluatePosition = position;
        detailsDataSupport.PostEvaluateZan(bean.getId() + "");
    }

    //回复评论
    @Override
    public void onSendComment(String content, BbsEvaluateBean bean, int cid) {
        if (content == null || content.length() == 0) {
            AppUtils.showShortTip("评论内容不能为空");
            return;
        }
        // Set before the request so the answer is added under replyPosition.
        isReply = true;
        // "0" stands where the thread id would go and the comment id is the parent, the reverse of
        // postThreadComment's argument order.
        detailsDataSupport.PostEvaluate("0", bean.getId() + "", content);
    }
}
