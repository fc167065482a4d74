/*
 * Contract for a WebSocket connection holder: start or disconnect it, read or set its integer
 * status, and send text or binary frames.
 */
package com.renlator.app.presenter.websocket;

import okhttp3.WebSocket;

import okio.ByteString;

public interface WebSocketManager {
    boolean isConnected();
    void setStatus(int status);
    void start();
    boolean sendBytes(ByteString byteString);
    int getStatus();
    void disconnect();
    WebSocket getWebSocket();
    boolean sendMessage(String message);
}
