/*
 * Prepares JPush bundle data in two ways. bundleToString turns each entry into a text line,
 * reading known keys as int or boolean and expanding the JSON extra into one line per field.
 * sendMessageBroadcast forwards the message text, plus non-empty JSON extras, as an in-process
 * broadcast under JPushManager's action, and only while JPushManager.isActive is true.
 */
package com.renlator.app.view.costom.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Line order follows bundle.keySet() and is not sorted. Example: NOTIFICATION_ID=7 and EXTRA
     * {"a":"1"} give "\nkey:cn.jpush.android.NOTIFICATION_ID, value:7" and
     * "\nkey:cn.jpush.android.EXTRA, value: [a - 1]".
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds no line, and the loop moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    JPushLogger.info(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON adds no line for EXTRA, but the remaining keys are still
                    // rendered.
                    JPushLogger.warn(TAG, "Get message extra JSON error!");
                }

            } else {
                // bundle.get returns an Object, and string concatenation prints a null value as
                // "null".
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void sendMessageBroadcast(Context context, Bundle bundle) {
        // While inactive, the message is dropped and nothing is broadcast.
        if (JPushManager.isActive) {
            // message may be null if the key is absent; it is still put on the Intent.
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent(JPushManager.ACTION_MESSAGE_RECEIVED);
            msgIntent.putExtra(JPushManager.KEY_MESSAGE, message);
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    // "{}" or invalid JSON leaves KEY_EXTRAS off the Intent, but the message is
                    // still sent.
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra(JPushManager.KEY_EXTRAS, extras);
                    }
                } catch (JSONException e) {

                }
            }
            // LocalBroadcastManager delivers only to receivers registered with it in this process,
            // not to other apps.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

}
