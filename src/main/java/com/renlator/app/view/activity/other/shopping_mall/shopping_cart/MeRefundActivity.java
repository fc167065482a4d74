/*
 * Shows an after-sale order list that refreshes on a swipe and loads further pages, fed by
 * MeRefundPresenter through the OrderDetailsCallBack methods. initView wires the title bar, the
 * list and the refresh layout, then asks for the first page, and a swipe down asks again with
 * loadData(true). showOrderItems either replaces the shared orders list (page 1) or extends it,
 * and switches between the list and the empty text. setOrderStatus ends a load without adding
 * items. Image loading is paused while the list moves.
 */
package com.renlator.app.view.activity.other.shopping_mall.shopping_cart;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.refund.OrderDetailsCallBack;
import com.renlator.app.presenter.controller.shopping.MeRefundPresenter;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.shopping_mall.shopping_cart.MeRefundAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class MeRefundActivity extends BaseActivity<MeRefundPresenter> implements OrderDetailsCallBack, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_empty)
    TextView tv_empty;//Shown when the order list is empty
    private MeRefundAdapter adapter;
    /**
     * The same list object is handed to the adapter, so clearing or adding here changes what the
     * adapter shows once it is notified.
     */
    private List<MyOrderDetailsItemInfo> orders;
    /**
     * Set while the list is dragging or settling, so that reaching idle resumes image loading only
     * after a pause.
     */
    private boolean scrolling = false;//Whether the list is scrolling

    /**
     * Initialize the swipe down refresh layout
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
    }

    /**
     * Initialize the RecyclerView; image loading is paused while the list scrolls
     */
    private void initRecyclerView() {
        orders = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeRefundAdapter(orders, recycler_view, this);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Resuming only when a scroll was under way keeps an idle event with no
                        // prior movement from calling resumeLoading.
                        if (scrolling) GlideHelper.resumeLoading(MeRefundActivity.this);
                        scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrolling = true;
                        GlideHelper.pauseLoading(MeRefundActivity.this);
                        break;

                }
            }
        });
        // The presenter handles the adapter's load-more requests.
        adapter.setLoadMoreListener(presenter);
    }

    @Override
    protected MeRefundPresenter createPresenter() {
        return new MeRefundPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_refundctivity;
    }

    @Override
    public void showOrderItems(List<MyOrderDetailsItemInfo> myOrderInfoList, int page) {
        // The refresh spinner and the adapter's loading state both end on every result, whatever
        // the page.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.finishLoading();
        // Page 1 is a fresh load: old items are dropped and appending is turned back on so that
        // more pages can be requested.
        if (page == 1) {
            orders.clear();
            try {
                if (adapter != null) {
                    adapter.setAppending(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (myOrderInfoList != null && myOrderInfoList.size() > 0) {
            orders.addAll(myOrderInfoList);
            adapter.setItems(orders);
            tv_empty.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            // A batch of fewer than 20 items is treated as the last page. For example, page 1 with
            // 20 items leaves appending on, and page 2 with 7 items then gives 27 rows and turns
            // appending off.
            if (myOrderInfoList.size() < 20) {
                if (adapter != null) {
                    adapter.setAppending(false);
                }
            }
        } else {
            // An empty later page keeps the rows already shown and only stops appending. Only an
            // empty first page shows the empty text.
            if (page == 1) {
                tv_empty.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.setAppending(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOrderStatus(int page) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.finishLoading();
        // On page 1 the list is cleared and the empty text is shown. On later pages the existing
        // rows stay.
        if (page == 1) {
            orders.clear();
            tv_empty.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
        try {
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        presenter.loadData(true);
    }

    @Override
    public void initView() {
        mCTitleBar.setupWithText(true, getResources().getString(R.string.after_sale_values), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        }, "");
        // The list and the adapter must exist before loadData, because its results go into orders
        // and adapter.
        initRecyclerView();
        initRefreshLayout();
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so the first
        // load is started explicitly on the next line.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadData(true);
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }
}
