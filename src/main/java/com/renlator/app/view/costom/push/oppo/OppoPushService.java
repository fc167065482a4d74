package com.renlator.app.view.costom.push.oppo;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.n.h;

/**
 * Receives callbacks from the push SDK and forwards message payloads to the OppoPushManager
 * singleton.
 */
public class OppoPushService extends PushService {

    @Override
    public void a(Context context, com.heytap.mcssdk.n.b_2 commandMessage) {
        super.a(context, commandMessage);
    }

    @Override
    public void b(Context context, com.heytap.mcssdk.n.a_2 appMessage) {
        super.b(context, appMessage);
        // The payload from j() goes to the manager unchanged, with no null or empty check.
        String content = appMessage.j();
        OppoPushManager.getInstance().handleMessage(content);
    }

    @Override
    public void c(Context context, h sptDataMessage) {
        // Only this override passes the application context up, so the SDK never holds an activity
        // or service context here.
        super.c(context.getApplicationContext(), sptDataMessage);
        String content = sptDataMessage.j();
        OppoPushManager.getInstance().handleMessage(content);
    }
}
