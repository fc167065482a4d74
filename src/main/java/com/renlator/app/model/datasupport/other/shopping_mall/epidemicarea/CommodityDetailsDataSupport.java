/*
 * Loads and updates data for a commodity detail screen: product details, paged comments, service
 * details, a cart quantity update and the cart count. Each method formats a URL from a
 * NewConstants template where needed and sends the request asynchronously. It treats a body status
 * of 0 as success and reports through the one shared CommodityDetailCallBack. Most methods skip
 * the callback when it is null, but mallCartCount calls it directly, so that method needs the
 * constructor that takes a callback.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.CommodityEvaluationItemGroupInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ServerDetailsItemInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.CommodityDetailCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

import org.json.JSONObject;

/**
 * 功能：商品详情
 */
public class CommodityDetailsDataSupport extends BaseDataSupport {

    final static String TAG = CommodityDetailsDataSupport.class.getSimpleName();

    /**
     * Shared by every request of this instance; it is null when the no-argument constructor was
     * used.
     */
    CommodityDetailCallBack mCallBack;

    public CommodityDetailsDataSupport( CommodityDetailCallBack mCallBack ) {
        this.mCallBack = mCallBack;
    }

    public CommodityDetailsDataSupport() {}

    public void productDetails( int id ) {

        // The int id fills the template's placeholder, so id 42 gives the product URL for product
        // 42.
        String urlString = String.format( NewConstants.MALL_PRODUCT_DETAILS, id );
        HttpClient.get( urlString ).tag( TAG )
                .enqueue( new JsonCallBack<BaseResponse<EpidemicAreaDetailsInfo>>() {
                    @Override
					public void onSuccess( HttpResponse<BaseResponse<EpidemicAreaDetailsInfo>> response ) {
                        super.onSuccess( response );
                        // A missing response or body delivers null, and so does a transport error.
                        // A body whose status is not 0 makes no callback at all.
                        if ( null != response && null != response.body() ) {
                            BaseResponse rst = response.body();
                            if ( rst.status == 0 ) {
                                if ( null != mCallBack ) mCallBack.showAreaDetails( (EpidemicAreaDetailsInfo) rst.data );
                            }
                        } else {
                            if ( null != mCallBack ) mCallBack.showAreaDetails( null );
                        }
                    }

                    @Override
					public void onError( HttpResponse<BaseResponse<EpidemicAreaDetailsInfo>> response ) {
                        super.onError( response );
                        if ( null != mCallBack ) mCallBack.showAreaDetails( null );
                    }
                } );
    }

    public void getCommentList( final int page, final int id ) {

        // The id goes into the path, while page and a fixed page size of 20 go into the query
        // string.
        String urlString = String.format( NewConstants.COMMENT_LIST, id );
        HttpClient.get( urlString )
                .tag( TAG )
                .addQueryParam( "page", page + "" )
                .addQueryParam( "rows", "20" )
                .enqueue( new JsonCallBack<BaseResponse<CommodityEvaluationItemGroupInfo>>() {
                    @Override
					public void onSuccess( HttpResponse<BaseResponse<CommodityEvaluationItemGroupInfo>> response ) {
                        super.onSuccess( response );
                        if ( null != response && null != response.body() ) {
                            BaseResponse rst = response.body();
                            // Success needs both status 0 and non-null data. Every other outcome
                            // reports onPageChanged with the requested page, so a failure on page
                            // 3 gives onPageChanged(3) and the caller can settle that page's
                            // loading state.
                            if ( rst.status == 0 && null != rst.data ) {
                                if ( null != mCallBack ) mCallBack.showEvaluationGroup( (CommodityEvaluationItemGroupInfo) rst.data, page );
                            } else {
                                if ( null != mCallBack ) mCallBack.onPageChanged( page );
                            }
                        } else {
                            if ( null != mCallBack ) mCallBack.onPageChanged( page );
                        }
                    }

                    @Override
					public void onError( HttpResponse<BaseResponse<CommodityEvaluationItemGroupInfo>> response ) {
                        super.onError( response );
                        if ( null != mCallBack ) mCallBack.onPageChanged( page );
                    }
                } );
    }

