/*
 * Shows the user's notices in a paged, pull-to-refresh list and lets them follow back, open,
 * delete or clear notices. initView builds the list, attaches the listeners, then asks
 * NoticePresenter for page one. The presenter replies through the callback methods: showNotices
 * and appendNotices fill the shared concernInfos list, and onStateChanged and onError switch
 * between the list and the empty view. Each row action stores its row or position in a field
 * before calling the presenter. The matching callback (onSuccess, onMarkedRead, onRemoved) reads
 * that field back, because the presenter passes only an untyped Object.
 */
package com.renlator.app.view.activity.fans_foll;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.R;
import com.renlator.app.model.bean.fans_foll.NoticeOfConcernInfo;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.concern.NoticeOfConcernCallBack;
import com.renlator.app.presenter.controller.fans_foll.NoticePresenter;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.fans_foll.NoticeOfConcernAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fans_fool/noticeofconcern ")
public class NoticeOfConcernActivity extends BaseActivity<NoticePresenter> implements NoticeOfConcernCallBack, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.my_concern)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    /**
     * Set true once a drag or fling starts. Image loading is resumed at idle only when this was
     * set, so idle-to-idle changes do not call resumeLoading.
     */
    private boolean isScrolling;
    /**
     * The one list backing the adapter. It is created in initRecyclerView and passed to the
     * adapter. showNotices replaces its contents, appendNotices extends it, and onRemoved shrinks
     * it.
     */
    private List<NoticeOfConcernInfo> concernInfos;
    private NoticeOfConcernAdapter adapter;

    /**
     * Row whose follow button was tapped last; onSuccess flips its flag. Only one row is held, so
     * a second tap before the reply replaces it.
     */
    private NoticeOfConcernInfo clickedInfo;
    /**
     * Row tapped last; onMarkedRead marks it read and then opens it.
     */
    private NoticeOfConcernInfo pendingReadInfo;
    /**
     * Adapter positions start at -1 and are set by the row listeners. onRemoved does nothing while
     * deletePosition is still -1.
     */
    private int clickedPosition = -1;
    private int readPosition = -1;
    private int deletePosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_of_concern;
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    public void onEmpty() {
        // Only the spinner is stopped here; list and empty-view visibility are left to
        // onStateChanged.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // No rows at all: appending is switched off so no load-more footer shows, and the empty
        // view takes the list's place.
        if (state == BaseCallBack.State.NoData) {
            if (adapter != null) {
                adapter.setAppending(false);
            }
            empty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else if (state == BaseCallBack.State.LastPage) {
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
            empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else if (state == BaseCallBack.State.Success) {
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
        // A failed first page leaves nothing to show, so the empty view appears (tapping it
        // retries). A failed later page keeps the rows already shown and stops further appending.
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
    public void showNotices(List<NoticeOfConcernInfo> dataList) {
        // A null or empty page is ignored and the old rows stay; the empty view is left to
        // onStateChanged.
        if (dataList != null && dataList.size() > 0) {
            concernInfos.clear();
            concernInfos.addAll(dataList);
            adapter.setItems(concernInfos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendNotices(List<NoticeOfConcernInfo> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // New rows go after the existing ones. For example, 20 rows plus a page of 20 gives
            // 40.
            concernInfos.addAll(dataList);
            adapter.setItems(concernInfos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMarkedRead(Object object) {
        // Sets the read flag, so a second report for the same row leaves it read.
        if (pendingReadInfo != null) {
            // readPosition was stored with pendingReadInfo in onItemClick, so only that row is
            // redrawn.
            pendingReadInfo.setIsRead(true);
            adapter.notifyItemChanged(readPosition);
            // The notice is opened only after the presenter reports the mark as done, not straight
            // from the tap.
            presenter.openNotice(pendingReadInfo);
        }
    }

    @Override
    public void onCleared(Object object) {
        // Reached after the title bar's clear-all action; page one is reloaded with the spinner
        // showing.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadNotices(true);
    }

    @Override
    public void onRemoved(Object object) {
        if (deletePosition != -1) {
            // Removal is by index, so every later row moves up by one position.
            concernInfos.remove(deletePosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Object object) {
        // No follow tap has happened yet, so there is no row to update.
        if (clickedInfo == null) {
            return;
        }
        // Switch the follow flag to its counterpart state
        if (clickedInfo.getFlag() == 1){
            clickedInfo.setFlag(0);
        }else if (clickedInfo.getFlag() == 2){
            clickedInfo.setFlag(3);
        }else if (clickedInfo.getFlag() == 0) {
            clickedInfo.setFlag(1);
        }else if (clickedInfo.getFlag() == 3){
            clickedInfo.setFlag(2);
        }
        adapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void onRefresh() {
        // The refresh is requested through the event bus
        Message message = Message.obtain();
        // Message.obtain takes a Message from the platform pool instead of allocating a new one.
        message.what = 9002;
        AppEventBus.getDefault().post(message);
    }

    private void initRecyclerView() {
        concernInfos = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests are paused while the list is dragged or flinging, to cut work
                // during fast scrolling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrolling = true;
                    GlideHelper.pauseLoading(NoticeOfConcernActivity.this);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrolling) {
                        GlideHelper.resumeLoading(NoticeOfConcernActivity.this);
                    }
                    isScrolling = false;
                }
            }
        });
        // The adapter is created and stored here. initListeners depends on it, and the presenter
        // receives its load-more requests.
        mRecyclerView.setAdapter(adapter = new NoticeOfConcernAdapter(concernInfos, mRecyclerView, this));
        adapter.setLoadMoreListener(presenter);
    }

    private void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        adapter.setListener(new NoticeOfConcernAdapter.NoticeOfConcernAdapterListener() {
            @Override
            public void onFollowClick(int position, NoticeOfConcernInfo noticeOfConcernInfo) {
                clickedInfo = noticeOfConcernInfo;
                clickedPosition = position;
                // The analytics event is logged only for the two flags that send postFollow(true).
                if (noticeOfConcernInfo.getFlag() == 1){
                    presenter.postFollow(noticeOfConcernInfo.getFollowId(), false);
                }else if (noticeOfConcernInfo.getFlag() == 2){
                    presenter.postFollow(noticeOfConcernInfo.getFollowId(), true);
                    AnalyticsHelper.logEvent(NoticeOfConcernActivity.this, UMEvent.new_followe_followe.name());
                }else if (noticeOfConcernInfo.getFlag() == 0){
                    presenter.postFollow(noticeOfConcernInfo.getFollowId(), true);
                    AnalyticsHelper.logEvent(NoticeOfConcernActivity.this, UMEvent.new_followe_followe.name());
                }else if (noticeOfConcernInfo.getFlag() == 3){
                    presenter.postFollow(noticeOfConcernInfo.getFollowId(), false);
                }
            }

            @Override
            public void onItemClick(int position, NoticeOfConcernInfo noticeOfConcernInfo) {
                // Stored before the request because onMarkedRead receives only an Object and must
                // know which row to flag and open.
                pendingReadInfo = noticeOfConcernInfo;
                readPosition = position;
                presenter.markNoticeRead(noticeOfConcernInfo.getId());
            }

            @Override
            public void onItemLongClick(int position, NoticeOfConcernInfo noticeOfConcernInfo) {
                final TwoButtonDialog dialog = new TwoButtonDialog(NoticeOfConcernActivity.this);
                dialog.setTitleText(getString(R.string.tip_alert_title));
                dialog.setContentText(getString(R.string.tip_notice_delect_note));
                // The left button confirms the delete and the right button cancels.
                dialog.setLeftText(getString(R.string.confirm));
                dialog.setRightText(getString(R.string.cancel));
                dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
                    @Override
                    public void onLeftClick() {
                        // Saved so onRemoved can drop the right index once the presenter reports
                        // the deletion.
                        deletePosition = position;
                        presenter.deleteNotice(noticeOfConcernInfo.getId());
                    }

                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Tapping the empty view retries the first page.
        empty_view.setOnClickListener(view -> onEmptyViewClick(view));
    }

    private void onEmptyViewClick(View view) {
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadNotices(true);
    }

    @Override
    public void initView() {
        // The title bar's function button clears all notices through the presenter. The reply
        // comes back in onCleared, which reloads the list.
        mCTitleBar.setupWithText(true, getString(R.string.hudong_title_value), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
                presenter.clearNotices();
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        }, getString(R.string.tip_allyidus));
        // initRecyclerView must run first: it creates the adapter that initListeners attaches
        // listeners to. The first load then starts with the spinner visible.
        initRecyclerView();
        initListeners();
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadNotices(true);
    }
}
