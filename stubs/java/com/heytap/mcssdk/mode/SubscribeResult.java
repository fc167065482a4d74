// Stand-in for Oppo/Heytap push SDK (mcssdk) (not served by any registry here): one alias or tag in a command result.
package com.heytap.mcssdk.mode;

public class SubscribeResult {
    private String subscribeId;
    private String content;

    public String getSubscribeId() {
        return subscribeId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "SubscribeResult{" + subscribeId + "," + content + "}";
    }
}
