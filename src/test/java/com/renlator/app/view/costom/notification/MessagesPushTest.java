/*
 * Checks where a tapped Huawei push notification leads. tap() wraps a link in the JSON that the
 * receiver reads under "pushMsg", fires NOTIFICATION_OPENED on HWNotifyReceiver and returns the
 * class of the first screen started after clearing. A signed-in user's system notice goes to
 * NoticeActivity and a request payment goes to the transaction messages; after a blank
 * UserInfoData is saved, the same payment link goes to FastLoginActivity.
 */
package com.renlator.app.view.costom.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.renlator.app.Backend;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.activity.FastLoginActivity;
import com.renlator.app.view.activity.NoticeActivity;
import com.renlator.app.view.activity.other.message.NoticeTransactionMessageActivity;
import com.renlator.app.view.costom.push.huawei.HWNotifyReceiver;
import com.renlator.app.view.fragment.MessagesTabTest;
import com.huawei.hms.support.api.push.PushReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push message (here Huawei's) goes through NotificationRouter to the screen its link names. */
@RunWith(RobolectricTestRunner.class)
public class MessagesPushTest {
    private Application app;

    @Before
    public void setUp() {
        // Called for its start-up of the backend; the result is not needed.
        Backend.get();
        app = RuntimeEnvironment.getApplication();
    }

    private String tap(String url) {
        Bundle extras = new Bundle();
        // The link is pasted unescaped into the JSON, so a link containing a quote would break it.
        extras.putString("pushMsg", "{\"url\":\"" + url + "\"}");
        shadowOf(app).clearNextStartedActivities();
        new HWNotifyReceiver().onEvent(app, PushReceiver.Event.NOTIFICATION_OPENED, extras);
        // Reads only the first start after the clear. If nothing was started, getComponent() is
        // called on null and throws.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aPushOpensItsScreenOrTheLoginWhenSignedOut() {
        MessagesTabTest.signIn("Pia");
        MessagesTabTest.openMessagesTab();
        assertEquals(NoticeActivity.class.getName(), tap("renlator://system_notice?id=1"));
        assertEquals(NoticeTransactionMessageActivity.class.getName(), tap("renlator://request_pay?requestId=3"));

        // Saving an empty UserInfoData is enough to make routing treat the user as signed out.
        UserInfoManager.getInstance().saveUserInfo(new UserInfoData());
        assertEquals(FastLoginActivity.class.getName(), tap("renlator://request_pay?requestId=3"));
    }
}
