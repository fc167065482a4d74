/*
 * Pages through wallet transaction records: a refresh requests page 1 and each load-more asks for
 * the next page, always with the wallet type set by setWalletType, which stays empty until set.
 */
package com.renlator.app.presenter.controller.balance;

import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.TravelECDataSupport;
import com.renlator.app.presenter.callback.balance.TravelECCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

/**
 * 钱包交易记录
 */
public class TravelECController extends BasePresenter<TravelECCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {

    private TravelECDataSupport dataSupport;
    private int pageNumber = 1;
    private String walletType = "";
    private boolean refreshing;

    @Override
    public void attachView(TravelECCallBack travelECCallBack) {
        super.attachView(travelECCallBack);
        dataSupport = new TravelECDataSupport(travelECCallBack);
    }

    @Override
    public void onLoadMore() {
        loadDealDetails(false);
    }

    /**
     * 加载交易详情
     *
     * @param isRefresh 为 true 时从第一页重新加载
     */
    public void loadDealDetails(boolean isRefresh) {
        refreshing = isRefresh;
        // E.g. after a refresh to page 1, two load-more calls request pages 2 and 3; the counter
        // advances before the request, whatever its result.
        pageNumber = isRefresh ? 1 : pageNumber + 1;
        requestDealDetails(pageNumber, walletType);
    }

    /**
     * 设置钱包类型
     */
    public void setWalletType(String type) {
        this.walletType = type;
    }

    /**
     * 请求钱包的交易详情
     */
    public void requestDealDetails(int page, String type) {
        // Requests the given page directly without touching pageNumber, so paging continues from
        // the last loadDealDetails value.
        dataSupport.walletsDealDetailList(page, type);
    }
}
