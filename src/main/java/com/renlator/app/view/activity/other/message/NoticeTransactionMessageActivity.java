/*
 * Lists notices from NoticeController with pull-to-refresh and paging. A swipe calls
 * loadNotices(true), and the controller answers through showNotices, onStateChanged,
 * onNoticeDeleted and the count callbacks. The same controller is also the adapter's row handler
 * and load-more listener. The title bar's function text calls presenter.clear; it starts hidden
 * and shows whenever a reported count is above zero. showListOrEmpty runs after every list change
 * so that exactly one of the list and the empty tip is visible.
 */
package com.renlator.app.view.activity.other.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renlator.app.R;
import com.renlator.app.model.dto.NoticeDto;
import com.renlator.app.presenter.callback.ui.notice.NoticeListCallBack;
import com.renlator.app.presenter.controller.notice.NoticeController;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.message.NoticeTransactionMessageAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Transaction messages: the category 2 notices; "all read" in the title bar while any is unread.
 */
public class NoticeTransactionMessageActivity extends BaseActivity<NoticeController> implements NoticeListCallBack,
        SwipeRefreshLayout.OnRefreshListener {

    CTitleBar mTitleBar;
    RecyclerView mRecyclerView;
    TextView mNodataView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Null until the first showNotices call; showListOrEmpty treats null as an empty list.
     */
    NoticeTransactionMessageAdapter adapter;

    @Override
    protected NoticeController createPresenter() {
        return new NoticeController();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_transaction_message;
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.titlebar);
        mRecyclerView = findViewById(R.id.rv_content);
        mNodataView = findViewById(R.id.nodate_tip);
        mSwipeRefreshLayout = findViewById(R.id.SwipeRefresh);
        mTitleBar.setupWithText(true, getString(R.string.msg_trade), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
                presenter.clear();
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        }, getString(R.string.tip_allyidus));
        // Hidden until a count above zero is reported.
        mTitleBar.setmFunctionTextVisi(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // The swipe always asks with true, and the spinner it starts is stopped in showNotices or
        // in a final onStateChanged.
        presenter.loadNotices(true);
    }

    /** A row was deleted. */
    @Override
    public void onNoticeDeleted(int position) {
        // Needs the adapter to exist. The empty check runs afterwards, so deleting the last row
        // swaps the list for the tip.
        adapter.removeItem(position);
        showListOrEmpty();
    }

    @Override
    public void onCountChanged(int count) {
        // Any positive count shows the function text, e.g. 3 shows it and 0 hides it.
        mTitleBar.setmFunctionTextVisi(count > 0);
    }

    /** Carries the unread count. */
    @Override
    public void showUnreadCount(int unreadCount) {
        mTitleBar.setmFunctionTextVisi(unreadCount > 0);
    }

    @Override
    public void showNotices(List<NoticeDto> noticeDtos) {
        // The spinner is stopped before binding so it also stops on the first delivery.
        mSwipeRefreshLayout.setRefreshing(false);
        // The first delivery builds the adapter and attaches paging; later ones replace its items.
        if (adapter == null) {
            mRecyclerView.setAdapter(adapter = new NoticeTransactionMessageAdapter(noticeDtos, mRecyclerView, presenter, this));
            adapter.setLoadMoreListener(presenter);
        } else {
            adapter.replaceItems(noticeDtos);
        }
        showListOrEmpty();
    }

    @Override
    public void showImages(ArrayList<String> images, ImageView view) {
        PhotoBrowseActivity.launchWithView(this, images, 0, view);
    }

    @Override
    public void onStateChanged(State state) {
        // A loading state changes nothing here, so a spinner started by a swipe keeps running.
        if (state == State.Lodding) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter != null) {
            // setAppending gets true only for Success and false for any other final state.
            adapter.setAppending(state == State.Success);
            adapter.finishLoading();
            adapter.notifyDataSetChanged();
        }
        showListOrEmpty();
    }

    private void showListOrEmpty() {
        // No adapter counts as empty, so the tip shows before any data arrives and the list is
        // hidden until then.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        mNodataView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
