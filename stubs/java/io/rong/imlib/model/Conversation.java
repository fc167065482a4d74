// Stand-in for RongCloud IM SDK (not served by any registry here): a conversation kept in memory by RongIMClient.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        NONE(0, "none"), PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"), CHATROOM(4, "chatroom"),
        CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system"), APP_PUBLIC_SERVICE(7, "app_public_service"),
        PUBLIC_SERVICE(8, "public_service"), PUSH_SERVICE(9, "push_service");
        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private Message latestMessage;
    private int unreadMessageCount;

    public Conversation(ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String title) {
        this.conversationTitle = title;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Message message) {
        this.latestMessage = message;
    }

    public MessageContent getLatestMessageContent() {
        return latestMessage == null ? null : latestMessage.getContent();
    }

    public long getSentTime() {
        return latestMessage == null ? 0 : latestMessage.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        this.unreadMessageCount = count;
    }
}
