/*
 * Loads a user's comments one page at a time, together with that user's status and tags, and feeds
 * them to the view. setCommentTarget sets commentType and userId and starts a refresh.
 * loadComments then picks a path: commentType 3 requests the current user's comments and builds
 * tags from stored user info, while any other type also requests user info for userId. All three
 * comment tags go to handleCommentResponse, which shares the page counter and evaluations list
 * with loadComments. attachView must run before any load, because it creates both data supports.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.bean.EvaluateBean;
import com.renlator.app.model.bean.EvaluateDto;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.datasupport.EvaluateDataSupport;
import com.renlator.app.model.datasupport.PersonalDataSupport;
import com.renlator.app.model.dto.EvaluateTagDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.EvaluateCallBack2;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.adapter.EvaluateAdapter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Display comment list view
 * Load simple data from server
 */
public class EvaluatePresenter2 extends BasePresenter<EvaluateCallBack2> implements LoadMoreRecyclerAdapter.OnLoadMoreListener, EvaluateAdapter.OnEvaluateImageClickListener {
    /**
     * Grows with each page and is cleared only when a response arrives while page is 1.
     */
    List<EvaluateDto> evaluations = new ArrayList<>();
    /**
     * Page number sent with the next comment request. It starts at 1 and goes up after each
     * response that carries data.
     */
    int page = 1;
    boolean isRefresh;
    EvaluateDataSupport evaluateSupport;
    PersonalDataSupport personalSupport;
    long userId;
    int commentType;

    /**
     * Requests the page in the counter without resetting it, so results are appended.
     */
    @Override
    public void onLoadMore() {
        loadComments(false);
    }

    @Override
    public void attachView(EvaluateCallBack2 evaluateCallBack) {
        super.attachView(evaluateCallBack);

        // Tags are filtered by commentType. When it is 1, tags of types 5 and 6 are dropped. For
        // any other type, only types 5 and 6 are kept. Example: tag types [1,5,6] yield the type-1
        // tag for commentType 1, and the type-5 and type-6 tags for commentType 2. A null or empty
        // tag list still calls showTags with an empty list.
        personalSupport = new PersonalDataSupport().addObserver("TAG_PERSONAL", new Observer<UserStatus>() {
            @Override
            public void onDataChange(BaseResponse<UserStatus> response) {
                if (response == null || response.data == null) {
                    return;
                }
                if (response.status == 0) {
                    view.showUserState(response.data);
                    List<String> tags = new ArrayList<String>();
                    if (response.data.tags != null && response.data.tags.size() > 0) {
                        for (EvaluateTagDto tag : response.data.tags) {
                            if (commentType == 1) {
                                if (tag.type != 5 && tag.type != 6) {
                                    tags.add(tag.tag);
                                }
                            } else {
                                if (tag.type != 5 && tag.type != 6) {
                                    continue;
                                } else {
                                    tags.add(tag.tag);
                                }
                            }
                        }
                    }
                    view.showTags(tags);
                }
            }
        });
        // All three request tags share one handler, so whichever one answers updates the same list
        // and page counter.
        evaluateSupport = new EvaluateDataSupport().addObserver("TAG_REQUESTCOMMENT", new Observer<EvaluateBean>() {
            @Override
            public void onDataChange(BaseResponse<EvaluateBean> response) {
                handleCommentResponse(response);
            }
        }).addObserver("TAG_TRIPCOMMENT", new Observer<EvaluateBean>() {
            @Override
            public void onDataChange(BaseResponse<EvaluateBean> response) {
                handleCommentResponse(response);
            }
        }).addObserver("TAG_MYCOMMENT", new Observer<EvaluateBean>() {
            @Override
            public void onDataChange(BaseResponse<EvaluateBean> response) {
                handleCommentResponse(response);
            }
        });
    }

    /**
     * A null response or null data shows Error, and status 701 shows NoData. Neither touches page
     * or the list.
     */
    private void handleCommentResponse(BaseResponse<EvaluateBean> response) {
        if (response == null || response.data == null) {
            view.onStateChanged(BaseCallBack.State.Error);
        } else {
            if (response.status == 701) {//response nodata
                view.onStateChanged(BaseCallBack.State.NoData);
            } else {
                if (page == 1) {
                    evaluations.clear();
                }
                // page goes up before the check below, so page equal to 2 means the first page has
                // just arrived.
                page++;
                view.showEvaluateCount(response.data.total);
                evaluations.addAll(response.data.data);
                view.showEvaluations(evaluations);
                // Example: a first page of 12 entries sets page to 2 and reports Success. A later
                // page of 12 sets page to 3 and reports NoData, marking the end of the list.
                if (response.data.data.size() < 20 && page != 2) {
                    view.onStateChanged(BaseCallBack.State.NoData);
                } else {
                    view.onStateChanged(BaseCallBack.State.Success);
                }
            }
        }
    }

    public void loadComments(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // A refresh requests the first page again; the list is replaced when that page arrives.
        if (isRefresh) {
            page = 1;
        }
        // Only commentType 3 skips the user-info request.
        if (commentType != 3) {
            personalSupport.UserInfo(userId);
            evaluateSupport.Commentlist(commentType, userId, page);
        } else {
            // This uses the logged-in user's id rather than the userId field. Its tags are shown
            // at once, without any filtering by type.
            evaluateSupport.MyCommentlist(UserInfoManager.getInstance().getUserInfo().userId, page);
            List<EvaluateTagDto> myTags = UserInfoManager.getInstance().getUserInfo().tags;
            List<String> tags = new ArrayList<String>();
            if (myTags != null && myTags.size() > 0) {
                for (EvaluateTagDto tag : myTags) {
                    tags.add(tag.tag);
                }
            }
            view.showTags(tags);
        }
    }

    /**
     * The refresh resets page to 1, so the previous target's comments are replaced once the first
     * response arrives.
     */
    public void setCommentTarget(int commentType, long userId) {
        this.commentType = commentType;
        this.userId = userId;
        view.setCommentType(commentType);
        loadComments(true);
    }

    @Override
    public void onImageClick(List<ImageBean> images, int index) {
        // A null or empty image list, or a missing context, opens nothing.
        if (images == null || images.size() == 0) {
            return;
        }
        if (display.getContext() == null) {
            return;
        }
        // URLs keep the images' order, so index points to the same picture in the browser.
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            urls.add(images.get(i).imageUrl);
        }
        PhotoBrowseActivity.launchWithView(display.getContext(), urls, index, null);
    }
}
