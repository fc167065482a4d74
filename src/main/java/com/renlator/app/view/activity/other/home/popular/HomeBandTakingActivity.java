/*
 * Shows a paged, searchable list of band-taking entries with a row of label tags, a search popup
 * and pull-to-refresh. initPageData reads the label list, keyword and search flag from the
 * launching intent, builds the tag row, then creates the popup, the list, the adapter and the
 * listeners before starting the first load through the presenter. Tag taps, popup searches and the
 * incoming keyword all end by setting the presenter's keyword and reloading from page 1. Results
 * come back through showBandGroup and onPageChanged, which own the shared bandTakingInfos list
 * that the adapter displays. Tapping an item opens a detail screen with a shared-element
 * transition.
 */
package com.renlator.app.view.activity.other.home.popular;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.HomeQDBInfo;
import com.renlator.app.model.bean.other.home.popular.HomeBandTakingGroupInfo;
import com.renlator.app.model.bean.other.home.popular.HomeBandTakingInfo;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.home.HomeBandTakingCallBack;
import com.renlator.app.presenter.controller.home.HomeBandTakingPresenter;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.home.popular.HomeBandTakingAdapter;
import com.renlator.app.view.costom.dialog.search.SearchPopupWindow;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.renlator.app.view.widget.other.TagSelector;
import com.synofen.xlib.image.GlideHelper;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter callback, tag listener and refresh listener, so the presenter, the
 * TagSelector and the swipe layout all call back into this instance.
 */
