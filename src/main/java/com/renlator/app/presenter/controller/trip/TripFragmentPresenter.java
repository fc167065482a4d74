/*
 * Loads and pages evaluation comments and tags for one user, or for the current user when
 * commentType is 3, and shows them on an EvaluateCallBack view. setCommentTarget stores the
 * target, tells the view, and starts a refresh; load-more then continues from the page counter.
 * The data support object created in attachView delivers results to registered observers. The
 * personal-info result feeds the tag filter, and every comment result goes to onCommentListLoaded,
 * which keeps a running comments list and advances page. Image clicks open the photo browser on
 * the clicked list of image urls.
 */
package com.renlator.app.presenter.controller.trip;

import com.renlator.app.model.bean.EvaluateBean;
import com.renlator.app.model.bean.EvaluateDto;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.datasupport.other.other_user.TripFragmentDataSupport;
import com.renlator.app.model.dto.EvaluateTagDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ui.evaluation.EvaluateCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.other.other_user.TripFragmentAdapter;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class TripFragmentPresenter  extends BasePresenter<EvaluateCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener, TripFragmentAdapter.ImageClickListener {
    /**
     * page holds the next page to request. It advances only when a comment response is handled
     * successfully, not when a request is sent.
     */
    int commentType,page = 1;
    long userId;
    boolean refreshing;
    /**
     * Comments gathered across all loaded pages; the whole list is passed to the view after each
     * response.
     */
    List<EvaluateDto> comments = new ArrayList<>();
    private TripFragmentDataSupport tripDataSupport;
    /**
     * Tags are split by type. For commentType 1, every tag whose type is neither 5 nor 6 is kept;
     * for any other commentType only types 5 and 6 are kept. The view still gets an empty list
     * when the user has no tags, but a null, failed or empty response changes nothing on the view.
     */
    private void onPersonalTagsLoaded(BaseResponse response){
        if(response!=null&&response.data!=null&&response.status==0){
            view.showUserStatus((UserStatus) response.data);
            List<String> list=new ArrayList<>();
            if(((UserStatus) response.data).tags!=null&&((UserStatus) response.data).tags.size()>0){
                for(EvaluateTagDto tagDto:((UserStatus) response.data).tags){
                    if(commentType==1){
                        if(tagDto.type!=5&&tagDto.type!=6){
                            list.add(tagDto.tag);
                        }
                    }else{
                        if(tagDto.type==5||tagDto.type==6){
                            list.add(tagDto.tag);
                        }
                    }
                }
            }
            view.showTags(list);
        }
    }

    private void onCommentListLoaded(BaseResponse<EvaluateBean> response){
        // The empty state is decided only for the first page; responses for later pages always
        // hide it.
        if(page==1){
            if(response==null||response.data==null||response.data.data==null||response.data.data.size()==0){
                view.showEmptyState(true);
            }else{
                view.showEmptyState(false);
            }
        }else{
            view.showEmptyState(false);
        }
        if(response==null||response.data==null){
            view.onStateChanged(BaseCallBack.State.Error);
        }else{
            // Status 701 is shown as no data and leaves both the list and page unchanged.
            if(response.status==701){
                view.onStateChanged(BaseCallBack.State.NoData);
            }else{
                if(page==1){
                    comments.clear();
                }
                page++;
                view.showEvaluationCount(response.data.total);
                // Results are appended to the running list, which is cleared when page 1
                // arrives so old entries do not stay.
                if(response.data.data!=null){
                    comments.addAll(response.data.data);
                }
                view.showEvaluations(comments);
                int size=response.data.data==null?0:response.data.data.size();
                // page has already been incremented here, so page != 2 means this was not the
                // first page. Example: a first page of 12 items sets page to 2 and shows Success,
                // while a later page of 12 shows NoData, which ends load-more. A later page of 20
                // shows Success.
                if(size<20&&page!=2){
                    view.onStateChanged(BaseCallBack.State.NoData);
                }else{
                    view.onStateChanged(BaseCallBack.State.Success);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadComments(false);
    }

    @Override
    public void attachView(EvaluateCallBack tripFragmentCallback) {
        super.attachView(tripFragmentCallback);
        // All three comment tags go to the same handler, so whichever list request was sent fills
        // the same comments list.
        tripDataSupport=new TripFragmentDataSupport(tripFragmentCallback)
                .addObserver("TripFragmentDataSupport_TAG_PERSONAL",response -> {
                    onPersonalTagsLoaded(response);
                })
                .addObserver("TripFragmentDataSupport_TAG_REQUESTCOMMENT",new Observer<EvaluateBean>() {
                    @Override
                    public void onDataChange(BaseResponse<EvaluateBean> response) {
                        onCommentListLoaded(response);
                    }
                })
                .addObserver("TripFragmentDataSupport_TAG_TRIPCOMMENT",new Observer<EvaluateBean>() {
                    @Override
                    public void onDataChange(BaseResponse<EvaluateBean> response) {
                        onCommentListLoaded(response);

                    }
                })
                .addObserver("TripFragmentDataSupport_TAG_MYCOMMENT",new Observer<EvaluateBean>() {
                    @Override
                    public void onDataChange(BaseResponse<EvaluateBean> response) {
                        onCommentListLoaded(response);
                    }
                });

    }
    /**
     * A load-more without refresh sends the current page, which the previous successful response
     * has already advanced.
     */
    public void loadComments(boolean refresh){
        // page is reset before the request is sent, so a refresh fetches page 1.
        refreshing=refresh;
        if(refresh){
            page=1;
        }
        // type 3 shows the current user's own comments
        if(commentType!= 3){
            // For another user, both profile data (for tags) and the comment list are requested.
            // For type 3, tags are taken from the stored user info without a request.
            tripDataSupport.UserInfo(userId);
            tripDataSupport.Commentlist(commentType,userId,page);
        }else {
            tripDataSupport.MyCommentlist(UserInfoManager.getInstance().getUserInfo().userId,page);
            List<EvaluateTagDto> tagDtos=UserInfoManager.getInstance().getUserInfo().tags;
            List<String> list=new ArrayList<>();
            if(tagDtos!=null&&tagDtos.size()>0){
                for (EvaluateTagDto tagDto:tagDtos){
                    list.add(tagDto.tag);
                }
            }
            view.showTags(list);
        }
    }

    public void setCommentTarget(int commentType,long userId){
        this.commentType=commentType;
        this.userId=userId;
        view.onUserTypeChanged(commentType);
        loadComments(true);
    }

    @Override
    public void onImageClick(List<ImageBean> imageBeanList,int position) {
        // Nothing happens for a null or empty image list or when there is no context; otherwise
        // the browser opens at position with no anchor view.
        if(imageBeanList!=null&&imageBeanList.size()!=0){
            if(display.getContext()!=null){
                ArrayList<String> imageUrl=new ArrayList<>();
                for(int i=0;i<imageBeanList.size();i++){
                    imageUrl.add(imageBeanList.get(i).imageUrl);
                }
                PhotoBrowseActivity.launchWithView(display.getContext(),imageUrl,position,null);
            }
        }
    }
    @Override
    protected boolean needsEventBus() {
        return true;
    }
}
