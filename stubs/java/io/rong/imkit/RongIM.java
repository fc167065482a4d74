// Stand-in for RongCloud IM kit (not served by any registry here): opens the conversation screen and sends through the in-memory RongIMClient of this machine.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode { UNKNOWN, NOT_IN_DISCUSSION, NOT_IN_GROUP, REJECTED_BY_BLACKLIST }

    private static final RongIM INSTANCE = new RongIM();
    private static Context appContext;
    private static ConversationBehaviorListener behaviorListener;
    private OnSendMessageListener sendMessageListener;

    private static final java.util.Map<Class<?>, IContainerItemProvider.MessageProvider<?>> providers = new java.util.HashMap<>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Messages are kept as objects here, never encoded, so a custom type needs no registration to travel. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    /** Draws the summaries of the provider's message type (its @ProviderTag) in the conversation. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        providers.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static IContainerItemProvider.MessageProvider<?> getMessageProvider(Class<?> type) {
        return providers.get(type);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        RongUserInfoManager.getInstance().setProvider(provider);
    }

    /** isCacheUserInfo: the answers are always cached here. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        setUserInfoProvider(provider);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    /** Opens the app's conversation screen through rong://{package}/conversation/{type}?targetId=..&title=.. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle bundle) {
        RongIMClient.getInstance().setConversationTitle(type, targetId, title);
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title, null);
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo info) {
        // The CSCustomServiceInfo is ignored here, unlike RongCloud, which passes it to the
        // customer-service conversation in the bundle.
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title, null);
    }

    /** The lists and conversations redraw with the new name. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        RongIMClient.getInstance().notifyChange();
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        this.sendMessageListener = listener;
    }

    /** Stores the message in this machine's conversation; the send listener may replace or drop it first. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here, unlike RongCloud, which uses them for the
        // push notification of an offline receiver.
        OnSendMessageListener l = sendMessageListener;
        if (l != null) {
            message = l.onSend(message);
            if (message == null) {
                return;
            }
        }
        // onAttached and onSuccess both fire before this method returns, on the caller's thread,
        // whereas the SDK reports them later as the message is stored and sent.
        if (callback != null) {
            callback.onAttached(message);
        }
        RongIMClient.getInstance().insertSentMessage(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
        if (l != null) {
            l.onSent(message, null);
        }
    }

    /** No IM server here: the in-memory store is always ready, so a connect succeeds at once (the user id is not known here). */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Stores a message as received from senderUserId in the conversation with targetId. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus status,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        // The status argument is not stored in this stub, unlike RongCloud, which saves it with
        // the message.
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        RongIMClient.getInstance().insertIncomingMessage(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeFromBlacklist(userId, callback);
    }

    public void getBlacklist(RongIMClient.GetBlacklistCallback callback) {
        RongIMClient.getInstance().getBlacklist(callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> out = new java.util.ArrayList<>();
        for (Conversation c : RongIMClient.getInstance().getConversations()) {
            if (types.length == 0 || java.util.Arrays.asList(types).contains(c.getConversationType())) {
                out.add(c);
            }
        }
        // Answers before returning, on the caller's thread; the RongCloud SDK answers
        // asynchronously.
        callback.onSuccess(out);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    /** Reports the current unread count now and again after each change of the store. */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer, final Conversation.ConversationType... types) {
        observer.onCountChanged(RongIMClient.getInstance().getTotalUnreadCount(types));
        RongIMClient.getInstance().addChangeListener(() -> observer.onCountChanged(RongIMClient.getInstance().getTotalUnreadCount(types)));
    }

    /** No server connection is held here, so there is nothing to close. */
    public void disconnect() {
    }
}
