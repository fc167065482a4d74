/*
 * Watches connectivity broadcasts and records each switch into mobile, wifi or no network, along
 * with when it happened. It shows a toast when the connection drops. The state is static, so it is
 * shared by every instance of this receiver. A broadcast only counts when the type differs from
 * the last recorded one and arrives in a different second from each recorded switch.
 */
package com.renlator.app.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.NetworkUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InternetBoardCaseReceiver extends BroadcastReceiver {

    private static final String TAG = "NetReceiver";

    /**
     * Time of the last recorded switch into each state, in the numeric form that currentTimestamp
     * returns.
     */
    private static long mobileTime;
    private static long wifiTime;
    private static long noNetworkTime;

    /**
     * Starts at -3, which matches none of the handled types, so the first broadcast always records
     * its state.
     */
    private static int lastNetworkType = -3;

    /**
     * 获取当前时间戳
     */
    public long currentTimestamp() {
        //yyyy MM dd hh mm ss
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
        Date cDate = new Date();
        String str = sdf.format(cDate);
        // Turns the 14 formatted digits into a long, which holds up to 19 digits. The result
        // changes once per second.
        long time = Long.valueOf(str);
        return time;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            long currentTime = currentTimestamp();
            // A repeat broadcast in the same second as any recorded switch is skipped, so a burst
            // of events within one second is handled once.
            if (currentTime != mobileTime && currentTime != wifiTime && currentTime != noNetworkTime) {
                int netWorkState = NetworkUtils.getNetworkType(context);
                // Types other than mobile, wifi and -1 change nothing, so lastNetworkType still
                // holds the earlier state.
                if (netWorkState == ConnectivityManager.TYPE_MOBILE && lastNetworkType != ConnectivityManager.TYPE_MOBILE) {
                    mobileTime = currentTime;
                    lastNetworkType = netWorkState;
                } else if (netWorkState == ConnectivityManager.TYPE_WIFI && lastNetworkType != ConnectivityManager.TYPE_WIFI) {
                    wifiTime = currentTime;
                    lastNetworkType = netWorkState;
                } else if (netWorkState == -1 /*没有网络*/ && lastNetworkType != -1) {
                    noNetworkTime = currentTime;
                    try {
                        // A missing string resource is only logged, and the no-network state is
                        // still recorded on the next line.
                        ToastUtils.showLongToastCenter(context.getResources().getString(R.string.internetman));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    lastNetworkType = netWorkState;
                }
            }
        }
    }

}
