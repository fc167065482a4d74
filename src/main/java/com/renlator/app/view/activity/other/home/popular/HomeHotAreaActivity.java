/*
 * Shows a filterable, paged list of trips between a departure and a destination, plus a header
 * with a count line and a row of avatar images. initData reads the launch extras to choose the
 * starting route, then builds the list, listeners and toolbar and makes the first request. Every
 * filter change (route swap, address pick, sort label, date range) goes through requestList, which
 * pushes the whole filter to the presenter and asks for page one. The presenter answers through
 * the HomeHotAreaCallBack methods, which append rows to the list shared with the adapter. When a
 * first result has one to four rows, a second request that excludes those ids is sent, and
 * excludeMode tells showHotAreaGroup to append its rows instead of replacing them.
 */
package com.renlator.app.view.activity.other.home.popular;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.other.home.HomePopularInfo;
import com.renlator.app.model.bean.other.home.popular.HomeHotAreaGroupInfo;
import com.renlator.app.model.bean.other.home.popular.HomeHotAreaInfo;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.home.HomeHotAreaCallBack;
import com.renlator.app.presenter.controller.home.HomeHotAreaPresenter;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.click.FastClickChecker;
import com.renlator.app.presenter.utils.glide.GlideManager;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.home.popular.HomeHotAreaAdapter;
import com.renlator.app.view.costom.addressfilter.MyDialogFragment;
import com.renlator.app.view.costom.dialog.CalendarDialogFragment;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's result callback, the calendar listener, the pull-to-refresh listener and
 * the address-picker listener, so each of those components reports straight back into the filter
 * state held here.
 */
