/*
 * Drives a paged list of fans. loadFansList sends a page request through MyFansDataSupport. The
 * reply comes back under TAG_GET_FANS_LIST to handleFansListResponse, which compares it with
 * pageIndex to decide whether the view shows the list, appends to it or marks its end. onLoadMore
 * and the bus subscriber reuse the stored userId. attachView must come before any load or follow
 * call, because dataSupport is created only there.
 */
package com.renlator.app.presenter.controller.fans_foll;

import android.os.Message;

import com.renlator.app.model.bean.fans_foll.MyFansGroupInfo;
import com.renlator.app.model.bean.fans_foll.MyFansInfo;
import com.renlator.app.model.datasupport.fans_foll.MyFansDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.concern.FansListCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MyFansPresenter extends BasePresenter<FansListCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener{

    /**
     * Current page number: 1 after a refresh, and pre-incremented on each load-more, so it already
     * counts the page that is still in flight.
     */
    private int pageIndex;

    private MyFansDataSupport dataSupport;

    private String userId;

    boolean refreshing;


    /**
     * Returning true puts this presenter on the event bus so that onEvent can receive messages.
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * view.onEmpty is always called first. A missing or empty list, or status 701, gives NoData on
     * page 1 and LastPage on later pages. A first page with fewer than 20 fans, for example 12,
     * shows them and reports LastPage, while exactly 20 reports Success. A later page reports
     * Lodding before its fans are appended.
     */
    private void handleFansListResponse(BaseResponse response){
        MyFansGroupInfo myFansGroupInfo = (MyFansGroupInfo) response.data;
        view.onEmpty();
        if (myFansGroupInfo == null || myFansGroupInfo.getData()==null || myFansGroupInfo.getData().size() == 0 || response.status == 701) {
            if (pageIndex == 1) {
                view.onStateChanged(BaseCallBack.State.NoData);
            }else{
                view.onStateChanged(BaseCallBack.State.LastPage);
            }
        }else{
            List<MyFansInfo> listInfo = myFansGroupInfo.getData();
            if (pageIndex == 1) {
                view.showFans(listInfo);
                if (listInfo.size() < 20){
                    view.onStateChanged(BaseCallBack.State.LastPage);
                }else{
                    view.onStateChanged(BaseCallBack.State.Success);
                }
            }else{
                view.onStateChanged(BaseCallBack.State.Lodding);
                view.appendFans(listInfo);
            }
        }
    }

    /**
     * Handles TAG_POST_FANS replies and forwards the data only when the data is non-null.
     */
    private void handlePostFollowResponse(BaseResponse response) {
        if(response != null && response.data != null) {
            view.onSuccess(response.data);
        }
    }

    @Override
    public void onLoadMore() {
        loadFansList(false,userId);
    }

    @Override
    public void attachView(FansListCallBack fansListCallBack) {
        super.attachView(fansListCallBack);
        dataSupport = new MyFansDataSupport(fansListCallBack);
        dataSupport.addObserver("TAG_GET_FANS_LIST", this::handleFansListResponse)
                .addObserver("TAG_POST_FANS", this::handlePostFollowResponse);
    }

    /**
     * userId is stored so that onLoadMore and onEvent can repeat the request for the same user.
     */
    public void loadFansList(boolean refreshing,String userId){
        this.userId = userId;
        this.refreshing = refreshing;
        if (refreshing ){
            pageIndex = 1;
            dataSupport.getFansList(pageIndex,userId);
        }else{
            dataSupport.getFansList(++pageIndex,userId);
        }
    }


    public void startChat(MyFansInfo info) {
        display.startPrivateConversation(""+info.getUserId(), info.getRealName(), info.getImageUrl());

    }

    public void postFollow(long userId, boolean isFollow) {
        dataSupport.postFollow(userId, isFollow);
    }

    /**
     * A message with what equal to 9001 triggers a refresh from page 1 using the stored userId.
     * Null messages and other codes do nothing.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (null == msg) {
            return;
        }
        if (9001 == msg.what) {
            loadFansList(true,userId);
        }
    }
}
