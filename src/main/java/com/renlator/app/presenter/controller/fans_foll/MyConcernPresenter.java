/*
 * Drives a paged list of followed users. loadFollowList asks MyConcernDataSupport for a page, and
 * the data support returns the reply under its tag to handleFollowListResponse, which has the view
 * show the list, append to it or report that it has ended. pageIndex and userId are shared by
 * loadFollowList, onLoadMore and the bus handler, so each reply is read against the page requested
 * most recently. attachView must run first, since it creates the data support and registers both
 * reply handlers.
 */
package com.renlator.app.presenter.controller.fans_foll;

import android.os.Message;

import com.renlator.app.model.bean.fans_foll.MyConcernGroupInfo;
import com.renlator.app.model.bean.fans_foll.MyConcernInfo;
import com.renlator.app.model.datasupport.fans_foll.MyConcernDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.concern.ConcernListCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MyConcernPresenter extends BasePresenter<ConcernListCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {

    /**
     * Page requested most recently: set to 1 on a refresh and raised by one before each load-more
     * request is sent.
     */
    private int pageIndex;

    private MyConcernDataSupport dataSupport;

    private String userId;

    boolean refreshing;


    /**
     * Returns true so this presenter joins the event bus; the onEvent subscriber below depends on
     * that.
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * view.onEmpty runs before every outcome. A null, missing or empty list, or status 701, ends
     * the list: NoData on page 1 and LastPage on later pages. Otherwise page 1 replaces the list,
     * and 15 items give LastPage while 20 give Success. Later pages report Lodding and then
     * append.
     */
    private void handleFollowListResponse(BaseResponse response){
        MyConcernGroupInfo myConcernGroupInfo = (MyConcernGroupInfo) response.data;
        view.onEmpty();
        if (myConcernGroupInfo == null || myConcernGroupInfo.getData()==null || myConcernGroupInfo.getData().size() == 0 || response.status == 701) {
            if (pageIndex == 1) {
                view.onStateChanged(BaseCallBack.State.NoData);
            }else{
                view.onStateChanged(BaseCallBack.State.LastPage);
            }
        }else{
            List<MyConcernInfo> listInfo = myConcernGroupInfo.getData();
            if (pageIndex == 1) {
                view.showConcerns(listInfo);
                if (listInfo.size() < 20){
                    view.onStateChanged(BaseCallBack.State.LastPage);
                }else{
                    view.onStateChanged(BaseCallBack.State.Success);
                }
            }else{
                view.onStateChanged(BaseCallBack.State.Lodding);
                view.appendConcerns(listInfo);
            }
        }
    }

    /**
     * Replies to postFollow arrive here under TAG_POST_FOLLOW, and the view hears of them only
     * when both the response and its data are non-null.
     */
    private void handlePostFollowResponse(BaseResponse response) {
        if(response != null && response.data != null) {
            view.onSuccess(response.data);
        }
    }

    @Override
    public void onLoadMore() {
        loadFollowList(false, userId);
    }

    @Override
    public void attachView(ConcernListCallBack concernCallBack) {
        super.attachView(concernCallBack);
        dataSupport = new MyConcernDataSupport(concernCallBack);
        dataSupport.addObserver("TAG_GET_FOLLOW_LIST", this::handleFollowListResponse)
                .addObserver("TAG_POST_FOLLOW", this::handlePostFollowResponse);
    }

    /**
     * A refresh resets pageIndex to 1. Otherwise pageIndex is raised before the call, so after
     * page 2 the next request is for page 3.
     */
    public void loadFollowList(boolean refreshing, String userId){
        this.refreshing = refreshing;
        this.userId = userId;
        if (refreshing ){
            pageIndex = 1;
            dataSupport.getFollowList(pageIndex, userId);
        }else{
            dataSupport.getFollowList(++pageIndex, userId);
        }
    }


    public void startChat(MyConcernInfo info) {
        display.startPrivateConversation(""+info.getUserId(), info.getRealName(), info.getImageUrl());
    }

    public void postFollow(long userId, boolean isFollow) {
        dataSupport.postFollow(userId, isFollow);
    }

    /**
     * When msg.what is 9000, the list reloads from page 1 for the userId saved by the last
     * loadFollowList call, which is null if none has run. A null message and any other what value
     * are ignored.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (null == msg) {
            return;
        }
        if (9000 == msg.what) {
            loadFollowList(true,userId);
        }
    }
}