public class HomeHotAreaActivity extends BaseActivity<HomeHotAreaPresenter> implements HomeHotAreaCallBack, CalendarDialogFragment.OnCalendarSelectListener, SwipeRefreshLayout.OnRefreshListener, MyDialogFragment.AddressSelectListener {
    @BindView(R.id.tv_label_1)
    TextView tv_label_1;
    @BindView(R.id.tv_label_2)
    TextView tv_label_2;
    @BindView(R.id.tv_label_3)
    TextView tv_label_3;
    @BindView(R.id.recycler_label)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_froms)
    TextView tv_froms;
    @BindView(R.id.tv_tos)
    TextView tv_tos;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_to)
    TextView tv_to;
    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.lin_toolbar_title)
    LinearLayout lin_toolbar_title;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.relative_num)
    RelativeLayout relative_num;
    @BindView(R.id.relative_num_copy)
    RelativeLayout relative_num_copy;
    @BindView(R.id.lin_group_num_image)
    LinearLayout lin_group_num_image;
    @BindView(R.id.lin_top)
    LinearLayout lin_top;
    @BindView(R.id.image_other_num)
    ImageView image_other_num;
    @BindView(R.id.tv_top_num)
    TextView tv_top_num;
    @BindView(R.id.tl_title)
    Toolbar tl_title;
    @BindView(R.id.lin_top_check)
    LinearLayout lin_top_check;
    /**
     * Backing list handed to the adapter by reference; callbacks clear it on page one and addAll
     * onto it for later pages.
     */
    private List<HomeHotAreaInfo> hotAreaList;
    private HomeHotAreaAdapter adapter;
    /**
     * Both stay -1 until a date range is picked; onDatesSelected sets them, and 0 marks an open
     * end. They are passed to the presenter as they are.
     */
    private long startTime = -1, endTime = -1;
    /**
     * Active sort keys in the order the labels were switched on; joinOrders turns them into the
     * comma-separated order parameter.
     */
    private List<String> orders = new ArrayList<>();
    /**
     * Address ids are kept as strings; endAddressId stays null unless the launch type or a pick
     * sets it.
     */
    private String startAddressId = "1", endAddressId;
    /**
     * Both stay -1 until the first layout pass of relative_num_copy measures the header width.
     */
    private int containerWidth = -1;
    private int maxImageCount = -1;//最多显示多少个
    /**
     * Avatar views currently in the header, kept so their image loads can be cleared before the
     * row is rebuilt.
     */
    private List<ImageView> groupImageViews = new ArrayList<>();
    private String startName = "", endName = "";
    /**
     * Set while the list is dragged or flinging, so image loading is resumed only after a scroll
     * actually paused it.
     */
    private boolean scrolled;
    private HomePopularInfo popularInfo = null;
    /**
     * Launch mode from the intent extra; -1 when absent, which matches no case in initData and
     * keeps the field defaults.
     */
    private int activityCreateType = -1;
    @Override
    protected HomeHotAreaPresenter createPresenter() {
        return new HomeHotAreaPresenter();
    }

    /**
     * Set by onclick before a picker dialog opens and read by applyAddress to decide which end of
     * the route the chosen address fills.
     */
    boolean pickingDeparture = false;//true departure;false destination;

    /**
     * Swaps both the display names and the ids, then reloads. With no destination picked, the null
     * end id moves to the departure side.
     */
    private void swapLocations() {
        String name = startName;
        startName = endName;
        endName = name;
        String id = startAddressId;
        startAddressId = endAddressId;
        endAddressId = id;
        requestList(orders, startAddressId, endAddressId, startTime, endTime,false);
        tv_from.setText(startName);
        tv_froms.setText(startName);
        tv_to.setText(endName);
        tv_tos.setText(endName);
    }

    /**
     * Sends the full filter to the presenter and asks for page one. needClose is passed to
     * setNotListData; onError and an empty first page in showHotAreaItem call this with true, and
     * the other callers use false.
     */
    private void requestList(List<String> _orders,String fromAddr,String toAddr,Long startTime,Long endTime,boolean needClose) {
        String orderParam = joinOrders(_orders);
        presenter.setFilter(fromAddr, toAddr, orderParam, startTime, endTime);
        presenter.setNotListData(needClose);
        // Any exclusion list left by a previous requestListExcluding call is cleared, so a normal
        // request never drops rows.
        presenter.setExcludeIds("");//不排除了
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadTrips(true);
    }
    /**
     * True from requestListExcluding until showHotAreaGroup handles the next result; while set,
     * showHotAreaGroup keeps the rows already shown and leaves the count line alone.
     */
    private boolean excludeMode = false;
    /**
     * Same filter as requestList but with the given ids excluded. The refresh spinner is turned
     * off rather than on, so the extra load runs without a visible spinner.
     */
    private void requestListExcluding(List<String> _orders,String fromAddr,String toAddr,Long startTime,Long endTime,boolean needClose,String excludeIds) {
        excludeMode = true;
        String orderParam = joinOrders(_orders);
        presenter.setFilter(fromAddr, toAddr, orderParam, startTime, endTime);
        presenter.setNotListData(needClose);
        presenter.setExcludeIds(excludeIds);//排除这些
        mSwipeRefreshLayout.setRefreshing(false);
        presenter.loadTrips(true);
    }

    /**
     * Joins with commas and no trailing separator: ["carryWeight", "rating"] gives
     * "carryWeight,rating", and a null or empty list gives "".
     */
    private String joinOrders(List<String> _orders) {
        String orderParam = "";
        if (_orders == null || _orders.size() == 0) return orderParam;
        for (int i = 0; i < _orders.size(); i++) {
            // The last element is appended without a comma and the loop moves on.
            if (i == _orders.size() - 1) {
                orderParam = orderParam + _orders.get(i);
                continue;
            }
            orderParam = orderParam + _orders.get(i) + ",";
        }
        return orderParam;
    }

    private void initListeners() {

        // Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout.setOnRefreshListener(this);


        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // Row taps on the avatar, the body and the chat button are each forwarded to the presenter
        // with the tapped item.
        adapter.setCallback(new HomeHotAreaAdapter.HomeHotAreaItemCallback() {
            @Override
            public void onHeaderClick(HomeHotAreaInfo homeHotAreaInfo) {
                presenter.onPortraitClick(homeHotAreaInfo);
            }

            @Override
            public void onItemClick(HomeHotAreaInfo homeHotAreaInfo) {
                presenter.viewDetails(homeHotAreaInfo);
            }

            @Override
            public void onChatClick(HomeHotAreaInfo homeHotAreaInfo) {
                presenter.contactUser(homeHotAreaInfo);
            }
        });
        // Runs once after the first layout, when relative_num_copy has a real width; the listener
        // removes itself so later layouts do not recompute the limit.
        relative_num_copy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        relative_num_copy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        relative_num_copy.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // Each avatar is 25dp wide with a 5dp right margin, so it takes 30dp, and 44dp
                    // is held back for the trailing part of the row.
                    containerWidth = relative_num_copy.getWidth();
                    int endwidth = DensityUtils.dp2px(HomeHotAreaActivity.this, 44);
                    int cha = (containerWidth - endwidth);
                    int tickwidth = DensityUtils.dp2px(HomeHotAreaActivity.this, 30);
                    // Integer division rounds down. At a density of 3, a 900px width gives (900 -
                    // 132) / 90 = 768 / 90 = 8 avatars.
                    maxImageCount = cha / tickwidth;
                    Log.i("imageCount", "" + maxImageCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each sort label keeps its on/off state as a Boolean tag; toggleLabel unboxes that tag, so
     * this must run before the first label click.
     */
    private void initLabelTags() {
        tv_label_1.setTag(false);
        tv_label_2.setTag(false);
        tv_label_3.setTag(false);
    }

    /**
     * Builds the list and its adapter. initListeners reads adapter, so this must run before it in
     * initData.
     */
    private void initRecyclerView() {
        hotAreaList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Image loads resume only when a drag or fling had paused them; an idle
                        // event without an earlier scroll changes nothing.
                        if (scrolled) {
                            GlideHelper.resumeLoading(HomeHotAreaActivity.this);
                        }
                        scrolled = false;
                        break;
                    // 由于用户的操作，屏幕产生惯性滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolled = true;
                        GlideHelper.pauseLoading(HomeHotAreaActivity.this);
                        break;
                    // 粗发拖动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrolled = true;
                        GlideHelper.pauseLoading(HomeHotAreaActivity.this);
                        break;
                }
            }
        });
        // The adapter receives hotAreaList itself, so clear and addAll on this field change what
        // the adapter holds.
        adapter = new HomeHotAreaAdapter(hotAreaList, mRecyclerView, this);
        mRecyclerView.setAdapter(adapter);
        // The presenter is the load-more listener, so requests for later pages go straight to it
        // and come back through the same callbacks.
        adapter.setLoadMoreListener(presenter);
    }

    private void initToolbar() {
        setSupportActionBar(tl_title);
        tl_title.setTitle("");
        // Navigation clicks do nothing; leaving the screen goes through relative_image_back in
        // onclick.
        tl_title.setNavigationOnClickListener(view ->
        {
        });
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
    }

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded; any collapse disables
     * it and stops a running spinner, so the gesture does not clash with collapsing.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // ratio is the expanded fraction. With a scroll range of 200 and an offset of -50, ratio
        // is 150 / 200 = 0.75 and the title alpha is 0.25; it reaches 1 when fully collapsed.
        float ratio = (appBarLayout.getTotalScrollRange() - Math.abs(verticalOffset)) / (float) appBarLayout.getTotalScrollRange();
        if (ratio >= 1) {
            ratio = 1;
        } else if (ratio <= 0) {
            ratio = 0;
        }
        lin_toolbar_title.setAlpha(1 - ratio);
    }

    @Override
    public void initData() {
        setSupportActionBar(tl_title);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        excludeMode = false;
        try {
            // Any exception in this block is caught, so setup continues with whatever route fields
            // were set before it was thrown.
            activityCreateType = getIntent().getIntExtra("activityCreateType", -1);
            popularInfo = getIntent().getParcelableExtra("homePopularInfo");
            // Type 1 leaves the departure id empty with destination "1", type 3 mirrors that, and
            // type 2 takes the destination id and name from the passed popularInfo.
            switch (activityCreateType) {
                case 1:
                    startAddressId = "";
                    endAddressId = "1";
                    tv_from.setText(getResources().getString(R.string.home_hotgoods_overseas));
                    tv_to.setText(getResources().getString(R.string.home_China_overseas));
                    tv_froms.setText(getResources().getString(R.string.home_hotgoods_overseas));
                    tv_tos.setText(getResources().getString(R.string.home_China_overseas));
                    startName = getResources().getString(R.string.home_hotgoods_overseas);
                    endName = getResources().getString(R.string.home_China_overseas);
                    break;
                case 2:
                    startAddressId = "1";
                    endAddressId = popularInfo.getAddressId() + "";
                    tv_from.setText(getResources().getString(R.string.home_China_overseas));
                    tv_to.setText(popularInfo.getArea());
                    tv_froms.setText(getResources().getString(R.string.home_China_overseas));
                    tv_tos.setText(popularInfo.getArea());
                    startName = getResources().getString(R.string.home_China_overseas);
                    endName = popularInfo.getArea();
                    break;
                case 3:
                    startAddressId = "1";
                    endAddressId = "";
                    tv_from.setText(getResources().getString(R.string.home_China_overseas));
                    tv_to.setText(getResources().getString(R.string.home_hotgoods_overseas));
                    tv_froms.setText(getResources().getString(R.string.home_China_overseas));
                    tv_tos.setText(getResources().getString(R.string.home_hotgoods_overseas));
                    startName = getResources().getString(R.string.home_China_overseas);
                    endName = getResources().getString(R.string.home_hotgoods_overseas);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setup order matters: tags before any label click, the recycler before the listeners that
        // use the adapter, and the first request last, once every view is wired.
        orders.clear();
        initLabelTags();
        initRecyclerView();
        initListeners();
        initToolbar();
        requestList(orders, startAddressId, endAddressId, startTime, endTime,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_hot_area;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    /**
     * Indexes 0, 1 and 2 map to carryWeight, pickupDate and rating. The colour and tag of the
     * label flip, and the key is added to or removed from orders, so clicking label 3 and then
     * label 1 sends "rating,carryWeight".
     */
    private void toggleLabel(int index) {
        TextView tv = null;
        String order = "";
        if (index == 0) {
            tv = tv_label_1;
            order = "carryWeight";
        } else if (index == 1) {
            tv = tv_label_2;
            order = "pickupDate";
        } else if (index == 2) {
            tv = tv_label_3;
            order = "rating";
        }
        if (tv != null) {
            // Unboxes the tag set by initLabelTags; a label whose tag was never set would fail
            // here.
            boolean green = (boolean) tv.getTag();
            green = !green;
            tv.setTag(green);
            if (green) {
                tv.setTextColor(getResources().getColor(R.color.white_ffffff));
                tv.setBackgroundResource(R.drawable.popular_label_select);
            } else {
                tv.setTextColor(getResources().getColor(R.color.color_999999));
                tv.setBackgroundResource(R.drawable.popular_label_none);
            }
        }
        // orders is a toggle set: a key that is present is removed, otherwise it is appended at
        // the end.
        if (!TextUtils.isEmpty(order) && orders != null) {
            if (orders.contains(order)) {
                orders.remove(order);
            } else {
                orders.add(order);
            }
        }
        requestList(orders, startAddressId, endAddressId, startTime, endTime,false);
    }

    /**
     * Each branch except back checks FastClickChecker for its own view id and returns early on a
     * quick repeat, so one burst of taps opens one dialog or sends one request.
     */
    @OnClick({R.id.image_check_location, R.id.lin_tv_from, R.id.tv_label_1, R.id.tv_label_2, R.id.tv_label_3, R.id.tv_time, R.id.lin_tv_to, R.id.relative_image_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_check_location:
                if (FastClickChecker.isFastDoubleClickById(R.id.image_check_location)) return;
                swapLocations();
                break;
            case R.id.lin_tv_from:
                if (FastClickChecker.isFastDoubleClickById(R.id.lin_tv_from)) return;
                pickingDeparture = true;
                MyDialogFragment myDialogFragment = new MyDialogFragment(getResources().getString(R.string.tip_place_of_departure));
                Bundle bundle = new Bundle();
                bundle.putBoolean("isstart", true);
                myDialogFragment.setArguments(bundle);
                myDialogFragment.setPickListener(this);
                // Both address dialogs use the same fragment tag; the result reaches
                // onAddressPicked or onAddressConfirmed, which both go through applyAddress.
                myDialogFragment.show(getSupportFragmentManager(), "zsb");
                break;
            case R.id.lin_tv_to:
                if (FastClickChecker.isFastDoubleClickById(R.id.lin_tv_to)) return;
                pickingDeparture = false;
                MyDialogFragment dialogFragment = new MyDialogFragment(getResources().getString(R.string.destination));
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isstart", false);
                dialogFragment.setArguments(bundle2);
                dialogFragment.setPickListener(this);
                dialogFragment.show(getSupportFragmentManager(), "zsb");
                break;
            case R.id.relative_image_back:
                finish();
                break;
            case R.id.tv_label_1:
                if (FastClickChecker.isFastDoubleClickById(R.id.tv_label_1)) return;
                toggleLabel(0);
                break;
            case R.id.tv_label_2:
                if (FastClickChecker.isFastDoubleClickById(R.id.tv_label_2)) return;
                toggleLabel(1);
                break;
            case R.id.tv_label_3:
                if (FastClickChecker.isFastDoubleClickById(R.id.tv_label_3)) return;
                toggleLabel(2);
                break;
            case R.id.tv_time:
                if (FastClickChecker.isFastDoubleClickById(R.id.tv_time)) return;
                CalendarDialogFragment calendarDialogFragment = new CalendarDialogFragment();
                calendarDialogFragment.setOnCalendarSelectListener(this);
                // The last chosen mode and dates are handed back, so the calendar opens on the
                // range already in use.
                calendarDialogFragment.setPresetRange(dateType, startDate, endDate);
                calendarDialogFragment.show(getSupportFragmentManager(), "zsbcalendar");
                break;
            default:
                break;
        }
    }

    /**
     * Clears earlier avatar loads and views, then either shows the empty header (no images) or
     * adds one 25dp avatar per image up to limit. If limit is still -1 because layout has not run,
     * any non-empty list takes the overflow branch and adds no avatars.
     */
    private void showGroupImages(int limit, List<String> images) {
        if (groupImageViews != null && groupImageViews.size() > 0) {
            for (int i = 0; i < groupImageViews.size(); i++) {
                GlideHelper.clearView(this, groupImageViews.get(i));
            }
            groupImageViews.clear();
        }
        lin_group_num_image.removeAllViews();
        if (images == null || images.size() == 0) {
            relative_num.setVisibility(View.GONE);
            tv_empty_view.setVisibility(View.VISIBLE);
            lin_top.setBackgroundResource(R.mipmap.popular_top_bg_none);
            lin_top.requestLayout();
            return;
        }
        lin_top.setBackgroundResource(R.mipmap.popular_top_bg_big);
        relative_num.setVisibility(View.VISIBLE);
        tv_empty_view.setVisibility(View.GONE);
        // With more images than fit, only the first limit are shown, with a 1dp white border, and
        // image_other_num marks the overflow; otherwise every image is shown as a plain thumbnail.
        if (images.size() > limit) {
            image_other_num.setVisibility(View.VISIBLE);
            for (int i = 0; i < limit; i++) {
                ImageView imageView = new ImageView(this);
                lin_group_num_image.addView(imageView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // addView has already given the view LinearLayout params, so they can be cast and
                // sized in place.
                imageView.getLayoutParams().width = DensityUtils.dp2px(this, 25);
                imageView.getLayoutParams().height = DensityUtils.dp2px(this, 25);
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(this, 5), 0);
                GlideHelper.loadBorderedUrl(this, images.get(i), imageView,
                        DensityUtils.dp2px(this, 1), getResources().getColor(R.color.white_ffffff),
                        R.drawable.empty_pic_head, R.drawable.empty_pic_head);
                groupImageViews.add(imageView);
            }
        } else {
            image_other_num.setVisibility(View.GONE);
            for (int i = 0; i < images.size(); i++) {
                ImageView imageView = new ImageView(this);
                lin_group_num_image.addView(imageView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                imageView.getLayoutParams().width = DensityUtils.dp2px(this, 25);
                imageView.getLayoutParams().height = DensityUtils.dp2px(this, 25);
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(this, 5), 0);
                GlideHelper.loadThumbnailUrl(this, images.get(i), imageView);
                groupImageViews.add(imageView);
            }
        }
        lin_top.requestLayout();
    }

    /**
     * On a failed first page the header switches to its empty state and a full reload is sent with
     * needClose true; for later pages only the load-more state is reset.
     */
    @Override
    public void onError(int start) {
        try {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.finishLoading();
            if (start == 1) {
                relative_num.setVisibility(View.GONE);
                tv_empty_view.setVisibility(View.VISIBLE);
                lin_top.setBackgroundResource(R.mipmap.popular_top_bg_none);
                lin_top.requestLayout();
            }
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
            // Only page one triggers the reload, so a failed later page does not throw away rows
            // already shown.
            if(start == 1){
                requestList(orders, startAddressId, endAddressId, startTime, endTime,true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHotAreaGroupError(int start) {
        try {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.finishLoading();
            // A failure on the first page drops the old rows. Later pages leave the list as
            // it is.
            if (start == 1) {
                hotAreaList.clear();
            }
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result handler that checks excludeMode. In normal mode it updates the count line, clears the
     * list on page one and appends. In exclude mode it keeps the current rows, resets the
     * not-list-data flag, marks only the first new row to show the adapter's empty view, and
     * clears excludeMode.
     */
    @Override
    public void showHotAreaGroup(HomeHotAreaGroupInfo homeHotAreaGroupInfo, final int start) {
        if (homeHotAreaGroupInfo != null) {
            int total = homeHotAreaGroupInfo.getTotal();
            try {
                // The count is written only for a normal request; an exclusion result would
                // otherwise overwrite the total shown for the main query.
                if(!excludeMode) {
                    String text = String.format(getResources().getString(R.string.home_qiangwang_overseas), "" + total, endName);
                    tv_top_num.setText(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.finishLoading();
        if (start == 1) {
            if(!excludeMode) {

                hotAreaList.clear();
            }else{
                // The needClose flag set by requestListExcluding is reset here, once its result
                // has arrived.
                presenter.setNotListData(false);
            }
            try {
                if (adapter != null) {
                    adapter.setAppending(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adapter != null) {
            List<HomeHotAreaInfo> homeHotAreaInfoList = homeHotAreaGroupInfo.getData();
            // Marks the first appended row to show the adapter's empty view, so the adapter can
            // separate the extra rows from the main results.
            if(excludeMode){
                excludeMode = false;
                if(homeHotAreaInfoList != null) {
                    for (int i = 0; i < homeHotAreaInfoList.size(); i++) {
                        if (i == 0) {
                            homeHotAreaInfoList.get(i).setShowAdapterEmptyView(true);
                        } else {
                            homeHotAreaInfoList.get(i).setShowAdapterEmptyView(false);
                        }
                    }
                }
            }
            if (homeHotAreaInfoList != null && homeHotAreaInfoList.size() > 0) {
                hotAreaList.addAll(homeHotAreaInfoList);
                adapter.setItems(hotAreaList);
                // A page of fewer than 20 rows is taken as the last one, so load-more stops; for
                // example 12 rows ends paging while 20 keeps it on.
                if (homeHotAreaInfoList.size() < 20) {
                    adapter.setAppending(false);
                }
            } else {
                adapter.setAppending(false);
            }
            adapter.notifyDataSetChanged();
        }else{
            if(excludeMode) excludeMode = false;
        }
    }

    @Override
    public void onAddressPicked(AddressData data) {
        applyAddress(data);
    }

    @Override
    public void onPickCancelled() {
    }

    /**
     * Main result handler: updates the count line, replaces the list on page one or appends on
     * later pages, and rebuilds the avatar header from every row the adapter holds. When the
     * adapter ends up with one to four rows, it sends an exclusion request for those ids, whose
     * rows showHotAreaGroup appends.
     */
    @Override
    public void showHotAreaItem(HomeHotAreaGroupInfo homeHotAreaGroupInfo, final int start) {
        if (homeHotAreaGroupInfo != null) {
            int total = homeHotAreaGroupInfo.getTotal();
            try {
                String text = String.format(getResources().getString(R.string.home_qiangwang_overseas), "" + total, endName);
                tv_top_num.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.finishLoading();
        // Page one replaces the current rows and turns load-more back on; later pages only append.
        if (start == 1) {
            hotAreaList.clear();
            try {
                if (adapter != null) {
                    adapter.setAppending(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adapter != null) {
            // Rows from this handler never show the adapter's empty view; only the first row of an
            // exclusion result does.
            List<HomeHotAreaInfo> homeHotAreaInfoList = homeHotAreaGroupInfo.getData();
            if(homeHotAreaInfoList != null) {
                for (int i = 0; i < homeHotAreaInfoList.size(); i++) {
                        homeHotAreaInfoList.get(i).setShowAdapterEmptyView(false);
                }
            }
            if (homeHotAreaInfoList != null && homeHotAreaInfoList.size() > 0) {
                hotAreaList.addAll(homeHotAreaInfoList);
                adapter.setItems(hotAreaList);
                if (homeHotAreaInfoList.size() < 20) {
                    adapter.setAppending(false);
                }
            } else {
                adapter.setAppending(false);
                //显示空
                if(start == 1){
                    requestList(orders, startAddressId, endAddressId, startTime, endTime,true);
                }
            }
            adapter.notifyDataSetChanged();
            // Avatars come from the adapter's whole list, not just this page, so the header
            // reflects every loaded row.
            List<HomeHotAreaInfo> mhotAreaList = adapter.getItems();
            if (mhotAreaList != null && mhotAreaList.size() > 0) {
                List<String> imaes = new ArrayList<>();
                for (int i = 0; i < mhotAreaList.size(); i++) {
                    imaes.add(mhotAreaList.get(i).getImageUrl());
                }
                showGroupImages(maxImageCount, imaes);

            } else {
                showGroupImages(maxImageCount, new ArrayList<>());
            }
            // For example three rows with ids 7, 9 and 12 send the exclusion string "7,9,12" with
            // the same filter.
            if (mhotAreaList != null && mhotAreaList.size() > 0 && mhotAreaList.size() <= 4) {
                //重新请求
                String ids = "";
                try {
                    for (int i = 0; i < mhotAreaList.size(); i++) {
                        HomeHotAreaInfo hotAreaInfo = mhotAreaList.get(i);
                        if (i == mhotAreaList.size() - 1) {
                            ids = ids + hotAreaInfo.getId();
                            continue;
                        }
                        ids = ids + hotAreaInfo.getId() + ",";
                    }
                    requestListExcluding(orders, startAddressId, endAddressId, startTime, endTime,true, ids);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Image requests tied to this activity are released before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        try {
            GlideManager.getInstance().release(HomeHotAreaActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * A pull gesture goes to the presenter's refresh and not requestList, so the filter already
     * set on the presenter is reused.
     */
    @Override
    public void onRefresh() {
        presenter.refreshTrips();
    }

    @Override
    public void onAddressConfirmed(AddressData data) {
        applyAddress(data);
    }

    /**
     * The last raw calendar selection, kept so the calendar can be opened on it again.
     */
    private String startDate = "", endDate = "";
    /**
     * Starts in the after mode with empty dates until the calendar reports a choice.
     */
    private int dateType = DATE_TYPE_AFTER;
    private static final int DATE_TYPE_ARRIVE = 0;//从今天到某个日期
    private static final int DATE_TYPE_BETWEEN = 1;
    private static final int DATE_TYPE_AFTER = 2;//从某个日期到

    /**
     * Turns the calendar choice into millisecond bounds and a label, stores the mode for the next
     * opening, then reloads. Any parse failure is caught and logged, and no reload is sent.
     */
    @Override
    public void onDatesSelected(String start, String end) {
        startDate = start;
        endDate = end;
        try {
            // Only an end date: startTime is 0 and endTime is the day before end at 23:59:59.
            if (start == null && end != null) {
                dateType = DATE_TYPE_ARRIVE;
                startTime = 0;
                String endtime = DateUtils.previousDay(end, "yyyy-MM-dd");
                if (!endtime.contains(":")) {
                    endtime = endtime + " 23:59:59";
                }
                endTime = DateUtils.parseTime(endtime, "yyyy-MM-dd HH:mm:ss");
                String timetext = DateUtils.formatTime(DateUtils.parseTime(end, "yyyy-MM-dd"), "MM月dd日");
                timetext = timetext + " 之前";
                tv_time.setText(timetext);
            } else if (start != null && end == null) {
                dateType = DATE_TYPE_AFTER;
                String starttime = DateUtils.nextDay(start, "yyyy-MM-dd");
                if (!starttime.contains(":")) {
                    starttime = starttime + " 00:00:00";
                }
                startTime = DateUtils.parseTime(starttime, "yyyy-MM-dd HH:mm:ss");
                endTime = 0;
                String timetext = DateUtils.formatTime(DateUtils.parseTime(start, "yyyy-MM-dd"), "MM月dd日");
                timetext = timetext + " 之后";
                tv_time.setText(timetext);
            } else {
                dateType = DATE_TYPE_BETWEEN;
                String starttime = start;
                if (!starttime.contains(":")) {
                    starttime = starttime + " 00:00:00";
                }
                startTime = DateUtils.parseTime(starttime, "yyyy-MM-dd HH:mm:ss");
                String endtime = end;
                if (!endtime.contains(":")) {
                    endtime = endtime + " 23:59:59";
                }
                endTime = DateUtils.parseTime(endtime, "yyyy-MM-dd HH:mm:ss");
                String timetext = DateUtils.formatTime(DateUtils.parseTime(start, "yyyy-MM-dd"), "MM月dd日");
                timetext += "-";
                timetext += DateUtils.formatTime(DateUtils.parseTime(end, "yyyy-MM-dd"), "MM月dd日");
                tv_time.setText(timetext);
            }
            requestList(orders, startAddressId, endAddressId, startTime, endTime,false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("------->" + e.toString());
        }
    }

    /**
     * Fills the side chosen by pickingDeparture with the picked address, using the English or
     * Chinese short name by the app's language flag, then reloads with the updated route.
     */
    public void applyAddress(AddressData data) {
        if (pickingDeparture) {
            if (RenlaTorApplication.getInstance().isEnglish) {
                tv_from.setText(data.enShort);
                tv_froms.setText(data.enShort);
                startName = data.enShort;
            } else {
                tv_from.setText(data.cnShort);
                tv_froms.setText(data.cnShort);
                startName = data.cnShort;
            }
            // The id is stored as a string, matching how the presenter filter receives address
            // ids.
            startAddressId = data.addressId + "";
        } else {
            if (RenlaTorApplication.getInstance().isEnglish) {
                tv_to.setText(data.enShort);
                tv_tos.setText(data.enShort);
                endName = data.enShort;
            } else {
                tv_to.setText(data.cnShort);
                tv_tos.setText(data.cnShort);
                endName = data.cnShort;
            }
            endAddressId = data.addressId + "";
        }
        requestList(orders, startAddressId, endAddressId, startTime, endTime,false);

    }
}
