/*
 * Shows a thread list that BbsListPresenter supplies. The activity creates the presenter, binds
 * its views and then asks for data once. The presenter answers through showBbsList with items and
 * through onStateChanged with its loading state. The adapter is built on the first delivery and
 * reused after that. The presenter is both its row handler and its load-more listener, so later
 * pages go out through the presenter and come back through the same two callbacks.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;
import com.renlator.app.model.bean.BbsListBean;
import com.renlator.app.presenter.callback.BbsListCallBack;
import com.renlator.app.presenter.controller.BbsListPresenter;
import com.renlator.app.view.adapter.BbsListAdapter;
import com.renlator.app.view.costom.CTitleBar;

import java.util.List;

/**
 * The BBS thread list. Opened with extra "id", the newest thread id, which is saved as read.
 */
public class BbsActivity extends BaseActivity<BbsListPresenter> implements BbsListCallBack {

    CTitleBar mTitleBar;
    RecyclerView mRecyclerView;
    TextView mNodataView;
    /**
     * Null until the first showBbsList call, and both onStateChanged and the empty-tip check treat
     * null as "no data yet".
     */
    BbsListAdapter adapter;

    @Override
    protected BbsListPresenter createPresenter() {
        return new BbsListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bbs;
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.titlebar);
        mRecyclerView = findViewById(R.id.rv_content);
        mNodataView = findViewById(R.id.nodate_tip);
        mTitleBar.setup(true, getString(R.string.msg_bbs), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request goes out only after the layout manager is set, so a result that comes back
        // through showBbsList has a RecyclerView ready to take an adapter; a missing "id" extra is
        // passed as -1.
        presenter.refreshAfterPost(getIntent().getIntExtra("id", -1));
    }

    @Override
    public void showBbsList(List<BbsListBean> data) {
        // Only the first delivery builds an adapter and attaches the load-more listener; later
        // deliveries hand their list to setItems on the same adapter.
        if (adapter == null) {
            mRecyclerView.setAdapter(adapter = new BbsListAdapter(data, mRecyclerView, presenter, this));
            adapter.setLoadMoreListener(presenter);
        } else {
            adapter.setItems(data);
        }
    }

    @Override
    public void onStateChanged(State state) {
        // While loading, only the dialog changes; the adapter and empty tip are left alone until a
        // final state arrives.
        if (state == State.Lodding) {
            showLoadingDialog();
            return;
        }
        dismissLoadingDialog();
        if (adapter != null) {
            // setAppending gets true only for Success and false for any other non-loading state.
            adapter.setAppending(state == State.Success);
            adapter.finishLoading();
            adapter.notifyDataSetChanged();
        }
        // The tip shows if no list was ever delivered or the adapter holds zero items, and is
        // hidden otherwise.
        mNodataView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
