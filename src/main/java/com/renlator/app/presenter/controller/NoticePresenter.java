/*
 * Drives the message tab by sending notice, forum-thread, customer-service and user-profile
 * requests and pushing each result into the MessageCallBack view. Requests start from
 * loadMessages, loadNotices and event-bus messages. Results come back through the
 * NoticeDataCallBack methods and the observers registered in attachView. A category-4 notice
 * response chains a category-2 request, so one loadMessages call fills both notice rows. The
 * thread-list observer sets threadId, which openThread reads, and the first notice page sets
 * unreadCount. openMessagesOrLogin and openNotifyOrLogin send the user to login whenever the
 * cached user id is not positive.
 */
package com.renlator.app.presenter.controller;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.BbsListBean;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.datacallback.NoticeDataCallBack;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.datasupport.BbsDataSupport;
import com.renlator.app.model.datasupport.NoticeDataSupport;
import com.renlator.app.model.datasupport.PersonalDataSupport;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NoticeData;
import com.renlator.app.model.response.data.NotifyData;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.MessageCallBack;
import com.renlator.app.presenter.manager.RongUserManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.NotificationUtils;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.SobotMsgCenterModel;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.storage.AppStorage;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Presenter for the message tab: merges notice counts, the latest forum thread and
 * customer-service messages into one view. Observers and data supports are created in
 * attachView, so every request method assumes that ran first.
 */
