// Stand-in for RongCloud IM SDK (not served by any registry here): keeps the conversations and messages in memory on this machine; there is no IM server, so sent messages
// are stored and listed here and nothing arrives from others but what is inserted as received, which counts as unread in its conversation.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.typingmessage.TypingStatus;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"), NOT_CONNECTED(30001, "not connected"), PARAMETER_ERROR(33003, "parameter error");
        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetBlacklistCallback extends ResultCallback<String[]> {
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static TypingStatusListener typingStatusListener;
    private static OnReceiveMessageListener receiveMessageListener;

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final List<String> blacklist = new ArrayList<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /** Stores a sent message and updates its conversation. */
    public Message insertSentMessage(Message message) {
        return insert(message, Message.MessageDirection.SEND);
    }

    /** Stores a message as received from senderUserId (a local notice) and updates its conversation. */
    public Message insertIncomingMessage(Message message) {
        insert(message, Message.MessageDirection.RECEIVE);
        OnReceiveMessageListener l = receiveMessageListener;
        if (l != null) {
            main.post(() -> l.onReceived(message, 0)); // 0 messages left to receive
        }
        return message;
    }

    private synchronized Message insert(Message message, Message.MessageDirection direction) {
        message.setMessageId(nextId++);
        message.setMessageDirection(direction);
        // The local clock at insertion always overwrites the sent time, even for a received
        // message. In the SDK, a received message keeps the send time the server gave it.
        message.setSentTime(System.currentTimeMillis());
        String k = key(message.getConversationType(), message.getTargetId());
        Conversation c = conversations.remove(k);
        if (c == null) {
            c = new Conversation(message.getConversationType(), message.getTargetId());
        }
        c.setLatestMessage(message);
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        if (direction == Message.MessageDirection.RECEIVE && (tag == null || tag.flag() == MessageTag.ISCOUNTED)) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        conversations.put(k, c); // newest conversation last
        List<Message> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        // Every message is stored whatever its MessageTag flag. The SDK does not store a message
        // whose flag is NONE.
        list.add(message);
        notifyChange();
        return message;
    }

    /** Tells the listeners below that a conversation, its unread count or a user's info changed. */
    public void notifyChange() {
        for (Runnable r : changeListeners) {
            main.post(r);
        }
    }

    /** The stand-in's screens listen here to redraw after a change. */
    public void addChangeListener(Runnable r) {
        changeListeners.add(r);
    }

    public void removeChangeListener(Runnable r) {
        changeListeners.remove(r);
    }

    public synchronized void setConversationTitle(Conversation.ConversationType type, String targetId, String title) {
        Conversation c = conversations.get(key(type, targetId));
        if (c == null) {
            c = new Conversation(type, targetId);
            conversations.put(key(type, targetId), c);
        }
        c.setConversationTitle(title);
    }

    /** Newest first. */
    public synchronized List<Conversation> getConversations() {
        List<Conversation> out = new ArrayList<>(conversations.values());
        java.util.Collections.reverse(out);
        return out;
    }

    /** Oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * Messages older than oldestMessageId (-1: from the newest), newest first, at most count. Like the SDK, the answer
     * comes later on the main thread (so a message being sent is already stored when it is read).
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        new Handler(Looper.getMainLooper()).post(() -> readHistory(type, targetId, oldestMessageId, count, callback));
    }

    private void readHistory(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> all = getMessages(type, targetId);
        List<Message> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
            if (oldestMessageId < 0 || all.get(i).getMessageId() < oldestMessageId) {
                out.add(all.get(i));
            }
        }
        if (callback != null) {
            callback.onSuccess(out);
        }
    }

    /** The store on this machine stands for the server: messages sent before dateTime (0: from the newest). */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count, ResultCallback<List<Message>> callback) {
        // The answer comes at once on the caller's thread, unlike the SDK, which asks the server
        // and answers later.
        List<Message> all = getMessages(type, targetId);
        List<Message> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
            if (dateTime <= 0 || all.get(i).getSentTime() < dateTime) {
                out.add(all.get(i));
            }
        }
        if (callback != null) {
            callback.onSuccess(out);
        }
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation c = conversations.get(key(type, targetId));
        if (c != null && c.getUnreadMessageCount() > 0) {
            c.setUnreadMessageCount(0);
            notifyChange();
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public synchronized int getTotalUnreadCount(Conversation.ConversationType... types) {
        int n = 0;
        for (Conversation c : conversations.values()) {
            for (Conversation.ConversationType t : types) {
                if (c.getConversationType() == t) {
                    n += c.getUnreadMessageCount();
                }
            }
        }
        return n;
    }

    /**
     * The list only records ids: insertIncomingMessage still stores messages from listed users.
     * The callbacks here run at once on the caller's thread, while the SDK sends the change to the
     * server and answers later.
     */
    public void addToBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            if (!blacklist.contains(userId)) {
                blacklist.add(userId);
            }
        }
        callback.onSuccess();
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            blacklist.remove(userId);
        }
        callback.onSuccess();
    }

    public void getBlacklist(GetBlacklistCallback callback) {
        String[] ids;
        synchronized (this) {
            ids = blacklist.toArray(new String[0]);
        }
        callback.onSuccess(ids);
    }
}
