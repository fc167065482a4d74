/*
 * A started Service that does the same login and logout bridging as SocketIOJobIntentService,
 * using message codes 200 and 401 from the app event bus. Its connectionState belongs to this
 * instance, while SocketIOManager's socket is static and shared with any other caller.
 */
package com.renlator.app.presenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.manager.SocketIOManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

public class SocketIOService extends Service {

    private enum ConnectionState {
        INIT,
        SET_UP;
    }
    private ConnectionState connectionState = ConnectionState.INIT;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logMessage("onCreate service");
        AppEventBus.getInstance().register(this);
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            // Code 200 initializes the socket once per INIT state, reading the current user's id
            // from UserInfoManager.
            case 200:
                if (connectionState == ConnectionState.INIT) {
                    SocketIOManager.initializeInstance(SocketIOService.this,
                            UserInfoManager.getInstance().getUserInfo().userId);
                    connectionState = ConnectionState.SET_UP;
                }
                break;
            // Code 401 disconnects only after a successful 200, and then returns to INIT so a
            // later login can reconnect.
            case 401:
                if (connectionState == ConnectionState.SET_UP) {
                    SocketIOManager.logout();
                    connectionState = ConnectionState.INIT;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logMessage("onStartCommand service");
        // START_STICKY_COMPATIBILITY lets the system recreate the service after it is killed,
        // without guaranteeing onStartCommand runs again.
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, and the service is used only in started mode.
        return null;
    }
}
