/*
 * Drives order confirmation: it fetches postage for one product, submits the order, notifies the
 * pay-front endpoint, and requests either of two payment variants for an order id. Most methods
 * show a shared progress indicator by posting true to the "progressObservable" RxBus tag and post
 * false when the request finishes. Results reach a ConfirmationPayCallBack that is called without
 * null checks, so an instance that sends these requests needs the constructor taking a callback.
 * The payment methods take a long order id, such as the one getMallOrder delivers.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ConfirmationYFInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.model.request.other.home.epidemicarea.OrderCommitRequest;
import com.renlator.app.model.request.other.home.epidemicarea.ProductReauest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.ConfirmationPayCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.google.gson.Gson;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：确认订单
 */
public class ConfirmationOfOrderDataSupport extends BaseDataSupport {

    final static String TAG = ConfirmationOfOrderDataSupport.class.getSimpleName();

    ConfirmationPayCallBack mCallBack;

    public ConfirmationOfOrderDataSupport( ConfirmationPayCallBack mCallBack ) {
        this.mCallBack = mCallBack;
    }

    public ConfirmationOfOrderDataSupport() {}

    /**
     * 获取运费
     */
    public void getProductPostageFee( final String addressId, final String productId, String count, String skuId ) {

        // Progress is shown first, and success, error and the catch block below each post false.
        RxBus.getInstance().postToTag( "progressObservable", true );
        try {
            ProductReauest reauest = new ProductReauest();
            List<ProductReauest.ProductBean> list = new ArrayList<>();
            ProductReauest.ProductBean bean = new ProductReauest.ProductBean();
            // Each string is parsed as an int. A non-numeric or null value throws before any
            // request is built, and the catch then only hides the progress.
            bean.setCount( Integer.parseInt(count) );
            bean.setProductId( Integer.parseInt(productId) );
            bean.setSkuId( Integer.parseInt(skuId) );
            // The postage request always carries a list with this single product entry.
            list.add( bean );
            reauest.setProduct( list );
            HttpClient.post( NewConstants.PRODUCT_POSTAGE_FEE )
                    .tag( TAG )
                    .upObject( reauest )
                    .addQueryParam( "addressId", addressId )
                    .enqueue( new JsonCallBack<BaseResponse<ConfirmationYFInfo>>() {
                        @Override
                        public void onSuccess( HttpResponse<BaseResponse<ConfirmationYFInfo>> response ) {
                            super.onSuccess( response );
                            RxBus.getInstance().postToTag( "progressObservable", false );
                            if ( null != response && null != response.body() ) {
                                BaseResponse rst = (BaseResponse) response.body();
                                // Status 0 hands the postage data to showConfirmation. Any other
                                // status shows the server message. A missing body only hides the
                                // progress.
                                if ( rst.status == 0 ) {
                                        mCallBack.showConfirmation( (ConfirmationYFInfo) rst.data );
                                } else {
                                    AppUtils.showShortTip(rst.message);
                                }
                            }
                        }
                        @Override
						public void onError( HttpResponse<BaseResponse<ConfirmationYFInfo>> response ) {
                            super.onError( response );
                            RxBus.getInstance().postToTag( "progressObservable", false );
                        }
                    } );
        } catch ( Exception e ) {
            e.printStackTrace();
            RxBus.getInstance().postToTag( "progressObservable", false );
        }
    }

