/*
 * Tells the server whether the app has moved to the foreground or the background. Only after a
 * successful response does it record the matching state in the push helper singleton and then
 * notify the optional callback with the same flag.
 */
package com.renlator.app.model.datasupport.other.push;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.view.costom.push.huawei.HuaweiPushHelper;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class PushDataSupport extends BaseDataSupport {

    final static String TAG = PushDataSupport.class.getSimpleName();

    /**
     * Stays null when the no-argument constructor is used; the success path checks for null before
     * notifying.
     */
    private PushDataCallback mPushDataCallback;

    public PushDataSupport( PushDataCallback mPushDataCallback ) {
        this.mPushDataCallback = mPushDataCallback;
    }

    public PushDataSupport() {}

    /**
     * 华为推送通知
     */
    public void getNoticesType( final boolean isForeground ) {
        // The flag picks the endpoint, and the success handler later reuses the same flag to set
        // the helper state.
        String Urls = isForeground ? NewConstants.USERS_FOREGROUND : NewConstants.USERS_BACKGROUND;

        HttpClient.get( Urls ).tag( TAG ).enqueue( new JsonCallBack<BaseResponse<Object>>() {
            @Override
			public void onSuccess( HttpResponse<BaseResponse<Object>> response ) {
                super.onSuccess( response );
                // A null response returns early, so the helper flags keep their previous values
                // and the callback is not called.
                if ( null == response ) return;

                // The two flags are always written as an opposite pair here, so a success leaves
                // exactly one of them true.
                if ( isForeground ) {
                    HuaweiPushHelper.getInstance().setForeground(true);
                    HuaweiPushHelper.getInstance().setBackground(false);
                } else {
                    HuaweiPushHelper.getInstance().setForeground(false);
                    HuaweiPushHelper.getInstance().setBackground(true);
                }

                if ( null != mPushDataCallback ) mPushDataCallback.notifyTypeCallback( isForeground );
            }

            @Override
			public void onError( HttpResponse<BaseResponse<Object>> response ) {
                // A failed request leaves the helper flags and the callback untouched.
                super.onError( response );

            }
        } );
    }


    public interface PushDataCallback {
        //回调
        void notifyTypeCallback( boolean isForeground );
    }
}