public class HomeBandTakingActivity extends BaseActivity<HomeBandTakingPresenter> implements HomeBandTakingCallBack, TagSelector.TagSelectListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.horizontal_band_taking_labels)
    HorizontalScrollView horizontal_band_taking_labels;
    @BindView(R.id.lin_horizontal_group_labels)
    LinearLayout lin_horizontal_group_labels;
    /**
     * Built in initPageData even when no labels arrived, using an empty label array in that case.
     */
    private TagSelector labelSelector;
    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_bandtaking)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView around bandTakingInfos; showBandGroup changes that same list and
     * passes it back through setItems before notifying.
     */
    private HomeBandTakingAdapter adapter;
    private List<HomeBandTakingInfo> bandTakingInfos;//解决代接集合,页面显示数据源

    private SearchPopupWindow searchDialog;

    @BindView(R.id.lin_band_taking_search)
    LinearLayout lin_band_taking_search;

    @BindView(R.id.rootview)
    View rootview;

    private boolean isDragging = false;//是否正在滑动

    @BindView(R.id.tv_label_search)
    TextView tv_label_search;
    @BindView(R.id.tv_user_num)
    TextView tv_user_num;
    @BindView(R.id.tv_search_msg)
    TextView tv_search_msg;
    @BindView(R.id.nodateView)
    TextView nodateView;
    /**
     * Filled from the launching intent in initPageData; labelInfos stays null when the extra is
     * absent, and the label-matching code checks for null and empty before iterating.
     */
    private ArrayList<HomeQDBInfo> labelInfos = null;
    private String keyword = "";
    private boolean isSearch = false;

    /**
     * Back closes the screen; the search bar logs an analytics event and opens the popup with the
     * current labels, and does nothing if the popup has not been created yet.
     */
    @OnClick({R.id.image_back, R.id.lin_band_taking_search})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.lin_band_taking_search:
                if (searchDialog != null) {
                    AnalyticsHelper.logEvent(this, UMEvent.order_list_search.name());
                    searchDialog.showWithTags(labelInfos);
                }

                break;
        }
    }

    @Override
    protected HomeBandTakingPresenter createPresenter() {
        return new HomeBandTakingPresenter();
    }


    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    public void showBandGroup(HomeBandTakingGroupInfo resultInfo, int page) {
        // Loading state is ended first, so the spinner and the adapter's load-more state stop
        // whether or not this page has data.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.finishLoading();

        // Page 1 is a fresh load: old rows are dropped and appending is turned back on, so later
        // pages can load again after an earlier short page turned it off.
        if (page == 1) {
            bandTakingInfos.clear();

            try {
                if (adapter != null) {
                    adapter.setAppending(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<HomeBandTakingInfo> homeBandTakingInfos = resultInfo.getData();
        // A non-empty page is appended to the shared list and the list view replaces the no-data
        // view; on page 1 the list also jumps back to the top.
        if (homeBandTakingInfos != null && homeBandTakingInfos.size() > 0) {
            bandTakingInfos.addAll(homeBandTakingInfos);
            adapter.setItems(bandTakingInfos);

            nodateView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (page == 1) {
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //控制是否还有数据
            if (homeBandTakingInfos.size() < 20) {
                // A page shorter than 20 rows is treated as the last one: 15 rows stop further
                // load-more requests, while exactly 20 keep appending on.
                if (adapter != null) {
                    adapter.setAppending(false);
                }
            }
        } else {
            // An empty page shows the no-data view only on page 1, so an empty later page keeps
            // the rows already shown; in both cases appending stops.
            if (page == 1) {
                nodateView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }

            if (adapter != null) {
                adapter.setAppending(false);
            }
        }
        adapter.notifyDataSetChanged();

        int total = resultInfo.getTotal();
        String text = "";
        // The user count is capped for display: a total of 12345 uses the second format string
        // with the text 10000, while a total of 37 uses the first one with 37.
        if (total >= 10000) {
            text = String.format(getResources().getString(R.string.bangdai_user_value2), "10000");
        } else {
            text = String.format(getResources().getString(R.string.bangdai_user_value), total + "");
        }
        tv_user_num.setText(text);
        tv_user_num.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes straight to the presenter's refreshList; the keyword set earlier is
        // not changed here.
        presenter.refreshList();
    }


    @Override
    public void onPageChanged(int page) {
        // Ends loading and stops further appending; on page 1 it also empties the list, hides the
        // user count and shows the no-data view.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.finishLoading();
        if (page == 1) {
            bandTakingInfos.clear();
            tv_user_num.setVisibility(View.GONE);
            nodateView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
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
    public void initPageData() {
        StatusBarUtils.setTranslucentStatus(this);//沉浸式状态栏
        try {
            // Each extra is read in its own try block, so a failure on one read does not skip the
            // others.
            labelInfos = getIntent().getParcelableArrayListExtra("homeQDBInfoList");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            keyword = getIntent().getStringExtra("keyword");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isSearch = getIntent().getBooleanExtra("isSearch", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tag labels are the label objects' names in the same order, so a tag position equals its
        // labelInfos index, which searchByLabel relies on when it calls selectItem.
        if (labelInfos != null && labelInfos.size() > 0) {
            horizontal_band_taking_labels.setVisibility(View.VISIBLE);
            String[] labels = new String[labelInfos.size()];
            for (int i = 0; i < labelInfos.size(); i++) {
                labels[i] = labelInfos.get(i).getName();
            }

            // With no keyword the selector is built with the extra -1 argument; with a keyword,
            // the tag to highlight is chosen afterwards by searchByLabel.
            if (TextUtils.isEmpty(keyword)) {
                labelSelector = new TagSelector(lin_horizontal_group_labels, labels, this, -1, this);
            } else {
                labelSelector = new TagSelector(lin_horizontal_group_labels, labels, this, this);
            }
        } else {
            horizontal_band_taking_labels.setVisibility(View.GONE);
            labelSelector = new TagSelector(lin_horizontal_group_labels, new String[0], this,  this);
        }

        // Order matters: setUpViews creates the popup that initListeners and the delayed search
        // use, and initRecyclerView creates the list and adapter that initListeners and the first
        // load's results need.
        setUpViews();
        setUpData();
        initRecyclerView();
        initListeners();

        // An empty or missing keyword loads without touching the tags; otherwise the keyword is
        // matched against the tags and highlighted before loading.
        if (TextUtils.isEmpty(keyword)) {
            applyKeyword(keyword);
        } else {
            searchByLabel(keyword);
        }

    }


    private void setUpViews() {
        searchDialog = new SearchPopupWindow(this, rootview);
    }


    private void setUpData() {
        // In search mode the 400 ms wait runs on a background thread and the popup is then opened
        // on the UI thread, so the main thread is never blocked by the wait.
        if (isSearch) {
            new Thread(() -> {
                delaySearch();
            }).start();
        }
    }

    private void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);

        // A popup search logs a completion event and reloads with the typed text, passing true so
        // the swipe spinner stays hidden and the presenter's loading display is requested instead.
        searchDialog.setActionListener(new SearchPopupWindow.Callback() {
            @Override
            public void onSearch(String searchText) {
                try {
                    AnalyticsHelper.logEvent(HomeBandTakingActivity.this, UMEvent.order_list_search_complete.name());
                    searchWithLoading(searchText, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dismiss() {

            }
        });

        // Item taps hand over the item with its banner and image views, which openDetail uses as
        // shared elements.
        adapter.setCallback((homeBandTakingInfo, banner, imageView) -> {
            openDetail(homeBandTakingInfo, banner, imageView);
        });
    }


    private void initRecyclerView() {
        // The list must exist before the adapter, since the adapter is built on this same instance
        // that showBandGroup later fills.
        bandTakingInfos = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(HomeBandTakingActivity.this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading pauses while the list is dragged or settling, and resumes on idle
                // only after such a pause, so a plain idle event does not resume loading that was
                // never paused.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isDragging = true;
                    GlideHelper.pauseLoading(HomeBandTakingActivity.this);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isDragging) {
                        GlideHelper.resumeLoading(HomeBandTakingActivity.this);
                    }
                    isDragging = false;
                }
            }
        });
        adapter = new HomeBandTakingAdapter(bandTakingInfos, mRecyclerView, this);
        mRecyclerView.setAdapter(adapter);

        // The presenter receives the adapter's load-more requests, so later pages are asked for
        // without going through this activity.
        adapter.setLoadMoreListener(presenter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_band_taking;
    }

    private void delaySearch() {
        try {
            // Runs on the background thread started by setUpData; an interrupt during the sleep
            // skips opening the popup.
            Thread.sleep(400);
            runOnUiThread(() -> {
                showSearchDialog();
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs the banner and image views with the transition names banner and imageView; the started
     * screen must use the same names for the shared-element animation to match them. Any exception
     * is caught, so a failed launch leaves this screen as it is.
     */
    private void openDetail(HomeBandTakingInfo homeBandTakingInfo, Banner banner, ImageView imageView) {
        try {
            AnalyticsHelper.logEvent(this, UMEvent.order_lis_details.name());
            Intent intent = new Intent(this, HomeBandTakingChildActivity.class);
            // 换成转场动画
            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this,
                            Pair.create(banner, "banner"),
                            Pair.create(imageView, "imageView")
                    );

            intent.putExtra("homeBandTakingInfo", homeBandTakingInfo);

            ContextCompat.startActivity(HomeBandTakingActivity.this, intent, transitionActivityOptions.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tag tap searches by that tag's name, which searchByLabel matches back to the same tag
     * index.
     */
    @Override
    public void onTagSelected(int position, String key) {
        searchByLabel(key);

    }


    private void showSearchDialog() {
        if (searchDialog != null) {
            AnalyticsHelper.logEvent(this, UMEvent.order_list_search.name());
            searchDialog.showWithTags(labelInfos);
        }
    }

    /**
     * Sets the keyword and starts a page 1 load with the swipe spinner shown; unlike
     * searchByLabel, it leaves the tag selection and the search texts unchanged.
     */
    private void applyKeyword(String key) {
        try {
            presenter.setKeyword(key);
            mSwipeRefreshLayout.setRefreshing(true);
            presenter.loadList(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the key, then picks the last label whose name equals it and highlights that tag, so
     * labels A, B with key B select tag 1; with no match the index stays -1 and the key is shown
     * in the separate search label. The presenter then reloads from page 1 with the key.
     */
    private void searchByLabel(String key) {
        tv_search_msg.setText(key);
        try {
            if (labelInfos != null && labelInfos.size() > 0) {
                int index = -1;
                for (int i = 0; i < labelInfos.size(); i++) {
                    if (key.equals(labelInfos.get(i).getName())) {
                        index = i;
                    }
                }

                labelSelector.selectItem(index);

                if (index == -1) {
                    tv_label_search.setVisibility(View.VISIBLE);
                    tv_label_search.setText(key);
                } else {
                    tv_label_search.setVisibility(View.GONE);
                }
            }
            presenter.setKeyword(key);
            mSwipeRefreshLayout.setRefreshing(true);
            presenter.loadList(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the key against the tags in the same way as searchByLabel, but loads through
     * loadListWithLoading; the swipe spinner is shown only when showClearData is false, which the
     * popup search never passes.
     */
    private void searchWithLoading(String key, boolean showClearData) {
        tv_search_msg.setText(key);
        try {
            if (labelInfos != null && labelInfos.size() > 0) {
                int index = -1;
                for (int i = 0; i < labelInfos.size(); i++) {
                    if (key.equals(labelInfos.get(i).getName())) {
                        index = i;
                    }
                }

                labelSelector.selectItem(index);

                if (index == -1) {
                    tv_label_search.setVisibility(View.VISIBLE);
                    tv_label_search.setText(key);
                } else {
                    tv_label_search.setVisibility(View.GONE);
                }
            }
            presenter.setKeyword(key);
            if (!showClearData) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
            presenter.loadListWithLoading(true, showClearData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
