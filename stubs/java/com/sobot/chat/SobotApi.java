// Stand-in for Sobot customer-service SDK (not served by any registry here): no Sobot service is reachable here, so there are no unread
// messages, the message center is empty and the chat screen cannot open (a short notice is shown).
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;
import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.util.ArrayList;
import java.util.List;

public class SobotApi {
    public static void initSobotChannel(Context context, String uid) {
    }

    public static int getUnreadMsg(Context context, String uid) {
        return 0;
    }

    public static List<SobotMsgCenterModel> getMsgCenterList(Context context, String uid) {
        return new ArrayList<>();
    }

    public static void startSobotChat(Context context, Information information) {
        Toast.makeText(context, "Customer service is not available", Toast.LENGTH_SHORT).show();
    }
}