    /**
     * 获取服务明细
     */
    public void getServerDetails( long id ) {
        // The long id is formatted into the service-detail template in the same way as the product
        // id.
        HttpClient.get(String.format( NewConstants.SERVICE_DETAIL, id ))
                .tag( TAG )
                .enqueue(new JsonCallBack<BaseResponse<List<ServerDetailsItemInfo>>>() {
                    @Override
					public void onSuccess( HttpResponse<BaseResponse<List<ServerDetailsItemInfo>>> response ) {
                        super.onSuccess( response );
                        if ( null != response && null != response.body() ) {
                            BaseResponse rst = response.body();
                            // Each non-success branch, and onError below, ends in
                            // showServerDetails(null), so the caller gets either a non-null list
                            // or null.
                            if ( rst.status == 0 && null != rst.data ) {
                                if (null != mCallBack) mCallBack.showServerDetails( (List<ServerDetailsItemInfo>) rst.data );
                            } else {
                                if (null != mCallBack) mCallBack.showServerDetails( null );
                            }
                        } else {
                            if (null != mCallBack) mCallBack.showServerDetails( null );
                        }
                    }

                    @Override
					public void onError( HttpResponse<BaseResponse<List<ServerDetailsItemInfo>>> response ) {
                        super.onError( response );
                        if (null != mCallBack) mCallBack.showServerDetails( null );
                    }
                });
    }

    /**
     * 订单购物车更新
     */
    public void orderCartUpdate( final int productId, final int skuId, final int quantity) {
        // Progress is switched on before the body is built, and both onSuccess and onError switch
        // it off again under the same tag.
        RxBus.getInstance().postToTag( "progressObservableS", true );
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the trace is printed and the request is still sent with whatever fields
        // were already added.
        try {
            jsonObject.put("productId", productId);
            jsonObject.put("skuId", skuId);
            jsonObject.put("quantity", quantity);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        HttpClient.post( NewConstants.ORDER_CART_UPDATE )
                .tag( TAG )
                .upJson(jsonObject.toString())
                .enqueue( new JsonCallBack<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess( HttpResponse<BaseResponse<Object>> response ) {
                        super.onSuccess( response );
                        RxBus.getInstance().postToTag( "progressObservableS", false );
                        if ( response != null && response.body() != null ) {
                            BaseResponse rst = response.body();

                            // Status 0 calls onEmpty. Any other status shows the server message as
                            // a short tip. A missing body only hides the progress.
                            if ( rst.status == 0 ) {
                                if ( null != mCallBack ) mCallBack.onEmpty();
                            } else {
                                AppUtils.showShortTip(rst.message);
                            }
                        }
                    }

                    @Override
					public void onError( HttpResponse<BaseResponse<Object>> response ) {
                        super.onError( response );
                        RxBus.getInstance().postToTag( "progressObservableS", false );
                    }
                } );
    }

    /**
     * 获取商城购物车数量
     */
    public void mallCartCount( ) {
        // The cart count is delivered through the callback's onError method with an int argument,
        // not through a method with a count-like name.
        HttpClient.get(NewConstants.MALL_CART_COUNT )
                .tag( TAG )
                .enqueue(new JsonCallBack<BaseResponse<Integer>>() {
                    @Override
					public void onSuccess( HttpResponse<BaseResponse<Integer>> response ) {
                        super.onSuccess( response );
                        if ( null != response && null != response.body() ) {
                            BaseResponse rst = response.body();
                            // Status 0 passes the Integer data, unboxed, to the callback. Every
                            // failure path, including onError below, passes 0.
                            if ( rst.status == 0 ) {
                                mCallBack.onError((Integer) rst.data);
                            } else {
                                mCallBack.onError(0);
                            }
                        } else {
                            mCallBack.onError(0);
                        }
                    }

                    @Override
					public void onError( HttpResponse<BaseResponse<Integer>> response ) {
                        super.onError( response );
                        mCallBack.onError(0);
                    }
                });

    }
}
