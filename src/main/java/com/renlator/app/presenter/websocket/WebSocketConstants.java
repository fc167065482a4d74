/*
 * Shared integer connection states and close constants for the WebSocket manager; 1000 and 1001
 * are the WebSocket protocol's normal-closure and going-away close codes.
 */
package com.renlator.app.presenter.websocket;

public class WebSocketConstants {
    public static final int STATUS_CONNECTING = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_RECONNECTING = 2;

    class CloseCode {
        public static final int NORMAL_CLOSE_CODE = 1000;
        public static final int GOING_AWAY_CODE = 1001;
    }

    class CloseReason {
        public static final String NORMAL_CLOSE_REASON = "normal close";
        public static final String ABNORMAL_CLOSE_REASON = "abnormal close";
    }
}
