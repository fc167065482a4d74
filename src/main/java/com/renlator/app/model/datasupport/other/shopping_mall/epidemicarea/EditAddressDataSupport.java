/*
 * Posts a new user address as the request object. It toggles the "progressObservable" progress
 * indicator around the call. On status 0 it hands the returned Long to PaymentCallBack's
 * onCountdown.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.PaymentCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

/**
 * 功能：新建地址
 */
public class EditAddressDataSupport extends BaseDataSupport {

    final static String TAG = EditAddressDataSupport.class.getSimpleName();

    PaymentCallBack mCallBack;

    public EditAddressDataSupport( PaymentCallBack mCallBack ) {
        this.mCallBack = mCallBack;
    }

    public EditAddressDataSupport() {}

    /**
     * 新建地址
     */
    public void postAddress( final UserAddressBean address ) {

        // Progress is switched on before sending; both onSuccess and onError switch it off.
        RxBus.getInstance().postToTag( "progressObservable", true );
        HttpClient.post( new NewConstants().GETUSERADDRESS )
                .tag( TAG )
                .upObject( address )
                .enqueue( new JsonCallBack<BaseResponse<Long>>() {
                    @Override
                    public void onSuccess( HttpResponse<BaseResponse<Long>> response ) {
                        super.onSuccess( response );
                        RxBus.getInstance().postToTag( "progressObservable", false );
                        if ( null != response && null != response.body() ) {
                            // The callback is used without a null check, so this instance needs
                            // the constructor taking a PaymentCallBack.
                            if ( response.body().status == 0 ) {
                                // The Long data is unboxed to long. A nonzero status shows the
                                // server message instead.
                                mCallBack.onCountdown( (long) response.body().data );
                            } else {
                                AppUtils.showShortTip(response.body().message);
                            }
                        }
                    }

                    @Override
					public void onError( HttpResponse<BaseResponse<Long>> response ) {
                        // A failed request only hides the progress indicator; no callback or tip
                        // follows.
                        super.onError( response );
                        RxBus.getInstance().postToTag( "progressObservable", false );
                    }
                } );
    }
}
