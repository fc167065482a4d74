/*
 * Drives a paged list of notices plus the actions on individual notices. loadNotices fetches pages
 * through NoticeOfConcernDataSupport, and handleNoticeListResponse turns each reply into show,
 * append or end-of-list calls on the view according to pageIndex. Following a user, marking a
 * notice read, deleting a notice and clearing all notices are sent through the same data support.
 * Each reply is routed by the tag registered in attachView to a handler that passes the data to
 * the matching view callback. attachView has to run before any of these calls, because the data
 * support is created there.
 */
package com.renlator.app.presenter.controller.fans_foll;

import android.os.Message;

import com.renlator.app.model.bean.fans_foll.NoticeOfConcernGroupInfo;
import com.renlator.app.model.bean.fans_foll.NoticeOfConcernInfo;
import com.renlator.app.model.datasupport.fans_foll.NoticeOfConcernDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.concern.NoticeOfConcernCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class NoticePresenter extends BasePresenter<NoticeOfConcernCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener{

    /**
     * Page last requested: 1 after a refresh and incremented before each load-more request.
     */
    private int pageIndex;

    private NoticeOfConcernDataSupport dataSupport;

    boolean refreshing;


    /**
     * Returns true so this presenter is on the event bus that onEvent subscribes to.
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * The view's onEmpty is called first in every case. A null or empty list, or status 701, gives
     * NoData on page 1 and LastPage afterwards. Page 1 with 8 notices shows them and reports
     * LastPage, while 20 or more report Success. Pages after the first report Lodding and then
     * append.
     */
    private void handleNoticeListResponse(BaseResponse response){
        NoticeOfConcernGroupInfo noticeOfConcernGroupInfo = (NoticeOfConcernGroupInfo) response.data;
        view.onEmpty();
        if (noticeOfConcernGroupInfo == null || noticeOfConcernGroupInfo.getData()==null || noticeOfConcernGroupInfo.getData().size() == 0 || response.status == 701) {
            if (pageIndex == 1) {
                view.onStateChanged(BaseCallBack.State.NoData);
            }else{
                view.onStateChanged(BaseCallBack.State.LastPage);
            }
        }else{
            List<NoticeOfConcernInfo> listInfo = noticeOfConcernGroupInfo.getData();
            if (pageIndex == 1) {
                view.showNotices(listInfo);
                if (listInfo.size() < 20){
                    view.onStateChanged(BaseCallBack.State.LastPage);
                }else{
                    view.onStateChanged(BaseCallBack.State.Success);
                }
            }else{
                view.onStateChanged(BaseCallBack.State.Lodding);
                view.appendNotices(listInfo);
            }
        }
    }

    /**
     * Receives TAG_NOTICE_POST_FANS replies and only forwards non-null data to onSuccess.
     */
    private void handlePostFollowResponse(BaseResponse response) {
        if(response != null && response.data != null) {
            view.onSuccess(response.data);
        }
    }

    private void handleReadResponse(BaseResponse response){
        // The read result goes to onMarkedRead, and no null check is done on the response.
        view.onMarkedRead(response.data);
    }

    /**
     * TAG_DELETE_NOTICE replies go to onRemoved unchecked, so a null response would throw here.
     */
    private void handleDeleteResponse(BaseResponse response){
        view.onRemoved(response.data);
    }

    /**
     * TAG_NOTICE_CLEAR replies reach onCleared without a null check.
     */
    private void handleClearResponse(BaseResponse response){
        view.onCleared(response.data);
    }

    @Override
    public void onLoadMore() {
        loadNotices(false);
    }

    @Override
    public void attachView(NoticeOfConcernCallBack concernCallBack) {
        super.attachView(concernCallBack);
        dataSupport = new NoticeOfConcernDataSupport(concernCallBack);
        // Five tags, five handlers; a reply whose tag is not listed here reaches none of them.
        dataSupport.addObserver("TAG_GET_NOTICE_LIST", this::handleNoticeListResponse)
                   .addObserver("TAG_NOTICE_POST_FANS",this::handlePostFollowResponse)
                   .addObserver("TAG_POST_NOTICE_READ",this::handleReadResponse)
                   .addObserver("TAG_DELETE_NOTICE",this::handleDeleteResponse)
                   .addObserver("TAG_NOTICE_CLEAR",this::handleClearResponse);
    }

    /**
     * No user id is involved; a refresh requests page 1, and a load-more requests the page after
     * pageIndex.
     */
    public void loadNotices(boolean refreshing){
        this.refreshing = refreshing;
        if (refreshing ){
            pageIndex = 1;
            dataSupport.getNoticeList(pageIndex);
        }else{
            dataSupport.getNoticeList(++pageIndex);
        }
    }


    /**
     * Opens a private conversation using the notice's follow id as the conversation id and its
     * text as the displayed name.
     */
    public void openNotice(NoticeOfConcernInfo info) {
        display.startPrivateConversation(""+info.getFollowId(), info.getText(), info.getImageUrl());

    }

    public void postFollow(long userId, boolean isFollow) {
        dataSupport.postFollow(userId, isFollow);
    }

    /**
     * Clears the notices on the server. The result arrives through onCleared.
     */
    public void clearNotices(){
        dataSupport.postNoticeClean();
    }

    /**
     * The outcome is reported through onRemoved via handleDeleteResponse.
     */
    public void deleteNotice(long noticeId){
        dataSupport.deleteNotice(noticeId);
    }

    /**
     * The outcome is reported through onMarkedRead via handleReadResponse.
     */
    public void markNoticeRead(long noticeId){
        dataSupport.postNoticeRead(noticeId);
    }

    /**
     * Only a non-null message whose what is 9002 reloads the notices from page 1.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (null == msg) {
            return;
        }
        if (9002 == msg.what) {
            loadNotices(true);
        }
    }
}
