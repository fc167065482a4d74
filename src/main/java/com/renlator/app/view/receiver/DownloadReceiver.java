/*
 * Handles two download broadcasts. When a download completes, it stores a key made of the
 * configured app version and the download id, then asks AppUtils to open the downloaded package.
 * When the download notification is tapped, it opens the system downloads screen.
 */
package com.renlator.app.view.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renlator.app.presenter.manager.ConfigManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.prefs.AppPreferences;

public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is used when the broadcast has no download id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String downId = "";
            try {
                // Example: version v and download id 57 give "v_57". If the config chain throws,
                // the error is only logged and the default value is stored anyway.
                downId = ConfigManager.getConfigManager().getConfigData().getConfig().getVersion() + "_" + downloadId;
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppPreferences.getInstance().setDownloadId(downId);
            AppUtils.openDownloadedApk(context, downloadId);
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            Intent viewDownloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // The receiver's Context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewDownloadIntent);
        }
    }
}
