/*
 * Pages through a wallet deal detail list filtered by dealType, using a data support object
 * created in attachView. The adapter's load-more callback requests the next page.
 */
package com.renlator.app.presenter.controller.balance;

import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.ECommerceDataSupport;
import com.renlator.app.presenter.callback.balance.ECommerceCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

public class ECommercePresenter extends BasePresenter<ECommerceCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener{

    private ECommerceDataSupport eCommerceDataSupport;
    /**
     * Example: after a refresh requests page 1, two load-more calls request pages 2 and 3. The
     * counter advances before each request, whatever its result.
     */
    private int page = 1;
    /**
     * Empty by default, and setDealType affects only the next request.
     */
    private String dealType = "";
    private boolean refreshing;

    @Override
    public void onLoadMore() {
        loadList(false);
    }

    @Override
    public void attachView(ECommerceCallBack eCommerceCallBack) {
        super.attachView(eCommerceCallBack);
        eCommerceDataSupport = new ECommerceDataSupport(eCommerceCallBack);
    }

    public void loadList(boolean refresh){
        refreshing = refresh;
        if(refresh){
            page = 1;
        }else{
            page++;
        }
        loadDealList(page,dealType);
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void loadDealList(int page,String dealType){
        eCommerceDataSupport.walletsDealDetailList(page,dealType);
    }

}
