/*
 * Drives a home screen made of a two-page ViewPager with an animated cursor under its titles, a
 * collapsing app bar, and three horizontal product lists. initView wires everything in a fixed
 * order: it loads the notice, sets up the pager and cursor, reads the status bar height, attaches
 * the app bar listener, subscribes to three RxBus topics, builds the lists and then binds their
 * click callbacks. The presenter reports results back through the HomeCallBack methods, which
 * refill the lists in place and show or hide each section. currentTab, the two filter flags and
 * the last LocationDto are shared between page switching, the filter popups and pull-to-refresh.
 * onDestroy unregisters the RxBus subscriptions.
 */
package com.renlator.app.view.fragment.other.home;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.HomePopularInfo;
import com.renlator.app.model.bean.other.home.HomeProductBannerInfo;
import com.renlator.app.model.bean.other.home.HomeQDBInfo;
import com.renlator.app.model.bean.other.home.share.LocationInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.HomeProductRecommendInfo;
import com.renlator.app.model.dto.LocationDto;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.HomeCallBack;
import com.renlator.app.presenter.controller.HomePresenter2;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.adapter.HomeMainPagerAdapter;
import com.renlator.app.view.adapter.other.home.HomePopularAdapter;
import com.renlator.app.view.adapter.other.home.HomeQDBAdapter;
import com.renlator.app.view.adapter.other.home.epidemicarea.NewHomeTopEpidemicAreaAdapter;
import com.renlator.app.view.costom.RequestFilterPopupWindow;
import com.renlator.app.view.costom.dialog.TripFilterPopupWindow;
import com.renlator.app.view.costom.other.home.HorizontalRecyclerview;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.renlator.app.view.fragment.BaseFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.network.utils.CallbackUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class NewHomeMainFragment extends BaseFragment<HomePresenter2> implements HomeCallBack,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = NewHomeMainFragment.class.getSimpleName();
    @BindView(R.id.recycler_qdb)
    HorizontalRecyclerview recycler_qdb;
    @BindView(R.id.recycler_rm)
    HorizontalRecyclerview recycler_rm;
    @BindView(R.id.recycler_top_sp)
    HorizontalRecyclerview recycler_top_sp;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.home_top_navigate)
    LinearLayout home_top_navigate;
    @BindView(R.id.toplly)
    LinearLayout mTopLly;
    @BindView(R.id.Mail_tv)
    TextView mMailTv;
    @BindView(R.id.Trip_tv)
    TextView mTripTv;
    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.fillter_tv)
    TextView mFillter;
    @BindView(R.id.rootview)
    LinearLayout mRootview;
    @BindView(R.id.item_rel)
    RelativeLayout mItemRel;
    @BindView(R.id.cursor)
    ImageView mCursor;
    @BindView(R.id.shopping_cart_number)
    TextView shopping_cart_number;
    @BindView(R.id.image_banner)
    ImageView image_banner;
    @BindView(R.id.tv_guohuo)
    TextView tv_guohuo;
    @BindView(R.id.lin_home_rm)
    LinearLayout lin_home_rm;
    @BindView(R.id.lin_home_qd)
    LinearLayout lin_home_qd;

    private NewHomeTopEpidemicAreaAdapter epidemicAdapter;
    private HomePopularAdapter popularAdapter;
    /**
     * Handed to epidemicAdapter in setupRecyclers; showRecommendations clears and refills this
     * same instance rather than replacing it, then notifies that adapter.
     */
    private List<HomeProductRecommendInfo> recommendList;

    private HomeQDBAdapter qdbAdapter;
    private ArrayList<HomeQDBInfo> qdbList;

    private List<HomePopularInfo> popularList;


    HomeMainPagerAdapter pagerAdapter;
    /**
     * The cursor width is the pixel width of the ic_linecur bitmap, and the offset is its starting
     * x; both are set in setupCursor and used by onPageSelected to size the cursor animation.
     */
    private int cursorWidth = 0;
    private int cursorOffset = 0;
    /**
     * Holds 0 or 1 once onPageSelected has run; onRefresh and onHomeRefresh branch on it.
     */
    private int currentTab = 0;// 初始位置

    /**
     * Per-tab filter state set by onFilterApplied and onFilterCleared; when the page changes, the
     * flag for the selected tab decides the colour of the filter label.
     */
    boolean requestFlag,tripFlag;
    @BindView(R.id.container)
    QMUILinearLayout mLayout;
    @BindView(R.id.noticcontent)
    TextView mNoticTv;
    /**
     * Created on the first onHomeRefresh for their tab and reused afterwards, so each keeps the
     * currentTab value it was built with.
     */
    RequestFilterPopupWindow requestFilterPopup;
    TripFilterPopupWindow tripFilterPopup;

    /**
     * Kept so onDestroy can unregister each subscription under the same tag it was registered
     * with.
     */
    private Observable<Boolean> scrollTopObservable;
    private Observable<LocationInfo> locationObservable;
    private Observable<Boolean> cartCountObservable;
    /**
     * Stays 0 when the platform dimen is missing or the SDK is below KitKat; it then disables both
     * the top padding and the padding scaling.
     */
    int statusBarHeight;//系统通知栏高度
    /**
     * Each list has its own flag, so a list resumes Glide loading on IDLE only if that list paused
     * it.
     */
    private boolean rmScrolling, qdbScrolling,topScrolling;

    /**
     * Must run after setupRecyclers, because that is where the adapters are created;
     * popularAdapter and qdbAdapter are used without a null check.
     */
    private void bindAdapterCallbacks() {
        popularAdapter.setItemClickListener(this::onPopularClick);
        qdbAdapter.setItemClickListener(this::onQdbClick);
        if (epidemicAdapter != null) {
            epidemicAdapter.setCallBack(this::onRecommendClick);
        }
    }

    /**
     * Gives each of the three lists a horizontal LinearLayoutManager, a fresh backing list, a
     * scroll listener and an adapter with its footer hidden. It then asks the presenter for the
     * home tags, which onRefresh also reloads.
     */
    private void setupRecyclers() {
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(getActivity());
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_top_sp.setLayoutManager(topLayoutManager);
        recommendList = new ArrayList<>();
        // DRAGGING and SETTLING pause Glide loading for the whole fragment, and IDLE resumes it. A
        // fling goes DRAGGING, then SETTLING, then IDLE, so it pauses twice and resumes once.
        recycler_top_sp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滚动时暂停加载
                        topScrolling = true;
                        GlideHelper.pauseLoading(NewHomeMainFragment.this);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滚动停止恢复加载
                        if (topScrolling)
                            GlideHelper.resumeLoading(NewHomeMainFragment.this);
                        topScrolling = false;
                        break;
                }
            }
        });
        epidemicAdapter = new NewHomeTopEpidemicAreaAdapter(recommendList, recycler_top_sp, getActivity());
        recycler_top_sp.setAdapter(epidemicAdapter);
        epidemicAdapter.setHideFooter(true);

        LinearLayoutManager rmLayoutManager = new LinearLayoutManager(getActivity());
        rmLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_rm.setLayoutManager(rmLayoutManager);
        popularList = new ArrayList<>();
        // Same pause and resume pattern as the top list, tracked by rmScrolling.
        recycler_rm.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滚动时暂停加载
                        rmScrolling = true;
                        GlideHelper.pauseLoading(NewHomeMainFragment.this);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滚动停止恢复加载
                        if (rmScrolling)
                            GlideHelper.resumeLoading(NewHomeMainFragment.this);
                        rmScrolling = false;
                        break;
                }
            }
        });
        popularAdapter = new HomePopularAdapter(popularList, recycler_rm);
        recycler_rm.setAdapter(popularAdapter);
        popularAdapter.setHideFooter(true);

        LinearLayoutManager qdbLayoutManager = new LinearLayoutManager(getActivity());
        qdbLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_qdb.setLayoutManager(qdbLayoutManager);
        qdbList = new ArrayList<>();
        // Same pause and resume pattern as the top list, tracked by qdbScrolling.
        recycler_qdb.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滚动时暂停加载
                        qdbScrolling = true;
                        GlideHelper.pauseLoading(NewHomeMainFragment.this);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滚动停止恢复加载
                        if (qdbScrolling)
                            GlideHelper.resumeLoading(NewHomeMainFragment.this);
                        qdbScrolling = false;
                        break;
                }
            }
        });
        qdbAdapter = new HomeQDBAdapter(qdbList, recycler_qdb);
        recycler_qdb.setAdapter(qdbAdapter);
        qdbAdapter.setHideFooter(true);

        presenter.loadHomeTags();
    }

    /**
     * Pushes the navigation bar down by the status bar height so its content sits below the system
     * bar; nothing changes when the height is 0.
     */
    private void applyStatusBarPadding() {
        if (statusBarHeight > 0)
            home_top_navigate.setPadding(0, statusBarHeight, 0, 0);
    }

    private void onPopularClick(HomePopularInfo homePopularInfo) {
        presenter.openHotArea(homePopularInfo);
    }

    private void onQdbClick(HomeQDBInfo homeQDBInfo) {
        // Clicks are ignored while the list is empty; otherwise the presenter gets the whole list
        // together with the tapped item.
        if (qdbList == null || qdbList.size() == 0) return;
        ((HomePresenter2) presenter).onBandTakingSelected(qdbList, homeQDBInfo);
    }

    private void onRecommendClick(HomeProductRecommendInfo homeProductRecommendInfo) {
        presenter.openProductDetails(homeProductRecommendInfo);
    }

    //按 appbar 滑动比例改变顶部栏的上内边距，达到假沉浸效果
    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and -totalScrollRange when it is
        // fully collapsed, so the top padding grows with the collapsed fraction. Example: range
        // 300, offset -150, status bar 60 gives 150/300*60 = 30 px.
        int distance = (int) (Math.abs(verticalOffset) / (double) appBarLayout.getTotalScrollRange() * statusBarHeight);
        mTopLly.setPadding(mTopLly.getPaddingLeft(), Math.abs(distance), mTopLly.getPaddingRight(), mTopLly.getPaddingBottom());
        // Pull-to-refresh is enabled only while the bar is fully expanded; any collapse, partial
        // or full, disables it.
        if (verticalOffset >= 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * On true, this re-enables refresh and clears the scroll flags of the app bar's first child,
     * so the bar stops collapsing. It removes the state list animator, posts "HomeFragmentTop",
     * then restores scrolling on a background thread. A false value does nothing.
     */
    private void onScrollTopChanged(Boolean scrollTop) {
        if (scrollTop) {
            mSwipeRefreshLayout.setEnabled(true);
            View appBarView = mAppBarLayout.getChildAt(0);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) appBarView.getLayoutParams();
            layoutParams.setScrollFlags(0);
            mAppBarLayout.setStateListAnimator(null);
            appBarView.setLayoutParams(layoutParams);
            RxBus.getInstance().postToTag("HomeFragmentTop", true);
            new Thread(() -> restoreAppBarScroll(layoutParams, appBarView)).start();
        }
    }

    /**
     * The location is passed to the presenter only when non-null, but loadCity always runs. It
     * gets "lat,lng" (for example 22.5 and 114.1 give "22.5,114.1"), or an empty string when no
     * location came.
     */
    private void onLocationChanged(LocationInfo locationInfo) {
        if (locationInfo != null)
            presenter.setLocation(locationInfo);
        String location = "";
        if (locationInfo != null)
            location = locationInfo.getmLatitude() + "," + locationInfo.getmLongitude();
        presenter.loadCity(location);
    }

    /**
     * Only a true event reloads the cart count.
     */
    private void onCartCountChanged(Boolean flag) {
        if (flag)
            presenter.loadMallCartCount();
    }

    /**
     * Sleeps for 500 ms on the calling thread, so it must not run on the UI thread. If the
     * fragment has since detached, getActivity is null and the flags stay cleared. Otherwise
     * SCROLL and EXIT_UNTIL_COLLAPSED are set back on the UI thread. An interrupt skips the
     * restore.
     */
    private void restoreAppBarScroll(final AppBarLayout.LayoutParams layoutParams, final View appBarView) {
        try {
            Thread.sleep(500);
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                appBarView.setLayoutParams(layoutParams);
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures a view before layout so setupCursor can read its measured width. Missing layout
     * params default to MATCH_PARENT by WRAP_CONTENT.
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(p);
        }
        // With an unspecified parent spec of size 0, a fixed child width becomes an EXACTLY spec,
        // while MATCH_PARENT or WRAP_CONTENT leave the width unconstrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive fixed height is measured exactly; MATCH_PARENT and WRAP_CONTENT are
        // negative constants and fall through to UNSPECIFIED.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_homemian_new;
    }

    @Override
    protected HomePresenter2 createPresenter() {
        return new HomePresenter2();
    }

    /**
     * State changes are ignored here.
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    public void showRecommendations(List<HomeProductRecommendInfo> data) {
        // The list is cleared before the input is checked, so null or empty data leaves it empty
        // and hides the row. The adapter is notified in both cases so that old items disappear.
        if (recommendList == null)
            recommendList = new ArrayList<>();
        recommendList.clear();
        if (data != null && data.size() > 0) {
            recycler_top_sp.setVisibility(View.VISIBLE);
            recommendList.addAll(data);
        } else
            recycler_top_sp.setVisibility(View.GONE);
        epidemicAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeMessage(String message) {
        // The notice card is shown only for a message AppUtils accepts and only while the fragment
        // is attached. It gets a 5 dp radius and shadow at 0.25 alpha, and scheduleHide hides it
        // again later.
        if (AppUtils.isValidString(message) && getActivity() != null && isAdded()) {
            mLayout.setVisibility(View.VISIBLE);
            mLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 5),
                    QMUIDisplayHelper.dp2px(getActivity(), 5), 0.25f);
            mNoticTv.setText(message);
            scheduleHide();
        }
    }

    @Override
    public void initView(LayoutInflater inflater) {
        presenter.loadSystemNotice();
        pagerAdapter = new HomeMainPagerAdapter(getChildFragmentManager(), getActivity());
        mViewPager.setAdapter(pagerAdapter);
        setupCursor();


        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // Looks up the platform's status_bar_height dimen by name; a result of 0 means the
        // resource was not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else statusBarHeight = 0;
        // statusBarHeight must already be set here, because the listener scales padding by it.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
        //监听滚动事件
        scrollTopObservable = RxBus.getInstance().register("scrollTop", Boolean.class);
        scrollTopObservable.subscribe(b -> onScrollTopChanged(b));
        //监听获取定位返回的数据
        locationObservable = RxBus.getInstance().register("HomeFragmentLocation", LocationInfo.class);
        locationObservable.subscribe(locationInfo -> onLocationChanged(locationInfo));

        //监听获取購物车数量
        cartCountObservable = RxBus.getInstance().register("mallCartCountObservable", Boolean.class);
        cartCountObservable.subscribe(flag -> onCartCountChanged(flag));

        // Builds the adapters before bindAdapterCallbacks needs them.
        setupRecyclers();

        bindAdapterCallbacks();

        applyStatusBarPadding();

    }

    @Override
    public void showCartCount(int mCount) {
        // A count of 0 or below hides the badge, 1 to 99 is shown as is, and anything above 99
        // shows "99+"; for example, 120 gives "99+".
        if (mCount > 0) {
            shopping_cart_number.setVisibility(View.VISIBLE);
            if (mCount > 99) {
                shopping_cart_number.setText("99+");
            } else {
                shopping_cart_number.setText("" + mCount);
            }
        } else {
            shopping_cart_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHomeRefresh() {
        // Opens the filter popup for the current tab and logs an analytics event: on tab 0 the
        // request filter is anchored at the bottom of the root view, and on the other tab the trip
        // filter is shown with an animation.
        if (currentTab == 0) {
            if (requestFilterPopup == null) {
                requestFilterPopup = new RequestFilterPopupWindow(getActivity(), presenter, getActivity().getSupportFragmentManager(), currentTab);
            }
            requestFilterPopup.showAtBottom(mRootview);
            AnalyticsHelper.logEvent(getContext(), UMEvent.home_page_request_filter.name());
        } else {
            if (tripFilterPopup == null) {
                tripFilterPopup = new TripFilterPopupWindow(getActivity(), presenter, getActivity().getSupportFragmentManager(), currentTab);
            }
            tripFilterPopup.showWithAnimation(mRootview);
            AnalyticsHelper.logEvent(getContext(), UMEvent.home_page_trip_filter.name());
        }
    }

    /**
     * Mail_tv and Trip_tv select pages 0 and 1, and the page-change callback then moves the
     * cursor. fillter_tv opens the filter popup, and the shopping cart and banner open presenter
     * screens.
     */
    @OnClick({R.id.Mail_tv, R.id.Trip_tv, R.id.fillter_tv, R.id.frame_shopping_cart, R.id.image_banner, R.id.lin_band_taking_search, R.id.tv_qd_other})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.Mail_tv:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.Trip_tv:
                mViewPager.setCurrentItem(1);
                AnalyticsHelper.logEvent(getContext(), UMEvent.home_page_trip_list.name());
                break;
            case R.id.fillter_tv:
                onHomeRefresh();
                break;
            case R.id.frame_shopping_cart:
                presenter.openRequest();
                break;
            case R.id.image_banner:
                presenter.openTrip();
                break;
            case R.id.lin_band_taking_search:
                // return leaves before the analytics event, so an empty list logs nothing.
                if (qdbList == null || qdbList.size() == 0)
                    return;
                ((HomePresenter2) presenter).onBandTakingSearch(qdbList, true);
                AnalyticsHelper.logEvent(getActivity(), UMEvent.home_page_band_more.name());
                break;
            case R.id.tv_qd_other:
                if (qdbList == null || qdbList.size() == 0)
                    return;
                ((HomePresenter2) presenter).onBandTakingSelected(qdbList, null);
                AnalyticsHelper.logEvent(getActivity(), UMEvent.home_page_band_more.name());
                break;
        }
    }

    @Override
    public void showHomeLocation(LocationDto locationDto) {
        // Stored so that onRefresh can reload the area with the same country.
        location = locationDto;
        presenter.loadHomeArea(locationDto.country);
    }

    /**
     * TimerTask runs on the Timer's own thread, so hiding the notice card is posted to the UI
     * thread.
     */
    public class HideLayoutTask extends TimerTask {
        @Override
        public void run() {
            CallbackUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * One Timer is shared by every hide; refreshTask is the task that is currently pending.
     */
    private Timer timer = new Timer();
    private TimerTask refreshTask = new HideLayoutTask();

    /**
     * Each new notice restarts the countdown: the pending hide is cancelled and a fresh task is
     * scheduled for 60 * 1000 ms, one minute, later. A new instance is needed because
     * java.util.Timer rejects a TimerTask that has been cancelled or already scheduled.
     */
    public void scheduleHide() {
        if (timer == null) {
            timer = new Timer();
        }
        refreshTask.cancel();
        refreshTask = new HideLayoutTask();
        timer.schedule(refreshTask, 60 * 1000);
    }

    @Override
    public void showPopular(List<HomePopularInfo> homePopularInfoList) {
        // Null or empty input hides the row but keeps the old items; otherwise the items are
        // replaced and the list scrolls back to the first one.
        if (homePopularInfoList == null || homePopularInfoList.size() == 0) {
            lin_home_rm.setVisibility(View.GONE);
        } else {
            lin_home_rm.setVisibility(View.VISIBLE);
            popularList.clear();
            popularList.addAll(homePopularInfoList);
            popularAdapter.notifyDataSetChanged();
            try {
                if (recycler_rm != null) {
                    recycler_rm.scrollToPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHomeLoaded() {
        // Stops the refresh spinner only if it is currently spinning.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showBanners(List<HomeProductBannerInfo> mSliderList) {
        // Only the first banner's URL is loaded, using the same mipmap for the placeholder and for
        // errors; with no banners the image and tv_guohuo are hidden.
        if (mSliderList != null && mSliderList.size() > 0) {
            tv_guohuo.setVisibility(View.VISIBLE);
            image_banner.setVisibility(View.VISIBLE);
            GlideHelper.loadUrlWithIconIds(getActivity(), mSliderList.get(0).getUrl(), image_banner,
                    com.renlator.app.R.mipmap.viewemptyic_bind_taking, com.renlator.app.R.mipmap.viewemptyic_bind_taking
            );
        } else {
            tv_guohuo.setVisibility(View.GONE);
            image_banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQdbList(List<HomeQDBInfo> mQDBList) {
        try {
            // The list is cleared before the input is checked, so null or empty input leaves it
            // empty with the section hidden; the adapter is notified either way.
            if (qdbList != null) {
                qdbList.clear();
            }
            if (mQDBList != null && mQDBList.size() > 0) {
                if (qdbList != null) {
                    qdbList.addAll(mQDBList);
                }
                lin_home_qd.setVisibility(View.VISIBLE);
            } else
                lin_home_qd.setVisibility(View.GONE);
            qdbAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Each observable is set to null after unregistering, so a later pass skips it.
            if (scrollTopObservable != null) {
                RxBus.getInstance().unregister("scrollTop", scrollTopObservable);
                scrollTopObservable = null;
            }
            if (locationObservable != null) {
                RxBus.getInstance().unregister("HomeFragmentLocation", locationObservable);
                locationObservable = null;
            }
            if (cartCountObservable != null) {
                RxBus.getInstance().unregister("mallCartCountObservable", cartCountObservable);
                cartCountObservable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnPageChange(callback = OnPageChange.Callback.PAGE_SELECTED, value = R.id.viewpager)
    public void onPageSelected(int position) {
        Animation animation = null;
        // For tab 1 the cursor moves two offsets plus its own width, and the target adds 10 px.
        // Example: a 400 px row and a 40 px cursor give offset ((200-40)/2)+5 = 85 and second =
        // 210; moving to tab 1 translates from 85 to 220, and moving back from 220 to 0.
        int second = (cursorOffset * 2) + cursorWidth;// 平移两个位置
        switch (position) {
            case 0:
                // 从第二页切回第一页，游标移回并进行动画
                if (currentTab == 1) {
                    int offset = second + 10;
                    animation = new TranslateAnimation(offset, 0, 0, 0);
                    mMailTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_252C31));
                    mMailTv.setTextSize(COMPLEX_UNIT_SP, 22);
                    mTripTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_677783));
                    mTripTv.setTextSize(COMPLEX_UNIT_SP, 20);
                    mMailTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mTripTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    updateFilterColor(requestFlag);
                }
                break;
            case 1:

                // 从第一页切到第二页，游标右移并进行动画
                if (currentTab == 0) {
                    int tmp = second + 10;
                    animation = new TranslateAnimation(cursorOffset, tmp, 0, 0);
                    mMailTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_677783));
                    mMailTv.setTextSize(COMPLEX_UNIT_SP, 20);
                    mTripTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_252C31));
                    mTripTv.setTextSize(COMPLEX_UNIT_SP, 22);
                    mMailTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mTripTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    updateFilterColor(tripFlag);
                }
                break;
        }
        // 将当前 item 位置改成已选择的 item
        currentTab = position;
        if (animation != null) {
            // Without fillAfter the cursor would jump back to its start once the 300 ms animation
            // ends.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            mCursor.startAnimation(animation);
        }
    }

    /**
     * The label is dark when the tab's filter is active and gray otherwise.
     */
    public void updateFilterColor(boolean flag) {
        if (flag) {
            mFillter.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_252C31));
        } else {
            mFillter.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_677783));
        }
    }

    public void setupCursor() {
        // The bitmap is decoded only to read its pixel width.
        cursorWidth = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_linecur).getWidth();
        measureView(mItemRel);
        int viewWidth = mItemRel.getMeasuredWidth();
        // Centres the cursor within the left half of the title row, then adds 5 px; for example, a
        // 400 px row and a 40 px cursor give 85.
        cursorOffset = ((viewWidth / 2) - cursorWidth) / 2 + 5;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        mCursor.setImageMatrix(matrix);// 设置动画初始位置
    }


    /**
     * Posts a Message whose what depends on the current tab; any other tab leaves it at
     * Message.obtain's default of 0. It then reloads the tags, and reloads the area when a
     * location is known.
     */
    @Override
    public void onRefresh() {
        Message message = Message.obtain();
        if (currentTab == 0) {
            message.what = 8825;
        } else if (currentTab == 1) {
            message.what = 8626;
        }
        AppEventBus.getInstance().post(message);
        if (presenter != null) {
            presenter.loadHomeTags();
            if (location != null) {
                presenter.loadHomeArea(location.country);
            }
        }
    }

    @Override
    public void onFilterApplied(boolean isRequest) {
        // Sets the flag for the request or trip filter and darkens the label immediately,
        // whichever tab is showing.
        if (isRequest) {
            requestFlag = true;
        } else {
            tripFlag = true;
        }
        mFillter.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_252C31));
    }

    @Override
    public void onFilterCleared(boolean isRequest) {
        // Clears the flag for the given filter and grays the label, whichever tab is showing.
        if (isRequest) {
            requestFlag = false;
        } else {
            tripFlag = false;
        }
        mFillter.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_677783));
    }

    /**
     * The last LocationDto from showHomeLocation; it stays null until then, and onRefresh skips
     * the area reload while it is null.
     */
    LocationDto location = null;
}
