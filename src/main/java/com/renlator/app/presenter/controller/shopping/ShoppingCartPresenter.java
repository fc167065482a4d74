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

    public void clickCart(String cartId,int checked,int skuId) {
        cartSupport.cartClick(cartId, checked, skuId);
    }
    public void loadPostage(String location,String addressId) {
        cartSupport.cartPostage(location,addressId);
    }
    public void loadRecommendCart() {
        cartSupport.getRecommendCart();
    }

    public void showEpidemicArea(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo) {
        if (epidemicAreaDetailsInfo == null)
            return;
        navigator.openEpidemicAreaDetails(epidemicAreaDetailsInfo);
    }

    public void navigateAfterLogin() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            navigator.openLoggedInPage();
        }else{
            navigator.openFastLogin();
        }
    }
    public void navigateWithId(int requestCode,long id) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            navigator.openForResult(requestCode,id);
        }else{
            navigator.openFastLogin();
        }
    }

    public void openOrderSettlement(ShoppingCartOrderItemGroupInfo data, UserAddressBean userAddress) {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            navigator.openOrderConfirmation(data,userAddress);
        }else{
            navigator.openFastLogin();
        }
    }


    public void loadOrderCart(boolean refresh) {
        refreshing = refresh;
        if (refresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        cartSupport.orderCart(page);
    }

    public void toggleAllCart(int allChecked) {
        cartSupport.mallCartClick(allChecked);
    }

    public void deleteCartItems(int[] ids) {
        cartSupport.orderCartDelete(ids);
    }
    public void loadProductDetails(int id) {
        cartSupport.productDetails(id);
    }
    public void updateCartItem(int productId,
                                      int skuId,
                                      int quantity,
                                      int id,
                                      long cartId) {
        cartSupport.orderCartUpdate(productId,skuId,quantity,id,cartId);
    }


}
