// Stand-in for RongCloud push (not served by any registry here): a pushed notification; no push arrives here.
package io.rong.push.notification;

public class PushNotificationMessage {
    /**
     * No setters here, so every getter gives null.
     */
    private String pushContent;
    private String targetId;
    private String senderId;

    public String getPushContent() {
        return pushContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderId() {
        return senderId;
    }
}
