/*
 * Sends an event to MobclickAgent unless the context is null or AppUtils.isValidString rejects the
 * name.
 */
package com.renlator.app.presenter.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {
    public static void logEvent(Context context, String event){
        if(AppUtils.isValidString(event)&&context!=null){
            MobclickAgent.onEvent(context, event);
        }
    }
}
