/*
 * Pages through band-taking search results for the current keyword, using a data support created
 * in attachView. Both load methods reset the page to 1 on refresh and otherwise raise it before
 * sending. They differ only in whether the loading flag is fixed at false or chosen by the caller.
 * onLoadMore and refreshList are shortcuts for loadList.
 */
package com.renlator.app.presenter.controller.home;

import com.renlator.app.model.datasupport.other.home.popular.HomeBandTakingDataSupport;
import com.renlator.app.presenter.callback.home.HomeBandTakingCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

public class HomeBandTakingPresenter extends BasePresenter<HomeBandTakingCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {

    private HomeBandTakingDataSupport dataSupport;
    private int page = 1;
    /**
     * Null until setKeyword is called. It is read on every request, so a new keyword applies from
     * the next page without resetting the page count.
     */
    private String keyword;
    private boolean refreshing;

    @Override
    public void onLoadMore() {
        loadList(false);
    }

    public HomeBandTakingPresenter() {
    }

    @Override
    public void attachView(HomeBandTakingCallBack homeBandTakingCallBack) {
        super.attachView(homeBandTakingCallBack);
        dataSupport = new HomeBandTakingDataSupport(homeBandTakingCallBack);
    }


    public void loadList(boolean isRefresh) {
        refreshing = isRefresh;
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }

        dataSupport.requestsSearch(page, keyword, false);
    }

    /**
     * Same paging as loadList, but the caller chooses the loading flag passed to requestsSearch.
     */
    public void loadListWithLoading(boolean isRefresh, boolean loading) {
        refreshing = isRefresh;
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }

        dataSupport.requestsSearch(page, keyword, loading);
    }

    public void refreshList() {
        loadList(true);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
