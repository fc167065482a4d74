/*
 * Connects and disconnects the notification socket in response to login and logout messages on the
 * app event bus. The service registers itself on the bus in onCreate and unregisters in onDestroy,
 * so it only reacts while it is alive. connectionState moves between INIT and SET_UP, so repeated
 * login events do not open a second socket and logout only acts after a login. onHandleWork is
 * empty, so startJob serves only to create the service.
 */
package com.renlator.app.presenter.service;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.manager.SocketIOManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.receiver.InternetBoardCaseReceiver;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.base.AppConfig;
import com.synofen.xlib.eventbus.AppEventBus;

public class SocketIOJobIntentService extends JobIntentService {
    private final InternetBoardCaseReceiver carryonReceiver = new InternetBoardCaseReceiver();
    private ConnectionState connectionState = ConnectionState.INIT;
    /**
     * JobIntentService requires every enqueueWork call for this class to use the same job id.
     */
    final static int JOB_ID = 2018;

    public static void startJob(Context context, Intent intent) {
        enqueueWork(context, SocketIOJobIntentService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logMessage("<---------onCreate service-------->");
        AppEventBus.getInstance().register(this);
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            case AppConfig.LOGIN_EVENT://登陆
                Logger.logMessage("LOGIN_EVENT------>1");
                // Only the first LOGIN_EVENT after INIT initializes the socket, and later ones are
                // ignored until a logout.
                if (connectionState == ConnectionState.INIT) {
                    Logger.logMessage("LOGIN_EVENT------>2");
                    SocketIOManager.initializeInstance(SocketIOJobIntentService.this,
                            UserInfoManager.getInstance().getUserInfo().userId);
                    connectionState = ConnectionState.SET_UP;
                }
                break;
            case AppConfig.LOGINOUT_EVENT://退出登陆
                Logger.logMessage("LOGINOUT_EVENT----->1");
                if (connectionState == ConnectionState.SET_UP) {
                    Logger.logMessage("LOGINOUT_EVENT------>2");
                    SocketIOManager.logout();
                    connectionState = ConnectionState.INIT;
                }
                break;

            // Message code 1000 is only logged.
            case 1000://版本更新
                Logger.logMessage("VERSION_UPDATE------>");
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
        if (carryonReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that was never
                // registered, so it is caught.
                unregisterReceiver(carryonReceiver);
            } catch (IllegalArgumentException e) {
                // the receiver is not registered by this service
            }
        }
    }

    private enum ConnectionState {
        INIT,
        SET_UP;
    }
}
