// Stand-in for RongCloud IM kit (not served by any registry here): a message as the conversation screen shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    public Message mMessage;

    public static UIMessage obtain(Message message) {
        UIMessage m = new UIMessage();
        m.mMessage = message;
        return m;
    }

    public Message getMessage() {
        return mMessage;
    }

    public Message.MessageDirection getMessageDirection() {
        return mMessage.getMessageDirection();
    }

    public String getTargetId() {
        return mMessage.getTargetId();
    }

    public String getSenderUserId() {
        return mMessage.getSenderUserId();
    }
}
