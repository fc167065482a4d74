/*
 * Requests pages of band classifications through BandClassificationDataSupport, which is created
 * in attachView from the view callback. loadBands tracks the page number and must be called only
 * after attachView.
 */
package com.renlator.app.presenter.controller.other.center;

import com.renlator.app.model.datasupport.other.center.BandClassificationDataSupport;
import com.renlator.app.presenter.callback.ui.classification.BandClassificationCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

public class BandClassificationPresenter extends BasePresenter<BandClassificationCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener {

    private BandClassificationDataSupport dataSupport = null;

    /**
     * Page last requested, reset to 1 on refresh and incremented before each further request.
     */
    private int pageIndex;

    @Override public void onLoadMore() {

    }

    boolean refreshing;

    @Override public void attachView(BandClassificationCallBack bandClassificationCallBack) {
        super.attachView(bandClassificationCallBack);
        dataSupport = new BandClassificationDataSupport(bandClassificationCallBack);
    }

    /**
     * Both branches call dataSupport.refresh. A refresh passes page 1, otherwise the incremented
     * pageIndex is passed, for example 2 on the first load after a refresh.
     */
    public void loadBands(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            pageIndex = 1;
            dataSupport.refresh(pageIndex);
        } else {
            dataSupport.refresh(++pageIndex);
        }
    }
}
