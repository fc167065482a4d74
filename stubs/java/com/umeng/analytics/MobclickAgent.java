// Stand-in for the Umeng analytics SDK (see AnalyticsConfig): events are not reported anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
