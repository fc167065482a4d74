/*
 * Drives the epidemic-area product screen. It sends category, product-list, detail, banner and
 * cart-count requests to a data-support object built in attachView, and it sends cart actions to
 * the attached view. Paging state stays in the presenter: a refresh resets the page to 1, and each
 * load-more raises it by one before the request goes out. attachView must run before any load
 * method, because dataSupport is only created there.
 */
package com.renlator.app.presenter.controller.epidemicarea;

import com.renlator.app.model.bean.other.home.epidemicarea.EpidemicAreaGroupInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.datasupport.other.home.epidemicarea.EpidemicAreaDataSupport;
import com.renlator.app.presenter.callback.ui.home.epidemic.HomeEpidemicCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Presenter for the epidemic-area product list. OnLoadMoreListener supplies onLoadMore(), which
 * here requests the next page of products.
 */
public class EpidemicAreaPresenter extends BasePresenter<HomeEpidemicCallBack> implements OnLoadMoreListener {
    private EpidemicAreaDataSupport dataSupport;


    /**
     * Set by loadProducts to whether the latest request was a refresh.
     */
    private boolean refreshing;
    private int page = 1;
    /**
     * Stays -1 until setCategoryId is called, and is passed unchanged to every productList
     * request.
     */
    private long categoryId = -1;

    @Override
    public void onLoadMore() {
        loadProducts(false);
    }

    public EpidemicAreaPresenter() {
    }

    @Override
    public void attachView(HomeEpidemicCallBack epidemicAreaCallBack) {
        super.attachView(epidemicAreaCallBack);
        dataSupport = new EpidemicAreaDataSupport(epidemicAreaCallBack);

    }

    public void loadCategories() {
        //分类列表
        dataSupport.categoryAll();
    }

    /**
     * 查看详情
     */
    public void showProductDetails(EpidemicAreaGroupInfo.EpidemicAreaInfo epidemicAreaInfo) {
        if (epidemicAreaInfo == null) {
            return;
        }
        dataSupport.productDetails(epidemicAreaInfo.getId());
    }

    /**
     * 添加物品到购物车
     */
    public void addProductToCart(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo) {
        if (epidemicAreaDetailsInfo == null) {
            return;
        }
        // Only hands the details to the view's openCommodityDetails. No request is made here.
        display.openCommodityDetails(epidemicAreaDetailsInfo);
    }

    /**
     * 打开购物车
     */
    public void openCart() {
        // A userId above 0 counts as logged in. Any other value sends the user to fast login
        // instead of the cart.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openShoppingCart();
        } else {
            display.openFastLogin();
        }
    }


    /**
     * The page changes before the request is sent. For example, from page 1, two load-mores
     * request pages 2 and 3, and a refresh goes back to 1.
     */
    public void loadProducts(boolean isRefresh) {
        refreshing = isRefresh;
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }
        dataSupport.productList(page, false, categoryId);
    }

    public void loadCartCount() {
        dataSupport.mallCartCount();
    }

    public void loadBanner(int type){
        dataSupport.productBanner(type);
    }

    public void refreshProducts() {
        loadProducts(true);
    }

    /**
     * Does not reset the page. Only the next productList request reads the new id.
     */
    public void setCategoryId(long categoryid) {
        categoryId = categoryid;
    }


}
