/*
 * Receives Mi Push callbacks and stores the latest command arguments and message fields in
 * instance fields. It passes three things on: a registration id with result code 0 and each
 * pass-through message's content go to XiaoMiPushHelper's callback, and a clicked notification's
 * content goes to NotificationRouter. Command results are matched by command name and applied only
 * when the result code is 0.
 */
package com.renlator.app.view.costom.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.renlator.app.view.costom.notification.NotificationRouter;
import com.renlator.app.presenter.utils.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaoMiPushRevicer extends PushMessageReceiver {

    private String regId;
    private long lastTimestamp = -1L;
    private String content, topic, alias, userAccount;
    private String acceptTimeStart, acceptTimeEnd;
    private String pushTarget, pushCategory;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // These hold the first and second command arguments, or null when the list is missing or
        // too short; for example, a one-element list gives cmdArg2 null.
        String cmdArg1 = ((arguments != null) && (arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null) && (arguments.size() > 1) ? arguments.get(1) : null);

        // Success on register is handled the same way in onReceiveRegisterResult, and both forward
        // regId through the helper.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                Logger.logMessage(cmdArg1);
                XiaoMiPushHelper.getInstance().notifyRegIdReceived(regId);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                acceptTimeStart = cmdArg1;
                acceptTimeEnd = cmdArg2;
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        content = message.getContent();
        // Only the first non-empty value among topic, alias and user account is stored; for
        // example, a message with both a topic and an alias updates topic only.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }

        //自定义参数解析跳转
        NotificationRouter.getInstance().route(context,content);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        // Only the content reaches the helper's callback, without topic or alias, and it is
        // discarded when no callback is set.
        XiaoMiPushHelper.getInstance().notifyPassThroughMessage(content);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null) && (arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null) && (arguments.size() > 1) ? arguments.get(1) : null);
        // This repeats the register success path of onCommandResult: the id is taken from the
        // first argument, logged and forwarded.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                Logger.logMessage(cmdArg1);
                XiaoMiPushHelper.getInstance().notifyRegIdReceived(regId);
            }
        }
    }
}
