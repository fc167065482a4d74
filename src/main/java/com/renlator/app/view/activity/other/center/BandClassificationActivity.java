/*
 * Lists band classifications and returns the one the user taps to the calling activity, then
 * closes. initView builds the list and loads page one through BandClassificationPresenter.
 * Pull-to-refresh and a tap on the empty view reload the same first page. showClassifications
 * replaces the rows. onStateChanged and onError switch between the list and the empty view and
 * control paging in the adapter. A row tap goes through returnSelected, which sets an OK result
 * carrying the chosen item and finishes.
 */
package com.renlator.app.view.activity.other.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.R;
import com.renlator.app.model.bean.other.center.BandClassificationInfo;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ui.classification.BandClassificationCallBack;
import com.renlator.app.presenter.controller.other.center.BandClassificationPresenter;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.center.BandClassificationAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/center/active_band_classification_activity" )
public class BandClassificationActivity extends BaseActivity<BandClassificationPresenter> implements BandClassificationCallBack, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.my_concern)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    /**
     * The one list backing the adapter. It is created in initRecyclerView and refilled by
     * showClassifications.
     */
    private List<BandClassificationInfo> infos;
    private BandClassificationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_band_classification;
    }

    private void initRecyclerView() {
        infos = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // isScrolling is the field declared above initView. It makes the idle state
                    // resume image loading only after a pause.
                    isScrolling = true;
                    GlideHelper.pauseLoading(BandClassificationActivity.this);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrolling) {
                        GlideHelper.resumeLoading(BandClassificationActivity.this);
                    }
                    isScrolling = false;
                }
            }
        });
        mRecyclerView.setAdapter(adapter = new BandClassificationAdapter(infos, mRecyclerView, this));
        // The adapter's footer is hidden before the presenter is attached as its load-more
        // listener.
        adapter.setHideFooter(true);
        adapter.setLoadMoreListener(presenter);
    }

    @Override
    protected BandClassificationPresenter createPresenter() {
        return new BandClassificationPresenter();
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // No rows: appending stops and the empty view replaces the list.
        if (state == BaseCallBack.State.NoData) {
            if (adapter != null) {
                adapter.setAppending(false);
            }
            empty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else if (state == BaseCallBack.State.LastPage) {
            // Last page: appending stops and the list is redrawn to drop the footer.
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
            empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else if (state == BaseCallBack.State.Success) {
            // More pages may follow, so appending is re-enabled and the current load is closed.
            if (adapter != null) {
                adapter.setAppending(true);
                adapter.finishLoading();
            }
            empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else if (state == BaseCallBack.State.Lodding) {
            if (adapter != null){
                adapter.finishLoading();
            }
        }
    }

    @Override
    public void onError(int page){
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed first page shows the empty view; a failed later page keeps the rows and stops
        // appending.
        if (page == 1) {
            empty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setAppending(false);
        }
    }

    @Override
    public void showClassifications(List<BandClassificationInfo> dataList) {
        // The spinner stops on every reply. A null or empty list shows the empty view and leaves
        // the old rows in place.
        mSwipeRefreshLayout.setRefreshing(false);
        if (dataList != null && dataList.size() > 0) {
            infos.clear();
            infos.addAll(dataList);
            adapter.setItems(infos);
            adapter.notifyDataSetChanged();
        }else {
            empty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter for the first page directly.
        presenter.loadBands(true);
    }

    private void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        // Tapping a row returns that row to the caller.
        adapter.setCallback(info -> {
            returnSelected(info);
        });
        empty_view.setOnClickListener(view -> {
            onEmptyViewClick(view);
        });
    }

    private void returnSelected(BandClassificationInfo info) {
        // The launching intent is reused as the result, so extras the caller sent come back with
        // it. The chosen item is added under "bandClassificationInfo" and must be Serializable.
        // Leaving by back sets no result here, so the caller gets RESULT_CANCELED.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bandClassificationInfo", info);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private boolean isScrolling;
    @Override
    public void initView() {
        // Only back does anything; the function button gets empty text and an empty handler.
        mCTitleBar.setupWithText(true, getString(R.string.classification_value), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        }, "");
        // initRecyclerView must run before initListeners, which attaches the row callback to the
        // adapter. The first load then starts with the spinner visible.
        initRecyclerView();
        initListeners();
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadBands(true);
    }

    /**
     * Retry from the empty view, showing the spinner while page one reloads.
     */
    private void onEmptyViewClick(View view) {
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadBands(true);
    }
}
