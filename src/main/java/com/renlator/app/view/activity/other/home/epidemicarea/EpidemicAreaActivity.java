/*
 * Shows a two-column grid of area products, filtered by a horizontal category tag bar, with a
 * banner image, a cart count badge and pull-to-refresh. initPage builds the tag bar, grid and
 * listeners, subscribes to two RxBus topics, and requests categories, banner and cart count. When
 * the categories arrive, the first tag is selected and product loading starts; each page of
 * results comes back through showAreaGroup together with its page number. Load-more is switched
 * off while a first page is requested and switched back on once results or a status arrive. The
 * bus subscriptions are unregistered in onDestroy.
 */
package com.renlator.app.view.activity.other.home.epidemicarea;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.HomeProductBannerInfo;
import com.renlator.app.model.bean.other.home.NewHomeCategoryAllInfo;
import com.renlator.app.model.bean.other.home.epidemicarea.EpidemicAreaGroupInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ui.home.epidemic.HomeEpidemicCallBack;
import com.renlator.app.presenter.controller.epidemicarea.EpidemicAreaPresenter;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.home.epidemicarea.EpidemicAreaAdapter;
import com.renlator.app.view.widget.other.tagbar.TagBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class EpidemicAreaActivity extends BaseActivity<EpidemicAreaPresenter> implements HomeEpidemicCallBack, SwipeRefreshLayout.OnRefreshListener, TagBarView.OnTagSelectListener {
    /**
     * Created with no titles in setUpViews; showCategories fills it once categories are loaded.
     */
    private TagBarView tagBar;
    private EpidemicAreaAdapter adapter;
    /**
     * Backing list shared with the adapter; page 1 results replace it and later pages are
     * appended.
     */
    private List<EpidemicAreaGroupInfo.EpidemicAreaInfo> areas;
    @BindView(R.id.image_commodity_bg)
    ImageView image_commodity_bg;
    @BindView(R.id.horizontal_top_view)
    HorizontalScrollView horizontal_top_view;
    @BindView(R.id.epidemic_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.relative_commodity_top_toolbar)
    RelativeLayout relative_commodity_top_toolbar;
    @BindView(R.id.lin_center_view)
    LinearLayout lin_center_view;
    private boolean isScrolling = false;
    /**
     * Kept so a selected tag position can be mapped back to a category ID; null until
     * showCategories runs.
     */
    private List<NewHomeCategoryAllInfo> categories = null;
    /**
     * Held so onDestroy can unregister it from the same topic.
     */
    private Observable<Boolean> finishSubscription;
    @BindView(R.id.shopping_cart_number)
    TextView shopping_cart_number;
    private Observable<Boolean> cartCountSubscription;
    private void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);

        // The lambda parameter named adapter shadows the field and is the adapter that reports the
        // click.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            onItemClick(adapter, view, i);
        });
    }

    private void initRecyclerView() {
        areas = new ArrayList<>();
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isScrolling) {
                            GlideHelper.resumeLoading(EpidemicAreaActivity.this);
                        }
                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        GlideHelper.pauseLoading(EpidemicAreaActivity.this);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter = new EpidemicAreaAdapter(areas,this));
        // Load-more stays off until the first results arrive; showAreaGroup and onStatusChanged
        // turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(presenter);
    }

    /**
     * The topic strings must match the ones used in onDestroy. A true value on the first topic
     * calls onRetry, a true value on the second reloads the cart count, and false values are
     * ignored.
     */
    private void subscribeEvents() {
        finishSubscription = RxBus.getInstance().register("finishEpidemicAreaAll", Boolean.class);
        finishSubscription.subscribe((v) -> {
            onFinishEvent(v);
        });

        cartCountSubscription = RxBus.getInstance().register("mallCartCountObservable", Boolean.class);
        cartCountSubscription.subscribe((v) -> {
            onCartCountEvent(v);
        });
    }

    /**
     * Looks up the tapped position in the adapter's own data. Any exception, such as a stale index
     * or an unexpected item type, is printed and the tap is dropped.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        try{
            EpidemicAreaGroupInfo.EpidemicAreaInfo item = (EpidemicAreaGroupInfo.EpidemicAreaInfo) baseQuickAdapter.getData().get(i);
            presenter.showProductDetails(item);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onFinishEvent(Boolean bal){
        if(bal){
            onRetry();
        }
    }

    private void onCartCountEvent(Boolean bal){
        if(bal){
            presenter.loadCartCount();
        }
    }
    /**
     * Starts with an empty title array; this must happen before categories load, because
     * showCategories calls tagBar.setTitles.
     */
    private void setUpViews() {
        tagBar = new TagBarView(lin_center_view, new String[]{}, this, this);
    }

    @Override
    protected EpidemicAreaPresenter createPresenter() {
        return new EpidemicAreaPresenter();
    }

    /**
     * Page 1 clears the list before adding results. A page of fewer than 20 items is treated as
     * the last one (loadMoreEnd), while 20 or more allows another load (loadMoreComplete). For
     * example, a page 2 of 12 items is appended and load-more ends. An empty page 1 hides the
     * grid; an empty later page keeps the grid and ends load-more.
     */
    @Override
    public void showAreaGroup(EpidemicAreaGroupInfo epidemicAreaGroupInfo, int page) {
        // Results arriving before initRecyclerView has created the adapter are dropped.
        if(adapter == null){
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if(page == 1){
            areas.clear();
        }
        List<EpidemicAreaGroupInfo.EpidemicAreaInfo> list = epidemicAreaGroupInfo.getData();
        if(list != null && list.size()>0){
            areas.addAll(list);
            mRecyclerView.setVisibility(View.VISIBLE);
            if(page == 1){
                try{
                    // A fresh first page scrolls back to the top, so a newly selected category
                    // starts at its first item.
                    mRecyclerView.scrollToPosition(0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(list.size() < 20){
                if(adapter != null){
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }else{
                if(adapter != null){
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }else{
            if(page == 1){
                mRecyclerView.setVisibility(View.GONE);
            }
            if(adapter != null){
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCategories(List<NewHomeCategoryAllInfo> newHomeCategoryAllInfos) {
        this.categories = newHomeCategoryAllInfos;
        if (newHomeCategoryAllInfos != null && newHomeCategoryAllInfos.size() > 0) {
            horizontal_top_view.setVisibility(View.VISIBLE);
            String[] strings = new String[newHomeCategoryAllInfos.size()];
            for (int j = 0 ; j < newHomeCategoryAllInfos.size(); j++) {
                strings[j] = newHomeCategoryAllInfos.get(j).getName();
            }
            tagBar.setTitles(strings, 0);
            presenter.setCategoryId(newHomeCategoryAllInfos.get(0).getId());
            mSwipeRefreshLayout.setRefreshing(true);
            if(adapter != null){
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
            presenter.loadProducts(true);
        } else {
            horizontal_top_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanners(List<HomeProductBannerInfo> homeProductBannerInfos) {
        if(homeProductBannerInfos != null && homeProductBannerInfos.size() > 0){
            // Only the first banner's URL is used, with the same placeholder drawable passed for
            // both icon arguments.
            GlideHelper.loadUrlWithIconIds(this, homeProductBannerInfos.get(0).getUrl(), image_commodity_bg, R.mipmap.viewemptyic_bind_taking, R.mipmap.viewemptyic_bind_taking);
        }
    }

    @Override
    public void showAreaDetails(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo) {
        presenter.addProductToCart(epidemicAreaDetailsInfo);
        AnalyticsHelper.logEvent(this, UMEvent.banner_commodity.name());
    }

    /**
     * The value is shown as the cart badge count. Above 99 it shows "99+" (150 shows "99+"), 1 to
     * 99 shows the number (7 shows "7"), and 0 or less hides the badge.
     */
    @Override
    public void onError(int state) {
        if(state > 0){
            shopping_cart_number.setVisibility(View.VISIBLE);
            if(state > 99){
                shopping_cart_number.setText("99+");
            }else{
                shopping_cart_number.setText(state+"");
            }
        }else{
            shopping_cart_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
    }

    /**
     * Status 1 clears the list and hides the grid. Any other status keeps the items and ends
     * load-more. Either way the spinner stops and load-more is re-enabled.
     */
    @Override
    public void onStatusChanged(int status) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if(status == 1){
            areas.clear();
            mRecyclerView.setVisibility(View.GONE);
        }else{
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTagSelected(int position, String value) {
        if (categories != null && categories.size() > 0 && position >= 0) {
            try {
                presenter.setCategoryId(categories.get(position).getId());
                mSwipeRefreshLayout.setRefreshing(true);
                if(adapter != null){
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                }
                presenter.loadProducts(true);
            } catch (Exception exception) {
                exception.printStackTrace();

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (finishSubscription != null) {
                RxBus.getInstance().unregister("finishEpidemicAreaAll", finishSubscription);
                finishSubscription = null;
            }
            if (cartCountSubscription != null) {
                RxBus.getInstance().unregister("mallCartCountObservable", cartCountSubscription);
                cartCountSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back finishes the activity with its exit transition; the cart frame opens the cart through
     * the presenter.
     */
    @OnClick({R.id.image_back,R.id.frame_shopping_cart})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.image_back:
                finishAfterTransition();
                break;
            case R.id.frame_shopping_cart:
                presenter.openCart();
                break;
        }
    }

    /**
     * Reloads the products from the first page for the current category, along with the banner and
     * cart count. Categories are not reloaded, so the selected tag stays.
     */
    @Override
    public void onRefresh() {
        presenter.loadProducts(true);
        if(adapter != null){
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        presenter.loadBanner(3);
        presenter.loadCartCount();
    }

    @Override
    public void initPage() {
        StatusBarUtils.setStatusBarDarkTheme(this,false);
        setUpViews();
        initRecyclerView();
        initListeners();
        subscribeEvents();
        presenter.loadCategories();
        presenter.loadBanner(3);
        presenter.loadCartCount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_epidemi_carea;
    }
}
