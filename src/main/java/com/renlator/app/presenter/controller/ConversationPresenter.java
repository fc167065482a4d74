/*
 * Runs a chat conversation with one peer whose id is kept in targetId. It sends request and trip
 * invites and typed addresses into the chat, keeps RongIM's user-info cache and the
 * RongUserManager map in step with fetched profiles, and switches the menu state from event-bus
 * messages. checkBlacklist is where targetId is set, so it must run before any path that parses it
 * with Long.parseLong, which throws NumberFormatException on null. attachView must run before
 * loadConversationInfo, since it creates the data support and its two tagged observers.
 */
package com.renlator.app.presenter.controller;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.datasupport.ConversationDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.ToggleCallBack;
import com.renlator.app.presenter.manager.RongUserManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.view.costom.SelectRongRequestPopupWindow;
import com.renlator.app.view.costom.SelectRongTripPopupWindow;
import com.squareup.otto.Subscribe;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ConversationPresenter extends BasePresenter<ToggleCallBack> implements SelectRongRequestPopupWindow.RongListener,SelectRongTripPopupWindow.TripSelectListener {
    private ConversationDataSupport conversationDataSupport;
    /**
     * The peer id as a string: parsed to long for invite messages and used as-is for text
     * messages.
     */
    String targetId;


    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Both popup callbacks ask the view to retry first, then hand off to the display with no DTO.
     */
    @Override
    public void onStartChat(String title, String targetId, String portraitUri) {
        view.onRetry();
        display.postSenderConversationMessage(null, null, 0, false,true,title,targetId,portraitUri);
    }

    @Override
    public void onAdd() {
        view.onRetry();
        display.postSenderMessage(null, null, 0, false);
    }

    @Override
    public void attachView(ToggleCallBack conversationCallBack) {
        super.attachView(conversationCallBack);
        conversationDataSupport = new ConversationDataSupport()
                .addObserver("TAG_CONVERSATION_INFO", new Observer<RequestDto>() {
                    @Override
                    public void onDataChange(BaseResponse<RequestDto> response) {
                        // The fetched request is sent to the peer as an invite with the value 1,
                        // as onConfirm(List) does.
                        if (response != null && response.data != null) {
                            ChatMessageSender.sendRequestInviteMessage(response.data,Long.parseLong(targetId),1);
                        }
                    }
                }).addObserver("TAG_RONGUSERINFO", new Observer<UserStatus>() {
                    @Override
                    public void onDataChange(BaseResponse<UserStatus> response) {
                        if (response != null && response.data != null) {
                            if (response.status == 0) {
                                // Only status 0 with data is applied. A missing thumbnail falls
                                // back to a default image URL and a missing name to an empty
                                // string, and the same UserInfo goes into both the RongIM cache
                                // and the local map, keyed by the id as a string.
                                Uri uri = Uri.parse(response.data.headerThumbnailUrl==null?"https://cdn.example/default/empty_pic_head.png":response.data.headerThumbnailUrl);
                                UserInfo userInfo = new UserInfo(""+response.data.id, response.data.realName==null?"":response.data.realName,uri);
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                RongUserManager.getInstance().getUserMap().put(""+response.data.id,userInfo);
                            }
                        }


                    }
                });
    }

    public void loadConversationInfo(Long requestId) {
        // Fetches by request id with 0 as the second argument; the result comes back through
        // TAG_CONVERSATION_INFO.
        conversationDataSupport.getInfo(requestId, 0l);
    }

    public void checkBlacklist(String id){
        this.targetId = id;
        RongIM.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] strings) {
                // Enables the menu as soon as the blacklist contains id. If it does not, or the
                // call fails, the menu is left as it is.
                if (strings!=null){
                    for (int i=0;i<strings.length;i++){
                        if (strings[i].equals(id)){
                            view.setMenuEnabled(true);
                            return;
                        }
                    }
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void onConfirm(List<RequestDto> data) {
        // Sends one invite per selected request, so an empty list sends nothing.
        for (int i=0;i<data.size();i++){
            ChatMessageSender.sendRequestInviteMessage(data.get(i),Long.parseLong(targetId),1);
        }
    }


    @Subscribe
    public void onEvent(Message msg) {
        // 775 and 570 enable and disable the menu, 8818 and 8819 report it opened and closed, and
        // unknown codes are ignored.
        switch (msg.what) {
            case 775:
                view.setMenuEnabled(true);
                break;
            case 2858://打开地址界面
                display.openMyAddress(true);
                break;
            case 987:
                // Message 987 carries a UserAddressBean under "data". It is formatted with the
                // copytext resource as consignee, "+" plus country code and phone (44 and 7700
                // give +447700), and detail, then sent as text to targetId. A missing bundle or
                // bean sends nothing.
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    UserAddressBean userInfo = (UserAddressBean) bundle.getSerializable("data");
                    if (userInfo != null) {
                        String str = String.format(getString2(R.string.copytext), userInfo.consignee, "+" + userInfo.countryCode + userInfo.phone, userInfo.detail);
                        AppUtils.sendTextMessage(str, targetId);
                    }
                }
                break;
            case 570:
                view.setMenuEnabled(false);
                break;
            case 8818:
                view.onMenuOpened();
                break;
            case 8819:
                view.onMenuClosed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirm() {
        display.openPostTrip();
    }

    @Override
    public void onTripChosen(TripDto trip) {
        // Trip invites use the value 0, where request invites use 1.
        ChatMessageSender.sendTripInviteMessage(trip,Long.parseLong(targetId),0);
    }
}
