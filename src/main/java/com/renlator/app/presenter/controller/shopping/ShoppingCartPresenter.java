/*
 * Handles the shopping cart screen. Data actions such as paging, checking items, deleting,
 * changing quantities, postage and recommendations go to ShoppingCartDataSupport, which attachView
 * creates with the view callback, so attachView must run first. Navigation goes through display.
 * Address selection, order submission and opening the mall first check that the current user id is
 * above zero; otherwise they open the fast login screen.
 */
package com.renlator.app.presenter.controller.shopping;

import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartOrderItemGroupInfo;
import com.renlator.app.model.datasupport.other.shopping_mall.shopping_cart.ShoppingCartDataSupport;
import com.renlator.app.presenter.callback.refund.ShoppingCartCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartCallBack> {

    private int page = 1;
    private boolean refreshing;

    private ShoppingCartDataSupport cartSupport;

    @Override
    public void attachView(ShoppingCartCallBack shoppingCartCallBack) {
        super.attachView(shoppingCartCallBack);
        this.cartSupport = new ShoppingCartDataSupport(shoppingCartCallBack);
    }

    public void changeCheckState(String cartId,int checked,int skuId) {
        cartSupport.cartClick(cartId, checked, skuId);
    }
    public void loadFreightInfo(String location,String addressId) {
        cartSupport.cartPostage(location,addressId);
    }
    public void loadRecommendedItems() {
        cartSupport.getRecommendCart();
    }

    public void openAreaDetails(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo) {
        // A null item is ignored, so no details screen opens.
        if (epidemicAreaDetailsInfo == null)
            return;
        display.openCommodityDetails(epidemicAreaDetailsInfo);
    }

    public void openShoppingMall() {
        // The mall opens only for a user id above zero, and any other user is sent to fast login.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openEpidemicArea();
        }else{
            display.openFastLogin();
        }
    }
    public void selectAddress(int requestCode,long id) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openSelectReceivingAddress(requestCode,id);
        }else{
            display.openFastLogin();
        }
    }

    public void submitOrder(ShoppingCartOrderItemGroupInfo data, UserAddressBean userAddress) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            // The selected group and address are passed on to the confirmation screen without
            // being changed.
            display.openShoppingCartConfirmation(data,userAddress);
        }else{
            display.openFastLogin();
        }
    }


    public void loadCartItems(boolean refresh) {
        refreshing = refresh;
        // A refresh restarts at page 1; otherwise the page counter moves forward by one for each
        // call, for example 1, then 2, then 3.
        if (refresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        cartSupport.orderCart(page);
    }

    /**
     * allChecked is passed to the data support unchanged, to check or uncheck the whole cart in
     * one request.
     */
    public void checkAll(int allChecked) {
        cartSupport.mallCartClick(allChecked);
    }

    public void deleteCartItems(int[] ids) {
        cartSupport.orderCartDelete(ids);
    }
    public void openProductDetails(int id) {
        cartSupport.productDetails(id);
    }
    public void updateQuantity(int productId,
                                      int skuId,
                                      int quantity,
                                      int id,
                                      long cartId) {
        // All the identifiers are passed through unchanged, so the data support receives both the
        // item id and its cartId along with the new quantity.
        cartSupport.orderCartUpdate(productId,skuId,quantity,id,cartId);
    }


}
