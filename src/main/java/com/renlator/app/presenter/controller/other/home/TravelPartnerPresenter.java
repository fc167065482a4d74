/*
 * Drives a paged list of travel partners and the actions taken from it. loadPartners requests
 * pages through TravelPartnerDataSupport, and handlePartnerListResponse receives each reply under
 * TAG_GET_TRAVELPARTNER_LIST and compares it with pageIndex to show, append or end the list.
 * startChat opens a conversation only for a logged-in user and otherwise sends the user to fast
 * login. Both startChat and openTripCard log an analytics event. attachView must run before
 * loadPartners, since the data support is created there.
 */
package com.renlator.app.presenter.controller.other.home;

import android.os.Message;

import com.renlator.app.model.bean.other.home.TravelPartnerGroupInfo;
import com.renlator.app.model.bean.other.home.TravelPartnerInfo;
import com.renlator.app.model.datasupport.other.home.TravelPartnerDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ui.home.TravelPartnerCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class TravelPartnerPresenter extends BasePresenter<TravelPartnerCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {

    /**
     * Page requested most recently; a refresh sets it to 1 and load-more raises it before sending.
     */
    private int pageIndex;

    private TravelPartnerDataSupport dataSupport;

    boolean refreshing;


    /**
     * Opts into the event bus that delivers the messages onEvent handles.
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * view.onEmpty runs before any branch. No data, an empty list or status 701 reports NoData on
     * page 1 and LastPage after it. On page 1, 10 partners are shown and reported as LastPage,
     * while 20 or more are reported as Success. Later pages report Lodding, then append.
     */
    private void handlePartnerListResponse(BaseResponse response){
        TravelPartnerGroupInfo partnerGroupInfo = (TravelPartnerGroupInfo) response.data;
        view.onEmpty();
        if (partnerGroupInfo == null || partnerGroupInfo.getData()==null || partnerGroupInfo.getData().size() == 0 || response.status == 701) {
            if (pageIndex == 1) {
                view.onStateChanged(BaseCallBack.State.NoData);
            }else{
                view.onStateChanged(BaseCallBack.State.LastPage);
            }
        }else{
            List<TravelPartnerInfo> listInfo = partnerGroupInfo.getData();
            if (pageIndex == 1) {
                view.showPartners(listInfo);
                if (listInfo.size() < 20){
                    view.onStateChanged(BaseCallBack.State.LastPage);
                }else{
                    view.onStateChanged(BaseCallBack.State.Success);
                }
            }else{
                view.onStateChanged(BaseCallBack.State.Lodding);
                view.appendPartners(listInfo);
            }
        }
    }


    @Override
    public void onLoadMore() {
        loadPartners(false);
    }

    @Override
    public void attachView(TravelPartnerCallBack partnerConcernCallBack) {
        super.attachView(partnerConcernCallBack);
        dataSupport = new TravelPartnerDataSupport(partnerConcernCallBack);
        dataSupport.addObserver("TAG_GET_TRAVELPARTNER_LIST", this::handlePartnerListResponse);
    }

    /**
     * Refresh requests page 1; otherwise pageIndex is raised first, so from page 1 the next
     * request is page 2.
     */
    public void loadPartners(boolean refreshing){
        this.refreshing = refreshing;
        if (refreshing ){
            pageIndex = 1;
            dataSupport.getTravelPartnerList(pageIndex);
        }else{
            dataSupport.getTravelPartnerList(++pageIndex);
        }
    }


    /**
     * A current user id above 0 counts as logged in; otherwise fast login opens and no chat or
     * event is logged.
     */
    public void startChat(TravelPartnerInfo info) {
        if(UserInfoManager.getInstance().getUserInfo().userId > 0){
            // The partner's numeric user id becomes the conversation id through string
            // concatenation.
            display.startPrivateConversation(""+info.userId, info.realName, info.imageUrl);
            //友盟事件统计
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_travaler_chat.name());
        }else{
            display.openFastLogin();
        }

    }

    /**
     * Opens the trip info for this partner's id, passing the fixed second argument 1, then records
     * the trip-card event.
     */
    public void openTripCard(TravelPartnerInfo info) {
        display.openTripInfo(info.id,1);
        //友盟事件统计
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_trip_card.name());

    }

    /**
     * A non-null message with what 9009 reloads partners from page 1; everything else is ignored.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (null == msg) {
            return;
        }
        if (9009 == msg.what) {
            loadPartners(true);
        }
    }
}
