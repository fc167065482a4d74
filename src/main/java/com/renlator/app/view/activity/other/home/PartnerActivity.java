/*
 * Shows a pull-to-refresh list of travel partner entries that the presenter loads page by page.
 * initPage creates the backing list and adapter first, then wires listeners, shows the refresh
 * spinner and asks for the first page. The presenter answers through showPartners (replace),
 * appendPartners (add to the end), onStateChanged and onError. The last two switch between the
 * empty view and the list and change the root background color. The travelPartners list is shared
 * between the activity and the adapter, and a pull to refresh posts an event bus message instead
 * of calling the presenter.
 */
package com.renlator.app.view.activity.other.home;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.TravelPartnerInfo;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ui.home.TravelPartnerCallBack;
import com.renlator.app.presenter.controller.other.home.TravelPartnerPresenter;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.home.TravelPartnerAdapter;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/partner_activity")
public class PartnerActivity extends BaseActivity<TravelPartnerPresenter> implements TravelPartnerCallBack, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.my_concern)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.lin_hhuoren_root)
    ConstraintLayout lin_hhuoren_root;
    @BindView(R.id.back)
    ImageView back;
    /**
     * True while the list is being dragged or is settling, so that reaching idle resumes image
     * loading only after a scroll paused it.
     */
    private boolean isScrolling;
    private TravelPartnerAdapter adapter;
    /**
     * Backing list handed to the adapter; showPartners replaces its contents and appendPartners
     * extends it.
     */
    private List<TravelPartnerInfo> travelPartners;
    /**
     * Must run after initRecyclerView, because it calls adapter.setListener and the adapter is
     * only created there.
     */
    private void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Colors the refresh spinner cycles through while it is shown.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // The adapter's back callback and the back button both lead to onRetry; item and chat taps
        // pass the tapped entry to the presenter.
        adapter.setListener(new TravelPartnerAdapter.TravelPartnerListener() {
            @Override
            public void onBackClick() {
                PartnerActivity.this.onRetry();
            }

            @Override
            public void onItemClick(int position, TravelPartnerInfo myConcernInfo) {
                presenter.openTripCard(myConcernInfo);
            }

            @Override
            public void onChatClick(int position, TravelPartnerInfo myConcernInfo) {
                presenter.startChat(myConcernInfo);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    /**
     * Creates the backing list and the adapter, and registers the presenter as the adapter's
     * load-more listener, so the presenter must already exist here.
     */
    private void initRecyclerView() {
        travelPartners = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide requests are paused during drag or fling and resumed once scrolling stops.
                // An idle event with no prior scroll leaves loading untouched.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isScrolling) {
                            GlideHelper.resumeLoading(PartnerActivity.this);
                        }
                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        GlideHelper.pauseLoading(PartnerActivity.this);
                        break;
                }
            }
        });
        // The adapter is assigned inside the call, so the field and the RecyclerView share one
        // instance built over the same travelPartners list.
        mRecyclerView.setAdapter(adapter = new TravelPartnerAdapter(travelPartners, mRecyclerView));
        adapter.setLoadMoreListener(presenter);
    }

    @Override
    protected TravelPartnerPresenter createPresenter() {
        return new TravelPartnerPresenter();
    }

    /**
     * Only stops the refresh spinner. The null check covers the window after the binding's unbind
     * has set this field to null.
     */
    @Override
    public void onEmpty() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * NoData stops appending and shows the white empty view. LastPage stops appending but keeps
     * the list, and Success re-enables appending and shows the list. Lodding only clears the
     * loading footer, and any other state is ignored.
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {
        if (state == BaseCallBack.State.NoData) {
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.finishLoading();
                adapter.notifyDataSetChanged();
            }
            empty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            lin_hhuoren_root.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
        } else if (state == BaseCallBack.State.LastPage) {
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
            empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            lin_hhuoren_root.setBackgroundColor(getResources().getColor(R.color.color_d10715));

        } else if (state == BaseCallBack.State.Success) {
            if (adapter != null) {
                adapter.setAppending(true);
                adapter.finishLoading();
            }
            empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            lin_hhuoren_root.setBackgroundColor(getResources().getColor(R.color.color_d10715));

        } else if (state == BaseCallBack.State.Lodding) {
            if (adapter != null) {
                adapter.finishLoading();
            }
        }
    }

    /**
     * A failure on page 1 shows the empty view. A later page keeps what is already listed and only
     * stops appending: an error on page 3 leaves the first two pages visible.
     */
    @Override
    public void onError(int page) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (page == 1) {
            empty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            lin_hhuoren_root.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
        } else {
            empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.finishLoading();
                adapter.notifyDataSetChanged();
            }
            lin_hhuoren_root.setBackgroundColor(getResources().getColor(R.color.color_d10715));
        }
    }

    /**
     * Replaces all entries; a null or empty result leaves the current entries untouched.
     */
    @Override
    public void showPartners(List<TravelPartnerInfo> dataList) {
        if (dataList != null && dataList.size() > 0) {
            travelPartners.clear();
            travelPartners.addAll(dataList);
            // The same list instance is passed back, so the adapter and the activity keep sharing
            // it.
            adapter.setItems(travelPartners);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendPartners(List<TravelPartnerInfo> dataList) {
        if (dataList != null && dataList.size() > 0) {
            travelPartners.addAll(dataList);
            adapter.setItems(travelPartners);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The spinner started by the swipe keeps spinning until a callback such as onEmpty or onError
     * stops it; showPartners does not.
     */
    @Override
    public void onRefresh() {
        // request a refresh through the app event bus (message 9009)
        Message message = Message.obtain();
        message.what = 9009;
        AppEventBus.getInstance().post(message);
    }

    /**
     * The order matters: initListeners needs the adapter from initRecyclerView, and the spinner is
     * shown before loadPartners(true) requests the first page.
     */
    @Override
    public void initPage() {
        initRecyclerView();
        initListeners();
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadPartners(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner;
    }
}
