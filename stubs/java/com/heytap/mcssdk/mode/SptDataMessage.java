// Stand-in for Oppo/Heytap push SDK (mcssdk) (not served by any registry here): a pushed message.
package com.heytap.mcssdk.mode;

public class SptDataMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
