package com.renlator.app.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.bean.NoticeBean;
import com.renlator.app.presenter.b.NoticeHostListener;
import com.renlator.app.presenter.b.NoticeView;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.c.NoticePresenter;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.adapter.NoticeAdapter;
import com.renlator.app.view.adapter.NoticeAdapterCallbacks;

import io.rong.imkit.fragment.ConversationListFragment;

import java.util.List;

public class NoticeFragment extends BaseFragment implements NoticeView {
    public final static String TAG = "NoticeFragment";
    ConversationListFragment conversationFragment;
    NoticeAdapter adapter;

    @BindView(R.id.nodate_tip)
    TextView mNodataView;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    // The hosting activity is told when the notice count changes
    NoticeHostListener listener;

    @Override
    protected BasePresenter createPresenter() {
        return newNoticePresenter();
    }

    /**
     * Subclasses can override this to supply a different presenter.
     */
    protected NoticePresenter newNoticePresenter() {
        return new NoticePresenter();
    }


    @Override
    public void initView(LayoutInflater inflater) {
        ((NoticePresenter) presenter).loadNotices();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host activity must implement NoticeHostListener or this cast throws. The listener is
        // set only after loadNotices() is called, so a count reported before this line runs would
        // find it still null.
        listener= (NoticeHostListener) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_layout;
    }

    @Override
    public void showLoadState(State loadState) {
        // Returns early so the empty-state tip is left unchanged while loading.
        if (loadState == State.Lodding) {
            showLoading();
            return;
        } else if (loadState == State.Success) {
            hideLoading();
            if (adapter != null) {
                adapter.setHasMore(true);
                adapter.finishLoadMore();
                adapter.notifyDataSetChanged();
            }

        } else if (loadState == State.Error) {
            // Error and NoData both turn off load-more. Only Success turns it back on.
            if (adapter != null) {
                adapter.setHasMore(false);
                adapter.notifyDataSetChanged();
            }
        } else if (loadState == State.NoData) {
            if (adapter != null) {
                adapter.setHasMore(false);
                adapter.notifyDataSetChanged();
            }
        }
        // The tip shows whenever there is no adapter yet or it holds no items.
        if (adapter != null && adapter.getItemCount() != 0) {
            mNodataView.setVisibility(View.GONE);
        } else {
            mNodataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNotices(List<NoticeBean> beans) {
        if (adapter == null) {
            // The adapter is created on the first result only. The presenter must implement both
            // OnNoticeActionListener and ItemClickListener, or these casts throw.
            mRecyclerView.setAdapter(adapter = new NoticeAdapter(beans, mRecyclerView, (NoticeAdapter.OnNoticeActionListener) presenter));
            adapter.setItemClickListener((NoticeAdapterCallbacks.ItemClickListener) presenter);
        } else {
            adapter.setData(beans);
            adapter.notifyDataSetChanged();
        }
        // This only hides the tip; an empty list leaves it as it was, and showLoadState decides
        // when to show it.
        if (beans != null && beans.size() > 0) {
            mNodataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeItem(int position) {
        // Assumes showNotices has already created the adapter.
        adapter.removeItem(position);
    }

    @Override
    public void onCountChanged(int count) {
        Logger.logMessage("数量-----》" + count);
        listener.onNoticeCountChanged(count);
    }

    @Override
    public void updateItem(int position) {
        // Assumes showNotices has already created the adapter.
        adapter.updateItem(position);
    }
}
