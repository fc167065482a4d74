/*
 * Runs the chat kit for the signed-in user through one eagerly built instance. init registers the
 * app's message types, their templates, the input-bar plugins and the receive listener, and must
 * come before the other calls, which reach the kit through RongIM.getInstance(). connect uses the
 * token saved at login, refresh pushes the user's own name and avatar into the kit's cache, and
 * disconnect ends the session.
 */
package com.renlator.app.presenter.im;

import android.content.Context;
import android.net.Uri;

import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;

import com.renlator.app.presenter.controller.MessageNotifyPresenter;
import com.renlator.app.presenter.manager.RongUserManager;
import com.renlator.app.view.costom.rong.*;

import java.util.Arrays;
import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * The signed-in user's chat session: connected after login and at start, the user's own chat
 * profile refreshed from the saved user info, disconnected at logout.
 */
public class RongManager {
    /**
     * Built when the class loads, so getRongManager returns this same object for any context and
     * never null.
     */
    private static final RongManager instance = new RongManager();

    public static RongManager getRongManager(Context context) {
        return instance;
    }

    /**
     * Starts the chat kit with the app's message types and their providers, the input-bar plugins
     * and the in-app banner for received messages.
     */
    public void init(Context context) {
        // The kit is started first; the registrations, extension module and listener below all go
        // to it.
        RongIM.init(context);
        RongUserManager.getInstance().init();
        RongIM.registerMessageType(CAMessage.class);
        RongIM.registerMessageType(CACautionMessage.class);
        RongIM.registerMessageType(CAInfomationMessage.class);
        RongIM.registerMessageType(RiskMessage.class);
        RongIM.registerMessageTemplate(new CustomMessageProvider());
        RongIM.registerMessageTemplate(new CautionMessageProvider());
        RongIM.registerMessageTemplate(new InformationMessageProvider());
        RongIM.registerMessageTemplate(new RiskMessageProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule() {
            @Override
            public List<IPluginModule> getPluginModules(Conversation.ConversationType type) {
                return Arrays.asList(new ImagePermissionPlugin(), new CameraPluginModule(), new SightPermissionPlugin(),
                        new LocationPermissionPlugin(), new AddressPluginModule(), new OrderPlugin(), new TripPlugin());
            }
        });
        // Every received message goes to this one MessageNotifyPresenter, set here once.
        RongIM.setOnReceiveMessageListener(new MessageNotifyPresenter());
    }

    public void connect() {
        AppUtils.connectRongIM();
    }

    public void refresh() {
        UserInfoData user = UserInfoManager.getInstance().getUserInfo();
        // A missing thumbnail gives a null avatar, so Uri.parse is never handed null.
        Uri avatar = user.headerThumbnailUrl == null ? null : Uri.parse(user.headerThumbnailUrl);
        // The kit's UserInfo takes the id as text, so the number is turned into a string; this
        // replaces the cached name and avatar shown for the user in chat.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + user.userId, user.realName, avatar));
    }

    public void disconnect() {
        RongIM.getInstance().disconnect();
    }
}
