/*
 * Shows a paged list of shop orders, filtered by tab, with pull-to-refresh, an empty-state text
 * and load-more paging. initView reads an optional starting tab from the intent, builds the list,
 * tabs and listeners in that order, and then asks MyOrderPresenter for the first page. Results
 * come back through showOrderGroup or onError with a page number, and both update the one orders
 * list that the adapter renders. A tab change, a pull to refresh, or a true value on the RxBus key
 * MyOrderDetailsListCheck each start a fresh load. Adapter button clicks and express results are
 * handed to the presenter.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderGroupInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderInfo;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.MyOrderGroupCallBack;
import com.renlator.app.presenter.controller.balance.MyOrderPresenter;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.MyOrderAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.google.android.material.tabs.TabLayout;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Description : 我的订单页面
 */
public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements MyOrderGroupCallBack, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.my_tablayout)
    TabLayout my_tablayout;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Created in initRecyclerView, and initListeners needs it to exist already; it also takes the
     * presenter as its load-more listener.
     */
    private MyOrderAdapter adapter;
    /**
     * One list instance shared with the adapter from construction; later pages are appended to it
     * and page 1 clears it first.
     */
    private List<MyOrderInfo> orders;
    /**
     * Kept so onDestroy can unregister the same stream that subscribeDetailsCheck registered; it
     * is set to null once released.
     */
    private Observable<Boolean> detailsCheckSubscription;
    /**
     * True from a drag or fling until the next idle state, so image loading is resumed only after
     * this listener paused it.
     */
    private boolean scrolling = false;
    /**
     * Tab index passed in as the "position" extra; -1 when absent, which falls back to the first
     * tab.
     */
    private int initialPosition = -1;

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    public void initView() {
        mCTitleBar.setupWithText(true, getResources().getString(R.string.my_order_value), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        }, "");
        // Reading the extra is guarded, so a failure leaves initialPosition at -1 and the page
        // opens on the first tab.
        try {
            initialPosition = getIntent().getIntExtra("position", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters here. The adapter must exist before initListeners sets its callback. The
        // tabs are built and selected before the tab listener is added, so the initial select()
        // does not fire a load, and the first load is started explicitly below instead.
        initRecyclerView();
        initTabs();
        initListeners();
        if (initialPosition >= 0) {
            presenter.setFilterByPosition(initialPosition);
        } else {
            presenter.setFilterByPosition(0);
        }
        // The spinner is shown by hand because the first page is requested without any pull
        // gesture.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadOrders(true);
        subscribeDetailsCheck();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
    }

    @Override
    public void onRefresh() {
        presenter.loadOrders(true);
    }

    /**
     * Applies one page of results: page 1 replaces the list and later pages append to it. A page
     * with fewer than 20 records is taken as the last and switches load-more off; for example, 20
     * rows on page 2 leave appending on, while 7 rows on page 3 turn it off. A null result, or an
     * empty page 1, shows the empty text; on later pages it keeps the rows already shown and only
     * stops appending.
     */
    @Override
    public void showOrderGroup(MyOrderGroupInfo data, int page) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.finishLoading();
        if (data == null) {
            if (page == 1) {
                orders.clear();
                tv_empty.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.setAppending(false);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }

        List<MyOrderInfo> orderGroup = data.getRecords();
        if (page == 1) {
            orders.clear();
            try {
                if (adapter != null) {
                    // A fresh first page turns appending back on, since an earlier short or failed
                    // page may have switched it off.
                    adapter.setAppending(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (orderGroup != null && orderGroup.size() > 0) {
            orders.addAll(orderGroup);
            adapter.setItems(orders);
            tv_empty.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            if (orderGroup.size() < 20) {
                if (adapter != null) {
                    adapter.setAppending(false);
                }
            }
        } else {
            if (page == 1) {
                tv_empty.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.setAppending(false);
            }
        }

        // Runs after every non-null result, including an empty later page, so the adapter picks up
        // any change to its appending state.
        adapter.notifyDataSetChanged();


    }

    /**
     * Unregisters under the same key used in subscribeDetailsCheck, so bus events stop reaching
     * this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (detailsCheckSubscription != null) {
                RxBus.getInstance().unregister("MyOrderDetailsListCheck", detailsCheckSubscription);
                detailsCheckSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showExpress(KuaiDiGroupRespones response) {
        presenter.onExpressResult(response);
    }

    /**
     * A failed load is handled like an empty result: on page 1 the list is cleared and the empty
     * text shown, and on any page appending is switched off.
     */
    @Override
    public void onError(int page) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.finishLoading();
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

    /**
     * Creates the shared orders list and the adapter, and registers the presenter as the adapter's
     * load-more listener.
     */
    private void initRecyclerView() {
        orders = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MyOrderAdapter(orders, recycler_view, this);
        recycler_view.setAdapter(adapter);

        // Pause image loading while the list moves, resume once it comes to rest
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        GlideHelper.pauseLoading(MyOrderActivity.this);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Resumes only if this listener paused loading, so an idle event without a
                        // prior drag or fling does nothing.
                        if (scrolling) {
                            GlideHelper.resumeLoading(MyOrderActivity.this);
                        }
                        scrolling = false;
                        break;
                }
            }
        });

        adapter.setLoadMoreListener(presenter);
    }

    private void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // Each tab selection sets the presenter filter from the tab index, reloads with the
        // spinner showing, and logs one analytics event for that index.
        my_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    int position = tab.getPosition();
                    mSwipeRefreshLayout.setRefreshing(true);
                    presenter.setFilterByPosition(position);
                    presenter.loadOrders(true);
                    switch (position) {
                        case 0:
                            AnalyticsHelper.logEvent(MyOrderActivity.this, UMEvent.My_order_to_be_all.name());
                            break;
                        case 1:
                            AnalyticsHelper.logEvent(MyOrderActivity.this, UMEvent.My_order_to_be_paid.name());
                            break;
                        case 2:
                            AnalyticsHelper.logEvent(MyOrderActivity.this, UMEvent.My_order_to_be_shipped.name());
                            break;
                        case 3:
                            AnalyticsHelper.logEvent(MyOrderActivity.this, UMEvent.My_order_to_be_receiv.name());
                            break;
                        case 4:
                            AnalyticsHelper.logEvent(MyOrderActivity.this, UMEvent.My_order_completed.name());
                            break;
                        case 5:
                            AnalyticsHelper.logEvent(MyOrderActivity.this, UMEvent.My_order_refunded.name());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        // Each of the adapter's four order actions goes to a different presenter method, together
        // with the clicked order.
        adapter.setCallback(new MyOrderAdapter.MyOrderAdapterCallback() {
            @Override
            public void onItemClick(MyOrderInfo orderInfo) {
                presenter.openOrderDetail(orderInfo);
            }

            @Override
            public void onLeftClick(MyOrderInfo orderInfo) {
                presenter.queryVerifyExpress(orderInfo);
            }

            @Override
            public void onCompleteClick(MyOrderInfo orderInfo) {
                presenter.queryNotarizeExpress(orderInfo);
            }

            @Override
            public void onRightClick(MyOrderInfo orderInfo) {
                presenter.onOrderClick(orderInfo);
            }
        });
    }

    /**
     * Rebuilds the five filter tabs, whose indices 0 to 4 are the positions given to
     * setFilterByPosition, and then selects the starting tab. For example, a position extra of 2
     * selects the third tab, and initView sets filter 2.
     */
    private void initTabs() {
        my_tablayout.removeAllTabs();

        my_tablayout.addTab(my_tablayout.newTab().setText(getResources().getString(R.string.whole_value)));

        my_tablayout.addTab(my_tablayout.newTab().setText(getResources().getString(R.string.dfk_value)));
        my_tablayout.addTab(my_tablayout.newTab().setText(getResources().getString(R.string.dfh_value)));
        my_tablayout.addTab(my_tablayout.newTab().setText(getResources().getString(R.string.dsh_value)));
        my_tablayout.addTab(my_tablayout.newTab().setText(getResources().getString(R.string.yiwc_value)));

        if (initialPosition >= 0) {
            my_tablayout.getTabAt(initialPosition).select();
        } else {
            my_tablayout.getTabAt(0).select();
        }
    }

    /**
     * Listens on the RxBus key MyOrderDetailsListCheck for Boolean events; the returned Observable
     * is stored so onDestroy can unregister it.
     */
    private void subscribeDetailsCheck() {
        detailsCheckSubscription = RxBus.getInstance().register("MyOrderDetailsListCheck", Boolean.class);
        detailsCheckSubscription.subscribe((t) -> onDetailsCheckChanged(t));
    }

    /**
     * Only true starts a reload with the spinner; false is ignored.
     */
    private void onDetailsCheckChanged(Boolean check) {
        if (check) {
            mSwipeRefreshLayout.setRefreshing(true);
            presenter.loadOrders(true);
        }
    }
}
