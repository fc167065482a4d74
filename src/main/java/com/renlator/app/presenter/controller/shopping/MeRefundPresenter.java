/*
 * Loads the user's refund list page by page through MeRefundDataSupport, which receives the view
 * callback and reports results to it. attachView must run before any load, because it creates that
 * data support.
 */
package com.renlator.app.presenter.controller.shopping;

import com.renlator.app.model.datasupport.other.shopping_mall.shopping_cart.MeRefundDataSupport;
import com.renlator.app.presenter.callback.refund.OrderDetailsCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

public class MeRefundPresenter extends BasePresenter<OrderDetailsCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {

    private int page = 1;
    private boolean refreshing;

    private MeRefundDataSupport refundSupport;

    @Override
    public void onLoadMore() {
        // The adapter calls this when the list scrolls to its end, which asks for the next page.
        loadData(false);
    }

    @Override
    public void attachView(OrderDetailsCallBack meRefundCallBack) {
        super.attachView(meRefundCallBack);
        this.refundSupport = new MeRefundDataSupport(meRefundCallBack);
    }

    public void loadData(boolean refresh) {
        refreshing = refresh;
        // A refresh restarts at page 1; every other call moves one page past the last one
        // requested, so loading twice after a refresh asks for page 2 and then page 3.
        if (refresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        requestRefundList(page);
    }

    public void requestRefundList(int page) {
        refundSupport.mallRefundList(page);
    }

}
