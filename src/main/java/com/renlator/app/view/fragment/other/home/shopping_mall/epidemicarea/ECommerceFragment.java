/*
 * Shows a paged, pull-to-refresh list of ECommerceInfo items loaded by an ECommercePresenter.
 * initView builds the list and its adapter, wires the refresh listener, sets the deal type and
 * asks for the first load. Results come back through showECommerce or onError with a page number:
 * page 1 replaces the list and later pages append to it. The adapter takes the presenter as its
 * load-more listener, and its appending flag tracks whether more pages may follow. A scroll
 * listener pauses GlideHelper loading while the list moves and resumes it once the list stops.
 */
package com.renlator.app.view.fragment.other.home.shopping_mall.epidemicarea;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ECommerceInfo;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.ECommerceCallBack;
import com.renlator.app.presenter.controller.balance.ECommercePresenter;
import com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.ECommerceFragmentAdapter;
import com.renlator.app.view.fragment.BaseFragment;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class ECommerceFragment extends BaseFragment<ECommercePresenter> implements ECommerceCallBack, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_View)
    RecyclerView recycler_View;
    @BindView(R.id.nodateView)
    TextView nodateView;

    /**
     * Shared with the adapter, which receives this same list in its constructor and again through
     * setItems.
     */
    private List<ECommerceInfo> dataList;
    private ECommerceFragmentAdapter adapter;
    /**
     * True while a drag or settle is under way, so the idle state knows whether loading was
     * paused.
     */
    private boolean userScrolling = false;

    private void initRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);

    }

    /**
     * Must run before any results arrive, because showECommerce and onError use dataList and
     * adapter.
     */
    private void initRecycler() {
        dataList = new ArrayList<ECommerceInfo>() ;
        recycler_View.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ECommerceFragmentAdapter(dataList,recycler_View,getActivity());
        recycler_View.setAdapter(adapter);
        recycler_View.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        userScrolling = true;
                        GlideHelper.pauseLoading(ECommerceFragment.this);
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        userScrolling = true;
                        GlideHelper.pauseLoading(ECommerceFragment.this);
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // Resumes only when a drag or settle paused loading; an idle event with no
                        // movement before it changes nothing.
                        if (userScrolling) {
                            GlideHelper.resumeLoading(ECommerceFragment.this);
                        }
                        userScrolling = false;
                        break;
                    }
                }
            }
        });

        adapter.setLoadMoreListener(presenter);
    }

    @Override
    public void onError(int page) {
        // Stops the spinner and the adapter's loading state for any page. A failed first page also
        // empties the list and shows the no-data text. A failed later page keeps the loaded rows
        // but turns appending off.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.finishLoading();
        if (page == 1) {
            dataList.clear();
            nodateView.setVisibility(View.VISIBLE);
            recycler_View.setVisibility(View.GONE);
        }
        try {
            if(adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected ECommercePresenter createPresenter() {
        return new ECommercePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ecommerce_fragment_layout;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        initRecycler();
        initRefresh();
        // The spinner is shown by hand because this first load is not started by a pull.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.setDealType("1");
        presenter.loadList(true);
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    public void showECommerce(List<ECommerceInfo> d, int page) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter == null) {
            nodateView.setVisibility(View.VISIBLE);
            recycler_View.setVisibility(View.GONE);
            return;
        }

        adapter.finishLoading();
        // Page 1 drops the old rows and turns appending back on, so more pages can follow.
        if (page == 1) {
            dataList.clear();
            try {
                adapter.setAppending(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (d != null && d.size() > 0) {
            nodateView.setVisibility(View.GONE);
            recycler_View.setVisibility(View.VISIBLE);
            // If page 1 returns 20 items, the list holds 20 and appending stays on. If page 2 then
            // returns 5, the list holds 25 and appending is switched off.
            dataList.addAll(d);
            adapter.setItems(dataList);
            // a short page means there is nothing more to load
            if (d.size() < 20) {
                adapter.setAppending(false);
            }
        } else {
            // An empty later page leaves the shown rows in place and only ends appending; an empty
            // first page shows the no-data text.
            if (page == 1) {
                nodateView.setVisibility(View.VISIBLE);
                recycler_View.setVisibility(View.GONE);
            }
            adapter.setAppending(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Passes true, the same as the first load in initView.
        presenter.loadList(true);
    }
}
