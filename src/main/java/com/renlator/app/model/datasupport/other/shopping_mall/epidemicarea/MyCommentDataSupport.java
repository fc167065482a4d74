/*
 * Loads the user's comment for one sub-order and passes it to MyCommentCallBack. It toggles a
 * progress indicator on the "progressObservableS" RxBus tag for the length of the request.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyCommentInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.MyCommentCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

/**
 * 功能：我的评论
 */
public class MyCommentDataSupport extends BaseDataSupport {

    final static String TAG = MyCommentDataSupport.class.getSimpleName();

    MyCommentCallBack mCallBack;

    public MyCommentDataSupport( MyCommentCallBack mCallBack ) {
        this.mCallBack = mCallBack;
    }

    public MyCommentDataSupport() {}

    /**
     * 获取我的评价
     */
    public void commentUserComment( int subOrderId ) {
        try {
            // Progress is posted inside the try block, so the catch below can switch it off if
            // building or enqueueing throws.
            RxBus.getInstance().postToTag( "progressObservableS", true );
            HttpClient.get( NewConstants.COMMENT_USER_COMMENT )
                    .tag( TAG )
                    .addQueryParam( "subOrderId", subOrderId + "" )
                    .enqueue( new JsonCallBack<BaseResponse<MyCommentInfo>>() {
                        @Override
                        public void onSuccess( HttpResponse<BaseResponse<MyCommentInfo>> response ) {
                            super.onSuccess( response );
                            RxBus.getInstance().postToTag( "progressObservableS", false );
                            if ( null != response && null != response.body() ) {
                                BaseResponse rst = response.body();
                                // Status 0 passes the data to showMyComment without a null check
                                // on the callback, so this needs the callback constructor. Any
                                // other status shows the server message.
                                if ( rst.status == 0 ) {
                                    mCallBack.showMyComment( (MyCommentInfo) rst.data );
                                } else {
                                    AppUtils.showShortTip(rst.message);
                                }
                            }
                        }

                        @Override
						public void onError( HttpResponse<BaseResponse<MyCommentInfo>> response ) {
                            super.onError( response );
                            RxBus.getInstance().postToTag( "progressObservableS", false );
                        }
                    } );
        } catch ( Exception e ) {
            // After an exception the trace is printed and progress is switched off; no callback is
            // made.
            e.printStackTrace();
            RxBus.getInstance().postToTag( "progressObservableS", false );
        }
    }
}