public class NoticePresenter extends BasePresenter<MessageCallBack>
        implements NoticeDataCallBack {

    /**
     * Holds the unread count from the most recent page-1 notice response, without the
     * customer-service unread messages.
     */
    public int unreadCount;
    /**
     * Stays -1 until a non-empty thread list arrives. openThread passes whatever value it holds at
     * that moment.
     */
    int threadId = -1;
    NoticeDataSupport noticeSupport;
    PersonalDataSupport personalSupport;
    BbsDataSupport bbsSupport;
    @Override
    public void attachDisplay(AppNavigator display) {
        this.display = display;
    }

    /**
     * A uid that does not parse as a long throws NumberFormatException, which is caught and
     * printed, so no request is made. A valid uid is answered later through the TAG_RONGINFO
     * observer.
     */
    public void requestRongInfo(String uid) {
        try {
            personalSupport.UserRongInfo(Long.parseLong(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachView(MessageCallBack messageCallBack) {
        super.attachView(messageCallBack);
        noticeSupport = new NoticeDataSupport(this);
        personalSupport = new PersonalDataSupport().addObserver("TAG_RONGINFO", new Observer<UserStatus>() {
            @Override
            public void onDataChange(BaseResponse<UserStatus> response) {
                // Null responses and non-zero statuses are dropped, so the RongIM cache is left as
                // it was.
                if (response == null || response.data == null) {
                    return;
                }
                if (response.status != 0) {
                    return;
                }

                // A missing realName becomes "" and a missing thumbnail falls back to a fixed
                // default image URL, so UserInfo never gets null name or portrait values from
                // here.
                refreshRongUserInfo(
                        response.data.id + "",
                        null != response.data.realName ? response.data.realName : "",
                        Uri.parse(null == response.data.headerThumbnailUrl ?
                                "https://cdn.example/default/empty_pic_head.png" : response.data.headerThumbnailUrl));
            }
        }).addObserver("GET_ACCESSTOKEN", new Observer<String>() {
            @Override
            public void onDataChange(BaseResponse<String> response) {
                // response.data carries the access token. The subscription-state query needs both
                // that token and the user's wxOpenId, so it is skipped for users without an
                // openId.
                if (response != null && response.data != null) {
                    if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().wxOpenId)
                            ) {
                        personalSupport.getSubscriptionState(UserInfoManager.getInstance().getUserInfo().wxOpenId,response.data);
                    }
                }
            }
        });

        bbsSupport=new BbsDataSupport().addObserver("TAG_THREAD_LIST", new Observer<List<BbsListBean>>() {
            @Override
            public void onDataChange(BaseResponse<List<BbsListBean>> response) {
                // A null response or null data counts as a failed load and puts the view into the
                // Error state.
                if (response == null || response.data == null) {
                    view.onStateChanged(BaseCallBack.State.Error);
                    return;
                }
                // With no threads, the title row shows the tip_notonz placeholder with today's
                // date and the online marker is cleared. English uses MM-dd-yyyy; otherwise the
                // Chinese pattern is used.
                if (response.status == response.NoDataStatus) {
                    String endTime;
                    if (RenlaTorApplication.getInstance().isEnglish) {
                        endTime = new SimpleDateFormat("MM-dd-yyyy").format(new Date());
                        view.showChatTitle(getString2(R.string.tip_notonz), endTime);
                    } else {
                        endTime = new SimpleDateFormat("yyyy年MM月dd").format(new Date());
                        view.showChatTitle(getString2(R.string.tip_notonz), endTime);
                    }
                    view.setOnlineState(false);
                } else {
                    // An empty list that is not flagged NoDataStatus changes nothing in the view.
                    // Only the first, newest entry drives the title.
                    if (response.data.size() > 0) {
                        String endTime = RenlaTorApplication.getInstance().isEnglish ? new SimpleDateFormat("MM-dd-yyyy").format(new Date(response.data.get(0).time)) : new SimpleDateFormat("yyyy年MM月dd日").format(new Date(response.data.get(0).time));
                        Logger.logMessage("SharedPreferencesManager--->" + AppStorage.getInstance().getReadThreadId());
                        // The marker shows only for an unread thread. For example, if the stored
                        // read id is 42 and the first thread's id is 42, setOnlineState(false) is
                        // called; for id 43 it becomes true.
                        if (response.data.get(0).id == AppStorage.getInstance().getReadThreadId()) {
                            view.setOnlineState(false);
                        } else {
                            view.setOnlineState(true);
                        }
                        threadId = response.data.get(0).id;
                        view.showChatTitle(response.data.get(0).title, endTime);
                    }
                }
            }
        });
    }

    public void clearNotices() {
        noticeSupport.clear();
    }

    public void loadNotices() {

        noticeSupport.getNoticeList(1);
    }

    /**
     * Returns the cached RongIM user when the uid is in RongUserManager's map. Otherwise it starts
     * the same async lookup as requestRongInfo and returns null at once. The fetched profile only
     * reaches RongIM through the TAG_RONGINFO observer, not through this return value.
     */
    public UserInfo getRongUserInfo(String uid) {
        if (RongUserManager.getInstance().getUserMap().containsKey(uid)) {
            return RongUserManager.getInstance().getUserMap().get(uid);
        } else {
            try {
                personalSupport.UserRongInfo(Long.parseLong(uid));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }
    public void requestAccessToken(){
        personalSupport.getAccess_Token();
    }
    public void refreshUserInfo(){
        // On success, the refreshed subOA flag is passed to setLoadingMore. Network errors are
        // ignored, so the view keeps its previous state.
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {
            @Override
            public void onSuccess() {
                view.setLoadingMore(UserInfoManager.getInstance().getUserInfo().subOA);
            }

            @Override
            public void netError(int... type) {

            }
        });
    }

    public void openThread(){
        display.openBbs(threadId);
    }

    @Override
    public void onClearResponse(BaseResponse clearResponse) {

    }

    @Override
    public void noticeTripDto(TripDto trip) {

    }
    @Override
    public void onUnreadCountResponse(int count) {
        // This callback can arrive after the view is detached, hence the null check before
        // updating it.
        if (view != null) {
            view.showConcernUnreadCount(count);
        }
    }
    public void openMessagesOrLogin() {
        // A userId above zero is treated as logged in; zero or negative opens fast login instead.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.startCustomerService();
        } else {
            display.openFastLogin();
        }
    }

    public void openNoticeCenter() {
        display.openNoticeTransactionMessage();
    }

    @Override
    public void netError(int... type) {

    }

    @Subscribe
    public void onEvent(Message event) {
        // Otto delivers Message objects posted on the bus. Codes not listed in the switch are
        // ignored.
        if (event == null ) {
            return;
        }

        switch (event.what) {
            // Both codes reload the first category-4 notice, which in turn chains the category-2
            // request in onNoticeResponse.
            case 765:
            case 1280:
                noticeSupport.getNotices(1, 1, 4);
                break;
            case 9369:
                view.showNoticeEmpty();
                break;
            case 9843:
                view.showEmptyMessages();
                break;
            case 9356:
                //消息中心 新消息过来时更新
                Bundle bundle = event.getData();
                // The current time in milliseconds, converted to a string, serves as the timestamp
                // for the new message.
                view.showNotification(bundle.getString("noReadNum"), bundle.getString("content"), System.currentTimeMillis() + "");
                break;
            case 8655:
                view.clearMessages();
                break;
            case 9358:
                view.hideNotifications();
                break;
            case 8560:
                view.setOnlineState(false);
                break;
            case 8659:
                Bundle bundle2 = event.getData();
                if (bundle2 != null) {
                    // Bundle.getInt returns 0 when "subscribe" is absent, so only an explicit 1
                    // passes true.
                    int subscribe = bundle2.getInt("subscribe");
                    view.setLoadingMore(subscribe == 1 ? true : false);
                }
                break;
            case 9326://通知栏状态改变
                checkNotifyEnabled();
                break;
        }
    }

    @Override
    public void onReadResponse(BaseResponse readResponse) {

    }

    @Override
    public void onDeleteResponse(BaseResponse response) {

    }

    @Override
    public void onDetailResponse(BaseResponse<NotifyData> detailResponse) {

    }
    @Override
    public void onNoticeResponse(BaseResponse<NoticeData> data, int cate) {
        // Any exception, such as an empty item list reaching get(0), is caught and logged, and the
        // view is left without an update for this category.
        try {
            // The chain runs before any data checks, so a category-4 reply triggers the category-2
            // request even when its own data is null.
            if(cate==4){
                noticeSupport.getNotices(1, 1, 2);
            }
            // A null payload shows the placeholder always dated in the MM-dd-yyyy format, whatever
            // the language setting.
            if (data.data == null || data.data.data == null) {
                view.showNoticeItem(getString2(R.string.tip_notonz), new SimpleDateFormat("MM-dd-yyyy").format(new Date()), cate);
                return;
            }
            if (data.status == data.NoDataStatus) {
                String endTime;
                if (RenlaTorApplication.getInstance().isEnglish) {
                    endTime = new SimpleDateFormat("MM-dd-yyyy").format(new Date());
                    view.showNoticeItem(getString2(R.string.tip_notonz), endTime, cate);
                } else {
                    endTime = new SimpleDateFormat("yyyy年MM月dd").format(new Date());
                    view.showNoticeItem(getString2(R.string.tip_notonz), endTime, cate);
                }
            } else {
                // Counts are taken only from the first page, so later pages cannot overwrite the
                // badge.
                if (data.data.page == 1) {
                    unreadCount = data.data.unreadCount;

                    view.showCounts(unreadCount,cate);
                    // The combined badge adds notice unread to customer-service unread for the
                    // current user id. For example, 3 notices plus 2 service messages shows 5.
                    view.showUnreadCounts(unreadCount+SobotApi.getUnreadMsg(display.getContext(),UserInfoManager.getInstance().getUserInfo().userId+""),3,cate);


                }
                // The row shows the first item's text, dated from its createTime in the localized
                // pattern.
                String endTime = RenlaTorApplication.getInstance().isEnglish ? new SimpleDateFormat("MM-dd-yyyy").format(new Date(data.data.data.get(0).createTime)) : new SimpleDateFormat("yyyy年MM月dd日").format(new Date(data.data.data.get(0).createTime));
                data.data.data.get(0).getFlag(display.getContext());
                view.showNoticeItem(data.data.data.get(0).text, endTime, cate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("e-------->" + e.toString());
        }
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }



    public void openNotifyOrLogin() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openTransactionMessage();
        } else {
            display.openFastLogin();
        }
    }

    public void openSetting() {
        display.openSettings();
    }

    public void openLogin() {
        display.openFastLogin();
    }

    public void openHelp() {
        display.openNotificationSettings();
    }

    public void loadMessages() {
        // Notice and thread requests need a logged-in user. The customer-service list below is
        // read for any user id, including 0.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            noticeSupport.getNotices(1, 1, 4);
            //帖子
            bbsSupport.GetBbsList(1,1);

        }
        List<SobotMsgCenterModel> msgCenterList = SobotApi.getMsgCenterList(display.getContext(), UserInfoManager.getInstance().getUserInfo().userId + "");
        // Only the last entry in the message-center list is shown. Its unread field is passed as
        // an empty string, because the count arrives separately through event 9356.
        if (msgCenterList.size()>0){
            view.showNotification("",msgCenterList.get(msgCenterList.size() - 1).getLastMsg(),msgCenterList.get(msgCenterList.size() - 1).getLastDateTime());
        }
        // Users without a wxOpenId always get setLoadingMore(true). Others get their stored subOA
        // flag.
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().wxOpenId)) {
            view.setLoadingMore(UserInfoManager.getInstance().getUserInfo().subOA);
        } else {
            view.setLoadingMore(true);
        }
    }

    public void checkNotifyEnabled() {
        // Queries NotificationUtils with the app's package name and uid taken from the display's
        // context.
        boolean notifyEnabled = !NotificationUtils.areNotificationsEnabled(display.getContext(), display.getContext().getPackageName(), display.getContext().getApplicationInfo().uid);
        view.setNotifyEnabled(notifyEnabled);
    }

    public void refreshRongUserInfo(String userId, String userName, Uri userPortraitUri) {
        // Pushes the profile into RongIM's user cache so conversation views can pick up the new
        // name and portrait.
        UserInfo info = new UserInfo(userId, userName, userPortraitUri);
        RongIM.getInstance().refreshUserInfoCache(info);
    }
}