    public void getMallOrder( final OrderCommitRequest orderCommitRequest ) {

        RxBus.getInstance().postToTag( "progressObservable", true );
        // The whole order request is serialised with Gson and posted as a JSON string.
        Gson gson = new Gson();
        String jsonString = gson.toJson( orderCommitRequest );
        HttpClient.post( NewConstants.MALL_ORDER )
                .tag( TAG )
                .upJson( jsonString )
                .enqueue( new JsonCallBack<BaseResponse<Long>>() {
                    @Override
                    public void onSuccess( HttpResponse<BaseResponse<Long>> response ) {
                        super.onSuccess( response );
                        RxBus.getInstance().postToTag( "progressObservable", false );
                        if ( null != response && null != response.body() ) {
                            BaseResponse rst = (BaseResponse) response.body();
                            if ( rst.status == 0 ) {
                                // Even with status 0, a null id is reported as a tip carrying the
                                // server message rather than being passed on.
                                if ( null != rst.data ) {
                                    // The returned Long id is unboxed and delivered through the
                                    // callback's onTimeout method.
                                    mCallBack.onTimeout( (long) rst.data );
                                } else {
                                    AppUtils.showShortTip(rst.message);
                                }
                            } else {
                                AppUtils.showShortTip(rst.message);
                            }
                        }
                    }

                    @Override
					public void onError( HttpResponse<BaseResponse<Long>> response ) {
                        super.onError( response );
                        RxBus.getInstance().postToTag( "progressObservable", false );
                    }
                } );
    }

    public void getMallOrderFront( final long orderId ) {

        // The order id goes into the URL and the post has no body. Neither outcome does more than
        // the base callback, and no progress indicator is used.
        String urlString = String.format( NewConstants.POST_PAY_FRONT, orderId );
        HttpClient.post( urlString )
                .tag( TAG )
                .enqueue( new JsonCallBack<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess( HttpResponse<BaseResponse<Object>> response ) {
                        super.onSuccess( response );

                    }

                    @Override
					public void onError( HttpResponse<BaseResponse<Object>> response ) {
                        super.onError( response );

                    }
                } );
    }

    /**
     * 商城支付宝支付
     */
    public void aliPay( final long orderId ) {

        RxBus.getInstance().postToTag( "progressObservable", true );
        String urlString = String.format( NewConstants.POST_PAY_ALIPAY, orderId );
        // The body holds only the two fields plat and payType; the order itself is identified by
        // the URL.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("plat", "ALIPAY");
            jsonObject.put("payType", "ali_app");
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        HttpClient.post( urlString )
                .tag( TAG )
                .upJson( jsonObject.toString() )
                .enqueue( new JsonCallBack<BaseResponse<String>>() {
                    @Override
					public void onSuccess( HttpResponse<BaseResponse<String>> response ) {
                        super.onSuccess( response );
                        RxBus.getInstance().postToTag( "progressObservable", false );
                        if ( null != response && null != response.body() ) {
                            // Here the typed body is read directly, so the String data goes to
                            // onPayUrl without a cast.
                            if ( response.body().status == 0 ) {
                                mCallBack.onPayUrl( response.body().data );
                            } else {
                                AppUtils.showShortTip(response.body().message);
                            }
                        }
                    }

                    @Override
					public void onError( HttpResponse<BaseResponse<String>> response ) {
                        super.onError( response );
                        RxBus.getInstance().postToTag( "progressObservable", false );
                    }
                } );
    }

    public void wxPay(final long orderId){
        RxBus.getInstance().postToTag("progressObservable", true);
        // Follows the same flow as aliPay, with different plat and payType values. A successful
        // body's WeChatResponseDto goes to onWeChatPay.
        String urlString = String.format(NewConstants.POST_PAY_WXPAY,orderId);
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("plat", "WXPAY");
            jsonObject.put("payType","wx_app");
        }catch (JSONException e){
            e.printStackTrace();
        }
        HttpClient.post( urlString )
                .tag( TAG )
                .upJson( jsonObject.toString() )
        .enqueue(new JsonCallBack<BaseResponse<WeChatResponseDto>>() {
            @Override
			public void onSuccess(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                super.onSuccess( response );
                RxBus.getInstance().postToTag( "progressObservable", false );
                if ( null != response && null != response.body() ) {
                    if ( response.body().status == 0 ) {
                        mCallBack.onWeChatPay( (WeChatResponseDto ) response.body().data );
                    } else {
                        AppUtils.showShortTip(response.body().message);
                    }
                }
            }

            @Override
			public void onError(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                super.onError( response );
                RxBus.getInstance().postToTag( "progressObservable", false );
            }
        });



    }
}
