// Stand-in for Sobot customer-service SDK (not served by any registry here): one entry of the message center.
package com.sobot.chat.api.model;

public class SobotMsgCenterModel {
    private String lastMsg;
    private String lastDateTime;

    public String getLastMsg() {
        return lastMsg;
    }

    public String getLastDateTime() {
        return lastDateTime;
    }
}
