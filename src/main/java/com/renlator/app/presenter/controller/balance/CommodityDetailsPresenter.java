/*
 * Drives a product details screen by passing detail, comment, cart and product-detail requests to
 * a data support object, and sending navigation to the display: order confirmation, cart, login,
 * area choice and address screens. attachView must run before any load or cart method, because
 * detailsDataSupport is null until then. Comment paging depends on productId, which setProductId
 * provides, and on a page counter shared by refresh and load-more calls. The share and area-choice
 * actions also log an analytics event using the display's context.
 */
package com.renlator.app.presenter.controller.balance;

import android.util.SparseArray;
import android.view.View;

import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.SkuStockItemInfo;
import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.CommodityDetailsDataSupport;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.balance.CommodityDetailCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.ArrayList;

public class CommodityDetailsPresenter extends BasePresenter<CommodityDetailCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener{

    /**
     * Created in attachView with the attached callback, and every data request in this presenter
     * goes through it.
     */
    private CommodityDetailsDataSupport detailsDataSupport;
    private int productId;
    /**
     * Current comment page: a refresh sets it to 1, and a load-more increments it before the
     * request is sent.
     */
    private int page = 1;

    @Override
    public void onLoadMore() {
        // A load-more from the adapter always asks for the next page and never refreshes.
        loadComments(false);
    }

    @Override
    public void attachView(CommodityDetailCallBack commodityDetailsCallBack) {
        super.attachView(commodityDetailsCallBack);
        detailsDataSupport = new CommodityDetailsDataSupport(commodityDetailsCallBack);
    }

    /**
     * Wraps the product in a share request, along with one analytics event name per share target
     * and a cancel name, then calls getShareCode with the display's context.
     */
    public void shareDetails(EpidemicAreaDetailsInfo shareModel){
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.commodity_details_share.name());
        ShareRequest<EpidemicAreaDetailsInfo> shareRequest = new ShareRequest<>();
        shareRequest.Class = shareModel;
        shareRequest.fabricnames = (new ShareplatformDto(UMEvent.commodity_details_share_wechat.name(),UMEvent.commodity_details_share_wechat_moments.name(),
                UMEvent.commodity_details_share_weibo.name(),UMEvent.commodity_details_share_qq.name(),
                "request-share-cancel"));
        shareRequest.reportvisibility = false;
        shareRequest.isMiniPragram = false;
        shareRequest.getShareCode(display.getContext());
    }

    public void loadServerDetails(long id){
        detailsDataSupport.getServerDetails(id);
    }

    public void submitOrder(EpidemicAreaDetailsInfo detailsInfo, String number, UserAddressBean addressBean, ArrayList<SkuStockItemInfo> chooseProductSku){
        display.openOrderConfirmation(detailsInfo,number,addressBean,chooseProductSku);
    }

    //查询购物车
    public void openCartIfLoggedIn(){
        // A user id above zero counts as logged in; any other value opens fast login instead of
        // the cart.
        if(UserInfoManager.getInstance().getUserInfo().userId>0)
            display.openShoppingCart();
        else
            display.openFastLogin();
    }

    //选择地区
    public void chooseArea(int requestCode, long areaId) {
        display.openSelectReceivingAddress(requestCode,areaId);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.commodity_details_choice_area.name());
    }

    //我的地址
    public void openAddressIfLoggedIn(){
        if(UserInfoManager.getInstance().getUserInfo().userId>0)
            display.openMyAddress(false);
        else
            display.openFastLogin();
    }

    public void loadComments(boolean refresh) {
        // Without a positive productId no request is sent and page is left unchanged. Example:
        // with page at 1, a load-more moves it to 2 and requests page 2, and a refresh requests
        // page 1 again.
        if(productId>0){
            if(refresh){
                page = 1;
            }else{
                page++;
            }
            detailsDataSupport.getCommentList(page, productId);
        }

    }

    public void loadCartCount(){
        detailsDataSupport.mallCartCount();
    }

    public void updateCart(int productId,int skuId,int quantity){
        detailsDataSupport.orderCartUpdate(productId, skuId,quantity);
    }

    public void loadProductDetails(int productId){
        detailsDataSupport.productDetails(productId);
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Opens the photo browser on the given list at index, anchored on the target view.
     */
    public void browsePhotos(ArrayList<String> imageURLs, int index, View target) {
        SparseArray<String> imageUrls = new SparseArray<>();
        for (int i = 0; i<imageURLs.size(); i++){
            imageUrls.put(i,imageURLs.get(i));
        }
        PhotoBrowseActivity.launchWithView(display.getContext(), imageURLs,index, target);
    }

}
