/*
 * Checks whether a private conversation with a given target has any history by asking for a single
 * message, first from the local store and then, if that finds nothing or fails, from the server.
 * Results arrive asynchronously through nested RongIMClient callbacks. The caller hears only about
 * the empty outcome: HistoryCallback gets true when both lookups come back empty or the remote one
 * fails, and it is not called at all when either lookup returns a message.
 */
package com.renlator.app.presenter.utils.history;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class HistoryMessageLoader {

    /**
     * Volatile so that a thread seeing a non-null reference also sees the fully constructed
     * loader.
     */
    private static volatile HistoryMessageLoader instance;

    private HistoryMessageLoader() {}

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static HistoryMessageLoader getInstance() {
        if (instance == null) {
            synchronized (HistoryMessageLoader.class) {
                if (instance == null) {
                    instance = new HistoryMessageLoader();
                }
            }
        }
        return instance;
    }

    public void fetchHistory(final String targetId, final HistoryCallback callback) {
        // 1. 先查询本地
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // 2. 如果本地没有，则获取服务器消息
                if (messages == null || messages.size() == 0) {
                    // The remote fallback asks for one message with a 0 timestamp; a single
                    // returned message counts as non-empty and ends the flow without calling back.
                    RongIMClient.getInstance().getRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, 0L, 1, new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(final List<Message> remoteMessages) {
                            if (remoteMessages == null || remoteMessages.size() == 0) {
                                if (callback != null) {
                                    callback.onHistoryResult(true);
                                }
                            }
                        }

                        // A remote error is reported the same way as an empty result, so the
                        // caller cannot tell the two apart.
                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            if (callback != null) {
                                callback.onHistoryResult(true);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // 本地查询失败，直接走服务器逻辑
                RongIMClient.getInstance().getRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, 0L, 1, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(final List<Message> remoteMessages) {
                        if (remoteMessages == null || remoteMessages.size() == 0) {
                            if (callback != null) {
                                callback.onHistoryResult(true);
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback != null) {
                            callback.onHistoryResult(true);
                        }
                    }
                });
            }
        });
    }

    public interface HistoryCallback {
        void onHistoryResult(boolean isEmpty);
    }
}
