/*
 * Receives the push SDK's messages. Command messages are only passed to the superclass. App and
 * SptData messages are passed to the superclass first, and then their content goes to the manager
 * singleton, which forwards it to its listener.
 */
package com.renlator.app.view.costom.push.oppo;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class OppoPushService extends PushService {

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        // The payload from getContent() goes to the manager unchanged, with no null or empty check.
        String content = appMessage.getContent();
        OppoPushManager.getInstance().handleMessage(content);
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // Only this overload gives the superclass the application context instead of the context
        // it received.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String content = sptDataMessage.getContent();
        OppoPushManager.getInstance().handleMessage(content);
    }
}
