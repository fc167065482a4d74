/*
 * Fetches one page of wallet transaction details, with an optional type filter. It hands the list
 * and its page number to ECommerceCallBack. Every failure path reports the same page number
 * through onError.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import android.text.TextUtils;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ECommerceInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.ECommerceCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.request.BaseRequest;

import java.util.List;

/**
 * 功能：电商钱包
 */
public class ECommerceDataSupport extends BaseDataSupport {

    final static String TAG = ECommerceDataSupport.class.getSimpleName();

    ECommerceCallBack mCallBack;

    public ECommerceDataSupport( ECommerceCallBack mCallBack ) {
        this.mCallBack = mCallBack;
    }

    public ECommerceDataSupport() {}

    public void walletsDealDetailList( final int page, String type ) {

        try {
            // The request is kept in a variable so the optional type parameter can be added before
            // paging is set.
            BaseRequest request = HttpClient.get( NewConstants.WALLETS_DEAL_DETAIL ).tag( TAG );
            // A null or empty type adds no type parameter, so the request is not filtered by type.
            if ( !TextUtils.isEmpty(type) ) {
                request.addQueryParam( "type", type );
            }
            // Page size is fixed at 20; the page number is sent as a string.
            request.addQueryParam( "page", page + "" )
                    .addQueryParam( "rows", "20" )
                    .enqueue( new JsonCallBack<BaseResponse<List<ECommerceInfo>>>() {
                        @Override
                        public void onSuccess( HttpResponse<BaseResponse<List<ECommerceInfo>>> response ) {
                            super.onSuccess( response );
                            if ( null != response && null != response.body() ) {
                                BaseResponse rst = response.body();
                                // A nonzero status both shows the server message and reports
                                // onError(page). A failure on page 2 therefore gives onError(2),
                                // so the caller can tell which page failed.
                                if ( rst.status == 0 ) {
                                    if ( null != mCallBack ) mCallBack.showECommerce( (List<ECommerceInfo>) rst.data, page );
                                } else {
                                    AppUtils.showShortTip(rst.message);
                                    if ( null != mCallBack ) mCallBack.onError( page );
                                }
                            } else {
                                if ( null != mCallBack ) mCallBack.onError( page );
                            }
                        }

                        @Override
                        public void onError( HttpResponse<BaseResponse<List<ECommerceInfo>>> response ) {
                            super.onError( response );
                            if ( null != mCallBack ) mCallBack.onError( page );
                        }
                    } );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
